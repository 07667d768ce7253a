/*
 * Declares how the add-friend screen's presenter, model and view talk to each other. The model
 * offers one paged search call, and the view receives share items, paged search results with a
 * success flag, and a data-failure signal.
 */
package com.ixnetor.community.ui.biz.friend.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.entity.biz.ShareItem;

import java.util.List;

public interface AddFriendContract {

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        /**
         * Returns a wrapped observable for one page of results for key, with the page chosen by
         * pageSize and currentPage.
         */
        ObservableWrapper<SearchAddFriendListBean> requestHomeSearchAddFriend(String key, int
                pageSize, int currentPage);
    }

    interface View extends BaseView {

        void onInitShareResult(List<ShareItem> data);

        /**
         * The page number and success flag come with the bean, so the view can tell which page
         * arrived and whether the request worked.
         */
        void onDoSearchResult(SearchAddFriendListBean data, int currentPage, boolean isSuccess);
        void showGetDataFail();
    }
}

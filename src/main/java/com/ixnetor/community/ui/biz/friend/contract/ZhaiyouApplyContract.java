/*
 * Declares the MVP contract of the friend-application list. The model loads applications one page
 * number at a time and deletes an application by its fid. The view gets separate callbacks for
 * refresh and load-more results, a refresh exception, the end of the data, and removal of a row by
 * position.
 */
package com.ixnetor.community.ui.biz.friend.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespFriendApplyList;

/**
 * MVP contract of the friend-application list.
 */
public interface ZhaiyouApplyContract {

    interface Model extends BaseModel {
        ObservableWrapper<RespFriendApplyList> getFriendApplyList(int page);

        ObservableWrapper<BaseBean> deleteFriendApply(String fid);
    }

    interface View extends BaseView {
        void deleteItem(int position);

        void onRefresh(boolean success, RespFriendApplyList result, String msg);

        void refreshException();

        void onLoadMoreResult(boolean success, RespFriendApplyList result, String msg);

        void noMoreData();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}

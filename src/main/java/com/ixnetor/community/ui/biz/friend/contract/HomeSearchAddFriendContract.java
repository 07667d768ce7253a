/*
 * Declares the presenter, model and view contract for a friend-search popup. The model offers a
 * local search and a paged web search, both as wrapped observables. The view exposes hooks for
 * focus, list refresh, loading text, empty results, failure and end-of-list states.
 */
package com.ixnetor.community.ui.biz.friend.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;

/**
 * 搜索视窗的接口定义
 *
 */
public interface HomeSearchAddFriendContract {

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        /**
         * The local search takes a page number but no page size, unlike the web search below.
         */
        ObservableWrapper<SearchAddFriendListBean> getLocalSearchFriendList(String key, int currentPage);
        ObservableWrapper<SearchAddFriendListBean> getWebSearchAddFriendList(String key, int pageSize, int currentPage);
    }

    interface View extends BaseView {
        void editTextGotFocus();

        void notifyDataSetChanged();

        /**
         * Receives the text to show while results are loading.
         */
        void setGettingDataText(String pop_loading);

        void noDataHint();

        void showTips();

        void goneFooterView();

        void showGetDataFail();

        void showNoMore();
    }
}

/*
 * Searches for friends either on the server (type 4096) or among locally stored friends, and
 * collects the results into friendList, which the view displays. Web results are paged by
 * currentPage starting at 1. Local results are paged by an offset, position, that moves forward by
 * 20. The first page or batch replaces the list, and later ones are merged in through
 * setRequestData without duplicates. For web searches, the getData flag blocks a new request until
 * the callback clears it on success with data, on completion, on exception or on failure.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.friend.contract.HomeSearchAddFriendContract;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SearchAddFriendPresenter extends HomeSearchAddFriendContract.Presenter {


    /**
     * This is the list the view renders. The presenter changes it and then calls
     * notifyDataSetChanged on the view.
     */
    public List<SearchAddFriendListBean.DataBean> friendList = new ArrayList<>();
    private boolean getData;
    /**
     * This is the next web page to request, counted from 1. A successful result for page 1 clears
     * the list first.
     */
    public int currentPage = 1;
    /**
     * This is the offset for the next local batch. At 0, the batch replaces the list.
     */
    public int position = 0;


    public void goSearchFriend(String keyword, int searchFriendType) {
        // A "%" keyword clears the list and shows the no-data hint. Because the keyword is not
        // empty, the search still continues below.
        if ("%".equals(keyword)) {
            friendList.clear();
            view.notifyDataSetChanged();
            view.noDataHint();
        }
        // Local searches reset this here; a web search keeps it set until its request returns.
        if (searchFriendType != 4096) {
            getData = false;
        } else if (getData && !StringUtils.isEmpty(keyword)) {
            return;
        }
        if (!StringUtils.isEmpty(keyword) && !(getData)) {
            getData = true;
            view.setGettingDataText(getContext().getString(R.string.be_being_search) + " \"" + keyword + "\"");
            // 4096: search on the server, otherwise search local friends
            if (searchFriendType == 4096) {
                model.getWebSearchAddFriendList(keyword, AccountInfoUtils.getCurrentCityCode(), currentPage).subscribeUiHttpRequest(new WebSearchAddFriendListCallBack(keyword));
            } else {
                // The local query runs on an IO thread, and its result is delivered on the main
                // thread.
                model.getLocalSearchFriendList(keyword, position)
                        .compose(RxSchedulers.io_main())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LocalSearchAddFriendListCallBack(keyword));
            }
        } else {
            // This branch is reached only for an empty keyword, because a busy web search has
            // already returned above. The list is emptied and the tips are shown.
            if (!friendList.isEmpty()) {
                friendList.clear();
            }
            view.notifyDataSetChanged();
            view.showTips();
        }
    }

    private class WebSearchAddFriendListCallBack extends RxCallbackSubscriber<SearchAddFriendListBean> {

        private String keyword;

        public WebSearchAddFriendListCallBack(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onSuccess(SearchAddFriendListBean result) {
            // The keyword is recorded through a static setter on the bean class, not on this
            // result object.
            SearchAddFriendListBean.setKeyword(keyword);
            view.goneFooterView();
            // Only a response that reports data goes on. An empty or missing list on page 1 shows
            // the no-data hint and focuses the input, and on a later page it shows the no-more
            // footer.
            if (result.httpRequestHasData()) {
                getData = false;
                if (currentPage == 1) {
                    friendList.clear();
                }
                if (result.getData() == null || result.getData().isEmpty()) {
                    if (currentPage != 1) {
                        view.showNoMore();
                    }
                    if (currentPage == 1) {
                        view.noDataHint();
                        view.editTextGotFocus();
                    }
                    view.notifyDataSetChanged();
                } else {
                    setRequestData(result);
                    // The page advances only after a non-empty page, so an empty page is asked for
                    // again on the next call.
                    currentPage++;
                }
            } else {
                // When the server reports no data, its detail is shown and the list is left
                // unchanged.
                result.toastDetail();
            }
        }

        @Override
        public void onComplete() {
            // Each way the request can end clears the flag, so the next web search is not blocked.
            getData = false;
        }

        @Override
        public void onException(Throwable e) {
            super.onException(e);
            getData = false;
        }

        @Override
        public void onFailed(int code, String msg) {
            getData = false;
            toastDetail(code, msg);
            view.showGetDataFail();
        }
    }


    private class LocalSearchAddFriendListCallBack extends Subscriber<SearchAddFriendListBean> {
        private String keyword;


        public LocalSearchAddFriendListCallBack(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(SearchAddFriendListBean result) {
            view.goneFooterView();
            SearchAddFriendListBean.setKeyword(keyword);
            // Position 0 marks the first local batch, so the previous results are dropped.
            if (position == 0) {
                friendList.clear();
            }
            if (result.getData() == null || result.getData().isEmpty()) {
                if (position != 0) {
                    view.showNoMore();
                }
                if (position == 0) {
                    view.noDataHint();
                    view.editTextGotFocus();
                }
                view.notifyDataSetChanged();
            } else {
                setRequestData(result);
                // For example, after the first non-empty batch the offset becomes 20, and the next
                // local query starts from there.
                position += 20;
            }
        }
    }


    /**
     * The new rows are appended, and the combined list is rebuilt through a LinkedHashSet, which
     * keeps the first occurrence of each equal DataBean and preserves the order. For example, [A,
     * B] plus [B, C] becomes [A, B, C].
     */
    public void setRequestData(SearchAddFriendListBean result) {
        Set<SearchAddFriendListBean.DataBean> dataSet = new LinkedHashSet<>();
        friendList.addAll(result.getData());
        dataSet.addAll(friendList);
        friendList.clear();
        friendList.addAll(dataSet);
        view.notifyDataSetChanged();
    }
}

/*
 * Every list request goes through request(), which sets isGettingData and, on a good answer,
 * updates dataList. Day and week lists replace dataList; month lists append to it and move datakey
 * and currentPage on. Header, rows, empty tip and footer state are then pushed to the view. A
 * failed status or a network error leaves dataList as it was and reports a failed load-more.
 */
package com.ixnetor.community.ui.biz.ranklist.presenter;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Charm and rich lists. Day and week lists come in one piece; month lists page on with
 * currentPage and the server's datakey.
 */
public class RankListPresenter extends RankListMainContract.Presenter {
    public final List<RankListEntity> dataList = new ArrayList<>();
    public int currentPage;
    /**
     * Empty for the first month page; after each good month page it holds the key the server sent.
     */
    public String datakey = "";
    public boolean isGettingData;

    public void getCharmMonthRankList(boolean cache) {
        // Nothing is reset here: datakey and currentPage carry over from the previous month call,
        // charm or rich alike.
        request(model.getCharmMonthRankList(cache, datakey, currentPage), true);
    }

    public void getRichMonthRankList(boolean cache) {
        request(model.getRichMonthRankList(cache, datakey, currentPage), true);
    }

    public void getCharmWeekList(int weekType, boolean isRefresh) {
        request(model.getCharmWeekList(weekType, isRefresh), false);
    }

    public void getCharmDayList(int dayType, boolean isRefresh) {
        request(model.getCharmDayList(dayType, isRefresh), false);
    }

    public void getRichWeekList(boolean isRefresh, int timeType, int page) {
        request(model.getRichWeekList(isRefresh, timeType, page), false);
    }

    public void getRichDayList(int dayType, boolean isRefresh) {
        request(model.getRichDayList(dayType, isRefresh), false);
    }

    private void request(ObservableWrapper<OnLineRankListBean> observable, final boolean paged) {
        isGettingData = true;
        manage.add(observable.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<OnLineRankListBean>() {
            @Override
            public void onSuccess(OnLineRankListBean bean) {
                isGettingData = false;
                if (!bean.httpRequestSuccess()) {
                    view.loadMoreFailed();
                    return;
                }
                boolean empty = bean.ranklist == null || bean.ranklist.isEmpty();
                if (!paged) {
                    // Day and week lists replace the rows; month pages add to them.
                    dataList.clear();
                }
                if (!empty) {
                    dataList.addAll(bean.ranklist);
                }
                if (paged) {
                    datakey = bean.datakey;
                    // Moves on even when the page was empty: after an empty third page,
                    // currentPage goes from 2 to 3 and datakey takes that page's value.
                    currentPage++;
                }
                view.setHeaderData(dataList);
                view.notifyDataSetChanged();
                view.showEmpty(dataList.isEmpty());
                // An empty page ends load-more with no-data even while earlier rows are still
                // shown.
                if (empty) {
                    view.loadMoreNoData();
                } else {
                    view.loadMoreSuccess();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                isGettingData = false;
                view.loadMoreFailed();
                view.showEmpty(dataList.isEmpty());
            }
        }));
    }
}

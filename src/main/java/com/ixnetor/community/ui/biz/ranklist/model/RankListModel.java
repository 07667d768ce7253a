/*
 * Passes each rank list request straight to HttpUtils and returns the wrapped request as it is;
 * the caller subscribes to it. Argument order differs between methods. For example, the refresh
 * flag comes first for the month and rich-week lists and last for the day lists.
 */
package com.ixnetor.community.ui.biz.ranklist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;

/**
 * Rank list requests; the boolean is passed on as the request's cache flag.
 */
public class RankListModel implements RankListMainContract.Model {

    @Override
    public ObservableWrapper<OnLineRankListBean> getRichWeekList(boolean isRefresh, int timeType, int currentPage) {
        // currentPage is passed through as it is; paging state is kept by the caller.
        return HttpUtils.getRichWeekList(isRefresh, timeType, currentPage);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getRichDayList(int dayType, boolean isRefresh) {
        return HttpUtils.getRichDayList(dayType, isRefresh);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getCharmWeekList(int weekType, boolean isRefresh) {
        return HttpUtils.getCharmWeekList(weekType, isRefresh);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getCharmDayList(int dayType, boolean isRefresh) {
        // The only method whose HttpUtils call has a different name, getCharmDayRankList.
        return HttpUtils.getCharmDayRankList(dayType, isRefresh);
    }

    @Override
    public ObservableWrapper<WeekStarRankListBean> getWeekStarRankList(boolean isRefresh) {
        return HttpUtils.getWeekStarRankList(isRefresh);
    }

    @Override
    public ObservableWrapper<FamilyRankListBean> getFamilyWeekList(String dataKey, boolean isRefresh) {
        return HttpUtils.getFamilyWeekList(dataKey, isRefresh);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getCharmMonthRankList(boolean isRefresh, String dataKey, int currentPage) {
        // dataKey is the key the server sent with the previous page; the shown callers start with
        // an empty string.
        return HttpUtils.getCharmMonthList(isRefresh, dataKey, currentPage);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getRichMonthRankList(boolean isRefresh, String dataKey, int currentPage) {
        return HttpUtils.getRichMonthList(isRefresh, dataKey, currentPage);
    }
}

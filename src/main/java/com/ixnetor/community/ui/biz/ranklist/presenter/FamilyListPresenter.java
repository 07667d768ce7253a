/*
 * Loads one family week list, replaces the shared list with it, and pushes header, rows and empty
 * state to the view. isGettingData is true from the request until its answer or failure.
 */
package com.ixnetor.community.ui.biz.ranklist.presenter;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Family week list (this week or last week). The adapter and the top-1 header read the same list,
 * so clearing one clears both.
 */
public class FamilyListPresenter extends RankListMainContract.Presenter {
    public final List<FamilyRankListBean.RanklistEntity> familyDataList = new ArrayList<>();
    public final List<FamilyRankListBean.RanklistEntity> dataList = familyDataList;
    public boolean isThisWeek = true;
    public boolean isGettingData;

    public void getFamilyWeekList(String week, boolean isRefresh) {
        isGettingData = true;
        manage.add(model.getFamilyWeekList(week, isRefresh).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<FamilyRankListBean>() {
            @Override
            public void onSuccess(FamilyRankListBean bean) {
                isGettingData = false;
                // Cleared on every answer, so a failed status or a null ranklist leaves an empty
                // list with the empty tip showing.
                familyDataList.clear();
                if (bean.httpRequestSuccess() && bean.ranklist != null) {
                    familyDataList.addAll(bean.ranklist);
                }
                view.setHeaderData(familyDataList);
                view.notifyDataSetChanged();
                view.showEmpty(familyDataList.isEmpty());
            }

            @Override
            public void onFailed(Throwable e) {
                isGettingData = false;
                // A network failure keeps the previous rows, and the empty tip follows them.
                view.showEmpty(familyDataList.isEmpty());
            }
        }));
    }
}

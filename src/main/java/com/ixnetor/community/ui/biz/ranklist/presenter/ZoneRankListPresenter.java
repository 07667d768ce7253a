/*
 * Keeps one growing month ranking for a zone page. Each loadRank asks for the next charm or rich
 * page with the saved datakey and page number, appends any rows and tells the view whether more
 * may follow.
 */
package com.ixnetor.community.ui.biz.ranklist.presenter;

import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Month charm or rich ranking opened from a zone page, paged with the server's datakey.
 */
public class ZoneRankListPresenter extends BasePresenter<RankListModel, ZoneRankListPresenter.View> {
    public final List<RankListEntity> dataList = new ArrayList<>();
    private String datakey = "";
    private int currentPage;

    public interface View extends BaseView {
        void onRankLoaded(boolean hasMore);
    }

    public void loadRank(boolean charm) {
        // The cache flag is true only for page 0, so later pages always go to the server.
        ObservableWrapper<OnLineRankListBean> request = charm
                ? model.getCharmMonthRankList(currentPage == 0, datakey, currentPage)
                : model.getRichMonthRankList(currentPage == 0, datakey, currentPage);
        manage.add(request.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<OnLineRankListBean>() {
            @Override
            public void onSuccess(OnLineRankListBean bean) {
                // Rows, key and page move on together, and only when rows arrived. After a failed
                // or rowless page they stay as they were, so a later call asks for the same page
                // again.
                boolean hasMore = bean.httpRequestSuccess() && bean.ranklist != null && !bean.ranklist.isEmpty();
                if (hasMore) {
                    dataList.addAll(bean.ranklist);
                    datakey = bean.datakey;
                    currentPage++;
                }
                view.onRankLoaded(hasMore);
            }

            @Override
            public void onFailed(Throwable e) {
                // A network failure is reported like an empty page, so the footer stops offering
                // more.
                view.onRankLoaded(false);
            }
        }));
    }
}

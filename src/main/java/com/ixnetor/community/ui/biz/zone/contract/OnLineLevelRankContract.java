/*
 * Sets out the roles for the online-time level ranking. The model fetches one page of the ranking
 * for a uid and page number, and also that user's own rank. The view gets a success or failure for
 * each request, plus paging outcomes for load-more. The presenter only binds these Model and View
 * types to BasePresenter.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;

/**
 * Online-time level ranking: the paged list and the user's own place.
 */
public interface OnLineLevelRankContract {

    interface Model extends BaseModel {
        ObservableWrapper<OnLineLevelRankEntity> requestOnLineLevelAndRankList(String uid, int page);

        ObservableWrapper<MyOnLineRankEntity> requestMyRankList(String uid);
    }

    interface View extends BaseView {
        void inCurrentList();

        void getMyRankSuc(MyOnLineRankEntity result);

        void getMyRankFail(String msg);

        void getOnLineLevelDataSuc(OnLineLevelRankEntity result);

        void getOnLineLevelDataFail(String msg);

        void loadMoreSuc();

        void loadMoreFail();

        void noMoreData();
    }

    abstract class OnLineLevelRankPresenter extends BasePresenter<Model, View> {
    }
}

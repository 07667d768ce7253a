package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.GuardDataListEntity;

/**
 * Guards of a user, loaded page by page.
 */
public interface GuardContract {

    interface Model {
        ObservableWrapper<GuardDataListEntity> getGuardList(int page, String uid);
    }

    interface View {
        void getDataSuc(GuardDataListEntity result);

        void getDataFail(String msg);

        void dataEmpty();

        void loadMoreSuc();

        void loadMoerFail();

        void noMoreData();
    }

    interface GuardPresenter {
        /** Loads the next page of the user's guards. */
        void getData(String uid);
    }
}

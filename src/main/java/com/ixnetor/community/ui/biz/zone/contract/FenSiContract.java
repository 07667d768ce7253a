/*
 * Sets out the three roles for a paged fans list. The model fetches one page for a user id and
 * page number. The view learns whether a page added rows or failed. The presenter supplies
 * nickname colours by level and handles row taps.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;

/**
 * A user's fans, paged.
 */
public interface FenSiContract {

    interface Model extends BaseModel {
        ObservableWrapper<ZoneGetFenSiListEntity> getFenSiList(String userId, int page);
    }

    interface View extends BaseView {
        void onFenSiLoaded(boolean hasMore);

        void onFenSiLoadFail();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract int getNickNameTextColor(int level);

        public abstract void onClick(android.view.View v, int position);
    }
}

/*
 * Sets out the roles for viewing another user's zone. The model loads that user's page data and
 * changes block state with a single call, where the boolean chooses the direction. The view gets
 * success and failure callbacks for the data, blocking, cancelling, following and unfollowing,
 * plus a live-type choice. The presenter only binds these types to BasePresenter.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;

/**
 * Another user's zone page: its data, block/unblock, follow/unfollow, private-live choice.
 */
public interface OtherZonePageContract {

    interface Model extends BaseModel {
        ObservableWrapper<OtherZoneHamePageDataEntity> requestData(String userId);

        ObservableWrapper<RespCancelDefriend> blackOperattion(String userId, boolean black);
    }

    interface View extends BaseView {
        void requestDataSuc(OtherZoneHamePageDataEntity result);

        void requestDataFail(String msg);

        void blackSuc();

        void blackFail(String msg);

        void cancelSuc(RespCancelDefriend entity);

        void cancelFail(String msg);

        void careSuc();

        void careFail(String msg);

        void unCareSuc();

        void chooseSingleLive(int liveType);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}

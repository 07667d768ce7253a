/*
 * Shared base for zone screens: a model that loads zone data and media for a user id, and a view
 * that receives each result or a failure message. Model and Presenter are package-private, so only
 * contracts in this package can extend them, while View is public.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;

public class ZoneBaseNewContract {

    interface Model extends BaseModel {
        ObservableWrapper requestData(String mUserID);

        ObservableWrapper getMediaData(String uid);
    }

    public interface View extends BaseView {
        <T extends ZoneHomeDataEntity> void requestDataSuccess(T data);

        void requestDataFailed(String msg);

        void requestMediaDataSuc(RespVideoAudioEntity data);

        void requestMediaDataFail(String msg);
    }

    static abstract class Presenter<M extends Model, T extends View> extends BasePresenter<M, T> {

    }

}

/*
 * Declares the model, view and presenter types for the official verification screen. The model
 * returns wrapped observables for the single live settings and for a verification status chosen by
 * an int type. The view gets success and failure callbacks for both requests.
 */
package com.ixnetor.community.ui.biz.myinfo.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;

public interface OfficialVerifyContract {

    interface Model extends BaseModel {
        ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSetting();

        /**
         * The type passed here comes back in the view's applyCheckSuc and second applyCheckFail
         * callbacks.
         */
        ObservableWrapper<RespOfficialVerifyBean> getSingleLiveVerifyStatus(int type);
    }

    interface View extends BaseView {

        void getSetDataSuc(RespSingleLiveSettingBean result);

        void getSetDataFail(String msg);

        void applyCheckSuc(RespOfficialVerifyBean emptyBean, int type);

        void applyCheckFail(String msg);

        /**
         * This overload carries the response and type, unlike the message-only failure above.
         */
        void applyCheckFail(RespOfficialVerifyBean emptyBean, int type);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

    }
}

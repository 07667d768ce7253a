/*
 * Declares the model, view and presenter types for the single live settings screen. The model only
 * loads the current settings. The view gets callbacks for the load result, for each price or
 * priority change, and for saving the configuration.
 */
package com.ixnetor.community.ui.biz.myinfo.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;

public interface SingleLiveSetContract {
    interface Model extends BaseModel {
        ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSetting();

    }

    interface View extends BaseView {
        void voiceLivePriceSetSuc(int type);

        void videoLivePriceSetSuc(int type);

        /**
         * The new priority score arrives as a String.
         */
        void livePrioritySetSuc(String score);

        void getSetDataSuc(RespSingleLiveSettingBean result);

        void getSetDataFail(String msg);

        void setLievConfigSuc();

        void setLiveConfigFail(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

    }
}

/*
 * MVP contract for identity verification. The model requests a phone verification code and submits
 * identity data with image URLs, and the view receives integer result codes.
 */
package com.ixnetor.community.ui.biz.verify.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;

public interface VerifyIdentityContract {
    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        ObservableWrapper<BaseBean> getVerifyCodeMsg(String phone, String rightCode);

        /**
         * The result is wrapped in RxProgressSubscriber.Progress, so subscribers can see progress
         * events as well as the final BaseBean.
         */
        ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> getIdentifySubmitMsg(String id, String name, String[] url, boolean firstTime);
    }

    interface View extends BaseView {
        void checkIdentityTypeResult(int code);

        void identifySubmitResult(int code);
    }
}

/*
 * Contract for the final registration screen. The view first gets the register result and then the
 * follow-up login result, each as a success flag and a message. No model is used.
 */
package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;

public interface RegisterSexNicknameContract {

    interface View extends BaseView {
        void onRegisterResult(boolean success, String msg);

        void onLoginResult(boolean success, String msg);
    }

    abstract class Presenter extends BasePresenter<NullModel, View> {
    }
}

/*
 * Login contract with an empty model; its view receives the outcome as a success flag and a
 * Throwable.
 */
package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

public interface UserLoginContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void onLoginResult(boolean success, Throwable msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}

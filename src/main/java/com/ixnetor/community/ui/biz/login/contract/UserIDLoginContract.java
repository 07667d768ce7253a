/*
 * Contract for logging in by ID: the view gets one result as a success flag and a message, and the
 * presenter needs no model.
 */
package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;

public interface UserIDLoginContract {

    interface View extends BaseView {
        void loginResult(boolean success, String msg);
    }

    abstract class Presenter extends BasePresenter<NullModel, View> {
    }
}

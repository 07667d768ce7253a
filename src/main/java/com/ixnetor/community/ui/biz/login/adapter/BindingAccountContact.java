/*
 * Declares the model, view and presenter roles for binding an account to a password: the model
 * turns a password into an observable wrapping a base bean, and the view receives a boolean
 * outcome.
 */
package com.ixnetor.community.ui.biz.login.adapter;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;

public interface BindingAccountContact {
	interface Model extends BaseModel {
		ObservableWrapper<BaseBean> getBindingAccount(String pwd);


	}

	interface View extends BaseView {
		void onBindingAccountResult(boolean bool);
	}

	abstract class Presenter extends BasePresenter<Model, View> {

	}
}

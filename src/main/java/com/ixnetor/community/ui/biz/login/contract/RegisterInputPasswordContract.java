/*
 * Defines the model, view and presenter roles for the registration password step. The model checks
 * a password against a phone and country through an observable, and the view hears either valid or
 * an error format string.
 */
package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;

public interface RegisterInputPasswordContract {

	interface Model extends BaseModel {
		ObservableWrapper<BaseBean> checkPwd(String phone, String country, String pwd);
	}
	
	interface View extends BaseView {
		void pwdInvalid(String errorFormatString);

		void checkPwdValid();
	}
	
	abstract class Presenter extends BasePresenter<Model, View> {

		
		
	}
}

/*
 * Defines the model, view and presenter roles for the registration phone step. The model declares
 * nothing, and the view hears SMS code requests fail with a code and message or succeed with the
 * returned bean.
 */
package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

public interface RegisterInputPhoneContract {
	interface Model extends BaseModel {
	}

	interface View extends BaseView {
		void onGetSmsCodeFailed(int code, String msg);

		void onGetSmsCodeSuccess(BaseBean basebean);
	}

	abstract class Presenter extends BasePresenter<Model, View> {

	}
}

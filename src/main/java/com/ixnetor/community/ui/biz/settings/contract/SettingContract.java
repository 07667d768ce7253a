/*
 * Declares the settings screen's MVP contract. The View shows a bound third-party account and a
 * clear-cache spinner. The Model loads binding info for one login type and reports back through a
 * ThirdBindHelper callback. The Presenter pairs a Model with this View through BasePresenter.
 */
package com.ixnetor.community.ui.biz.settings.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.helper.ThirdBindHelper;

public interface SettingContract {

	interface View extends BaseView {

		/**
		 * 绑定第三方号
		 * 
		 * @param loginType
		 * @param fastLoginIconUrl
		 * @param loginName
		 */
		void showBindingThird(int loginType, String fastLoginIconUrl, String loginName);

		/**
		 * 显示清理缓存进度圈
		 */
		void showClearCacheProgress();

		/**
		 * 隐藏清理缓存进度圈
		 */
		void hideClearCacheProgress();
	}

	interface Model extends BaseModel {

		/**
		 * 加载绑定第三方号友
		 */
		void loadBindThirdInfo(int loginType, BaseView mView, ThirdBindHelper.ThirdBindCallBack callBack);

	}

	abstract class Presenter extends BasePresenter<Model, SettingContract.View> {

	}
}

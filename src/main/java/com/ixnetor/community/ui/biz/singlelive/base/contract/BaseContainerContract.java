/*
 * Declares the model, view and presenter types for the live container screen, whose view only has
 * to switch the visible tab by index.
 */
package com.ixnetor.community.ui.biz.singlelive.base.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * 直播容器契约接口
 */
public interface BaseContainerContract {
	interface Model extends BaseModel {
	}

	interface View extends BaseView {
		void switchTab(int index);
	}

	abstract class Presenter extends BasePresenter<Model, View> {

	}
}

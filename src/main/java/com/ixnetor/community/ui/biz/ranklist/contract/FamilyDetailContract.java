/*
 * Declares the view, presenter and model roles for a family detail screen. The model supplies a
 * FamilyDetailEntity observable keyed by family id, and the view receives that entity plus the
 * success or failure of a photo upload.
 */
package com.ixnetor.community.ui.biz.ranklist.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.FamilyDetailEntity;

public interface FamilyDetailContract {
	
	interface View extends BaseView{
		void setData(FamilyDetailEntity familyDetailEntity);

		void upLoadPhotoFail(String message);

		void upLoadPhotoSuccess(BaseBean bean);
	}
	
	abstract class Presenter extends BasePresenter<Model, View>{
	}
	
	interface Model extends BaseModel{
		ObservableWrapper<FamilyDetailEntity> getFamilyDetail (String family_id, String isForce, boolean isShowDialog);
	}

}

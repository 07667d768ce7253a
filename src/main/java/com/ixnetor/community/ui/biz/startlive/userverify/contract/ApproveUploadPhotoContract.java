/*
 * The model call returns the upload's progress events wrapped in an ObservableWrapper. The view
 * has three callbacks for success, error and completion.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;

/**
 * Manual real-name verification: ID photos uploaded with name, number and phone.
 */
public interface ApproveUploadPhotoContract {

    interface Model extends BaseModel {
        /**
         * Arguments come in this order: paths, phone, real name, ID number. Callers must keep that
         * order, because the three values after the array are all plain strings.
         */
        ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestUpLoadRealNameApprovePhoto(String[] imgPaths, String phone, String realName, String idNumber);
    }

    interface View extends BaseView {
        void uploadPhotoSuccess(BaseBean bean);

        void uploadPhotoError(Throwable e);

        void uploadPhotoCompleted();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}

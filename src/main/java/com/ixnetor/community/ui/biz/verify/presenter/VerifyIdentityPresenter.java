/*
 * Runs the identity view's two requests, showing loading until each answer arrives. A refused
 * reply toasts its own detail and still hands its code on. A network error toasts the generic
 * message, so the view only has to test the code it receives.
 */
package com.ixnetor.community.ui.biz.verify.presenter;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.ui.biz.verify.contract.VerifyIdentityContract;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Identity verification: the number's format is checked first, then number and photos are sent.
 * Both results reach the view as the server's code (-1 for a failed request).
 */
public class VerifyIdentityPresenter extends VerifyIdentityContract.Presenter {

    public void checkIdentityType(String type, String idNumber) {
        view.showLoading();
        manage.add(model.getVerifyCodeMsg(type, idNumber).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Loading is hidden before the view is called, because the view may start the
                // upload and show loading again straight away.
                view.hideLoading();
                if (!bean.httpRequestSuccess()) {
                    bean.toastDetail();
                }
                view.checkIdentityTypeResult(bean.code);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                view.hideLoading();
                YzToastUtils.showNetWorkError();
                view.checkIdentityTypeResult(-1);
            }
        }));
    }

    /**
     * photos: holding the certificate, front, back, then the face photo when withFace.
     */
    public void submit(String type, String idNumber, String[] photos, boolean withFace) {
        view.showLoading();
        // Subscribes with an RxProgressSubscriber rather than the check's callback subscriber; the
        // number is passed before the type, matching the model's parameter order.
        manage.add(model.getIdentifySubmitMsg(idNumber, type, photos, withFace).subscribeProgress(new RxProgressSubscriber<BaseBean>() {
            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onSuccess(BaseBean bean) {
                view.hideLoading();
                if (!bean.httpRequestSuccess()) {
                    bean.toastDetail();
                }
                view.identifySubmitResult(bean.code);
            }

            @Override
            public void onError(Throwable e) {
                // Errors arrive in onError here, not in onFailed as with HttpRxCallbackSubscriber.
                super.onError(e);
                view.hideLoading();
                YzToastUtils.showNetWorkError();
                view.identifySubmitResult(-1);
            }
        }));
    }
}

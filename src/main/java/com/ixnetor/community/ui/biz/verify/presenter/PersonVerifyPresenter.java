/*
 * Drives the personal verification page. It fetches the verification items as soon as it is
 * created, and offers the view three more actions: two checks of the auth state and third-party
 * binding. Every network subscription goes into manage, and each result returns through its own
 * view callback.
 */
package com.ixnetor.community.ui.biz.verify.presenter;

import android.os.Bundle;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.ui.biz.verify.contract.PersonVerifyContact;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Loads the user's verification items (at start too) and runs the checks behind the rows.
 */
public class PersonVerifyPresenter extends PersonVerifyContact.Presenter {

    @Override
    public void onCreate(Bundle params, Bundle savedInstance) {
        super.onCreate(params, savedInstance);
        // Loading here gives the page data without the view having to ask.
        loadVerifyMsg();
    }

    public void loadVerifyMsg() {
        manage.add(model.getVerifyMsg().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean bean) {
                if (!bean.httpRequestSuccess()) {
                    bean.toastDetail();
                }
                // The view gets null both on a refused reply and on a failed request, so it must
                // treat null as nothing to show.
                view.onLoadVerifyMsgResult(bean.httpRequestSuccess() ? bean.result : null);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // Unlike a refused reply, a network failure shows the generic network toast.
                YzToastUtils.showNetWorkError();
                view.onLoadVerifyMsgResult(null);
            }
        }));
    }

    /**
     * Credit verification needs a passed identity check first.
     */
    public void checkAuthState() {
        manage.add(model.getCheckAuthStateMsg().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Reduces the reply to pass or fail; on a network failure the view is not called
                // at all.
                view.onCheckAuthStateResult(bean.httpRequestSuccess());
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    /**
     * Hands the view the identity check's answer code.
     */
    public void checkAuthStateBeforeIndentity() {
        manage.add(model.getCheckAuthStateMsg().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Passes the raw code on, leaving the view to tell the states apart; no detail is
                // toasted here, even on a refused reply.
                view.onCheckAuthStateBeforeIndentityResult(bean.code);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    /**
     * type 2 WeChat, 3 Weibo.
     */
    public void thirdParty(final int type) {
        // Runs through the model's ThirdBindHelper call, and the type is echoed back so the view
        // knows which row finished.
        model.loadBindThirdInfo(type, view, new ThirdBindHelper.ThirdBindCallBack() {
            @Override
            public void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean) {
                view.onThirdPartyResult(true, type);
            }

            @Override
            public void onBindFailed(String failedMsg) {
                // The helper's failure message is shown as it is before the view is told.
                YzToastUtils.show(failedMsg);
                view.onThirdPartyResult(false, type);
            }
        });
    }
}

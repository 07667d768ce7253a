/*
 * Presenter that checks a registration password through the model: a successful response calls
 * checkPwdValid, while a failed response or a network error calls pwdInvalid with a message, and
 * onComplete hides the loading indicator.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.login.contract.RegisterInputPasswordContract;

public class RegisterInputPasswordPresenter extends RegisterInputPasswordContract.Presenter {

    public void checkPwd(String countryCode, String phoneNumber, String pwd) {
        view.showLoading();
        model.checkPwd(countryCode, phoneNumber, pwd).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // bean.msg carries the server's reason when the check fails.
                if (bean.httpRequestSuccess()) view.checkPwdValid();
                else view.pwdInvalid(bean.msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                view.hideLoading();
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                view.pwdInvalid(ResourceUtils.getString(R.string.net_error));
            }
        });
    }

}

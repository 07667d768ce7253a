/*
 * Presenter for binding an account with a password. An empty password is rejected with a toast;
 * otherwise it shows a loading message and sends the request through the model. Every outcome
 * shows a toast and reports true or false to the view's onBindingAccountResult, and the
 * subscription is added to manage.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import android.text.TextUtils;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.ui.biz.login.adapter.BindingAccountContact;
import com.ixnetor.community.util.YzToastUtils;

public class BindingAccountPresenter extends BindingAccountContact.Presenter {
    private ThirdUserInfoBean thirdUserInfoBean;

    public void init(ThirdUserInfoBean thirdUserInfoBean) {
        this.thirdUserInfoBean = thirdUserInfoBean;
    }

    public void bindingAccount(String pwd) {
        // TextUtils.isEmpty treats null and an empty string alike, so neither reaches the network.
        if (TextUtils.isEmpty(pwd)) {
            YzToastUtils.show(R.string.binding_account_pwd_is_null_tips);
        } else {
            view.showLoading(ResourceUtils.getString(R.string.binding_account));
            manage.add(model.getBindingAccount(pwd).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    // A delivered response can still report failure; its message is then shown and
                    // the view gets false.
                    if(baseBean.httpRequestSuccess()){
                        YzToastUtils.show(R.string.binding_account_success);
                        BindingAccountPresenter.this.view.onBindingAccountResult(true);
                    }else {
                        YzToastUtils.show(baseBean.getMsg());
                        BindingAccountPresenter.this.view.onBindingAccountResult(false);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    // On a network failure the toast is shown and the view receives false.
                    super.onFailed(e);
                    YzToastUtils.showNetWorkError();
                    BindingAccountPresenter.this.view.onBindingAccountResult(false);
                }
            }));
        }
    }

}

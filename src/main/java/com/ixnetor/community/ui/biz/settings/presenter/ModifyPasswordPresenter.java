/*
 * Checks the password-change form locally, then submits it to the server and shows a toast for
 * each outcome. checkPassword is meant to run before submitModifyPassword: it toasts the first
 * rule that fails and returns false. submitModifyPassword closes the view only when the response
 * carries data.
 */
package com.ixnetor.community.ui.biz.settings.presenter;

import android.text.TextUtils;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.settings.contract.ModifyPasswordContract;
import com.ixnetor.community.util.YzToastUtils;

public class ModifyPasswordPresenter extends ModifyPasswordContract.Presenter {


    public void submitModifyPassword(String oldPwd, String newPwd) {
        // The request helper takes the new password first and the old one second, the reverse of
        // this method's parameter order.
        HttpUtils.requestModifyPwd(newPwd, oldPwd).subscribeUiHttpRequest
                (new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean responseBean) {
                        if (responseBean.httpRequestHasData()) {
                            YzToastUtils.show(ResourceUtils.getString(R.string.modify_success));
                            // The screen closes only on a response with data; otherwise the
                            // server's detail message is toasted and the form stays open.
                            view.finish();
                        } else {
                            responseBean.toastDetail();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        YzToastUtils.showNetWorkError();
                    }
                });
    }

    /**
     * Rules run in order and stop at the first failure, measured by StringUtils.getStringLength;
     * e.g. an old password of length 5 shows the old-password hint even if the new ones differ.
     * When isSeeNewPwd is true the confirmation field is ignored entirely.
     */
    public boolean checkPassword(String oldPwd, String newPwd, String againNewPwd, boolean isSeeNewPwd) {
        boolean checkPassed = false;
        if (StringUtils.isEmpty(oldPwd) || StringUtils.getStringLength(oldPwd) < 6) {
            YzToastUtils.show(R.string.modify_please_input_old_pwd);
        } else if (StringUtils.isEmpty(newPwd) || StringUtils.getStringLength(newPwd) < 6) {
            YzToastUtils.show(R.string.modify_please_input_new_pwd);
        } else if (isSeeNewPwd || TextUtils.equals(newPwd, againNewPwd)) {
            checkPassed = true;
        } else {
            YzToastUtils.show(R.string.two_times_the_pwd_is_not_consistent);
        }

        return checkPassed;
    }
}

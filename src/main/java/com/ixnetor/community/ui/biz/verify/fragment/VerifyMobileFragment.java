/*
 * Binds a phone number in two requests. requestSmsCode validates the number and asks the server to
 * send a code, then bindMobile sends the number, password and code together. Both show loading,
 * hide it in onComplete and add their subscription to manage. After a successful bind, the user's
 * info is synced again and the page closes.
 */
package com.ixnetor.community.ui.biz.verify.fragment;

import android.os.Bundle;
import android.text.InputType;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.VerifyMobileBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.VerifyMobileBindBean;
import com.ixnetor.community.entity.net.VerifyMobileCodeBean;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.CountDownHelper;
import com.ixnetor.community.util.TextTools;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Binds a phone number to the account: SMS code, then number, code and login password.
 */
public class VerifyMobileFragment extends YzBaseFragment<VerifyMobileBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.verify_mobile;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.btnGetSmsCode.setOnClickListener(v -> requestSmsCode());
        // Toggles the password between visible and masked; the eye icon's selected state is the
        // only record of which mode is on.
        binding.ivSeePwd.setOnClickListener(v -> {
            binding.ivSeePwd.setSelected(!binding.ivSeePwd.isSelected());
            binding.edtPassword.setInputType(binding.ivSeePwd.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        });
        binding.btnConfirm.setOnClickListener(v -> bindMobile());
    }

    /**
     * The value is trimmed, so surrounding spaces neither fail TextTools.isPhoneNumber nor reach
     * the server.
     */
    private String phone() {
        return binding.edtPhoneNumber.getText().toString().trim();
    }

    private void requestSmsCode() {
        if (!TextTools.isPhoneNumber(phone())) {
            YzToastUtils.show(R.string.input_phone_number);
            return;
        }
        showLoading();
        manage.add(HttpUtils.requestGetBindMobileSms(phone()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<VerifyMobileCodeBean>() {
            @Override
            public void onSuccess(VerifyMobileCodeBean bean) {
                // A response can arrive yet report failure; in that case its own detail is toasted
                // and no countdown starts.
                if (bean.httpRequestSuccess()) {
                    YzToastUtils.show(R.string.sms_code_success);
                    // The countdown starts only once the server accepts the request. It drives
                    // btnGetSmsCode with 60 * 1000, a re-get label carrying the #Number# marker,
                    // and the normal label.
                    new CountDownHelper(60 * 1000, binding.btnGetSmsCode, ResourceUtils.getString(R.string.re_get) + "#Number#s",
                            getString(R.string.get_sms_code)).startTimer();
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.show(getString(R.string.request_fail));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }
        }));
    }

    private void bindMobile() {
        String code = binding.edtSmsCode.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as typed.
        String pwd = binding.edtPassword.getText().toString();
        // Number and code are checked together and share one prompt; the password is checked
        // afterwards.
        if (!TextTools.isPhoneNumber(phone()) || code.isEmpty()) {
            YzToastUtils.show(R.string.input_phone_number);
            return;
        }
        if (pwd.isEmpty()) {
            YzToastUtils.show(R.string.please_input_password);
            return;
        }
        showLoading();
        manage.add(HttpUtils.requestGetBindMobileFinish(phone(), pwd, code).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<VerifyMobileBindBean>() {
            @Override
            public void onSuccess(VerifyMobileBindBean bean) {
                if (bean.httpRequestSuccess()) {
                    YzToastUtils.show(R.string.phone_verify_success);
                    // Refreshes the user's info in the background; the result is ignored and
                    // finish does not wait for it.
                    SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
                        @Override
                        public void onSuccess(RespSyncMe o) {
                        }
                    });
                    finish();
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.show(getString(R.string.request_fail));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }
        }));
    }
}

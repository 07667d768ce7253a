/*
 * Drives the first verification step. initView fills in the phone from the account, and shows the
 * editable phone and code row only when the account has no phone. onClick serves three views: one
 * reveals the phone field, one asks for an SMS code, and one validates and submits the form. A
 * successful submit leads to chooseThirdApprove, which records the server's check type in the
 * parent's VerifyInfo and switches to the Alipay step. Every request subscription is added to
 * manage.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRealNameApproveSubmitInfoBinding;
import com.ixnetor.community.entity.net.startlive_userverify.RespApproveTypeBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * First verification step: real name, ID number and the bound phone (another phone after "change", confirmed
 * by an SMS code), then on to the third-party check the server offers.
 */
public class RealNameApproveSubmitInfoFragment extends YzBaseFragment<FragmentRealNameApproveSubmitInfoBinding, NullModel, NullPresenter>
        implements View.OnClickListener {
    private UserVerifyFragment container;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This step must be a child of UserVerifyFragment; any other non-null parent throws
        // ClassCastException on attach.
        container = (UserVerifyFragment) getParentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_name_approve_submit_info;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        String phone = AccountInfoUtils.getCurrentUserPhone();
        binding.yztvWithdrawPhoneNumber.setText(phone);
        binding.yzeditWithdrawPhoneNumber.setText(phone);
        // Both the label and the edit field get the phone. With an empty account phone, the field
        // and the code row appear for typing. Otherwise they stay hidden, but the field still
        // holds the number.
        binding.yzeditWithdrawPhoneNumber.setVisibility(StringUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);
        binding.linearVerificationCode.setVisibility(StringUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);
        binding.yztvChangePhoneNumber.setOnClickListener(this);
        binding.yztvGetVerificationCode.setOnClickListener(this);
        binding.btnLiveApproveSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The change view only reveals the edit field and code row; it returns before any field is
        // read or sent.
        if (v == binding.yztvChangePhoneNumber) {
            binding.yztvWithdrawPhoneNumber.setVisibility(View.GONE);
            binding.yzeditWithdrawPhoneNumber.setVisibility(View.VISIBLE);
            binding.linearVerificationCode.setVisibility(View.VISIBLE);
            return;
        }
        String name = binding.yzeditUserName.getText().toString().trim();
        String idNumber = binding.yzeditUserIdnumber.getText().toString().trim();
        // The phone is read from the edit field even while that field is hidden. So when the user
        // never changes it, the account phone that initView put there is what gets submitted.
        String phone = binding.yzeditWithdrawPhoneNumber.getText().toString().trim();
        // The code request sends whatever phone is typed, without the empty check that the submit
        // path makes.
        if (v == binding.yztvGetVerificationCode) {
            manage.add(HttpUtils.requestLiveApprovePhoneVerificationCode(phone).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (bean.httpRequestSuccess()) {
                        YzToastUtils.show(R.string.sms_code_success);
                    } else {
                        bean.toastDetail();
                    }
                }
            }));
            return;
        }
        // The fields were trimmed first, so a name made only of spaces counts as missing.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idNumber) || StringUtils.isEmpty(phone)) {
            YzToastUtils.show(R.string.verify_fill_all);
            return;
        }
        // The details are stored in the parent before the request, so later steps can read them
        // through VerifyCallBack even if this submit fails.
        container.setUserInfo(name, idNumber, phone);
        // The code is not checked for empty; if the phone was never changed, this field may still
        // be blank.
        String code = binding.yzeditVerificationCode.getText().toString().trim();
        manage.add(HttpUtils.requestSubmitLiveApproveVerifyInfo(name, idNumber, phone, code).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.httpRequestSuccess()) {
                    chooseThirdApprove();
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    private void chooseThirdApprove() {
        manage.add(HttpUtils.requestThirdApproveType().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespApproveTypeBean>() {
            @Override
            public void onSuccess(RespApproveTypeBean bean) {
                if (bean.httpRequestSuccess()) {
                    // bean.type goes into the VerifyInfo that the parent shares with every step,
                    // replacing its default of 1.
                    container.getVerifyInfo().verifyType = bean.type;
                    // The same Alipay tag is used whatever type the server returned.
                    container.switchFragment("FRAGMENT_TAG_ALIPAY");
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                YzToastUtils.showNetWorkError();
            }
        }));
    }
}

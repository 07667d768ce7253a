/*
 * Collects country, phone number and SMS code and builds the RegisterBean that the password step
 * receives. A country chosen in CountryCodeSelectActivity comes back through onActivityResult,
 * which updates the bean, the saved defaults and the labels, clears the inputs and recomputes the
 * phone length cap. The SMS button goes through the presenter, whose success callback starts a
 * 60-second countdown. The next button verifies the code directly through HttpUtils and, on a
 * successful response, copies phone and code into the bean and opens
 * RegisterInputPasswordFragment. One shared watcher on both fields gates the next button and caps
 * the phone length.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRegisterInputPhoneBinding;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.login.activity.CountryCodeSelectActivity;
import com.ixnetor.community.ui.biz.login.contract.RegisterInputPhoneContract;
import com.ixnetor.community.ui.biz.login.model.RegisterInputPhoneModel;
import com.ixnetor.community.ui.biz.login.presenter.RegisterInputPhonePresenter;
import com.ixnetor.community.ui.widget.CountDownHelper;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.CountryPhoneNumberDigitUtils;
import com.ixnetor.community.util.DefaultAccountUtils;
import com.ixnetor.community.util.YzToastUtils;

public class RegisterInputPhoneFragment extends YzBaseFragment<FragmentRegisterInputPhoneBinding, RegisterInputPhoneModel, RegisterInputPhonePresenter>
        implements RegisterInputPhoneContract.View, View.OnClickListener, YZTitleBar.OnTitlebarClickListener {
    /**
     * Created in initView and bound to the layout; onActivityResult and the next-button success
     * path change it, and this instance is handed to the password step.
     */
    private RegisterBean registerBean;

    /**
     * Passed to getPhoneNumberDigit with a country code, and the starting value of the cap below.
     */
    public int DEFAULT_COUNTRY_PHONE_NUMBER_MAX_LENGTH = 18;

    /**
     * Current cap on the phone field, read by the shared watcher and recomputed in initView and
     * whenever a country is picked.
     */
    private int PHONENUMBER_MAX_LENGTH = DEFAULT_COUNTRY_PHONE_NUMBER_MAX_LENGTH;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        registerBean = RegisterBean.buildLocationRegisterBean();
        binding.setVariable(23, registerBean);
        binding.tvGetsmscode.setOnClickListener(this);
        binding.tvToLogin.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.llChooseCountry.setOnClickListener(this);
        binding.tvToLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The initial cap is taken from the saved default country code.
        PHONENUMBER_MAX_LENGTH = CountryPhoneNumberDigitUtils.getPhoneNumberDigit(DefaultAccountUtils.getDefaultCountryCode(), DEFAULT_COUNTRY_PHONE_NUMBER_MAX_LENGTH);
        // The same watcher serves both fields and tells them apart by comparing the changed
        // Editable with the phone field's.
        binding.edtPhoneNumber.addTextChangedListener(textWatcherAdapter);
        binding.etSmscode.addTextChangedListener(textWatcherAdapter);
    }

    @Override
    public void onGetSmsCodeSuccess(BaseBean respGetSmsCode) {
        YzToastUtils.show(R.string.sms_code_success);
        // The countdown starts only after the presenter reports that the code was sent.
        startGetSMSCodeCountdown();
    }

    @Override
    public void onGetSmsCodeFailed(int errorCode, String msg) {
        YzToastUtils.show(msg);
    }

    private TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are checked on every change, whichever fired: with a phone entered and
            // an empty code the button stays disabled, and typing one code character enables it.
            if (binding.etSmscode.getText().length() > 0 && binding.edtPhoneNumber.getText().length() > 0) {
                binding.btnNext.setEnabled(true);
            } else {
                binding.btnNext.setEnabled(false);
            }

            String phoneNumberStr = s.toString();
            // Only phone-field edits are truncated; the SMS code field has no cap here.
            if (s == binding.edtPhoneNumber.getText() && StringUtils.getStringLength(phoneNumberStr) > PHONENUMBER_MAX_LENGTH) {
                phoneNumberStr = StringUtils.getLimitSubString(phoneNumberStr, PHONENUMBER_MAX_LENGTH);
                // setText re-enters this watcher with the shortened text, which no longer exceeds
                // the cap, so it stops there.
                binding.edtPhoneNumber.setText(phoneNumberStr);
                binding.edtPhoneNumber.setSelection(PHONENUMBER_MAX_LENGTH);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String regionCode = bundle.getString("selectCountryCode");
                String countryName = bundle.getString("selectCountryName");
                // State changes only when both name and code are non-empty; otherwise the previous
                // country stays.
                if (StringUtils.isNotEmpty(countryName) && StringUtils.isNotEmpty(regionCode)) {
                    registerBean.countryName = countryName;
                    registerBean.countryCode = regionCode;
                    // Saved as defaults so a later initView starts from this country.
                    DefaultAccountUtils.setDefaultCountryCode(regionCode);
                    DefaultAccountUtils.setDefaultCountryName(countryName);
                    binding.tvCurrentCountry.setText(countryName);
                    binding.yztvCountrycode.setText(regionCode);
                    // Clearing runs before the cap changes, so the emptied fields are never
                    // truncated against the old limit.
                    clearData();
                    PHONENUMBER_MAX_LENGTH = CountryPhoneNumberDigitUtils.getPhoneNumberDigit(regionCode, DEFAULT_COUNTRY_PHONE_NUMBER_MAX_LENGTH);
                }
            }
        } else if (requestCode == 1002) {
            // This request code only clears the inputs, whatever the result code.
            clearData();
        }
    }

    private void clearData() {
        binding.edtPhoneNumber.setText("");
        binding.etSmscode.setText("");
        binding.edtPhoneNumber.requestFocus();
        binding.tvGetsmscode.setText(getResString(R.string.get_verification_code));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_input_phone;
    }

    @Override
    public void onTitlebarClick(View v, int clickId) {
        // Click id 0 closes this step; other ids are ignored.
        if (clickId == 0) {
            finish();
        }
    }

    private void startGetSMSCodeCountdown() {//60秒倒计时
        // 60 × 1000 = 60000 ms; the button text is driven through the #Number#s template, and the
        // retry string is also passed in.
        CountDownHelper countDown = new CountDownHelper(60 * 1000L, binding.tvGetsmscode, "#Number#s", ResourceUtils.getString(R.string.retry_get_smscode));
        countDown.startTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_country:
                startActivityForResult(new Intent(getContext(), CountryCodeSelectActivity.class), 1001);
                break;
            case R.id.tv_getsmscode:
                // The country code is read from its label, which onActivityResult keeps in step
                // with the bean.
                presenter.getSmsCode(binding.yztvCountrycode.getText().toString(), binding.edtPhoneNumber.getText().toString());
                break;
            case R.id.btn_next:
                // hideLoading is called from onComplete below.
                showLoading();
                HttpUtils.requestRegisterPwdSmsCode(binding.etSmscode.getText().toString().trim(),
                        binding.yztvCountrycode.getText().toString(), binding.edtPhoneNumber.getText().toString()).subscribeUiHttpRequest(
                        new HttpRxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // A delivered response can still report failure;
                                // httpRequestSuccess separates the cases, and toastDetail shows
                                // the server's detail otherwise.
                                if (baseBean.httpRequestSuccess()) {
                                    // Phone and code are read again from the fields when the
                                    // response arrives and stored trimmed.
                                    registerBean.phone = binding.edtPhoneNumber.getText().toString().trim();
                                    registerBean.smsCode = binding.etSmscode.getText().toString().trim();
                                    RegisterInputPasswordFragment.start(RegisterInputPhoneFragment.this, registerBean);
                                } else {
                                    baseBean.toastDetail();
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                hideLoading();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                // Transport failures show the generic network toast instead of a
                                // server message.
                                YzToastUtils.showNetWorkError();
                            }
                        });
                break;
            case R.id.tv_to_login:
                presenter.goLogin();
                break;
        }
    }
}

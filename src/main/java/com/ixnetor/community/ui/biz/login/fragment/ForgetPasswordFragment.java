/*
 * Password reset screen: the user picks a country code, enters a phone number, requests an SMS
 * code and types a new password twice. The country starts from stored defaults or the layout's
 * text. A result from CountryCodeSelectActivity replaces it, clears the form and recomputes the
 * phone-number cap. Text watchers cap each field and enable confirm only while both passwords and
 * the SMS code are non-blank. Confirm runs local checks, then a server password check. Only after
 * that check succeeds does it send the reset request, and a successful reset closes the screen.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentForgetPwdBinding;
import com.ixnetor.community.entity.biz.ForgetPwdRequest;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.login.activity.CountryCodeSelectActivity;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.CountDownHelper;
import com.ixnetor.community.util.DefaultAccountUtils;
import com.ixnetor.community.util.PhoneFormatutils;
import com.ixnetor.community.util.YzToastUtils;

public class ForgetPasswordFragment extends YzBaseFragment<FragmentForgetPwdBinding, NullModel, NullPresenter> implements View.OnClickListener {

	private TextView yztv_country_code;
	private TextView yztv_select_cuntry;
	private CenterEditText edt_phone_number;
	private CenterEditText edt_password;
	private CenterEditText edt_password_2;
	private CenterEditText edt_sms_code;
	private TextView btn_get_sms_code;
	private TextView btn_confirm;
	private ImageView iv_see_pwd;
	private ImageView iv_see_pwd_2;
	private LinearLayout ll_choose_country;
	private String selectCountry;
	private String selectCountryCode;
	/**
	 * Each cap is enforced by truncation in its watcher; the SMS code has no minimum length check.
	 */
	private final int VERIFICATION_CODE_MAX_LENGTH = 6;// 验证码的最大长度
	private final int PASSWORD_MAX_LENGTH = 16;// 密码最大长度
	/**
	 * Fallback passed to PhoneFormatutils when it computes phoneNumberLength for a country code.
	 */
	private final int DEFAULT_PHONE_NUMBER_MAX_LENGTH = 13;//默认的手机号最大长度
	/**
	 * Cap for the phone field. It is recomputed whenever the country code changes and is set in
	 * initCountryCode before the phone watcher is attached.
	 */
	private int phoneNumberLength;
	/**
	 * Matched in onActivityResult to pick out the country picker's result.
	 */
	private int REQUEST_CODE = 1001;



	@Override
	protected int getLayoutId() {
		return R.layout.fragment_forget_pwd;
	}
	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		edt_phone_number = binding.edtPhoneNumber;
		edt_sms_code = binding.etSmscode;
		edt_password = binding.edtPassword;
		edt_password_2 = binding.edtPassword2;
		btn_get_sms_code = binding.tvGetsmscode;
		btn_confirm = binding.btnConfirm;
		iv_see_pwd = binding.ivSeePwd;
		iv_see_pwd_2 = binding.ivSeePwd2;
		yztv_country_code = binding.yztvCountrycode;
		yztv_select_cuntry = binding.tvCurrentCountry;
		ll_choose_country = binding.llChooseCountry;
		// Watchers fire only on later edits, so setConfirmButtonState is called once here to set
		// the initial disabled state.
		initData();
		setConfirmButtonState();

		btn_get_sms_code.setOnClickListener(this);
		iv_see_pwd.setOnClickListener(this);
		iv_see_pwd_2.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		ll_choose_country.setOnClickListener(this);
		yztv_country_code.setOnClickListener(this);
	}

	private void initData() {
		// Order matters: the country code, and with it phoneNumberLength, is settled before the
		// phone watcher that reads the cap is attached.
		initCountryCode();
		initEvent();

	}

	private void initCountryCode() {
		selectCountry = DefaultAccountUtils.getDefaultCountryName();
		selectCountryCode = DefaultAccountUtils.getDefaultCountryCode();
		// Stored defaults are used only when both name and code are present; otherwise both come
		// from the layout's text, so name and code stay a matching pair.
		if (StringUtils.isNotEmpty(selectCountry) && StringUtils.isNotEmpty(selectCountryCode)) {
			settingCountryCode();
		} else {
			selectCountryCode = getTextViewContent(yztv_country_code);
			selectCountry = getTextViewContent(yztv_select_cuntry);
		}
		phoneNumberLength = PhoneFormatutils.getPhoneNumberDigit(selectCountryCode, DEFAULT_PHONE_NUMBER_MAX_LENGTH);

	}

	void initEvent() {
		edt_phone_number.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				String phoneNumber = s.toString();
				// setText re-runs this watcher with the shortened text, which is within the cap,
				// so the truncation does not repeat.
				if (StringUtils.getStringLength(phoneNumber) > phoneNumberLength) {
					edt_phone_number.setText(StringUtils.getLimitSubString(phoneNumber, phoneNumberLength));
					edt_phone_number.setSelection(phoneNumberLength);
				}
				setConfirmButtonState();
			}
		});
		edt_sms_code.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				String smsCode = s.toString();
				if (StringUtils.getStringLength(smsCode) > VERIFICATION_CODE_MAX_LENGTH) {
					edt_sms_code.setText(StringUtils.getLimitSubString(smsCode, VERIFICATION_CODE_MAX_LENGTH));
					edt_sms_code.setSelection(VERIFICATION_CODE_MAX_LENGTH);
				}
				setConfirmButtonState();
			}
		});
		edt_password.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				String password = s.toString();
				if (StringUtils.getStringLength(password) > PASSWORD_MAX_LENGTH) {
					edt_password.setText(StringUtils.getLimitSubString(password, PASSWORD_MAX_LENGTH));
					edt_password.setSelection(PASSWORD_MAX_LENGTH);
				}
				setConfirmButtonState();
			}
		});
		edt_password_2.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				String password = s.toString();
				if (StringUtils.getStringLength(password) > PASSWORD_MAX_LENGTH) {
					edt_password_2.setText(StringUtils.getLimitSubString(password, PASSWORD_MAX_LENGTH));
					edt_password_2.setSelection(PASSWORD_MAX_LENGTH);
				}
				setConfirmButtonState();
			}
		});
	}

	/**
	 * The phone number is not part of this check, so confirm can be enabled with an empty phone
	 * field; verifyPwdAndPhone catches that on click. setSelected is kept in step with setEnabled.
	 */
	private void setConfirmButtonState() {
		if (StringUtils.isNotEmpty(getEditTextContent(edt_password_2)) && StringUtils.isNotEmpty(getEditTextContent(edt_password)) && StringUtils
		  .isNotEmpty(getEditTextContent(edt_sms_code))) {
			btn_confirm.setEnabled(true);
			btn_confirm.setSelected(true);
		} else {
			btn_confirm.setEnabled(false);
			btn_confirm.setSelected(false);
		}
	}

	private void checkPasswrod() {
		// Read once and captured as final, so the reset sends the same password the server
		// checked, even if the field changes while the request is pending.
		final String pwd1 = getEditTextContent(edt_password);
		if (verifyPwdAndPhone()) {
			HttpUtils.requestCheckPwd(pwd1).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
				@Override
				public void onSuccess(BaseBean bean) {
					// Only a response carrying data leads to the reset; any other response shows
					// the bean's own message and stops.
					if (bean.httpRequestHasData()) {//检测密码成功
						changePassword(pwd1);
					} else {
						bean.toastDetail();
					}
				}

				@Override
				public void onFailed(Throwable e) {
					super.onFailed(e);
					YzToastUtils.showNetWorkError();
				}
			});
		}

	}

	/**
	 * Checks run in order and only the first failure is toasted: an empty phone number, then
	 * unequal trimmed passwords. Example: an empty phone with mismatched passwords shows only the
	 * phone message.
	 */
	private boolean verifyPwdAndPhone() {
		boolean valid = false;
		if (StringUtils.isEmpty(getEditTextContent(edt_phone_number))) {
			YzToastUtils.show(getString(R.string.input_phone_number));
		} else if (!getEditTextContent(edt_password).equals(getEditTextContent(edt_password_2))) {
			YzToastUtils.show(getString(R.string.twice_input_not_the_same));
		} else {
			valid = true;
		}
		return valid;
	}

	private void changePassword(String newPwd) {
		showLoading();
		HttpUtils.requestResetPwd(selectCountryCode, getEditTextContent(edt_phone_number), newPwd, getEditTextContent(edt_sms_code)).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
			@Override
			public void onSuccess(BaseBean bean) {
				// Only code 1 counts as success and closes the screen; other codes show the bean's
				// detail message.
				if (bean.code == 1) {
					YzToastUtils.show(getString(R.string.modify_success));
					finish();
				} else {
					bean.toastDetail();
				}
			}

			@Override
			public void onComplete() {
				super.onComplete();
				// The loading indicator shown at the start of changePassword is cleared here once
				// the request completes.
				hideLoading();
			}

			@Override
			public void onFailed(Throwable e) {
				super.onFailed(e);
				YzToastUtils.show(getString(R.string.request_fail));
			}
		});
	}

	void startCountDown() {
		String finishText = getString(R.string.get_sms_code);
		// Counts down 60 * 1000 ms on the get-code button, passing CountDownHelper a text template
		// with a #Number# marker and the text to show when it ends.
		CountDownHelper countDownHelper = new CountDownHelper(60 * 1000, btn_get_sms_code, ResourceUtils.getString(R.string.re_get) + "#Number#s", finishText);
		countDownHelper.startTimer();
	}

	//获取短信验证码
	private void requestSmsCode() {
		showLoading();
		// The trimmed phone number is sent without a local emptiness check, and the countdown
		// starts only after the server reports success.
		HttpUtils.requestGetPwdSmsCode(selectCountryCode, edt_phone_number.getText().toString().trim()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<ForgetPwdRequest>() {
			@Override
			public void onSuccess(ForgetPwdRequest bean) {
				if (bean.httpRequestSuccess()) {
					YzToastUtils.show(R.string.sms_code_success);
					startCountDown();
				} else {
					bean.toastDetail();
				}
			}

			@Override
			public void onComplete() {
				super.onComplete();
				hideLoading();
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's request code with RESULT_OK is handled, and its extras are read under
		// the keys selectCountryCode and selectCountryName.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {// 如果用户选择的城市和默认城市不一致才进行更新
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					String countryCode = bundle.getString("selectCountryCode");
					String country = bundle.getString("selectCountryName");
					// Empty picks are ignored, and a current selection must exist to compare
					// against.
					if (StringUtils.isNotEmpty(country) && StringUtils.isNotEmpty(countryCode) && selectCountry != null && selectCountryCode != null) {
						// Update when the name or the code differs from the current ones.
						if (!selectCountry.equals(country) || !selectCountryCode.equals(countryCode)) {
							selectCountry = country;
							selectCountryCode = countryCode;
							// Persisting the pick makes it the default that initCountryCode reads
							// the next time this screen opens.
							DefaultAccountUtils.setDefaultCountryCode(countryCode);
							DefaultAccountUtils.setDefaultCountryName(country);
							settingCountryCode();
							// Clearing drops a number and code typed for the old country, and the
							// emptied fields fire the watchers, which disable confirm. The cap is
							// then recomputed for the new code.
							clearData();
							phoneNumberLength = PhoneFormatutils.getPhoneNumberDigit(selectCountryCode, DEFAULT_PHONE_NUMBER_MAX_LENGTH);
						}
					}
				}
			}
		}

	}

	private void settingCountryCode() {

		yztv_country_code.setText(selectCountryCode);
		yztv_select_cuntry.setText(selectCountry);
	}

	private String getTextViewContent(TextView tv) {
		// Returns trimmed text, or an empty string for a null view, so callers can compare without
		// null checks.
		return tv == null ? "" : tv.getText().toString().trim();
	}

	private String getEditTextContent(EditText editText) {
		return editText == null ? "" : editText.getText().toString().trim();
	}

	private void clearData() {
		edt_phone_number.setText("");
		edt_sms_code.setText("");
		edt_password.setText("");
		edt_password_2.setText("");
		// Resets both eye toggles and masks both password fields again, so icon state and input
		// type agree.
		iv_see_pwd_2.setSelected(false);
		iv_see_pwd.setSelected(false);
		edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		edt_password_2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				checkPasswrod();
				break;
			case R.id.ll_choose_country://选择国籍
			case R.id.yztv_countrycode://选择国籍
				// Both the country row and the code label open the picker with REQUEST_CODE.
				startActivityForResult(new Intent(getContext(), CountryCodeSelectActivity.class)
				  , REQUEST_CODE);
				break;
			case R.id.tv_getsmscode:
				requestSmsCode();
				break;
			case R.id.iv_see_pwd:
				// The selected state of the eye icon decides visibility: selected shows the
				// password in clear text, and unselected masks it again.
				iv_see_pwd.setSelected(iv_see_pwd.isSelected() ? false : true);
				if (!iv_see_pwd.isSelected()) {
					edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
				break;
			case R.id.iv_see_pwd_2:
				iv_see_pwd_2.setSelected(iv_see_pwd_2.isSelected() ? false : true);
				if (!iv_see_pwd_2.isSelected()) {
					edt_password_2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					edt_password_2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
				break;
		}
	}
}

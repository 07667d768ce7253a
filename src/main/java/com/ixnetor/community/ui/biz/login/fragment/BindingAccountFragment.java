/*
 * Screen where a user returning from third-party authorization sets a password for the current
 * account. initView reads the serialized authorization bean from the fragment intent. Without it,
 * the screen goes straight to the main screen; with it, the screen wires views and watchers and
 * hands the bean to the presenter. Two text watchers cap both fields and gate the confirm button.
 * Confirm passes matching trimmed passwords to the presenter. A result, a title-bar click or a
 * back press all lead to MainFragment.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentBindingAccountOfRegisterBinding;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.BindingAccountHelper;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.login.adapter.BindingAccountContact;
import com.ixnetor.community.ui.biz.login.model.BindingAccountModel;
import com.ixnetor.community.ui.biz.login.presenter.BindingAccountPresenter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

public class BindingAccountFragment extends YzBaseFragment<FragmentBindingAccountOfRegisterBinding, BindingAccountModel, BindingAccountPresenter> implements View.OnClickListener, BindingAccountContact.View {

	private YZTitleBar yzTitleBar;
	private YzTextView tv_user_id, tv_sure;
	private CenterEditText edt_pwd, edt_sure_pwd;
	/**
	 * Upper bound as measured by StringUtils.getStringLength; longer input is cut back in the text
	 * watchers.
	 */
	private final int PASSWORD_MAX_LENGTH = 16;// 密码最大长度
	/**
	 * Below this length the watchers disable tv_sure; the click handler does not recheck length.
	 */
	private final int PASSWORD_MIN_LENGTH = 6;// 密码最小长度
	/**
	 * 第三方授权回来的数据
	 */
	private ThirdUserInfoBean thirdUserInfoBean;

	/**
	 * Stores the bean under the same key that initView reads back, so the two keys must stay
	 * identical.
	 */
	public static void start(BaseView view, ThirdUserInfoBean thirdUserInfoBean) {
		FragmentIntent intent = new FragmentIntent(BindingAccountFragment.class);
		intent.putSerializable("extra_third_user_info", thirdUserInfoBean);
		view.startFragment(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_binding_account_of_register;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		// Runs before the intent is read, so it happens even when the screen leaves at once for
		// lack of data.
		BindingAccountHelper.newInstance(getContext()).insertTime();
		FragmentIntent intent = getIntent();
		if (intent != null) {
			thirdUserInfoBean = (ThirdUserInfoBean) intent.getSerializable("extra_third_user_info");
		}
		// With no authorization data there is nothing to bind, so the screen jumps to the main
		// fragment and the views below are never wired.
		if (thirdUserInfoBean == null) {
			onBindingAccountResult(true);
			return;
		}
		yzTitleBar = binding.yzTitleBar;
		tv_user_id = binding.tvUserId;
		edt_pwd = binding.edtPwd;
		edt_sure_pwd = binding.edtSurePwd;
		tv_sure = binding.tvSure;
		
		yzTitleBar.setOnTitlebarClickListener(new YZTitleBar.OnTitlebarClickListener() {
			@Override
			public void onTitlebarClick(View v, int flag) {
				onBindingAccountResult(true);
			}
		});
		tv_sure.setOnClickListener(this);
		// initData must follow the field assignments above, since it attaches watchers to those
		// fields and sets their text.
		initData();
		presenter.init(thirdUserInfoBean);
	}

	/**
	 * The flag is ignored: success, failure, missing data and the title-bar click all end in
	 * startApp.
	 */
	@Override
	public void onBindingAccountResult(boolean bool) {
		startApp();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:// 确定
			// Both fields are compared after trimming, so leading or trailing spaces never cause a
			// mismatch, and the trimmed value is what gets sent to the presenter.
			if (!edt_pwd.getText().toString().trim().equals(edt_sure_pwd.getText().toString().trim()))
				YzToastUtils.show(R.string.twice_input_not_the_same);
			else {
				presenter.bindingAccount(edt_pwd.getText().toString().trim());
			}
			break;
		}
	}

	protected void initData() {
		initEvent();

		// Concatenating with an empty string turns the uid into text before it is shown.
		tv_user_id.setText(AccountInfoUtils.getCurrentUid() + "");
		edt_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		edt_sure_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	private void initEvent() {
		edt_pwd.addTextChangedListener(new EdtPwdListener());
		edt_sure_pwd.addTextChangedListener(new EdtSurePwdListener());
	}

	@Override
	public boolean onBackPressed() {
		// Opens the main screen before the base class handles back, so leaving by back also skips
		// binding.
		startApp();
		return super.onBackPressed();
	}

	private void startApp() {
		startFragment(new FragmentIntent(MainFragment.class, 40));
	}

	/**
	 * Caps the first password field and sets tv_sure from this field's length and from whether the
	 * confirmation field has any non-blank text.
	 */
	class EdtPwdListener extends TextWatcherAdapter {
		@Override
		public void afterTextChanged(Editable s) {
			String pasString = s.toString();
			if (StringUtils.getStringLength(pasString) > PASSWORD_MAX_LENGTH) {
				// setText re-runs this watcher with the shortened text, which no longer exceeds
				// the cap, and setSelection puts the cursor back at the end.
				edt_pwd.setText(StringUtils.getLimitSubString(pasString, PASSWORD_MAX_LENGTH));
				edt_pwd.setSelection(PASSWORD_MAX_LENGTH);
			}
			// Example: with 5 characters typed the button is disabled, and a sixth enables it only
			// if the other field is not blank. A mismatch between the fields is caught on click,
			// not here.
			if (StringUtils.getStringLength(pasString) < PASSWORD_MIN_LENGTH) {
				tv_sure.setEnabled(false);
			} else {
				if (!TextUtils.isEmpty(edt_sure_pwd.getText().toString().trim()))
					tv_sure.setEnabled(true);
			}
		}
	}

	/**
	 * Mirrors EdtPwdListener for the confirmation field, checking the first password field for
	 * non-blank text instead.
	 */
	class EdtSurePwdListener extends TextWatcherAdapter {
		@Override
		public void afterTextChanged(Editable s) {
			String surePasString = s.toString();
			if (StringUtils.getStringLength(surePasString) > PASSWORD_MAX_LENGTH) {
				edt_sure_pwd.setText(StringUtils.getLimitSubString(surePasString, PASSWORD_MAX_LENGTH));
				edt_sure_pwd.setSelection(PASSWORD_MAX_LENGTH);
			}
			if (StringUtils.getStringLength(surePasString) < PASSWORD_MIN_LENGTH) {
				tv_sure.setEnabled(false);
			} else {
				if (!TextUtils.isEmpty(edt_pwd.getText().toString().trim()))
					tv_sure.setEnabled(true);
			}
		}
	}
}

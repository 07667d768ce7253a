/*
 * Lets the current user set a password to bind their account, with their uid shown. Text watchers
 * limit the length of both password fields and toggle the confirm button. A confirm tap checks
 * that both trimmed entries match, then sends the password through HttpUtils.requestBindAccount.
 * The response subscriber handles the outcome: on success it calls the optional
 * BindingSuccessCallBack, shows a toast and dismisses; otherwise it toasts the server detail or a
 * network error.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

public class BindingAccountDialog extends CustomDialog implements View.OnClickListener {
	/**
	 * These limits are measured with StringUtils.getStringLength. The watchers truncate text above
	 * the maximum and disable confirm below the minimum.
	 */
	private final int PASSWORD_MAX_LENGTH = 16;
	private final int PASSWORD_MIN_LENGTH = 6;
	private YZTitleBar yzTitleBar;
	private YzTextView tv_user_id;
	private CenterEditText edt_pwd;
	private CenterEditText edt_sure_pwd;
	private YzTextView tv_sure;
	private BindingSuccessCallBack mCallBack;

	public BindingAccountDialog(int layoutResID, Context context, int theme, BindingSuccessCallBack callBack) {
		super(layoutResID, context, theme);
		// A null callback leaves mCallBack null, and the success handler checks for that.
		if (callBack != null) {
			mCallBack = callBack;
		}
	}

	public BindingAccountDialog(Context context, BindingSuccessCallBack callBack) {
		this(R.layout.dialog_binding_account_of_nomal, context, R.style.translucent_dialog, callBack);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init looks up views in the dialog's layout, so it runs after super.onCreate rather than
		// in the constructor.
		init();
	}

	private void init() {
		tv_user_id = (YzTextView) findViewById(R.id.tv_user_id);
		tv_sure = (YzTextView) findViewById(R.id.tv_sure);
		edt_pwd = (CenterEditText) findViewById(R.id.edt_pwd);
		edt_sure_pwd = (CenterEditText) findViewById(R.id.edt_sure_pwd);
		// The password variation combined with the text class masks the typed characters.
		edt_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		edt_sure_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		yzTitleBar = (YZTitleBar) findViewById(R.id.yzTitleBar);
		yzTitleBar.setOnTitlebarClickListener(new YZTitleBar.OnTitlebarClickListener() {
			@Override
			public void onTitlebarClick(View v, int whichOne) {
				// Any tap on the title bar closes the dialog; whichOne is not examined.
				dismiss();
			}
		});
		initEvent();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_sure:
				// Both sides are trimmed, so entries that differ only by surrounding spaces count
				// as equal. The trimmed value is also what gets sent.
				if (!edt_pwd.getText().toString().trim().equals(edt_sure_pwd.getText().toString().trim())) {
					YzToastUtils.show(R.string.twice_input_not_the_same);
					return;
				}
				HttpUtils.requestBindAccount(edt_pwd.getText().toString().trim() + "")
						.subscribeUiHttpRequest(new BindPhoneCallbackSubscriber());
				break;
		}
	}

	private void initEvent() {
		tv_sure.setOnClickListener(this);
		tv_user_id.setText("" + AccountInfoUtils.getCurrentUid());
		edt_pwd.addTextChangedListener(new EdtPwdListener());
		edt_sure_pwd.addTextChangedListener(new EdtSurePwdListener());
	}

	public interface BindingSuccessCallBack {
		void success();
	}

	class EdtPwdListener extends TextWatcherAdapter {
		@Override
		public void afterTextChanged(Editable s) {
			String password = s.toString();

			// Truncating via setText fires this watcher again with the shortened text. The checks
			// below still use the string from before truncation.
			if (StringUtils.getStringLength(password) > PASSWORD_MAX_LENGTH) {
				edt_pwd.setText(StringUtils.getLimitSubString(password, PASSWORD_MAX_LENGTH));
				edt_pwd.setSelection(PASSWORD_MAX_LENGTH);
			}

			// Below the minimum, confirm is disabled. At or above it, confirm is enabled only if
			// the other field is non-blank, and that field's length is not checked. Example: six
			// characters here with an empty confirm field leave the button state unchanged.
			if (StringUtils.getStringLength(password.trim()) < PASSWORD_MIN_LENGTH) {
				tv_sure.setEnabled(false);
			} else if (!TextUtils.isEmpty(edt_sure_pwd.getText().toString().trim())) {
				tv_sure.setEnabled(true);
			}
		}
	}

	class EdtSurePwdListener extends TextWatcherAdapter {
		@Override
		public void afterTextChanged(Editable s) {
			String password = s.toString();

			// Mirrors EdtPwdListener with the two fields swapped.
			if (StringUtils.getStringLength(password) > PASSWORD_MAX_LENGTH) {
				edt_sure_pwd.setText(StringUtils.getLimitSubString(password, PASSWORD_MAX_LENGTH));
				edt_sure_pwd.setSelection(PASSWORD_MAX_LENGTH);
			}

			if (StringUtils.getStringLength(password.trim()) < PASSWORD_MIN_LENGTH) {
				tv_sure.setEnabled(false);
			} else if (!TextUtils.isEmpty(edt_pwd.getText().toString().trim())) {
				tv_sure.setEnabled(true);
			}
		}
	}

	class BindPhoneCallbackSubscriber extends HttpRxCallbackSubscriber<BaseBean> {
		@Override
		public void onSuccess(BaseBean result) {
			// A delivered response can still report failure. httpRequestSuccess separates the two
			// cases, and only success notifies the callback and closes the dialog.
			if (result.httpRequestSuccess()) {
				if (mCallBack != null) {
					mCallBack.success();
				}
				YzToastUtils.show(ResourceUtils.getString(R.string.binding_third_succeed));
				dismiss();
			} else {
				result.toastDetail();
			}
		}

		@Override
		public void onFailed(Throwable e) {
			// Handles transport-level failure, as opposed to a server rejection, which onSuccess
			// handles.
			YzToastUtils.showNetWorkError();
		}
	}
}

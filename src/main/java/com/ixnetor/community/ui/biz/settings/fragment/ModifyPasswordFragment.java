/*
 * Lets the user change their password. Each of the three text fields is capped in length as it is
 * typed, and two eye icons toggle whether the old password and the first new password are shown.
 * The title bar's right button hands the three entries to the presenter. initView looks up the
 * save view and wires these listeners. The presenter checks the input and submits the old and new
 * password only when that check passes.
 */
package com.ixnetor.community.ui.biz.settings.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentModifyPasswordBinding;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.settings.contract.ModifyPasswordContract;
import com.ixnetor.community.ui.biz.settings.presenter.ModifyPasswordPresenter;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class ModifyPasswordFragment extends
		YzBaseFragment<FragmentModifyPasswordBinding, ModifyPasswordContract.Model, ModifyPasswordPresenter>
		implements View.OnClickListener, ModifyPasswordContract.View, YZTitleBar.OnTitlebarClickListener {

	private TextView rightSaveBtn;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_modify_password;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		// The title bar's right view is cast to TextView, so the layout must give the title bar a
		// TextView there or this cast throws ClassCastException.
		rightSaveBtn = (TextView) binding.yzTitleBar.getRightView();
		initEvent();
	}

	private void initEvent() {
		binding.ivSeeNewPwd.setOnClickListener(this);
		binding.ivSeeOldPwd.setOnClickListener(this);
		// Each field gets its own listener instance, so a cut is written back into the same field
		// that was typed in.
		binding.edtOldPassword.addTextChangedListener(new InputPasswordListener(binding.edtOldPassword));
		binding.edtNewPassword.addTextChangedListener(new InputPasswordListener(binding.edtNewPassword));
		binding.edtNewPassword2.addTextChangedListener(new InputPasswordListener(binding.edtNewPassword2));
		binding.yzTitleBar.setOnTitlebarClickListener(this);
	}

	@Override
	public void onTitlebarClick(View v, int id) {
		switch (id) {
		// right title bar button: save
		case 3:
			String oldPwd = binding.edtOldPassword.getText().toString();
			String newPwd = binding.edtNewPassword.getText().toString();
			String newPwd2 = binding.edtNewPassword2.getText().toString();
			// The new-password eye state is passed along with the three raw strings, and
			// submitting happens only when this check returns true.
			boolean checkPwd = presenter.checkPassword(oldPwd, newPwd, newPwd2, binding.ivSeeNewPwd.isSelected());
			if (checkPwd) {
				presenter.submitModifyPassword(oldPwd, newPwd);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_see_old_pwd:
			// The selection is flipped first and the input type then follows the new state:
			// selected shows the text as a visible password, and unselected masks it again. Only
			// edtOldPassword changes here.
			binding.ivSeeOldPwd.setSelected(!binding.ivSeeOldPwd.isSelected());
			if (binding.ivSeeOldPwd.isSelected()) {
				binding.edtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				binding.edtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;
		case R.id.iv_see_new_pwd:
			// This is the same toggle for the first new-password field; edtNewPassword2 is not
			// switched by this icon and keeps whatever input type the layout gave it.
			binding.ivSeeNewPwd.setSelected(!binding.ivSeeNewPwd.isSelected());
			if (binding.ivSeeNewPwd.isSelected()) {
				binding.edtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				binding.edtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Caps a password field at 16, measured by StringUtils.getStringLength. Longer input is cut to
	 * 16 and the cursor is moved to 16.
	 */
	class InputPasswordListener extends TextWatcherAdapter {

		private CenterEditText ceditText;

		private InputPasswordListener(CenterEditText ceditText) {
			this.ceditText = ceditText;
		}

		@Override
		public void afterTextChanged(Editable s) {
			String content = s.toString();
			if (StringUtils.getStringLength(content) > 16) {
				// setText fires this listener again. That pass ends only because the cut text is
				// no longer over 16.
				ceditText.setText(StringUtils.getLimitSubString(content, 16));
				ceditText.setSelection(16);
			}
		}
	}
}

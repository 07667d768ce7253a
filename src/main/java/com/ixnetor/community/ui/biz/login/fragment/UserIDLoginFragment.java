/*
 * Signs a user in with a numeric ID and a password, reusing the phone-login layout. The country
 * row and the forgot-password link are hidden, and the account field accepts numbers only. A saved
 * default ID is prefilled. The trimmed values go to the presenter, and its result opens the main
 * screen with an analytics event or shows a toast.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentUserPhoneLoginBinding;
import com.ixnetor.community.firebase.analytics.FALogEvenHelper;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.login.contract.UserIDLoginContract;
import com.ixnetor.community.ui.biz.login.presenter.UserIDLoginPresenter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.util.DefaultAccountUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Log in with Yabo ID and password. Shares the phone-login layout without the country row.
 */
public class UserIDLoginFragment extends YzBaseFragment<FragmentUserPhoneLoginBinding, NullModel, UserIDLoginPresenter>
        implements UserIDLoginContract.View, View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_phone_login;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.llSelectCountry.setVisibility(View.GONE);
        binding.etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.etAccount.setHint(R.string.input_yabo_id);
        String id = DefaultAccountUtils.getDefaultID();
        if (StringUtils.isNotEmpty(id)) {
            binding.setAccount(id);
            // With the ID already filled in, focus moves on to the next input.
            binding.etSmscode.requestFocus();
        }
        binding.btnLogin.setOnClickListener(this);
        binding.yztvForgetPwd.setVisibility(View.GONE);
        binding.yztvRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnLogin) {
            // If either field is empty, the ID prompt is shown and nothing is sent.
            // Whitespace-only input passes this check and is sent trimmed to an empty string.
            if (StringUtils.isEmpty(binding.getAccount()) || StringUtils.isEmpty(binding.getPassword())) {
                YzToastUtils.show(R.string.input_yabo_id);
            } else {
                presenter.login(binding.getAccount().trim(), binding.getPassword().trim());
            }
        } else {
            startFragment(RegisterInputPhoneFragment.class);
        }
    }

    @Override
    public void loginResult(boolean success, String msg) {
        if (success) {
            // Logged as type "id" with the uid that is current after the login.
            FALogEvenHelper.logLoginEvent(getContext(), "id", AccountInfoUtils.getCurrentUid());
            startFragment(new FragmentIntent(MainFragment.class, 40));
        } else {
            YzToastUtils.show(msg);
        }
    }
}

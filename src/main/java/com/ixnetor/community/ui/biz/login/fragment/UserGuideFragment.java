/*
 * Entry screen for signing in or registering. onClick routes each button. Phone opens a dialog
 * whose callbacks lead to the phone login or phone registration screen. ID opens the ID login
 * screen. The social buttons give a provider helper to the presenter. Provider activity results
 * come back through onActivityResult and go to the Google or Facebook helper. The presenter is
 * also set on the data binding.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentUserGuideBinding;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.facebook.FaceBookLoginHelper;
import com.ixnetor.community.helper.google.GoogleSignInHelper;
import com.ixnetor.community.helper.twitter.Twitter;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.login.presenter.UserGuidePresenter;
import com.ixnetor.community.ui.widget.dialog.PhoneLoginDialog;

/**
 * First screen for a logged-out user: choose phone, Yabo ID, Facebook, Google or Twitter sign-in.
 */
public class UserGuideFragment extends YzBaseFragment<FragmentUserGuideBinding, NullModel, UserGuidePresenter>
        implements View.OnClickListener, PhoneLoginDialog.LoginOrRegisteListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_guide;
    }

    @Override
    protected void initPresenter() {
        // Gives the layout's binding expressions access to the presenter.
        binding.setPresenter(presenter);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.ivPhone.setOnClickListener(this);
        binding.ivId.setOnClickListener(this);
        binding.ivFacebook.setOnClickListener(this);
        binding.ivGoogle.setOnClickListener(this);
        binding.ivTwitter.setOnClickListener(this);
        binding.yztvAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // A new dialog is created on each tap. This fragment receives its choice of phone
                // login or phone registration.
                PhoneLoginDialog dialog = new PhoneLoginDialog(getContext());
                dialog.setLoginOrRegisteListener(this);
                dialog.show();
                break;
            case R.id.iv_id:
                startFragment(UserIDLoginFragment.class);
                break;
            case R.id.iv_facebook:
                presenter.thirdLogin(FaceBookLoginHelper.getInstances());
                break;
            case R.id.iv_google:
                // Google sign-in needs Play services. Without them the helper shows its notice,
                // and no login starts.
                if (GoogleSignInHelper.INSTANCE.isGooglePlayAvailable(getContext())) {
                    presenter.thirdLogin(GoogleSignInHelper.INSTANCE);
                } else {
                    GoogleSignInHelper.INSTANCE.notSupportGoogleServices(getBaseActivity());
                }
                break;
            case R.id.iv_twitter:
                // Twitter.LOGIN is itself passed as the LoginInter.
                presenter.thirdLogin(Twitter.LOGIN);
                break;
            case R.id.yztv_agreement:
                GoWebHelper.getInstance().goWebDefault(this, HttpUrls.URL_USER_AGGREMENT, true);
                break;
        }
    }

    @Override
    public void loginWithPhone() {
        startFragment(UserPhoneLoginFragment.class);
    }

    @Override
    public void registeWithPhone() {
        startFragment(RegisterInputPhoneFragment.class);
    }

    /**
     * Google returns through request code 9001; Facebook takes every other result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google's request code is checked first. Every other result, unrelated ones included,
        // goes to the Facebook helper.
        if (requestCode == GoogleSignInHelper.INSTANCE.RC_SIGN_IN) {
            try {
                GoogleSignInHelper.INSTANCE.handleAuthResult(getBaseActivity(), data);
            } catch (Exception e) {
                // A failure while handling the Google result is only printed, and the screen stays
                // as it is.
                e.printStackTrace();
            }
        } else {
            FaceBookLoginHelper.getInstances().onActivityResult(requestCode, resultCode, data);
        }
    }
}

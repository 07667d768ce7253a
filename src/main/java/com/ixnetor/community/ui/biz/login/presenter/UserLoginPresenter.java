/*
 * Logs a user in with a country code, phone number and password through a LoginHelper, and wraps
 * the request in the view's loading state. A successful login saves the country code, country name
 * and phone as defaults and reports success. Errors are passed to the view unchanged, and a
 * trimming helper reads input fields.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import android.widget.EditText;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.ui.biz.login.contract.UserLoginContract;
import com.ixnetor.community.util.DefaultAccountUtils;

import rx.Subscriber;

public class UserLoginPresenter extends UserLoginContract.Presenter {
    private LoginHelper loginHelper;

    public void login(final String countryName, final String countryCode, final String phone, String password, BaseFragment fragment) {
        if (loginHelper == null)
            loginHelper = new LoginHelper(fragment);
        view.showLoading();
        loginHelper.startCommonLogin(countryCode, phone, password).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // The raw throwable goes to the view, which chooses the message to show.
                view.onLoginResult(false, e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                view.hideLoading();
                // A false result only hides the loading state and reports nothing.
                if (aBoolean) {
                    DefaultAccountUtils.setDefaultCountryCode(countryCode);
                    DefaultAccountUtils.setDefaultCountryName(countryName);
                    DefaultAccountUtils.setDefaultPhone(phone);
                    view.onLoginResult(true, null);
                }
            }
        });
    }

    public String getEditTextString(EditText editText) {
        // A null field yields an empty string; otherwise the text is trimmed, so "  123 " becomes
        // "123".
        return editText == null ? "" : editText.getText().toString().trim();
    }
}

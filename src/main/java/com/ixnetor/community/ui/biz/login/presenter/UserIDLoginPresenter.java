/*
 * Logs a user in with an account ID and password through a LoginHelper bound to the view, and
 * shows a loading state while the request runs. On success the ID is stored as the default account
 * and success is reported. On error, failure is reported with a message picked from the exception
 * type.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.base.YzException;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.ui.biz.login.contract.UserIDLoginContract;
import com.ixnetor.community.util.DefaultAccountUtils;

import rx.Subscriber;

public class UserIDLoginPresenter extends UserIDLoginContract.Presenter {
    private LoginHelper loginHelper;

    public void login(final String id, String psw) {
        // The helper is created on the first login call and reused by every later call.
        if (loginHelper == null)
            loginHelper = new LoginHelper(view);
        view.showLoading();
        // Passes null in the place where the phone login passes a country code.
        loginHelper.startCommonLogin(null, id, psw).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // A YzException's own message is shown as is; any other throwable shows the
                // generic net_error string.
                view.loginResult(false, e != null && e instanceof YzException ?
                        (e.getMessage()) : ResourceUtils.getString(R.string.net_error));
            }

            @Override
            public void onNext(Boolean aBoolean) {
                view.hideLoading();
                // A false result only hides the loading state, and the view gets no login result.
                if (aBoolean) {
                    DefaultAccountUtils.setDefaultID(id);
                    view.loginResult(true, null);
                }
            }
        });
    }
}

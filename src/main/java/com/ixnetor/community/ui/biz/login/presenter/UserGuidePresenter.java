/*
 * Runs third-party sign-in in two stages. thirdLogin records the chosen provider and asks its
 * helper to authorise, with this presenter as the listener. onAuthCompleted then runs the app
 * login with the returned user info on an IO thread and reports back on the main thread. Success
 * records a login event and opens the main screen. A YzException shows its message, and any other
 * error shows a network error.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.base.YzException;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.firebase.analytics.FALogEvenHelper;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.helper.thirdlogin.LoginInter;
import com.ixnetor.community.helper.thirdlogin.ThirdLoginAuthListener;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.util.YzToastUtils;

import rx.Subscriber;

/**
 * Sign-in guide: runs a third-party authorisation and then logs in to the app with it.
 */
public class UserGuidePresenter extends BasePresenter<NullModel, BaseView> implements ThirdLoginAuthListener {

    public void thirdLogin(LoginInter loginInter) {
        FALogEvenHelper.logClickSignUpTypeEvent(getContext(), getLoginTypeName(loginInter.getLoginType()));
        // The provider's own type is passed back to it along with the view it needs to start
        // authorisation.
        loginInter.login(view, loginInter.getLoginType(), this);
    }

    @Override
    public void onAuthCompleted(final int loginType, ThirdUserInfoBean thirdUserInfoBean) {
        view.showLoading();
        // io_main runs the login off the UI thread and brings the callbacks back onto it, because
        // they touch the view and show toasts.
        new LoginHelper(view).startThirdLogin(thirdUserInfoBean).compose(RxSchedulers.<Boolean>io_main()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                if (e instanceof YzException) {
                    YzToastUtils.show(e.getMessage());
                } else {
                    YzToastUtils.showNetWorkError();
                }
            }

            @Override
            public void onNext(Boolean success) {
                view.hideLoading();
                // A false result only hides the loading indicator, and the user stays on the guide
                // screen.
                if (success) {
                    FALogEvenHelper.logLoginEvent(getContext(), getLoginTypeName(loginType), AccountInfoUtils.getCurrentUid());
                    view.startFragment(new FragmentIntent(MainFragment.class, 40));
                }
            }
        });
    }

    /**
     * Code 0 is a cancel by the user and stays silent.
     */
    @Override
    public void onAuthFail(int code) {
        if (code != 0) {
            YzToastUtils.show(R.string.third_login_auth_fail);
        }
    }

    /**
     * Maps provider codes to analytics names for both the click event and the login event.
     */
    private String getLoginTypeName(int loginType) {
        switch (loginType) {
            case 4:
                return "google";
            case 5:
                return "twitter";
            case 6:
                return "facebook";
            default:
                // Any code not listed, for example 3, is recorded as "id".
                return "id";
        }
    }
}

/*
 * Presenter for the last registration step, handling either a phone registration (registerBean) or
 * a third-party one (thirdUserInfoBean), both set by init. register checks the nickname and sex,
 * then sends the avatar path with the matching request; RegisterSubscriber logs a sign-up event,
 * saves phone defaults and reports to the view. login then signs in through LoginHelper along the
 * same two paths and reports through LoginSubscriber.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import android.text.TextUtils;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.RespRegister;
import com.ixnetor.community.firebase.analytics.FALogEvenHelper;
import com.ixnetor.community.helper.FacebookEventHelper;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.contract.RegisterSexNicknameContract;
import com.ixnetor.community.util.DefaultAccountUtils;

import rx.Subscriber;

public class RegisterSexNicknamePresenter extends RegisterSexNicknameContract.Presenter {

    private RegisterBean registerBean;
    private ThirdUserInfoBean thirdUserInfoBean;

    /**
     * A non-null thirdUserInfoBean takes precedence in both register and login; otherwise
     * registerBean must be set, because its fields are written and read directly.
     */
    public void init(RegisterBean registerBean, ThirdUserInfoBean thirdUserInfoBean) {
        this.registerBean = registerBean;
        this.thirdUserInfoBean = thirdUserInfoBean;
    }

    public void register(String nickname, int sex, String uploadedFilePath) {
        // Validation failures reach onRegisterResult with a message and never show loading.
        if (StringUtils.isEmpty(nickname)) {
            view.onRegisterResult(false, ResourceUtils.getString(R.string.nickname_cannot_empty));
        } else if (sex == -1) {
            view.onRegisterResult(false, ResourceUtils.getString(R.string.must_select_sex));
        } else {
            view.showLoading(ResourceUtils.getString(R.string.registering));
            if (thirdUserInfoBean != null) {
                thirdUserInfoBean.userSex = sex;
                // The avatar path is sent as a one-element array; the request runs on the io and
                // main schedulers and is subscribed with progress reporting.
                HttpUtils.requestThirdPlatformRegister(nickname, new String[]{uploadedFilePath}, thirdUserInfoBean).compose(RxSchedulers.<RespRegister>io_main()).subscribeProgress(new RegisterSubscriber());
            } else {
                registerBean.sex = sex;
                registerBean.nickName = nickname;
                HttpUtils.requestRegister(registerBean, new String[]{uploadedFilePath}).compose(RxSchedulers.<RespRegister>io_main()).subscribeProgress(new RegisterSubscriber());
            }
        }

    }

    public void login(BaseFragment fragment) {
        view.showLoading(ResourceUtils.getString(R.string.logining));
        if (thirdUserInfoBean != null) {
            // A completed-registration event is logged before login, with the third-party open
            // type here and 7 on the phone path.
            FacebookEventHelper.getInstance().logCompletedRegistrationEvent(getContext(), thirdUserInfoBean.getOpenType());
            new LoginHelper(fragment).startThirdLogin(thirdUserInfoBean).compose(RxSchedulers.<Boolean>io_main()).subscribe(new LoginSubscriber());
        } else {
            FacebookEventHelper.getInstance().logCompletedRegistrationEvent(getContext(), 7);
            // Phone login uses the saved default country code with the phone and password from the
            // registration bean.
            new LoginHelper(fragment).startCommonLogin(DefaultAccountUtils.getDefaultCountryCode(), registerBean.phone, registerBean.pwd).compose(RxSchedulers.<Boolean>io_main()).subscribe(new LoginSubscriber());
        }

    }

    /**
     * 注册信息设置为默认账号
     */
    public void saveRegisterDefaultAccountInfo() {
        // Without a registerBean nothing is saved, so saved defaults change only when a
        // registration bean was given.
        if (registerBean != null) {//一般注册
            DefaultAccountUtils.setDefaultPhone(registerBean.phone);
            DefaultAccountUtils.setDefaultCountryCode(registerBean.countryCode);
            DefaultAccountUtils.setDefaultCountryName(registerBean.countryName);
        }
    }

    /**
     * A true result and errors are passed to the view; false (a new third-party account) is not.
     */
    private class LoginSubscriber extends Subscriber<Boolean> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Errors report their message as the failure text.
            view.onLoginResult(false, e.getMessage());
        }

        @Override
        public void onNext(Boolean aBoolean) {
            if (aBoolean) {
                view.onLoginResult(true, "");
            }
        }
    }

    private class RegisterSubscriber extends RxProgressSubscriber<RespRegister> {
        @Override
        public void onProgress(long progress, long total) {

        }

        @Override
        public void onCompleted() {
            view.hideLoading();
        }

        @Override
        public void onSuccess(RespRegister respRegister) {
            // A response without data counts as failure: loading is hidden and the server message
            // passed on, and no sign-up is logged.
            if (!respRegister.httpRequestHasData()) {
                view.hideLoading();
                view.onRegisterResult(false, respRegister.getMsg());
                return;
            }
            if(thirdUserInfoBean!=null) {
                String faType;
                // openType 5, 6 and 4 map to the twitter, facebook and google analytics labels;
                // any other value logs "unknown".
                switch (thirdUserInfoBean.openType){
                    case 5:
                        faType ="twitter";
                        break;
                    case 6:
                        faType ="facebook";
                        break;
                    case 4:
                        faType ="google";
                        break;
                    default:
                        faType ="unknown";
                }
                FALogEvenHelper.logSignUpEvent(getContext(),faType,respRegister.uid);
            }else {
                FALogEvenHelper.logSignUpEvent(getContext(),"phone",respRegister.uid);
            }
            view.hideLoading();
            // Defaults are saved only when the response has data, and onRegisterResult then reports
            // success.
            saveRegisterDefaultAccountInfo();
            view.onRegisterResult(respRegister.httpRequestHasData(), respRegister.getMsg());
        }

        @Override
        public void onError(Throwable e) {
            // Transport errors hide loading and report the exception message.
            view.hideLoading();
            view.onRegisterResult(false, e.getMessage());
        }
    }

    /**
     * Keeps a third-party avatar URL only if it starts with http: or https:; null, empty or other
     * values give an empty string, so a value starting with https: comes back unchanged and one
     * starting with ftp: does not.
     */
    public String getThirdUrlFace(String url) {
        String urlFace = "";
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                urlFace = url;
            }
        }
        return urlFace;
    }
}

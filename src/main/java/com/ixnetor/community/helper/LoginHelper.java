package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.base.YzException;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.RespLogin;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.fragment.RegisterSexNicknameFragment;

import rx.Observable;
import rx.functions.Func1;

/**
 * Logs in (phone, Yabo ID or third-party account), loads the profile and stores the account
 * (MainFragment, opened next, starts the post-login service). Emits true when logged in; server refusals arrive as
 * YzException carrying the server's text. A third-party account the server does not know yet
 * (answer code 2) opens the nickname/sex registration and emits false.
 */
public class LoginHelper {

    /** Login type stored with an account that signs in with its own password. */
    private static final int LOGIN_TYPE_PASSWORD = 7;
    private static final int CODE_THIRD_NOT_REGISTERED = 2;

    private final BaseView view;

    public LoginHelper(BaseView view) {
        this.view = view;
    }

    /**
     * @param countryCode calling code for a phone login; null logs in with a Yabo ID
     */
    public ObservableWrapper<Boolean> startCommonLogin(String countryCode, String account, String pwd) {
        Observable<RespLogin> request = (countryCode == null ? HttpUtils.loginWithID(account, pwd)
                : HttpUtils.login(countryCode, account, pwd)).asObservable();
        return new ObservableWrapper<>(request.flatMap(new Func1<RespLogin, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(RespLogin resp) {
                if (!resp.httpRequestSuccess()) {
                    return Observable.error(new YzException(resp.getMsg()));
                }
                return loadProfile(resp, LOGIN_TYPE_PASSWORD);
            }
        }));
    }

    public ObservableWrapper<Boolean> startThirdLogin(final ThirdUserInfoBean info) {
        Observable<RespLogin> request = HttpUtils.requestThirdPlatLogin(info.getAuthToken(), info.getAuthSecret(),
                info.openId, info.getOpenType()).asObservable();
        return new ObservableWrapper<>(request.flatMap(new Func1<RespLogin, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(RespLogin resp) {
                if (resp.getCode() == CODE_THIRD_NOT_REGISTERED) {
                    if (resp.uid != null) {
                        info.uid = resp.uid;
                    }
                    RegisterSexNicknameFragment.start(view, info);
                    return Observable.just(false);
                }
                if (!resp.httpRequestSuccess()) {
                    return Observable.error(new YzException(resp.getMsg()));
                }
                return loadProfile(resp, info.getOpenType());
            }
        }));
    }

    private Observable<Boolean> loadProfile(final RespLogin login, final int loginType) {
        return HttpUtils.syncMyInfo(login.uid, login.token).asObservable().flatMap(new Func1<RespSyncMe, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(RespSyncMe me) {
                if (!me.httpRequestSuccess()) {
                    return Observable.error(new YzException(me.getMsg()));
                }
                AccountInfoUtils.insertOrUpdateAccount(login.uid, login.token, me, loginType);
                YzServiceHelper.syncFriends(YzApplication.context);
                return Observable.just(true);
            }
        });
    }
}

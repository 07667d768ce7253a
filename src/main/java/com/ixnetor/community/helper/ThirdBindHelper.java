/*
 * Binds an external account to the logged-in one in two steps: a LoginInter chosen by login type
 * signs the user in with that platform, and on success the returned ThirdUserInfoBean is sent to
 * the server with bindThirdAccount. Google, Twitter and Facebook use shared helper instances;
 * WeChat and Weibo get a LoginInter built around ShareSDK. The caller learns the outcome through
 * ThirdBindCallBack: success with the platform's user info, or failure with a message, which is
 * the cancel text when sign-in was cancelled and the network error text for other sign-in
 * failures.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.helper.facebook.FaceBookLoginHelper;
import com.ixnetor.community.helper.google.GoogleSignInHelper;
import com.ixnetor.community.helper.thirdlogin.LoginInter;
import com.ixnetor.community.helper.thirdlogin.ThirdLoginAuthListener;
import com.ixnetor.community.helper.twitter.Twitter;
import com.ixnetor.community.net.HttpUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import rx.functions.Action1;

/**
 * Binds a third-party account to the logged-in account: signs in with the platform
 * (2 WeChat and 3 Weibo through ShareSDK, 4 Google, 5 Twitter, 6 Facebook), then tells the server.
 */
public class ThirdBindHelper {

    /**
     * Eager singleton that holds no state.
     */
    private static final ThirdBindHelper INSTANCE = new ThirdBindHelper();

    public interface ThirdBindCallBack {
        void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean);

        void onBindFailed(String failedMsg);
    }

    public static ThirdBindHelper getInstance() {
        return INSTANCE;
    }

    /**
     * loginType chooses the platform; an unknown type fails at once with the network error text
     * and starts no sign-in.
     */
    public void bindThirdLoginAccount(int loginType, BaseView baseView, final ThirdBindCallBack callBack) {
        LoginInter platform;
        switch (loginType) {
            case 4:
                platform = GoogleSignInHelper.INSTANCE;
                break;
            case 5:
                platform = Twitter.LOGIN;
                break;
            case 6:
                platform = FaceBookLoginHelper.getInstances();
                break;
            case 2:
                platform = shareSdkLogin(Wechat.NAME);
                break;
            case 3:
                platform = shareSdkLogin(SinaWeibo.NAME);
                break;
            default:
                callBack.onBindFailed(ResourceUtils.getString(R.string.net_error));
                return;
        }
        platform.login(baseView, loginType, new ThirdLoginAuthListener() {
            @Override
            public void onAuthCompleted(int type, final ThirdUserInfoBean info) {
                // The server is called only after platform sign-in succeeds; info is captured so
                // the success callback returns the same user data that was bound.
                HttpUtils.bindThirdAccount(info).subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                        // A refusal by the server passes on the server's message, while transport
                        // errors below report the generic network text.
                        if (bean.httpRequestSuccess()) {
                            callBack.onBindSuccess(info);
                        } else {
                            callBack.onBindFailed(bean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.onBindFailed(ResourceUtils.getString(R.string.net_error));
                    }
                });
            }

            @Override
            public void onAuthFail(int code) {
                // Code 0 counts as a cancel, which the ShareSDK adapter below sends from onCancel
                // (onError sends -1); any other code shows the network error text.
                callBack.onBindFailed(ResourceUtils.getString(code == 0 ? R.string.share_cancel : R.string.net_error));
            }
        });
    }

    /** Sign-in with the ShareSDK platform of this name; its user becomes the bound account. */
    private static LoginInter shareSdkLogin(final String name) {
        return new LoginInter() {
            @Override
            public int getLoginType() {
                // Any name other than WeChat's reports type 3.
                return Wechat.NAME.equals(name) ? 2 : 3;
            }

            @Override
            public void login(BaseView view, final int loginType, final ThirdLoginAuthListener listener) {
                // Initialises the SDK with the screen's activity on each sign-in, before the
                // platform is looked up.
                ShareSDK.initSDK(view.getBaseActivity());
                Platform platform = ShareSDK.getPlatform(name);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                        ThirdUserInfoBean bean = new ThirdUserInfoBean();
                        // openType comes from the caller's loginType, not from getLoginType, so
                        // the two must match the platform name.
                        bean.openType = loginType;
                        // User id, name, avatar and token are read from the platform's stored
                        // data, not from the res map.
                        bean.openId = platform.getDb().getUserId();
                        bean.nickName = platform.getDb().getUserName();
                        bean.netUrlFace = platform.getDb().getUserIcon();
                        bean.authToken = platform.getDb().getToken();
                        listener.onAuthCompleted(loginType, bean);
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable t) {
                        listener.onAuthFail(-1);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        listener.onAuthFail(0);
                    }
                });
                // Starts the request whose outcome arrives in the listener set just above; setting
                // the listener first means no outcome is missed.
                platform.showUser(null);
            }
        };
    }
}

/*
 * Runs two identity checks through Alipay: a real-name check by Alipay login, and a Zhima credit
 * verification. aliPayLogin asks the server for a sign and runs AuthTask on a new thread. The
 * result is posted as message 2 to a handler on the main looper, which checks the status and sends
 * the auth code with name, phone and id to the server. doZhimaVerify checks that the Alipay app is
 * installed, asks for a verify URL, reports the buzzId through verifying and opens Alipay;
 * checkZhimaResult later asks the server about that buzzId. Listeners are kept in static fields,
 * so each call replaces the previous listener, and mHandler exists only after getInstance has run.
 */
package com.ixnetor.community.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.startlive_userverify.RespAliLogin;
import com.ixnetor.community.entity.net.startlive_userverify.RespZhimaVerify;
import com.ixnetor.community.entity.net.startlive_userverify.RespZhimaVerifyResult;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.alipay.AuthResult;

import com.alipay.sdk.app.AuthTask;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：支付宝验证的管理类，处理支付宝端的登录和芝麻信用认证
 */

public class AliVerifyHelper {
    private static AliVerifyHelper aliVerifyHelper;
    /**
     * Created only in getInstance, together with the singleton.
     */
    private static AuthHandler mHandler;
    /**
     * 实名认证进度回调
     */
    public interface AliPayLoginListener {
        void success();

        void fail(String message);
    }

    /**
     * 芝麻认证进度回调
     */
    public interface ZhimaVerifyListener {
        void verifying(String buzzId);

        void success();

        void fail(String message);

        void noAliPayClient();
    }

    /**
     * Bound to the main looper, so the listener is called on the UI thread even when the message
     * comes from the auth thread.
     */
    private static class AuthHandler extends Handler {
        private AliPayLoginListener listener;

        AuthHandler(Looper looper) {
            super(looper);
        }


        public void setListener(AliPayLoginListener listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes: 1 is a network failure, 0 is a sign request the server refused (obj
            // is the RespAliLogin), and 2 carries the auth result map.
            switch (msg.what) {
                case 1:
                    if (listener != null) listener.fail(YzApplication.context.getString(R.string.connect_error));
                    break;
                case 0:
                    RespAliLogin respAliLogin = (RespAliLogin) msg.obj;
                    if (listener != null) listener.fail(respAliLogin.getDetail());
                    break;

                case 2:
                    // Holds the AuthTask result keys plus the name, phone and id entries that
                    // aliPayLogin added.
                    Map<String, String> msgMap = (Map<String, String>) msg.obj;
                    AuthResult authResult = new AuthResult(msgMap, true);
                    // 判断resultStatus 为9000则代表授权认证成功，并且resultCode 为200
                    if (TextUtils.equals(authResult.getResultStatus(), "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                        //解析结果校验
                        HttpUtils.requestAliLoginState(authResult.getAuthCode(), msgMap.get("name"), msgMap.get("phone"), msgMap.get("id")).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                if (baseBean.httpRequestSuccess()) {
                                    if (listener != null) listener.success();
                                } else {
                                    if (listener != null) listener.fail(baseBean.getDetail());
                                }

                            }

                            @Override
                            public void onFailed(Throwable t) {
                                super.onFailed(t);
                                if (listener != null)
                                    listener.fail(YzApplication.context.getString(R.string.connect_error));
                            }
                        });
                    } else {
                        // Any other status or result code counts as a failed Alipay authorisation.
                        if (listener != null) listener.fail(YzApplication.context.getString(R.string.live_approve_alipay_fail));
                    }
                    break;
            }
        }
    }

    /**
     * The handler is built only on the first call, so aliPayLogin depends on getInstance having
     * created it.
     */
    public static AliVerifyHelper getInstance() {
        if (aliVerifyHelper == null) {
            aliVerifyHelper = new AliVerifyHelper();
            mHandler = new AuthHandler(Looper.getMainLooper());
        }
        return aliVerifyHelper;
    }

    /**
     * Static and shared by doZhimaVerify and checkZhimaResult; the latest caller's listener
     * receives every later callback.
     */
    private static ZhimaVerifyListener zhimaVerifyListener;

    //芝麻信用认证
    public void doZhimaVerify(final Activity activity, String clientType, ZhimaVerifyListener listener, String name, String phone, String id) {
        // Stored before the install check, so noAliPayClient reaches this listener too.
        zhimaVerifyListener = listener;
        if (hasApplication(activity)) {
            HttpUtils.requestZhimaVerifyUrl(clientType, name, phone, id).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZhimaVerify>() {
                @Override
                public void onSuccess(RespZhimaVerify respZhimaVerify) {
                    if (respZhimaVerify.httpRequestSuccess()) {
                        // A successful reply with a null result makes no listener call and opens
                        // nothing.
                        if (respZhimaVerify.result != null) {
                            // verifying fires before Alipay is launched, so the caller can keep
                            // the buzzId and pass it to checkZhimaResult afterwards.
                            if (zhimaVerifyListener != null) zhimaVerifyListener.verifying(respZhimaVerify.result.buzzId);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            String url = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(respZhimaVerify.result.url);
                            intent.setData(Uri.parse(url));
                            activity.startActivity(intent);
                        }
                    } else {
                        if (zhimaVerifyListener != null) zhimaVerifyListener.fail(respZhimaVerify.getDetail());
                    }
                }

                @Override
                public void onFailed(Throwable t) {
                    super.onFailed(t);
                    if (zhimaVerifyListener != null) zhimaVerifyListener.fail(YzApplication.context.getString(R.string.connect_error));
                }
            });
        } else {
            if (zhimaVerifyListener != null) zhimaVerifyListener.noAliPayClient();
        }

    }

    /**
     * 检查芝麻信用认证结果
     */
    public void checkZhimaResult(String buzzId, ZhimaVerifyListener listener, String name, String phone, String id) {
        zhimaVerifyListener = listener;

        // This request takes its arguments in the order buzzId, id, name, phone, which differs
        // from this method's own parameter order.
        HttpUtils.requestZhimaVerifyStateCheck(buzzId, id, name, phone).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZhimaVerifyResult>() {
            @Override
            public void onSuccess(RespZhimaVerifyResult result) {
                if (result.httpRequestSuccess()) {
                    // `result.result` is the verification outcome; a successful request can still
                    // report a failed verification.
                    if (result.result) {
                        if (zhimaVerifyListener != null) zhimaVerifyListener.success();
                    } else {
                        if (zhimaVerifyListener != null) zhimaVerifyListener.fail(YzApplication.context.getString(R.string.approve_fail));
                    }
                } else {
                    if (zhimaVerifyListener != null) zhimaVerifyListener.fail(result.getDetail());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                if (zhimaVerifyListener != null) zhimaVerifyListener.fail(YzApplication.context.getString(R.string.connect_error));
            }
        });
    }


    //实名认证（支付宝登录）
    public void aliPayLogin(Activity activity, AliPayLoginListener listener, String name, String phone, String id) {
        mHandler.setListener(listener);
        // The callbacks do not call the listener directly; they post to mHandler, which delivers
        // on the main looper.
        HttpUtils.requestAliLoginSign().subscribeHttpRequest(new HttpRxCallbackSubscriber<RespAliLogin>() {
            @Override
            public void onSuccess(RespAliLogin respAliLogin) {
                if (!respAliLogin.httpRequestSuccess()) {
                    mHandler.obtainMessage(0, respAliLogin).sendToTarget();
                    return;
                }
                // authV2 blocks until Alipay returns, so it runs off the main thread; its map is
                // copied into a HashMap so the user fields can be added to it.
                new Thread(() -> {
                    Map<String, String> result = new HashMap<>(new AuthTask(activity).authV2(respAliLogin.sign, true));
                    result.put("name", name);
                    result.put("phone", phone);
                    result.put("id", id);
                    mHandler.obtainMessage(2, result).sendToTarget();
                }).start();
            }

            @Override
            public void onFailed(Throwable t) {
                // A plain Message with what = 1; the handler treats it as a network failure.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
    }

    private boolean hasApplication(Context context) {
        PackageManager manager = context.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }
}

/*
 * Logs the user out of the Hyphenate chat client and then restarts the app at the splash screen.
 * exitLogin shows a progress dialog and starts the chat logout. On success it closes the dialog,
 * may tell the server, clears the current account, calls rebootApp and then closes the user
 * database connections. rebootApp empties the database cache, stops the two background services,
 * sets the shared loginState and finishes every activity in the application's stack before
 * starting SplashActivity. All methods are static and share state only through YzApplication and
 * the other static helpers.
 */
package com.ixnetor.community.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.DBCacheManager;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.splash.activity.SplashActivity;

import java.util.Iterator;

import rx.Subscriber;

public class YzUtils {

    public static void exitLogin(final BaseView view,final boolean isNormalLogout) {
        view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext(), ResourceUtils.getString(R.string.exiting)), DialogID.EXIT_APP_PROGRESS);
        // The offline flag is reset before the logout starts, so it stays reset whether the logout
        // succeeds or fails.
        YzConfig.userOffline=false;
        // The first argument true asks Hyphenate to unbind the device token, and the anonymous
        // callback below handles both outcomes.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                // The dialog is only cancelled when the base activity exists and is not already
                // finishing.
                if (view.getBaseActivity()!=null&&view.getBaseActivity() instanceof Activity) {
                    Activity mActivity = (Activity) view.getBaseActivity();
                    if (!mActivity.isFinishing()) {
                        view.cancelDialog(DialogID.EXIT_APP_PROGRESS);
                    }
                }
                // The server is only told about the logout when isNormalLogout is true. The
                // request is not awaited, and its result is only logged.
                if(isNormalLogout){
                    HttpUtils.exitYz().compose(RxSchedulers.<BaseBean>io_main()).subscribe(new Subscriber<BaseBean>() {
                        @Override
                        public void onCompleted() {
                            LogUtils.e("exitLogin...");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("exitLogin failed-->> "+e);
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            LogUtils.e("exitLogin success");
                        }
                    });
                }
                // The account is cleared before the reboot, and the database connections are
                // closed after the splash screen has been requested.
                AccountInfoUtils.exitCurrentUser();
                YzUtils.rebootApp(view.getContext());
                UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String error) {
                try {
                    LogUtils.i("exit login error:" + code + " msg : " + error);
                } catch (Exception e) {
                }
                // For code 212 the same callback object is passed to the retry, so the retry's
                // success or error lands in this listener again.
                if (code == 212) {
                    // retry the logout without unbinding the device token
                    EMClient.getInstance().logout(false, this);
                } else {
                    // On any other error only a toast is shown and the dialog closed. The account,
                    // services and activities are left untouched.
                    YzToastUtils.show(R.string.exit_fail);
                    if (view.getBaseActivity()!=null&&view.getBaseActivity() instanceof Activity) {
                        Activity mActivity = (Activity) view.getBaseActivity();
                        if (!mActivity.isFinishing()) {
                            view.cancelDialog(DialogID.EXIT_APP_PROGRESS);
                        }
                    }
                }
            }
        });

    }

    /**
     * 清理整个app占内存(内存不包括文件缓存)
     * <pre>
     * 停止后台服务
     * </pre>
     */
    public static void clearMemoryData() {
        DBCacheManager.getInstance().cleanCache();
        stopAllService(YzApplication.context);
    }

    public static void rebootApp(Context context){
        clearMemoryData();
        // The state is set after the caches and services are cleared and before the activities are
        // finished.
        YzApplication.loginState = 2;
        finishAllActivity();
        Intent intent = new Intent(context , SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * The intents are built with the given context, but the services are stopped through the
     * application context.
     */
    private static void stopAllService(Context mContext) {
        LogUtils.logIm("stopAllService");
        getContext().stopService(new Intent(mContext, YzService.class));
        getContext().stopService(new Intent(mContext, MySocketService.class));
    }
    private static Context getContext() {
        return YzApplication.context;
    }

    /**
     * Calls finish on each activity in the application's stack. This method does not remove the
     * activities from the stack.
     */
    public static void finishAllActivity(){
        Iterator<Activity> iterator = YzApplication.getActivityStacks().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            activity.finish();
        }
    }
}

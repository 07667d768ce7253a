/*
 * Tinker application delegate that runs the app's startup in two phases. onBaseContextAttached
 * creates a main-looper Handler, installs MultiDex, publishes the base context into static fields
 * and installs Tinker. onCreate, which runs afterwards, reads that static context to start config,
 * kick off auto-login in the main process only, initialize the Huanxin IM SDK in the main process
 * only, and set up Twitter and Qiniu streaming. The static fields are app-wide shared state, so
 * code that reads context or commonHandler before onBaseContextAttached sees null.
 */
package com.ixnetor.community;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.helper.HuanXinCallBackHelper;
import com.ixnetor.community.helper.SyncFriendsHelper;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.helper.twitter.Twitter;

import java.util.Iterator;
import java.util.List;

import vincent.tinkermanager.Log.MyLogImp;
import vincent.tinkermanager.util.SampleApplicationContext;
import vincent.tinkermanager.util.TinkerManager;

public class YzApplication extends DefaultApplicationLike {
    /**
     * Possible values of loginState; it starts at -1, the same value as LOGIN_STATE_LOADING.
     */
    public static final int LOGIN_STATE_LOADING = -1;
    public static final int LOGIN_STATE_AUTO_LOGIN_COMPLETE = 1;
    public static final int LOGIN_STATE_AUTO_LOGIN_FAIL = 2;
    public static boolean isForeground = false;
    public static Handler commonHandler;
    public static Context context;
    public static boolean RESTART_OR_RELOGIN = true;
    public static int loginState = -1;

    public YzApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long
            applicationStartElapsedTime, long applicationStartMillisTime, Intent
                                 tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Binding to the main looper makes anything posted to commonHandler run on the UI thread,
        // whatever thread posts it.
        commonHandler = new Handler(base.getMainLooper());
        MultiDex.install(base);
        context = base;
        BaseApplication.context = base;
        // A Tinker setup failure is rethrown in debug builds but swallowed otherwise, so release
        // builds keep starting without hot-patch support.
        try {
            initTinker();
        } catch (Throwable e) {
            if (CommonConfig.DEBUG_MODE) {
                throw e;
            }
        }
    }

    /**
     * The shared application and context fields of the Tinker helper classes are assigned before
     * sampleInstallTinker runs; crash protection, upgrade retry and the logger are configured
     * before the install too.
     */
    private void initTinker() {
        SampleApplicationContext.application = getApplication();
        SampleApplicationContext.context = getApplication();
        TinkerManager.setTinkerApplicationLike(this);

        TinkerManager.initFastCrashProtect();
        TinkerManager.setUpgradeRetryEnable(true);

        TinkerInstaller.setLogIml(new MyLogImp());

        TinkerManager.sampleInstallTinker(this);
        Tinker.with(getApplication());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        YzConfig.getInstance().start(getApplication());

        // Auto-login only runs when initLogin returns true and the current process name equals the
        // package name, so secondary processes of the app skip it.
        if (AccountManager.getInstance().initLogin()) {
            String currentProcessName = SystemTool.getCurProcessName(context);
            // 进入主进程自动登录
            if (currentProcessName.equals(context.getPackageName())) {
                tryAutoLogin();
            }
        }

        initHuanXin();

        Twitter.appOnCreate(context);

        if (CommonConfig.DEBUG_MODE) {
            com.twitter.sdk.android.core.Twitter.getLogger().setLogLevel(Log.VERBOSE);
        }
        // 七牛流推送初始化
        StreamingEnv.init(context);
    }

    /**
     * The IM options turn off automatic invitation acceptance and SDK auto-login, and turn on read
     * and delivery acks. getAppName resolves this process's name from its pid so that the SDK is
     * initialized only in the main process.
     */
    private void initHuanXin() {
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        options.setAutoLogin(false);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);

        //初始化当前application的进程名
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 只在主进程中初始化环信SDK，其他进程直接return
        if (processAppName == null || !processAppName.equalsIgnoreCase(getApplication()
                .getApplicationContext().getPackageName())) {
            return;
        }
        EMClient.getInstance().init(getApplication().getApplicationContext(), options);
        // In the test environment the app key is switched after init; a HyphenateException from
        // that switch is only printed, and setup continues with the original key.
        if (YzConfig.IS_TEST_ENVIRONMENT) {
            try {
                EMClient.getInstance().changeAppkey("YOUR_HUANXIN_SANDBOX_APPKEY");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        EMClient.getInstance().setDebugMode(CommonConfig.DEBUG_MODE);

        // The instance is not kept; any effect comes from its constructor.
        new HuanXinCallBackHelper();
    }

    /**
     * Linear scan of the running processes for the entry whose pid matches; returns null if none
     * matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) getApplication().getApplicationContext()
                .getSystemService(
                        Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        getApplication().getApplicationContext().getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    break;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    private void doInBusinessTask() {
    }

    /**
     * Auto-login here consists only of starting the friend sync.
     */
    private void tryAutoLogin() {
        SyncFriendsHelper.getInstance().startSync();

    }

    /************************************
     * 消息管理操作
     *******************************/
    private void doInImTask() {
    }

    /**
     * These static and instance helpers delegate straight to BaseApplication, which keeps the
     * shared resources and activity stack.
     */
    public static Resources getResource() {
        return BaseApplication.getResource();
    }

    public static List<Activity> getActivityStacks() {
        return BaseApplication.getActivityStacks();
    }

    public void addActivity(Activity a) {
        BaseApplication.addActivity(a);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //内存不足时清理Glide
        Glide.get(context).clearMemory();
    }
}

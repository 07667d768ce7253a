/*
 * Decides where the app goes after the splash. Only when the splash is the task root does onCreate
 * start YzService with the startup-music action, load the local ad and route. A logged-in user who
 * arrived through a browser link is sent straight to a zone or live room. Otherwise, after a 1500
 * ms timer, MainActivity opens with the Main or User_Guide action and the splash finishes. The
 * timer subscription is added to manage.
 */
package com.ixnetor.community.ui.biz.splash.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixnetor.common.rx.RxCommonSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.RoomInfoEntity;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.helper.google.GoogleSignInHelper;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.splash.contract.SplashContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * 启动界面
 * 显示启动图片并跳转主页
 */

public class SplashPresenter extends SplashContract.Presenter {
    @Override
    public void onCreate(Bundle args, Bundle savedInstance, boolean isTaskRoot) {
        if (isTaskRoot) {
            YzService.start(getContext(), "com.ixnetor.community.service.STARTUP_MUSIC");
            loadLocalAdPic();
            goIn();
        }
    }

    private void goIn() {
        // When the user is not logged in, a browser link is ignored and the user guide route is
        // always taken.
        if (AccountManager.getInstance().initLogin()) {
            //已经登录到程序主页直接进入
            if (!isFromBrowser())
                sleepAndGoMain("com.ixnetor.community.ui.biz.main.activity.MainActivity.Main");
        } else
            //未登录需要进入到启动引导页
            sleepAndGoMain("com.ixnetor.community.ui.biz.main.activity.MainActivity.User_Guide");
    }

    /**
     * 通过浏览器唤醒app 唤醒后的处理
     */
    private boolean isFromBrowser() {
        try {

            Intent intent = view.getIntent();
            if (intent == null) {
                return false;
            }

            String action = intent.getAction();
            // Only ACTION_VIEW intents count as browser wake-ups; any other action falls through
            // to false.
            if (Intent.ACTION_VIEW.equals(action)) {//浏览器调用

                Uri uri = intent.getData();

                //alicallback 回调直接结束
                if (TextUtils.equals("alicallback", uri.getScheme())) {
                    view.finish();
                    return true;
                }

                if (uri != null) {
                    String actionTypeParameter = uri.getQueryParameter("action_type");
                    // A missing or non-numeric action_type makes Integer.valueOf throw. The catch
                    // below turns that into false, so the normal timed route runs.
                    int actionType = Integer.valueOf(actionTypeParameter);

                    // Values other than 1 and 2 leave the switch and also return false.
                    switch (actionType) {
                        case 1://进入空间
                            String fid = uri.getQueryParameter("fid");
                            // fid must parse as an integer, e.g. fid=42 gives room id 42.
                            RoomInfoEntity roomInfoEntity = new RoomInfoEntity.RoomInfoBuilder().setRoomId(Integer.valueOf(fid)).build();
                            MainActivity.start(getContext(), "com.ixnetor.community.enter_zone", roomInfoEntity);
                            view.finish();
                            return true;
                        case 2://进入直播间

                            fid = uri.getQueryParameter("fid");
                            RoomInfoEntity roomInfoEntity1 = new RoomInfoEntity.RoomInfoBuilder().setRoomId(Integer.valueOf(fid)).setLivingType(0).build();
                            MainActivity.start(getContext(), "com.ixnetor.community.enter_room", roomInfoEntity1);
                            view.finish();
                            return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void sleepAndGoMain(final String action) {

        manage.add(Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // The splash intent's extras are forwarded to MainActivity only for the Main route
                // on a device with Google Play. The user guide route, and devices without Play,
                // start it with the action alone.
                if ("com.ixnetor.community.ui.biz.main.activity.MainActivity.Main".equals(action) && GoogleSignInHelper.INSTANCE.isGooglePlayAvailable(getContext())) {
                    Bundle extras = view.getIntent().getExtras();
                    if (extras == null) {
                        LogUtils.debug("fcmlog: extras is null");
                        MainActivity.start(view.getContext(), action);
                    } else {
                        MainActivity.start(view.getContext(), action, extras);
                    }
                } else {
                    MainActivity.start(view.getContext(), action);
                }
                view.finish();
            }
        }));
    }

    /**
     * 获取本地广告图
     */
    public void loadLocalAdPic() {
        // onNext hands the bitmap to the view and onFail hands it the message, so the view either
        // shows the ad or hides it.
        model.loadLocalAdPic()
                .subscribe(new RxCommonSubscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        LogUtils.debug("取到广告");
                        view.loadLocalAdPicSuccess(bitmap);
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.debug(msg);
                        view.loadLocalAdPicFailed(msg);
                    }
                });
    }
}

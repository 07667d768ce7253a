/*
 * Hosts the app's fragments and turns each incoming intent action into a fragment start, a room
 * entry or a chat screen, both at creation and for later intents. On creation it registers for
 * event-bus fragment requests and headset plug broadcasts, and asks YzService for several
 * background jobs. It also schedules a one-shot offline check. Each resume refetches loop
 * broadcasts once half an hour has passed. A static reference to the live instance is kept between
 * onCreate and onDestroy.
 */
package com.ixnetor.community.ui.biz.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.broadcast.HeadsetDetectReceiver;
import com.ixnetor.community.databinding.ActivityMainBinding;
import com.ixnetor.community.entity.net.RoomInfoEntity;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.LoopBroadcastHelper;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.helper.google.GoogleSignInHelper;
import com.ixnetor.community.helper.notification.NotificationHelper;
import com.ixnetor.community.pay.googlepay.GooglePayHelper;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageNewFragment;
import com.ixnetor.community.util.BusinessHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * MainActivity is the main ui activity.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, NullModel, NullPresenter> {

    /**
     * Set at the end of onCreate and cleared in onDestroy, so it is null whenever no instance is
     * alive.
     */
    private static MainActivity instance;

    private HeadsetDetectReceiver headsetDetectReceiver;

    private Timer timer;

    public static void start(Context context, String action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        context.startActivity(intent);
    }

    /**
     * The extra key "extra_room_id" is the same one yzPush reads as a RoomInfoEntity for the zone
     * and room actions.
     */
    public static void start(Context context, String action, Parcelable infoEntity) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        intent.putExtra("extra_room_id", infoEntity);
        context.startActivity(intent);
    }

    public static void start(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        // A null bundle gives an intent that carries only the action.
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Set only by the SingleChatCall action, from the intent's "newTask" extra, which defaults to
     * false.
     */
    public boolean isNewTask = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the check inside fetches only when the interval has passed.
        getLoopBroadcastNow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive FragmentIntent posts; onDestroy undoes it.
        EventBus.get().register(this);
        registerHeadsetDetectReceiver();
        initIntent(getIntent());
        updateHotData();
        getHotFixPatch();
        getAvaiableServers();
        getChangeIconInfo();
        instance = this;

        timer = new Timer();
        // A one-shot task, 5 * 1000 = 5000 ms after creation, runs on the Timer's own thread. It
        // shows the auth-fail dialog only if the user is flagged offline at that moment.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (YzConfig.userOffline) {
                    BusinessHelper.getInstance().showAuthFailDialog();
                }
            }
        }, 5 * 1000);
        if (GoogleSignInHelper.INSTANCE.isGooglePlayAvailable(YzApplication.context)) {
        }
    }

    public void registerHeadsetDetectReceiver() {
        headsetDetectReceiver = new HeadsetDetectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Paired with the unregisterReceiver call in onDestroy, which assumes this registration
        // ran.
        getBaseActivity().registerReceiver(headsetDetectReceiver, filter);
    }

    /**
     * Update hot data.
     */
    private void updateHotData() {
        // Each service helper starts YzService with its own action string, and the service picks
        // the job from that action.
        startService(new Intent(this, YzService.class)
                .setAction("com.ixnetor.community.service.UPDATE_HOT_DATA"));
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = super.onCreateView(name, context, attrs);

        // Matches the fully qualified class name used in layout XML. Every TwinklingRefreshLayout
        // inflated in this activity is replaced by one with the YzHeaderView header and with
        // load-more and overscroll turned off.
        if (name.equals(TwinklingRefreshLayout.class.getName())) {
            TwinklingRefreshLayout twRefresh = new TwinklingRefreshLayout(context, attrs);
            twRefresh.setHeaderView(new YzHeaderView(context));
            twRefresh.setAutoLoadMore(false);
            twRefresh.setEnableLoadmore(false);
            twRefresh.setEnableOverScroll(false);
            view = twRefresh;
        }

        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result so the Google Pay helper can finish purchase flows
        // started from this activity.
        GooglePayHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An already running instance handles a newly delivered intent's action the same way as
        // the intent it was created with.
        initIntent(intent);

    }

    void getChangeIconInfo() {
        startService(new Intent(this, YzService.class)
                .setAction("com.ixnetor.community.service.VERIFY_CHANGE_ICON"));
    }

    void getHotFixPatch() {
        startService(new Intent(this, YzService.class)
                .setAction("com.ixnetor.community.service.GET_HOT_FIX_PATCH"));
    }

    void getAvaiableServers() {
        startService(new Intent(this, YzService.class)
                .setAction("com.ixnetor.community.service.GET_AVAILABLE_SERVERS"));
    }

    /**
     * Init {@link android.app.Activity#getIntent()} elements.
     *
     * @param intent the intent
     */
    private void initIntent(Intent intent) {
        String action = intent.getAction();
        // Intents without an action trigger no navigation.
        if (action != null)
            yzPush(intent, action);
        isTaskRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected int getContainerId() {
        return R.id.container;
    }


    /**
     * Get broadcast from web service
     */
    private void getLoopBroadcast() {
        LoopBroadcastHelper.getInstance()
                .getLoopBroadcast();
    }

    /**
     * 如果大于半个小时自动获取广播
     */
    private boolean getLoopBroadcastNow() {
        long lastTime = LoopBroadcastHelper.getInstance().getLastTime();
        if (lastTime == 0) {
            // A zero in-memory time means no fetch is recorded in this process, so the time stored
            // in shared preferences is used instead.
            lastTime = SharedPrefUtils.readLong("lastgetBroadcastTime");
        }
        // The threshold is 30 * 60 * 1000 = 1,800,000 ms. If the stored time is also 0, the
        // difference is the full current epoch time, so a fetch always happens.
        if (System.currentTimeMillis() - lastTime > 30 * 60 * 1000) {
            getLoopBroadcast();
            // The return value tells the caller whether a fetch was started; onResume ignores it.
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        if (timer != null)
            timer.cancel();
        EventBus.get().unregister(this);
        unregisterReceiver(headsetDetectReceiver);
    }

    @Subscribe
    public void onEvent(FragmentIntent fragmentIntent) {
        // Fragment requests posted on the event bus are started here; null posts are ignored.
        if (null != fragmentIntent)
            startFragment(fragmentIntent);
    }

    private void yzPush(Intent intent, String actionString) {
        switch (actionString) {
            case "com.ixnetor.community.ui.biz.main.activity.MainActivity.Main":
                FragmentIntent fi = new FragmentIntent(MainFragment.class);
                // The intent's extras, which can be push message data, are forwarded to
                // MainFragment as the "fcminfo" bundle.
                fi.setLaunchFlag(4);
                if (intent.getExtras() != null)
                    fi.putBundle("fcminfo", intent.getExtras());
                startFragment(fi);
                break;
            case "com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat":
                FragmentIntent fragmentIntent = intent.getParcelableExtra("extra_fragment_intent");
                if (fragmentIntent != null && fragmentIntent.cls == SingleChatFragment.class) {
                    // For a chat target, notification 100 is removed first.
                    NotificationHelper.removeNotifycation(100);
                    // If a call screen is open, the break leaves the switch, so the chat is not
                    // opened.
                    if (SingleChatCallFragment.getInstance() != null)
                        break;
                    // Any open chat fragment is finished so the new chat replaces it.
                    if (SingleChatFragment.getInstance() != null)
                        SingleChatFragment.getInstance().finish();

                }
                // Fragment intents that target other classes are started without the chat checks.
                if (fragmentIntent != null)
                    startFragment(fragmentIntent);
                break;
            case "com.ixnetor.community.ui.biz.main.activity.MainActivity.User_Guide":
                startFragment(UserGuideFragment.class);
                break;
            case "com.ixnetor.community.enter_zone":
                RoomInfoEntity roomInfoEntity = intent.getParcelableExtra("extra_room_id");
                if (roomInfoEntity != null) {
                    FragmentIntent ohterZoneIntent = new FragmentIntent(OtherZonePageNewFragment.class);
                    // The room id is turned into a string and passed to the zone page as its
                    // "user_id" argument.
                    ohterZoneIntent.getArguments().putString("user_id", roomInfoEntity.getRoomId() + "");
                    startFragment(ohterZoneIntent);
                }
                break;
            case "com.ixnetor.community.enter_room":
                roomInfoEntity = intent.getParcelableExtra("extra_room_id");
                if (roomInfoEntity != null) {
                    // The room entity is built with only the room id, and the preloaded bitmap
                    // from the extra goes along with it.
                    BusinessHelper.getInstance().goNormalRoom(
                            this, new RoomLiveEntity.Builder().roomId(roomInfoEntity.getRoomId()).build(), "",
                            roomInfoEntity.getLoadBitmap(), null, 0, false);
                }

                break;
            case "com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall":
                // The newTask flag is recorded before the call fragment starts. Actions that match
                // no case are ignored.
                isNewTask = intent.getBooleanExtra("newTask", false);
                FragmentIntent fiCall = intent.getParcelableExtra("extra_fragment_intent");
                startFragment(fiCall);
                break;
        }
    }
}

/*
 * Holds the current one-to-one call in static fields that other classes read without binding.
 * start and startIncoming build an intent with the peer uid, call type, caller flag, price and an
 * optional pre-order id. onStartCommand copies these into the statics and opens MainActivity
 * carrying a SingleChatCallFragment intent. onDestroy resets all four statics, so once the service
 * is destroyed the getters report no call. The speaker and floating-window helpers use the
 * application context and do not need the service to be running.
 */
package com.ixnetor.community.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.util.SingleChatFloatViewUtils;

/**
 * Keeps the state of the one-to-one call in progress (peer, voice/video, caller or callee) while
 * the call screen may be closed to a floating window; starting it opens the call screen.
 * Actions: com.ixnetor.community.service.CALL_VOICE / CALL_VIDEO.
 */
public class CallService extends Service {

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_IS_CALLER = "isCaller";
    private static final String EXTRA_PRICE = "callPrice";
    private static final String EXTRA_PREID = "preid";

    /** 1 while the peers are connected (set by CallHelper), else 0. */
    public static int serviceState;
    /**
     * Static so the floating window and other screens can read the call after the call screen
     * closes. They hold only the latest start command's values.
     */
    private static String callType;
    private static String mUseID;
    private static boolean isCaller;

    public static void start(Context context, String action, String uid, String type, boolean caller, int callPrice) {
        context.startService(intent(context, action, uid, type, caller, callPrice));
    }

    /** An incoming call with its pre-order id. */
    static void startIncoming(Context context, String action, String uid, String type, int preid) {
        // Incoming calls are never the caller and carry price -1, the same value onStartCommand
        // uses when no price extra exists.
        Intent intent = intent(context, action, uid, type, false, -1);
        // Only incoming calls add this extra; onStartCommand checks hasExtra, so outgoing calls
        // pass no preid to the fragment.
        intent.putExtra(EXTRA_PREID, preid);
        context.startService(intent);
    }

    private static Intent intent(Context context, String action, String uid, String type, boolean caller, int callPrice) {
        Intent intent = new Intent(context, CallService.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_IS_CALLER, caller);
        intent.putExtra(EXTRA_PRICE, callPrice);
        return intent;
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CallService.class));
    }

    public static int getServiceState() {
        return serviceState;
    }

    public static String getCallType() {
        return callType;
    }

    public static String getmUseID() {
        return mUseID;
    }

    public static boolean isCaller_() {
        return isCaller;
    }

    /** 0 no call, 3 voice call, 4 video call. */
    public static int getCallTypeState() {
        // Example: "video" gives 4, while null after onDestroy or any other string gives 0.
        if ("voice".equals(callType)) {
            return 3;
        }
        if ("video".equals(callType)) {
            return 4;
        }
        return 0;
    }

    public static void openSpeakerOn() {
        AudioManager audio = (AudioManager) YzApplication.context.getSystemService(Context.AUDIO_SERVICE);
        // Communication mode sets audio up for a call, and the speaker flag sends it to the
        // loudspeaker instead of the earpiece.
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audio.setSpeakerphoneOn(true);
    }

    /** Shrinks the video call to a floating window. */
    public static void zoomSurfaceViewVideo(String uid, String type, long base, boolean isVideo) {
        SingleChatFloatViewUtils.getInstance().createVideoFloatView(YzApplication.context, uid, type, base, isVideo);
    }

    /** Shrinks the voice call to a floating window. */
    public static void zoomSurfaceViewVoice(String uid, String type, long base, boolean isVideo) {
        SingleChatFloatViewUtils.getInstance().createVoiceFloatView(YzApplication.context, uid, type, base, isVideo);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action leaves the statics as they are and opens no
        // screen.
        if (intent != null && intent.getAction() != null) {
            mUseID = intent.getStringExtra(EXTRA_UID);
            callType = intent.getStringExtra(EXTRA_TYPE);
            isCaller = intent.getBooleanExtra(EXTRA_IS_CALLER, false);
            FragmentIntent call = new FragmentIntent(SingleChatCallFragment.class);
            call.putString("uid", mUseID);
            call.putString("type", callType);
            call.putBoolean("isCaller", isCaller);
            call.putBoolean("isComingCall", true);
            // A missing price becomes -1, the same as for incoming calls.
            call.putInt("callPrice", intent.getIntExtra(EXTRA_PRICE, -1));
            if (intent.hasExtra(EXTRA_PREID)) {
                call.putInt("preid", intent.getIntExtra(EXTRA_PREID, 0));
            }
            Intent main = new Intent(this, MainActivity.class);
            main.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall");
            main.putExtra("extra_fragment_intent", call);
            // A Service has no Activity task of its own, so starting an Activity from it needs
            // NEW_TASK.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(main);
        }
        // Not sticky: a killed process does not bring the service back, so no call state is
        // rebuilt from a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, getCallTypeState gives 0 and getmUseID gives null.
        serviceState = 0;
        callType = null;
        mUseID = null;
        isCaller = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding gets null.
        return null;
    }
}

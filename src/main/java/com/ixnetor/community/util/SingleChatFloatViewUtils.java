/*
 * Manages the floating window shown while a one-to-one voice or video call continues outside the
 * call screen. A create method inflates the window layout, starts its call timer from a given
 * base, attaches a touch handler and hands the view to WindowManagerUtil or
 * WindowManagerByVoiceUtil for display. Dragging moves the window through those helpers. A short
 * tap removes the window and reopens SingleChatCallFragment in MainActivity with the call's
 * details and timer base. The singleton keeps the timer, renderer view and context between calls,
 * and exit drops them.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.hyphenate.easeui.widget.MyChronometer;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageHelper;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SingleChatFloatViewUtils {

    /**
     * Touch positions are static and shared by both touch handlers; raw Y values are shifted up by
     * 25 px.
     */
    private static float touchDownRawX, mTouchStartX_up, touchRawX;
    private static float touchDownRawY, mTouchStartY_up, touchRawY;
    private static float mTouchStartX, mTouchStartY;
    /**
     * Set by each create method and read later by startMainActivity, so a create call must come
     * before reBackCallFragment.
     */
    private Context context;
    private SingleChatFloatViewUtils() {
    }

    private static SingleChatFloatViewUtils instance;

    public synchronized static SingleChatFloatViewUtils getInstance() {
        if (instance == null) {
            instance = new SingleChatFloatViewUtils();
        }
        return instance;
    }

    /**
     * After exit, the next getInstance builds a fresh instance with no chronometer or renderer
     * view.
     */
    public void exit() {
        instance = null;
        myChronometer = null;
        emCallSurfaceView = null;
    }

    private MyChronometer myChronometer;

    /**
     * Returns the chronometer's displayed text, or "" when no window has been created since the
     * last exit.
     */
    public String getTime() {
        return myChronometer == null ? "" : myChronometer.getText().toString();
    }

    private SurfaceView emCallSurfaceView;

    public void createVoiceFloatView(Context context, final String mUserID, final String callType,
                                     final Long time, final boolean isVideo) {
        // A timer left from an earlier window is stopped and reset on the main thread. It is
        // captured in a local first, so the reassignment below does not change which timer gets
        // stopped.
        if (myChronometer != null) {
            final MyChronometer oldChronometer = myChronometer;
            ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    oldChronometer.stop();
                    oldChronometer.setBase(SystemClock.elapsedRealtime());
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.window_call_voice_layout, null);
        myChronometer = (MyChronometer) view.findViewById(R.id.window_call_time);
        // The passed time becomes the chronometer base, and counting starts inside an Rx chain
        // rather than inline.
        ObservableWrapper.just(time).compose(RxSchedulers.io_main()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                myChronometer.setBase(aLong);
                myChronometer.start();
            }
        });
        // Audio-only windows also register the timer with WindowManagerUtil; both kinds register
        // it with WindowManagerByVoiceUtil.
        if (!isVideo) {
            WindowManagerUtil.setChronometer(myChronometer);
        }
        WindowManagerByVoiceUtil.setChronometer(myChronometer);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchRawX = event.getRawX();
                // The same 25 px shift is applied to the press, current and release positions, so
                // the tap test compares like with like.
                touchRawY = event.getRawY() - 25;
                Log.i("currP", "currX" + touchDownRawX + "====currY" + touchDownRawY);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownRawX = event.getRawX();
                        touchDownRawY = event.getRawY() - 25;
                        // getX/getY give the finger's offset inside the view; keeping it lets the
                        // view move without jumping under the finger.
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX + "====startY" + mTouchStartY);
                        break;
                    case MotionEvent.ACTION_UP:
                        mTouchStartX_up = event.getRawX();
                        mTouchStartY_up = event.getRawY() - 25;
                        // A release within 10 px of the press on both axes counts as a tap.
                        // Example: a press stored at (200, 500) and a release at (205, 505) differ
                        // by 5 and 5, so the window is removed, the call screen reopens, and the
                        // break skips the drag code.
                        if (Math.abs(mTouchStartX_up - touchDownRawX) < 10 &&
                            Math.abs(mTouchStartY_up - touchDownRawY) < 10) {
                            if (isVideo) {
                                WindowManagerByVoiceUtil.removeView();
                                WindowManagerUtil.removeView();
                            } else {
                                WindowManagerUtil.removeView();
                            }
                            // The chronometer's current base is passed when there is one, so the
                            // reopened call screen continues the same elapsed time; otherwise the
                            // original time is used.
                            reBackCallFragment(mUserID, callType, true, myChronometer == null ? time : myChronometer.getBase(), isVideo);
                            break;
                        }
                        // The new top-left is the raw touch minus the offset inside the view, e.g.
                        // raw X 400 with an offset of 30 gives X 370.
                        int X = (int) (touchRawX - mTouchStartX);
                        int Y = (int) (touchRawY - mTouchStartY);
                        // On release, the video variant simply places the window, while the
                        // audio-only variant snaps it to an edge through moveViewPosition.
                        if (isVideo) {
                            updateViewPosition_voice(v, X, Y);
                        } else {
                            moveViewPosition(v, X, Y);
                        }
                        mTouchStartX = mTouchStartY = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        X = (int) (touchRawX - mTouchStartX);
                        Y = (int) (touchRawY - mTouchStartY);
                        if (isVideo) updateViewPosition_voice(v, X, Y);
                        else updateViewPosition(v, X, Y);
                        break;
                }
                return false;
            }
        });
        if (isVideo) {
            WindowManagerByVoiceUtil.showCallVoiceWindow(context, view);
        } else {
            WindowManagerUtil.showCallVoiceWindow(context, view);
        }
    }

    public void updateViewPosition_voice(View view, int x, int y) {
        WindowManagerByVoiceUtil.updateViewLayout(view, x, y);
    }

    public void updateViewPosition(View view, int x, int y) {
        WindowManagerUtil.updateViewLayout(view, x, y);
    }

    public void createVideoFloatView(Context context, String from, String type, long base, boolean isVideo) {
        if (myChronometer != null) {
            ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    myChronometer.stop();
                    myChronometer.setBase(SystemClock.elapsedRealtime());
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.window_call_voice_layout, null);
        emCallSurfaceView = null;
        // The renderer view is a quarter of the display width and a fifth of its height, e.g. 270
        // x 384 px on a 1080 x 1920 display.
        emCallSurfaceView = CallHelper.getInstance().createRendererView(context);
        RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(
                WindowManagerUtil.displayWidth() / 4, WindowManagerUtil.displayHeight() / 5);
        emCallSurfaceView.setLayoutParams(localParams);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_container);
        layout.addView(emCallSurfaceView);
        myChronometer = (MyChronometer) view.findViewById(R.id.window_call_time);
        ObservableWrapper.just(base).compose(RxSchedulers.io_main()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                myChronometer.setBase(aLong);
                myChronometer.start();
            }
        });
        WindowManagerUtil.setChronometer(myChronometer);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchRawX = event.getRawX();
                touchRawY = event.getRawY() - 25;
                Log.i("currP", "currX" + touchDownRawX + "====currY" + touchDownRawY);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownRawX = event.getRawX();
                        touchDownRawY = event.getRawY() - 25;
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        Log.i("startP", "startX" + mTouchStartX + "====startY" + mTouchStartY);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(event.getRawX() - touchDownRawX) < 10 &&
                                Math.abs(event.getRawY() - touchDownRawY - 25) < 10) {
                            // The last argument is true when the renderer view is not visible.
                            reBackCallFragment(from, type, true, myChronometer == null ? base : myChronometer.getBase(),
                                emCallSurfaceView.getVisibility() != View.VISIBLE);
                            WindowManagerUtil.removeView();
                            WindowManagerByVoiceUtil.removeView();
                            break;
                        }
                        int X = (int) (touchRawX - mTouchStartX);
                        int Y = (int) (touchRawY - mTouchStartY);
                        moveViewPosition(v, X, Y);
                        mTouchStartX = mTouchStartY = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        X = (int) (touchRawX - mTouchStartX);
                        Y = (int) (touchRawY - mTouchStartY);
                        updateViewPosition(v, X, Y);
                        break;
                }
                return false;
            }
        });
        // Renderer visibility is set before the window is shown. from must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        showVideoWindow(isVideo);
        SingleMessageHelper.getInstance().setCallSmallVideoView(emCallSurfaceView, false, Integer.parseInt(from));
        WindowManagerUtil.showCallVoiceWindow(context, view);
    }

    /**
     * Snaps the released window to an edge. Within 300 px of the top it goes to the top, and
     * within 300 px plus its height of the bottom it goes to the bottom, keeping X in both cases;
     * otherwise it moves to the nearer side. Example, 1080 x 1920 display and a 200 x 300 view: Y
     * 250 gives Y 0; Y 1400 exceeds 1320 and gives Y 1620; Y 800 with X 300 (at most 440) gives X
     * 0, and with X 500 gives X 880.
     */
    public void moveViewPosition(View view, int X, int Y) {
        if (Y < 300) Y = 0;
        else if (Y > WindowManagerUtil.displayHeight() - 300 - view.getHeight()) {
            Y = WindowManagerUtil.displayHeight() - view.getHeight();
        } else if (X <= WindowManagerUtil.displayWidth() / 2 - view.getWidth() / 2) X = 0;
        else X = WindowManagerUtil.displayWidth() - view.getWidth();
        updateViewPosition(view, X, Y);
    }

    /**
     * Does nothing when no renderer view has been created.
     */
    public void showVideoWindow(boolean isVideo) {
        if (emCallSurfaceView != null) {
            if (isVideo) emCallSurfaceView.setVisibility(View.VISIBLE);
            else emCallSurfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * isComingCall is always true and the launch flag is 1; preid is read from CallHelper at the
     * moment of the tap.
     */
    public void reBackCallFragment(String from, String type, boolean isCalling, long base, boolean isVideo) {
        FragmentIntent fi = new FragmentIntent(SingleChatCallFragment.class);
        fi.putString("uid", from);
        fi.putBoolean("isComingCall", true);
        fi.putString("type", type);
        fi.putBoolean("isCalling", isCalling);
        fi.putBoolean("VideoChangeVoice", isVideo);
        fi.putLong("time", base);
        fi.setLaunchFlag(1);
        fi.putInt("preid", CallHelper.getInstance().getPreId());
        startMainActivity(fi);
    }

    /**
     * Uses the context stored by the last create call; FLAG_ACTIVITY_NEW_TASK is required when
     * that context is not an Activity.
     */
    public void startMainActivity(FragmentIntent fi) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall");
        intent.putExtra("extra_fragment_intent", fi);
        intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall");
        intent.putExtra("newTask", true);
        intent.putExtra("extra_fragment_intent", fi);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        context.startActivity(intent);
    }
}

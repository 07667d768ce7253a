/*
 * Manages one floating call window in a system overlay, with all state static and shared.
 * showCallVoiceWindow adds the view and keeps the view, window manager and params.
 * updateViewLayout moves the window by editing those params, and removeView detaches the stored
 * view, so the order is show, then update or remove. The class also reports the default display's
 * width and height, and exposes the registered chronometer's text as the call time.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hyphenate.easeui.widget.MyChronometer;
import com.ixnetor.community.YzApplication;

/**
 * 通话悬浮框
 */
public class WindowManagerUtil {

    private static WindowManager mWindowManager = null;
    private static Context mContext = YzApplication.context;
    private static WindowManager.LayoutParams params = null;
    private static View view;
    private static boolean isShow;
    private static MyChronometer chronometer;

    public static int displayWidth(){
        // Also assigns the shared mWindowManager as a side effect. updateViewLayout still does
        // nothing until params exists.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = mWindowManager.getDefaultDisplay();
        return d.getWidth();
    }

    public static int displayHeight(){
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = mWindowManager.getDefaultDisplay();
        return d.getHeight();
    }
    //显示通话小悬浮窗
    public static void showCallVoiceWindow(Context context, View inflate) {
        isShow = true;
        view = inflate;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Fresh params on each show, so a position set earlier through updateViewLayout is dropped
        // and the window starts at the default spot again.
        params = new WindowManager.LayoutParams();
        // 类型
        params.type = android.os.Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // RGBA_8888 gives the window an alpha channel, so transparent parts of the view stay
        // see-through.
        params.format = PixelFormat.RGBA_8888;

        // 设置flag
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //不能抢占聚焦点
        flags = flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // FLAG_NOT_FOCUSABLE leaves input focus and the soft keyboard with the app window below.
        // FLAG_NOT_TOUCH_MODAL lets touches outside the overlay pass through to it.
        params.flags = flags;

        // 位置大小设置
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // x = display width - 200 with left/top gravity: on a 720 px wide display the left edge
        // sits at x 520, with y at 200.
        params.x = mWindowManager.getDefaultDisplay().getWidth() - 200;
        params.y = 200;
        Display d = mWindowManager.getDefaultDisplay(); // 为获取屏幕宽、高
        int screenWidth = d.getWidth();
        int screenHeght = d.getHeight();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // addView throws if the same view is already attached to a window, so pair each show with
        // a removeView.
        mWindowManager.addView(inflate, params);
    }

    /**
     * 通话计时
     *
     * @param myChronometer
     */
    public static void setChronometer(MyChronometer myChronometer) {
        chronometer = myChronometer;
    }

    public static String getTime() {
        String time = "";
        if (chronometer != null) {
            // Stays empty until setChronometer has been called with a non-null chronometer.
            time = chronometer.getText().toString();
        }
        return time;
    }

    public static boolean getShowing() {
        return isShow;
    }

    /***
     * 移除悬浮框
     */
    public static void removeView() {
        try {
            // Does nothing before any show. If the removal fails, the error is printed and isShow
            // stays true.
            if (mWindowManager != null && view != null) {
                mWindowManager.removeView(view);
                isShow = false;
            }
        } catch (Exception e) {
            System.out.print(e.getMessage().toString());
        }

    }

    /***
     * 修改悬浮框的位置
     */
    public static void updateViewLayout(View view, int x, int y) {
        // The view argument, not the stored one, is updated, so it must be the view that was
        // shown.
        if (mWindowManager != null && view != null && params != null) {
            params.x = x;
            params.y = y;
            mWindowManager.updateViewLayout(view, params);
        }

    }

}

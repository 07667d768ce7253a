/*
 * Reports the display's width and height in pixels from the context's display metrics, and takes
 * the status bar height from SystemTool, which gives 0 when the system dimension is missing.
 */
package com.ixnetor.common.util;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        return SystemTool.getStatusBarHeight(context);
    }
}

/*
 * Converts dp and sp to whole pixels using the display's density or scaled density, rounding to
 * the nearest pixel by adding 0.5 before truncating. The other dp names all call dip2px.
 */
package com.ixnetor.common.util;

import android.content.Context;

import com.ixnetor.common.base.BaseApplication;

/**
 * dp and sp to pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // For example, 10 dp at density 2.625 is 26.25, which becomes 26.75 and truncates to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp to pixels on the app's display. */
    public static int dip2px(float dp) {
        return dip2px(BaseApplication.context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

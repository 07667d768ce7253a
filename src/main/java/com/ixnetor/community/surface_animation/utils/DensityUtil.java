/*
 * Converts dp to pixels rounded to the nearest: 10 dp at density 2.75 gives 27.5 + 0.5, cast to
 * 28.
 */
package com.ixnetor.community.surface_animation.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

package yz.utils;

import android.view.View;

/**
 * View sizes and positions for the game's animations.
 */
public class AdapterUtil {
    private final View view;

    private AdapterUtil(View view) {
        this.view = view;
    }

    public static AdapterUtil initView(View view) {
        return new AdapterUtil(view);
    }

    /** The view's centre in window coordinates. */
    public int[] getViewAdapter() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        location[0] += getViewWidth(view) / 2;
        location[1] += getViewHeight(view) / 2;
        return location;
    }

    /** The laid-out width, or the measured one before layout. */
    public static int getViewWidth(View view) {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }
}

/*
 * Reports the start and the end of each touch gesture to a VPCallback before the pager handles the
 * event; it never consumes the event itself.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that tells its owner when a finger goes down and when it is lifted (e.g. to pause auto paging).
 */
public class InterceptViewPager extends ViewPager {
    private VPCallback callback;

    public InterceptViewPager(Context context) {
        super(context);
    }

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(VPCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callback != null) {
            // getActionMasked strips the pointer index, and a second finger gives
            // ACTION_POINTER_DOWN, so actionDown fires once per gesture.
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                callback.actionDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                callback.actionUpOrCancel();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface VPCallback {
        void actionDown();

        void actionUpOrCancel();
    }
}

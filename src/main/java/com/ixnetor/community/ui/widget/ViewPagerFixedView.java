package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixnetor.common.util.LogUtils;

/**
 * A ViewPager for zoomable pictures: a multi-touch gesture that confuses the pager (pointer index out of
 * range) is ignored instead of crashing.
 */
public class ViewPagerFixedView extends ViewPager {
    public ViewPagerFixedView(Context context) {
        super(context);
    }

    public ViewPagerFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils.e("pager touch ignored: " + e);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils.e("pager touch ignored: " + e);
            return false;
        }
    }
}

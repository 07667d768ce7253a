package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Horizontal pager of a room panel (clear page / content page). An anchor has a single page and
 * no swiping.
 */
public class LiveViewPager extends ViewPager {
    private boolean anchor;

    public LiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !anchor && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !anchor && super.onTouchEvent(ev);
    }
}

// Stand-in for AutoScrollViewPager: a ViewPager that moves to the next page on a timer and reports taps on a page.
// Each step is posted on the pager's own looper and clock, and only while the pager is attached and shown.
package me.zaldenor.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class AutoScrollViewPager extends ViewPager {
    public interface OnPageClickListener {
        void onPageClick(AutoScrollViewPager pager, int position);
    }

    private final int touchSlop;
    private OnPageClickListener onPageClickListener;
    private int interval;
    private boolean autoScroll;
    private float downX;
    private float downY;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            schedule();
        }
    };

    private void schedule() {
        cancel();
        if (isAttachedToWindow() && isShown()) {
            postDelayed(next, interval);
        }
    }

    private void cancel() {
        removeCallbacks(next);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void startAutoScroll(int intervalMillis) {
        interval = intervalMillis;
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        cancel();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                cancel();
                break;
            case MotionEvent.ACTION_UP:
                if (onPageClickListener != null && Math.abs(ev.getX() - downX) < touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop) {
                    onPageClickListener.onPageClick(this, getCurrentItem());
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (autoScroll) {
                    schedule();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            schedule();
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (autoScroll) {
            schedule();
        }
    }
}

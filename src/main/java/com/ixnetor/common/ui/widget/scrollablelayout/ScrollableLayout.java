/*
 * Scrolls the whole layout vertically by up to the header's height, keeping the page below as tall
 * as the layout itself. Touch interception decides who scrolls in each gesture. An upward drag is
 * taken while the header is not fully hidden. A downward drag is taken only while the header is
 * partly hidden and the helper reports the page's list at its top. Otherwise the events go to the
 * children. scrollTo clamps every offset to 0..maxY, and each change is passed to the listener.
 */
package com.ixnetor.common.ui.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header (first child) and a page: dragging up first scrolls the header away,
 * then the page's list scrolls; dragging down brings the header back once the list is at its top.
 */
public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * The header's measured height, which is also the largest allowed scroll offset.
     */
    private int maxY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only with both a header and a page; with a single child the plain LinearLayout
        // measure stands.
        if (getChildCount() > 1) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            measureChild(getChildAt(1), widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            maxY = getChildAt(0).getMeasuredHeight();
            // Lays the children out in the given height plus the header's height, then reports
            // only the given height, so the extra part is reached by scrolling. For example,
            // height 1000 and a 300 header give 1300 of content with maxY 300.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undecided, and both anchors reset to the touch-down point.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The drag is measured from the down point and must pass the touch slop. dy < 0 is
                // the finger moving up, taken while the header still shows. dy > 0 is taken only
                // when the header is partly hidden and the page's list cannot scroll further up.
                if (Math.abs(dy) > touchSlop && ((dy < 0 && getScrollY() < maxY) || (dy > 0 && getScrollY() > 0 && helper.isTop()))) {
                    dragging = true;
                    // Restarting the anchor here keeps the slop distance out of the scroll.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent until the next down resets the
        // flag.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Finger movement becomes scroll offset: a finger moving up 20 pixels raises the
            // offset by 20. scrollBy ends in the clamping scrollTo.
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including those from scrollBy, ends here, so the offset stays within
        // 0..maxY; for example, y = 350 with maxY 300 becomes 300.
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}

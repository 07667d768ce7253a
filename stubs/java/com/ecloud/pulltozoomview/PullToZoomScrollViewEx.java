// Stand-in for PullToZoomView's PullToZoomScrollViewEx: a scroll view whose top zoom image grows while pulled down at the top.
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Unlike the library, the attribute set only reaches LinearLayout, so zoom, header and content
 * views declared in layout XML are not read and must be set through the setters; the header also
 * grows only once setHeaderViewSize has given it a height above zero.
 */
public class PullToZoomScrollViewEx extends LinearLayout {
    public interface OnScrollViewChangedListener {
        void onInternalScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    private final InternalScrollView scrollView;
    private final FrameLayout headerContainer;
    private final LinearLayout contentContainer;
    private View zoomView;
    private View headerView;
    private int headerHeight;
    private float downY;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new InternalScrollView(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        contentContainer.addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHeaderViewSize(int width, int height) {
        headerHeight = height;
        headerContainer.setLayoutParams(new LayoutParams(width, height));
    }

    public View getPullRootView() {
        return scrollView;
    }

    public void setZoomView(View view) {
        zoomView = view;
        headerContainer.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View view) {
        if (headerView != null) {
            headerContainer.removeView(headerView);
        }
        headerView = view;
        headerContainer.addView(view);
    }

    public void setScrollContentView(View view) {
        contentContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void zoomTo(int height) {
        if (headerHeight > 0) {
            headerContainer.getLayoutParams().height = height;
            headerContainer.requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float pulled = ev.getY() - downY;
                if (zoomView != null && scrollView.getScrollY() == 0 && pulled > 0) {
                    zoomTo(headerHeight + (int) (pulled / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zoomTo(headerHeight);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public static class InternalScrollView extends ScrollView {
        private OnScrollViewChangedListener listener;

        public InternalScrollView(Context context) {
            super(context);
        }

        public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (listener != null) {
                listener.onInternalScrollChanged(l, t, oldl, oldt);
            }
        }
    }
}

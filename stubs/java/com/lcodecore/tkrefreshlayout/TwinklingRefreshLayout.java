// Stand-in for tkrefreshlayout's TwinklingRefreshLayout: pull the content down to refresh, reach its end (or pull up) to load more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;

/**
 * Holds one content view (from the layout) between a header and a footer. A pull down at the top past the
 * threshold shows the header and calls onRefresh; a pull up at the end, or reaching the end with auto load-more
 * on, shows the footer and calls onLoadMore. finishRefreshing / finishLoadmore end them.
 */
public class TwinklingRefreshLayout extends LinearLayout {
    private final int touchSlop;
    private final int threshold;
    private View content;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreHeld;
    private boolean noMoreData;
    private float downY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (autoLoadMore && content != null && !content.canScrollVertically(1) && content.canScrollVertically(-1)) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            content.setOverScrollMode(enableOverScroll ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != headerView && child != bottomView) {
            content = child;
        }
    }

    /**
     * The header here is only shown or hidden as a refresh starts and ends, whereas
     * tkrefreshlayout's header grows and shrinks with the pull.
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBottomView(View bottom) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = bottom;
        bottom.setVisibility(GONE);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
        if (content != null) {
            content.setOverScrollMode(enable ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
        }
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /** Holds off load-mores (true) until cleared; refreshing still works. */
    public void setLoadingMore(boolean loading) {
        loadMoreHeld = loading;
    }

    public void finishRefreshing(boolean success) {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
    }

    public void finishLoadmore(YzFooterView.LOAD_MORE_FLAG flag) {
        loadingMore = false;
        noMoreData = flag == YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA;
        if (bottomView instanceof YzFooterView) {
            ((YzFooterView) bottomView).showResult(flag);
            bottomView.setVisibility(noMoreData ? VISIBLE : GONE);
        } else if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        noMoreData = false;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore || loadMoreHeld || noMoreData) {
            return;
        }
        loadingMore = true;
        if (bottomView != null) {
            if (bottomView instanceof YzFooterView) {
                ((YzFooterView) bottomView).showGettingData();
            }
            bottomView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (content != null && Math.abs(dy) > touchSlop
                        && (dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /**
     * Nothing moves while the finger drags; a refresh or load-more starts only on release past the
     * threshold, whereas tkrefreshlayout moves the content with the finger as it is pulled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            dragging = false;
            if (dy > threshold) {
                startRefresh();
            } else if (-dy > threshold) {
                startLoadMore();
            }
        }
        return action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP;
    }
}

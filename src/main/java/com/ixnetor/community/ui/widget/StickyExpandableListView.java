package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose current group's header stays pinned at the top while its children scroll;
 * the next header pushes it up. Tapping the pinned header is reported to the adapter.
 */
public class StickyExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private StickyHeaderAdapter stickyAdapter;
    private View headView;
    private int headGroup = -1;
    private int headOffset;
    /** Width of the swipe menu of the child rows, 0 until measured. */
    private int childRightViewWidth;

    public StickyExpandableListView(Context context) {
        this(context, null);
    }

    public StickyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public int getChildRightViewWidth() {
        return childRightViewWidth;
    }

    public void setChildRightViewWidth(int width) {
        childRightViewWidth = width;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        stickyAdapter = adapter instanceof StickyHeaderAdapter ? (StickyHeaderAdapter) adapter : null;
        headView = null;
        headGroup = -1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (stickyAdapter == null || totalItemCount == 0) {
            return;
        }
        long packed = getExpandableListPosition(firstVisibleItem);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        stickyAdapter.onScroll(group, child);
        if (group < 0) {
            headGroup = -1;
            return;
        }
        if (group != headGroup || headView == null) {
            headView = stickyAdapter.getGroupView(group, isGroupExpanded(group), headView, this);
            headView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headView.layout(0, 0, getWidth(), headView.getMeasuredHeight());
            headGroup = group;
        }
        headOffset = 0;
        int nextGroupPosition = getFlatListPosition(getPackedPositionForGroup(group + 1));
        View next = nextGroupPosition - firstVisibleItem < getChildCount() && nextGroupPosition >= firstVisibleItem
                ? getChildAt(nextGroupPosition - firstVisibleItem) : null;
        if (next != null && next.getTop() < headView.getMeasuredHeight()) {
            headOffset = next.getTop() - headView.getMeasuredHeight();
        }
        int alpha = 255 * (headView.getMeasuredHeight() + headOffset) / Math.max(1, headView.getMeasuredHeight());
        stickyAdapter.configureHeadView(headView, group, child, alpha);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headView != null && headGroup >= 0 && isGroupExpanded(headGroup)) {
            canvas.save();
            canvas.translate(0, headOffset);
            headView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && headView != null && headGroup >= 0
                && isGroupExpanded(headGroup) && ev.getY() < headView.getMeasuredHeight() + headOffset) {
            stickyAdapter.onHeadViewClick(headGroup);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Adapter of a {@link StickyExpandableListView}: fills the pinned header and hears taps on it and scrolling.
     */
    public abstract static class StickyHeaderAdapter extends BaseExpandableListAdapter {
        /** @param alpha 255 while fully shown, less while being pushed up */
        public abstract void configureHeadView(View headView, int groupPosition, int childPosition, int alpha);

        public abstract void onHeadViewClick(int groupPosition);

        /** The first visible row is now this group and child (child -1 for the group row). */
        public void onScroll(int groupPosition, int childPosition) {
        }
    }
}

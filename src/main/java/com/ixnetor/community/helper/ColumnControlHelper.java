/*
 * Fades the column-toggle button in or out with scroll distance and switches a grid list between
 * one and two columns. scrollUp and scrollDown each build up their own distance and reset the
 * other's, so a change of direction starts the fade afresh. changeColumn flips the
 * GridLayoutManager span count, swaps the button icon, and adds or removes the passed item
 * decoration.
 */
package com.ixnetor.community.helper;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;

/**
 * 直播间列表分栏控件助手类
 */

public class ColumnControlHelper {
    private final int SINGLE_COLUMN = 1, MULTI_COLUMN = 2;
    private float mDownDy;
    private float mUpDy;
    /**
     * Scroll distance, in the units of dy, needed for a full fade; 100 means fully visible after
     * 100 up or fully gone after 100 down.
     */
    private float mThreshold = 100;
    private YzImageView mColumnChange;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;

    public ColumnControlHelper(YzImageView columnChange, RecyclerView.LayoutManager layoutManager,
                               RecyclerView recyclerView) {
        mColumnChange = columnChange;
        mLayoutManager = layoutManager;
        mRecyclerView = recyclerView;
    }

    public void scrollUp(int dy) {
        // Resetting the opposite total makes the fade restart from the current state when the
        // scroll direction changes.
        mDownDy = 0;
        mUpDy += dy;
        // Alpha is the built-up distance over the threshold, capped at 1: 40 gives 0.4, and 150
        // gives 1.
        mColumnChange.setAlpha(mUpDy / mThreshold < 1f ? mUpDy / mThreshold : 1f);
        mColumnChange.setVisibility(View.VISIBLE);
    }

    public void scrollDown(int dy) {
        mUpDy = 0;
        mDownDy += dy;
        // The absolute value keeps v in 0..1 whatever sign dy has; with mDownDy at 100, v is 1,
        // alpha becomes 0 and the button is hidden.
        float v = Math.abs(mDownDy / mThreshold) < 1f ? Math.abs(mDownDy / mThreshold) : 1f;
        mColumnChange.setAlpha(1 - v);
        if (1 - v == 0) {
            mColumnChange.setVisibility(View.GONE);
        }
    }

    private boolean hasLayout = false;

    public void changeColumn(RecyclerView.ItemDecoration newestItemDecoration, RecyclerView.Adapter adapter) {//单列多列切换
        if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) mLayoutManager;
            // Only span counts of 1 and 2 are handled; any other count is left alone, and a
            // non-grid layout manager skips this block.
            if (layoutManager.getSpanCount() == SINGLE_COLUMN) {
                layoutManager.setSpanCount(2);
                mColumnChange.setImageResource(R.mipmap.single_column);
                ContextCompat.getDrawable(YzApplication.context, R.drawable.item_recyclerview_divider_newest).getIntrinsicWidth();
                // The decoration is added only when switching to two columns and removed when
                // switching back, so the same decoration object must be passed on each call.
                mRecyclerView.addItemDecoration(newestItemDecoration);
            } else if (layoutManager.getSpanCount() == MULTI_COLUMN) {
                layoutManager.setSpanCount(1);
                mColumnChange.setImageResource(R.mipmap.multi_column);
                mRecyclerView.removeItemDecoration(newestItemDecoration);
            }
        }

        // The adapter is refreshed on every call, even when the span count did not change.
        adapter.notifyDataSetChanged();

    }
}

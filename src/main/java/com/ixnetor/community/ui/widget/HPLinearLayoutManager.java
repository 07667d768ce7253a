package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnetor.common.util.LogUtils;

/**
 * A vertical layout manager that survives the adapter changing during a layout pass (the
 * "inconsistency detected" crash of quickly refreshed lists): such a pass is logged and skipped.
 */
public class HPLinearLayoutManager extends LinearLayoutManager {
    public HPLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e("layout skipped: " + e);
        }
    }
}

/*
 * Splits a gap as wide as the divider's intrinsic width among the columns by span index, and gives
 * every non-full-span cell a bottom gap as tall as its intrinsic height.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between grid cells, as wide as the divider drawable. Full-span items (headers,
 * footers) get none. With includeEdge the outer left/right/top edges get a gap too.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {
    protected final Drawable divider;
    protected final int spanCount;
    private final boolean includeEdge;

    public GridDecoration(int spanCount, Context context, int dividerRes) {
        this(spanCount, context, dividerRes, false);
    }

    public GridDecoration(int spanCount, Context context, int dividerRes, boolean includeEdge) {
        this.spanCount = spanCount;
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Defaults used when the view has no GridLayoutManager params: span index 0, size 1.
        int spanIndex = 0;
        int spanSize = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
        }
        if (spanSize >= spanCount) {
            return;
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no intrinsic size;
        // this clamps them to 0.
        int space = Math.max(divider.getIntrinsicWidth(), 0);
        int vSpace = Math.max(divider.getIntrinsicHeight(), 0);
        if (includeEdge) {
            // With spanCount 3 and space 12, columns 0, 1, 2 get left/right 12/4, 8/8, 4/12, so
            // each cell has 16 and all gaps, outer ones included, are 12.
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + 1) * space / spanCount;
            outRect.top = parent.getChildAdapterPosition(view) < spanCount ? vSpace : 0;
        } else {
            // Same numbers without edges: 0/8, 4/4, 8/0, so outer edges get nothing and inner gaps
            // stay 12.
            outRect.left = spanIndex * space / spanCount;
            outRect.right = space - (spanIndex + 1) * space / spanCount;
        }
        outRect.bottom = vSpace;
    }
}

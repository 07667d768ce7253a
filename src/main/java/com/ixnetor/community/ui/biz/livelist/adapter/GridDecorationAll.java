/*
 * Uses GridDecoration's offsets and, in onDraw, paints the divider over each child's decorated
 * frame outside the child itself: a band under it and strips left and right from decorated top to
 * bottom; the band above a child is not painted.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridDecoration that also paints the divider drawable into the gaps it leaves.
 */
public class GridDecorationAll extends GridDecoration {

    public GridDecorationAll(int spanCount, Context context, int dividerRes, boolean includeEdge) {
        super(spanCount, context, dividerRes, includeEdge);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = lm.getDecoratedLeft(child);
            int top = lm.getDecoratedTop(child);
            int right = lm.getDecoratedRight(child);
            int bottom = lm.getDecoratedBottom(child);
            drawRect(c, left, child.getBottom(), right, bottom);
            drawRect(c, left, top, child.getLeft(), bottom);
            drawRect(c, child.getRight(), top, right, bottom);
        }
    }

    private void drawRect(Canvas c, int left, int top, int right, int bottom) {
        // Skips empty rectangles, so zero offsets draw nothing; the one shared drawable gets new
        // bounds before each draw.
        if (right > left && bottom > top) {
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}

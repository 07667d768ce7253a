/*
 * Puts a fixed 8dp gap before every item except the first, so space falls only between items and
 * not at the list's start.
 */
package com.ixnetor.community.ui.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.util.DensityUtil;

/**
 * Space between the items of a horizontal list.
 */
public class HorizontalDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizontalDecoration(Context context) {
        space = DensityUtil.dip2px(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item, position 0, gets no gap; a view with no adapter position returns -1 and
        // gets none either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}

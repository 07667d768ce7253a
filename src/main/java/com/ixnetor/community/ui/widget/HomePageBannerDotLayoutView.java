/*
 * Holds one small round dot per banner page. initDot rebuilds the dots for a page count, and
 * selectDot recolours them so that one stands out.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.util.DensityUtil;

/**
 * The row of dots under the home banner; the dot of the shown page is highlighted.
 */
public class HomePageBannerDotLayoutView extends LinearLayout {
    public HomePageBannerDotLayoutView(Context context) {
        this(context, null);
    }

    public HomePageBannerDotLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initDot(int count) {
        // Old dots are removed first, so calling initDot again for a new count never leaves extra
        // dots.
        removeAllViews();
        int size = DensityUtil.dip2px(getContext(), 6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Margins of half the dot size on each side put 6 dp between neighbours.
            params.leftMargin = params.rightMargin = size / 2;
            addView(dot, params);
        }
        selectDot(0);
    }

    public void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A fresh drawable is built for every dot on each call. A position outside 0 to count
            // - 1 leaves every dot in the dim colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            getChildAt(i).setBackground(dot);
        }
    }
}

package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.util.DensityUtil;

/**
 * Text tabs like {@link TabUnderlineIndicatorView}, marking the chosen one with a small arrow.
 */
public class TabArrowIndicatorView extends TabUnderlineIndicatorView {
    private final Path arrow = new Path();

    public TabArrowIndicatorView(Context context) {
        this(context, null);
    }

    public TabArrowIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawMark(Canvas canvas, View tab, Paint paint) {
        float size = DensityUtil.dip2px(getContext(), 5);
        float cx = (tab.getLeft() + tab.getRight()) / 2f;
        arrow.reset();
        arrow.moveTo(cx - size, getHeight());
        arrow.lineTo(cx, getHeight() - size);
        arrow.lineTo(cx + size, getHeight());
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}

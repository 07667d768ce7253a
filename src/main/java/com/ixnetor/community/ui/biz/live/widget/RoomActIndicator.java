/*
 * Draws count dots in a row, sizes itself exactly to fit them, and shows one dot solid and the
 * rest faint. makePoints sets the geometry and triggers a new measure, and onPageSelected maps any
 * position into range.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under the room activity banner; the current page's dot is solid.
 */
public class RoomActIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int radius;
    private int gap;
    private int selected;

    public RoomActIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void makePoints(int count, int radius, int gap) {
        this.count = count;
        this.radius = radius;
        this.gap = gap;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        // The modulo lets the pager report positions past the count: position 7 with 3 dots
        // selects dot 1. The zero check avoids a division by zero.
        selected = count == 0 ? 0 : position % count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three dots of radius 5 with gap 4 give 30 + 8 = 38 px wide and 10 tall; both sizes are
        // at least 1.
        setMeasuredDimension(Math.max(count * 2 * radius + Math.max(count - 1, 0) * gap, 1), Math.max(2 * radius, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : Color.argb(100, 255, 255, 255));
            // Centres step by one diameter plus the gap: 5, 19, 33 for the example above.
            canvas.drawCircle(radius + i * (2 * radius + gap), radius, radius, paint);
        }
    }
}

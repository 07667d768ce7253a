/*
 * Draws a filled circle sized to fit the view, with a short string centred inside it;
 * setTextContent replaces the string and triggers a redraw.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.util.DensityUtil;

/**
 * A short text (e.g. a level number) in a filled circle.
 */
public class CircleTextView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFFFF5A79);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.sp2px(context, 9));
    }

    public void setTextContent(String text) {
        // Null becomes an empty string, so onDraw never gets null text.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtil.dip2px(getContext(), 16);
        // resolveSize keeps the 16 dp default unless the parent's spec demands an exact size or
        // caps it below that.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
        // Ascent is negative, so this baseline centres the glyph box: with ascent -10 and descent
        // 3, the baseline sits 3.5 px below cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}

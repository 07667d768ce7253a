/*
 * Wraps its children and paints a ring over them after they draw, sweeping clockwise from twelve
 * o'clock by the progress percent. The ring and the optional full shadow circle share one stroke
 * width. Every setter invalidates, so the next dispatchDraw picks up the change.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container drawing a progress ring (0-100) around its content, with an optional shadow ring.
 */
public class CircleProgressBarViewGroup extends FrameLayout {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public CircleProgressBarViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        shadow.setStyle(Paint.Style.STROKE);
        // Transparent, which is 0, means no shadow circle until setShadowColor gives another
        // colour.
        shadow.setColor(Color.TRANSPARENT);
        setProgressWidth(6);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Not clamped: drawArc draws a full circle for sweeps past 360, and a negative value
        // sweeps counterclockwise.
        this.progress = progress;
        invalidate();
    }

    public void setShadowColor(int color) {
        shadow.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int width) {
        ring.setStrokeWidth(width);
        shadow.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so that the ring lands on top of them.
        super.dispatchDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view instead of clipping
        // it at the edges.
        float inset = ring.getStrokeWidth() / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        // The test is against 0 exactly, so any other colour value draws the shadow circle.
        if (shadow.getColor() != 0) {
            canvas.drawOval(oval, shadow);
        }
        // -90 starts the arc at the top; progress 25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, ring);
    }
}

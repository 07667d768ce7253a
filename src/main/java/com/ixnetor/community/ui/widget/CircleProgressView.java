/*
 * Draws a full faint ring and, over it, a white arc starting at the top whose angle is progress
 * over maxProgress. Every setter triggers a redraw.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.util.DensityUtil;

/**
 * A ring that fills clockwise with progress.
 */
public class CircleProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long maxProgress = 100;
    private long progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = DensityUtil.dip2px(context, 3);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        // White with low alpha, used for the background track.
        backPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    /** For calls from a worker thread. */
    public void setProgressNotInUiThread(long progress) {
        this.progress = progress;
        // postInvalidate schedules the redraw on the UI thread, so this can be called from other
        // threads.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring's outer edge inside the view.
        float inset = backPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // For example, progress 30 of 120 gives 360 * 30 / 120 = 90 degrees. Progress above max is
        // clamped to a full ring, and a max of 0 or less draws no arc.
        float sweep = maxProgress > 0 ? 360f * Math.min(progress, maxProgress) / maxProgress : 0;
        // -90 degrees is the top, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
    }
}

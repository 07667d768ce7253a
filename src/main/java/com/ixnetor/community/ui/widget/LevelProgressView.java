/*
 * Draws a pill-shaped track and, over it, a pill-shaped bar whose width is the shown fraction of
 * the view width. startCountDownTime animates that fraction from 0 to its target over one second
 * and redraws on each frame.
 */
package com.ixnetor.community.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar showing how far the user is towards the next level; it fills up with an animation.
 */
public class LevelProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Fraction currently drawn, from 0 to 1. It stays 0 until an animation runs, so until then
     * only the track shows.
     */
    private float shown;

    public LevelProgressView(Context context) {
        this(context, null);
    }

    public LevelProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(0xFFEEEEEE);
        barPaint.setColor(0xFFFF5A79);
    }

    /** Animates the bar from empty to the fraction (0 to 1; other values are clamped). */
    public void startCountDownTime(double fraction) {
        // NaN is tested first because Math.min and Math.max pass NaN through; 1.3 becomes 1 and
        // -0.2 becomes 0.
        float target = Double.isNaN(fraction) ? 0 : (float) Math.max(0, Math.min(1, fraction));
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backPaint);
        // With width 200 and shown 0.25 the bar spans 0 to 50 px; the radius of half the height
        // rounds both ends.
        rect.set(0, 0, getWidth() * shown, getHeight());
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}

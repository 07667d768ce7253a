/*
 * Draws three dots and lights one at a time, driven by an endlessly repeating animator started in
 * the constructor. The animator is cancelled when the view leaves its window and restarted when it
 * comes back, unless destroy has been called.
 */
package com.ixnetor.community.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots that light up in turn while something is in progress.
 */
public class WaitingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs 0 to 3 each cycle; the update listener folds 3 back onto 0.
     */
    private final ValueAnimator animator = ValueAnimator.ofInt(0, 3);
    private int lit;
    private boolean destroyed;

    public WaitingBar(Context context) {
        this(context, null);
    }

    public WaitingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The modulo keeps lit in 0 to 2, so the end value 3 lights the first dot again.
                lit = (int) animation.getAnimatedValue() % 3;
                invalidate();
            }
        });
        animator.start();
    }

    /** Stops the animation for good. */
    public void destroy() {
        destroyed = true;
        animator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The destroyed flag keeps a reattached view from restarting after destroy.
        if (!destroyed && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets a sixth of the width, capped by half the height; for 120 by 40 pixels that
        // is min(20, 20) = 20.
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            paint.setColor(i == lit ? Color.WHITE : 0x66FFFFFF);
            // Centres sit at 1/6, 3/6 and 5/6 of the width, here 20, 60 and 100, each drawn at 60%
            // of the radius, 12 pixels.
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, radius * 0.6f, paint);
        }
    }
}

/*
 * Each call to addBezierView adds a heart glyph in a random colour and animates it for three
 * seconds along a cubic Bézier curve. The curve runs from the start point to a random point on the
 * top edge, and the heart fades as it goes and is removed at the end. The running flag, set by
 * start and cleared by stop, gates new hearts, and stop also removes all hearts now on screen.
 */
package com.ixnetor.community.ui.biz.live.widget.bezierview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Like bubbles: each heart floats from the start point to the top along a random cubic bezier
 * curve. Every tenth like (type 1) is a big heart. Hearts are only shown while started.
 */
public class BezierView extends FrameLayout {
    private static final int[] COLORS = {Color.rgb(255, 90, 95), Color.rgb(255, 190, 0), Color.rgb(120, 200, 255), Color.rgb(180, 120, 255)};
    private final Random random = new Random();
    /**
     * This is the curve start in this view's coordinates, set by setStartPos; it stays at (0, 0)
     * until then.
     */
    private final PointF start = new PointF();
    private boolean running;

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * pos[0] is x and pos[1] is y, so the array must hold at least two values.
     */
    public void setStartPos(int[] pos) {
        start.set(pos[0], pos[1]);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
        clear();
    }

    public void clear() {
        removeAllViews();
    }

    public void addBezierView(int type) {
        // No heart is added while stopped or before the view has been laid out, since the random x
        // positions need a non-zero width.
        if (!running || getWidth() == 0) {
            return;
        }
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        // Type 1 gives a 40 sp heart, and any other type gives a 24 sp one.
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 1 ? 40 : 24);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Both inner control points get a random x across the view and sit at two thirds and one
        // third of the start height, so the heart drifts sideways while it rises.
        final PointF p1 = new PointF(random.nextInt(Math.max(getWidth(), 1)), start.y * 2 / 3);
        final PointF p2 = new PointF(random.nextInt(Math.max(getWidth(), 1)), start.y / 3);
        final PointF end = new PointF(random.nextInt(Math.max(getWidth(), 1)), 0);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                // This is a cubic Bézier with weights u³, 3u²t, 3ut² and t³. At t = 0.5 the
                // weights are 0.125, 0.375, 0.375 and 0.125; with start.y = 900 the other control
                // points are at 600, 300 and 0, so y = 112.5 + 225 + 112.5 = 450.
                heart.setX(u * u * u * start.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * end.x);
                heart.setY(u * u * u * start.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * end.y);
                // Alpha is 1 − t, so the heart is fully transparent when it reaches the top.
                heart.setAlpha(u);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}

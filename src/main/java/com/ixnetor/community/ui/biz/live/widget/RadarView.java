/*
 * Runs a one-second ValueAnimator from 0 to 360, storing each value in angle and redrawing a
 * filled wedge that starts at twelve o'clock. At the end it clears the wedge and walks up the
 * parent chain to the first ancestor that implements the listener. No one is told if no ancestor
 * does.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * One radar sweep (a full turn in a second) behind the continuous-gift countdown; at the end the
 * nearest enclosing OnSweepCompleteListener is told.
 */
public class RadarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    /**
     * Implemented by an enclosing view rather than registered; the sweep finds it by type.
     */
    public interface OnSweepCompleteListener {
        void onSweepComplete();
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(120, 255, 255, 255));
    }

    public void startSweep() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces Float values, hence the cast.
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                angle = 0;
                invalidate();
                // Only the nearest listener is called; the return ends the walk.
                for (ViewParent p = getParent(); p != null; p = p.getParent()) {
                    if (p instanceof OnSweepCompleteListener) {
                        ((OnSweepCompleteListener) p).onSweepComplete();
                        return;
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At 0 nothing is drawn, so the view stays blank between sweeps.
        if (angle > 0) {
            // useCenter true makes a pie wedge; at 90 degrees it fills the top-right quarter.
            canvas.drawArc(0, 0, getWidth(), getHeight(), -90, angle, true, paint);
        }
    }
}

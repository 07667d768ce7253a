/*
 * Runs one ObjectAnimator on its own rotation property, turning a full circle every 3 seconds at a
 * linear speed and repeating without end. The animation starts when the view is attached to a
 * window and is cancelled when it is detached.
 */
package com.ixnetor.community.ui.widget.pay;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixnetor.common.ui.widget.YzImageView;

/**
 * An image that keeps turning while it is on screen (the safety shield of the pay pages).
 */
public class AutoRotateImageView extends YzImageView {
    private final ObjectAnimator rotation = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);

    public AutoRotateImageView(Context context) {
        this(context, null);
    }

    public AutoRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotation.setDuration(3000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rotation.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless animation while the view is off screen; the next
        // attach starts it again from 0 degrees.
        rotation.cancel();
        super.onDetachedFromWindow();
    }
}

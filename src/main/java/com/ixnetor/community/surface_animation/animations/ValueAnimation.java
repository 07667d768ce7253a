/*
 * Interpolates a float from a start value to an end value and tells an optional listener after
 * each update; the listener reads the number through getCurrent.
 */
package com.ixnetor.community.surface_animation.animations;

/**
 * A number going from one value to another, reported each frame.
 */
public class ValueAnimation extends Animation {

    private final float from;
    private final float to;
    private float current;
    private AnimationUpdateListener updateListener;

    public ValueAnimation(float from, float to) {
        this.from = from;
        this.to = to;
        // Until the first step, getCurrent returns the start value; the first step already moves
        // it 1/frames of the way.
        current = from;
    }

    public void setAnimationUpdateListener(AnimationUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public float getCurrent() {
        return current;
    }

    @Override
    protected void apply(float fraction) {
        current = from + (to - from) * fraction;
        if (updateListener != null) {
            updateListener.onUpdate(this);
        }
    }
}

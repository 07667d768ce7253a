/*
 * Sets an object's horizontal and vertical scale each frame by linear interpolation between start
 * and end factors.
 */
package com.ixnetor.community.surface_animation.animations;

import com.ixnetor.community.surface_animation.base.DObject;

/**
 * Scales an object about its centre.
 */
public class ScaleAnimation extends Animation {

    private final DObject object;
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimation(DObject object, float fromX, float toX, float fromY, float toY) {
        this.object = object;
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(float fraction) {
        // Each axis moves on its own; for example, fromX 1 and toX 2 at fraction 0.25 give 1.25.
        object.setScale(fromX + (toX - fromX) * fraction, fromY + (toY - fromY) * fraction);
    }
}

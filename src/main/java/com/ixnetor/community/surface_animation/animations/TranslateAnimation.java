/*
 * Sets an object's position each frame to a point on the straight line between two given points.
 */
package com.ixnetor.community.surface_animation.animations;

import com.ixnetor.community.surface_animation.base.DObject;

/**
 * Moves an object's top-left corner from one point to another.
 */
public class TranslateAnimation extends Animation {

    private final DObject object;
    private final float fromX;
    private final float fromY;
    private final float toX;
    private final float toY;

    public TranslateAnimation(DObject object, float fromX, float fromY, float toX, float toY) {
        this.object = object;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    protected void apply(float fraction) {
        // Linear in fraction: going from (0, 100) to (200, 0), fraction 0.5 places it at (100,
        // 50).
        object.setPosition(fromX + (toX - fromX) * fraction, fromY + (toY - fromY) * fraction);
    }
}

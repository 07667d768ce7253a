package com.ixnetor.community.surface_animation.animations;

import com.ixnetor.community.surface_animation.base.DObject;

/**
 * Turns an object from one angle to another (degrees) about a pivot in its own coordinates.
 */
public class RotateAnimation extends Animation {

    private final DObject object;
    private final float fromDegrees;
    private final float toDegrees;

    public RotateAnimation(DObject object, float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        this.object = object;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        object.setRotatePivotX((int) pivotX);
        object.setRotatePivotY((int) pivotY);
    }

    @Override
    protected void apply(float fraction) {
        object.setRotate(fromDegrees + (toDegrees - fromDegrees) * fraction);
    }
}

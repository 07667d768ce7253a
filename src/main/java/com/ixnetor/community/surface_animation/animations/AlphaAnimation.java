/*
 * Moves an object's alpha linearly between two values, one step per frame of the inherited
 * Animation timing.
 */
package com.ixnetor.community.surface_animation.animations;

import com.ixnetor.community.surface_animation.base.DObject;

/**
 * Fades an object between two alpha values (0..255).
 */
public class AlphaAnimation extends Animation {

    private final DObject object;
    private final int fromAlpha;
    private final int toAlpha;

    public AlphaAnimation(DObject object, int fromAlpha, int toAlpha) {
        this.object = object;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    protected void apply(float fraction) {
        // Rounds to an int alpha; for example, going from 255 to 0 at fraction 0.5 gives 127.5,
        // which is set as 128.
        object.setAlpha(Math.round(fromAlpha + (toAlpha - fromAlpha) * fraction));
    }
}

package com.ixnetor.community.surface_animation.animations;

/**
 * Changes nothing: a pause of its number of frames.
 */
public class NopAnimation extends Animation {
    @Override
    protected void apply(float fraction) {
    }
}

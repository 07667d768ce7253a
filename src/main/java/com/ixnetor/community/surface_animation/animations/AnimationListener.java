package com.ixnetor.community.surface_animation.animations;

/**
 * Told when an animation has played all its frames.
 */
public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}

package com.ixnetor.community.surface_animation.animations;

/**
 * Told each frame of a value animation.
 */
public interface AnimationUpdateListener {
    void onUpdate(ValueAnimation valueAnimation);
}

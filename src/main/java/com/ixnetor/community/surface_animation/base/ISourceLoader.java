package com.ixnetor.community.surface_animation.base;

/**
 * Holder of decoded frames that can be dropped when an animation is over.
 */
public interface ISourceLoader {
    void releaseAllSource();
}

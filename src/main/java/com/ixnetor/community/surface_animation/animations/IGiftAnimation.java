package com.ixnetor.community.surface_animation.animations;

import android.graphics.Rect;

/**
 * A gift effect shown above the gift's user bar.
 */
public interface IGiftAnimation {
    /** Starts the effect; userBarBounds is the bar's place in the effect's canvas. */
    void show(Rect userBarBounds);

    void setOnAnimationCompleteListener(GiftAnimation.OnAnimationCompleteListener listener);

    /** Stops the effect early. */
    void cancel();

    /** true for Lottie effects, false for effects drawn on the WorldSurfaceView. */
    boolean isLottieGift();
}

/*
 * Loads one view Animation from a resource and lets callers set its end listener, interpolator and
 * fill-after in a chain, then start it on a view. Each setter returns the same wrapper and changes
 * the one loaded Animation, so settings made before startAnimation all take effect.
 */
package com.ixnetor.common.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * A view animation from a resource, set up in a chain.
 */
public class AnimationUtil {
    private final Animation animation;

    public AnimationUtil(Context context, int animationRes) {
        animation = AnimationUtils.loadAnimation(context, animationRes);
    }

    public AnimationUtil setOnAnimationEndLinstener(final OnAnimationEndListener listener) {
        // Replaces any listener the animation already had. Only the end callback is forwarded;
        // start and repeat do nothing.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                listener.onAnimationEnd(a);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return this;
    }

    public AnimationUtil setInterpolator(Interpolator interpolator) {
        animation.setInterpolator(interpolator);
        return this;
    }

    public AnimationUtil setFillAfter(boolean fillAfter) {
        // With true, the view keeps the last frame when the animation ends instead of returning to
        // its original state.
        animation.setFillAfter(fillAfter);
        return this;
    }

    public void startAnimation(View view) {
        view.startAnimation(animation);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(Animation animation);
    }
}

/*
 * Static builders for scale, translate-Y and alpha ObjectAnimators on a view, plus a helper that
 * plays several of them together in one AnimatorSet and starts it at once. The builders set no
 * duration or interpolator, so playTogether can give all of them one timing.
 */
package com.ixnetor.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Builds property animators.
 */
public class AnimatorUtils {

    public static ObjectAnimator createScaleAnimator(View view, float from, float to) {
        // Both axes share the same from and to values, so the view scales evenly; for example, 0.5
        // to 1 grows it from half size to full size.
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to));
    }

    public static ObjectAnimator createTranslateYAnimator(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
    }

    public static ObjectAnimator createAlphaAnimator(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
    }

    /** Starts the animators together and returns the running set. */
    public static AnimatorSet playTogether(long duration, TimeInterpolator interpolator,
                                           Animator.AnimatorListener listener, Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // An AnimatorSet's duration and interpolator are passed on to every animator it plays,
        // replacing their own.
        set.setDuration(duration);
        set.setInterpolator(interpolator);
        set.addListener(listener);
        set.start();
        return set;
    }
}

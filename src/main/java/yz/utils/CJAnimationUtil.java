/*
 * Plays the floating win amount once: the view is raised above its siblings and made visible, slid
 * over 1.5 s, and hidden again by the animation's end callback, so a caller only places the view
 * and calls once per win.
 */
package yz.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The floating win amount: shown, moved from (fromX, fromY) to (toX, toY) in 1.5 s, then hidden.
 */
public class CJAnimationUtil {
    public static void WinTranslateAnimation(ViewGroup layout, final View view, int fromX, int fromY, int toX, int toY) {
        view.bringToFront();
        view.setVisibility(View.VISIBLE);
        // TranslateAnimation takes the x pair before the y pair, hence the reordered arguments;
        // the values are offsets from the view's own laid-out place.
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(1500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
        layout.invalidate();
    }
}

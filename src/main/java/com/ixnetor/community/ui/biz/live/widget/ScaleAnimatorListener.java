/*
 * Listens to one half of a countdown pulse in RadarLayout. When a grow half ends, it starts the
 * matching shrink. When a shrink half ends, it advances the layout's index and, after 1 s, either
 * shows the next image or notifies the sweep-complete listener. A cancelled animation starts
 * nothing further.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixnetor.common.util.LogUtils;

class ScaleAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Each animator gets its own listener, so this flag covers only that animator. It matters
     * because Android still calls onAnimationEnd after onAnimationCancel.
     */
    boolean animCancel = false;
    final float from, to;
    final RadarLayout radarLayout;

    ScaleAnimatorListener(RadarLayout radarLayout, float from, float to) {
        this.radarLayout = radarLayout;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        LogUtils.debug("RadarLayout onAnimationCancel");
        animCancel = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LogUtils.debug("RadarLayout onAnimationEnd " + animCancel);
        if (!animCancel) {
            // Grow and shrink are told apart by direction. From 1 to 1.3 is a grow, so it starts a
            // shrink from 1.3 to 1.
            if (from < to) {
                //放大完了
                radarLayout.playScaleAnimator(to, from);
            } else {
                //缩小完了
                if (!radarLayout.canceled) {
                    // After index 0 shrinks, the index becomes 1. Since 1 is below the length of
                    // 3, the next image is posted. After index 2 it becomes 3, and completion is
                    // posted instead.
                    radarLayout.currentTimeIndex++;
                    //显示
                    if (radarLayout.currentTimeIndex < RadarLayout.TIME_RES.length) {
                        radarLayout.mNextHandler.postDelayed(() -> {
                            // The index is checked again because it may change during the 1 s
                            // delay, for example through onSweepComplete.
                            if (radarLayout.currentTimeIndex < RadarLayout.TIME_RES.length) {
                                radarLayout.timeView.setImageResource(RadarLayout.TIME_RES[radarLayout.currentTimeIndex]);
                                radarLayout.playScaleAnimator(1, 1.3f);
                            }
                        }, 1000);
                    }
                    //显示完了
                    else {
                        // Completion is also delayed 1 s, so the last image stays visible before
                        // the listener is told.
                        radarLayout.mNextHandler.postDelayed(() -> {
                            if (radarLayout.onSweepCompleteListener != null) {
                                radarLayout.onSweepCompleteListener.onSweepComplete();
                            }
                        }, 1000);
                    }
                }
            }
        }
    }
}

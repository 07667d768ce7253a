/*
 * Static helpers that add one text banner to a container, fly it from right to left over eight
 * seconds and remove it at the end. The class object serves as the view tag, so a container holds
 * at most one banner and clear can find it.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;

/**
 * Banner across a room announcing a big gift sent in another room; one at a time per room view.
 */
public class GlobalGiftAnimationView {
    private static final Object TAG = GlobalGiftAnimationView.class;

    public static void startGlobalGiftAnimation(final ViewGroup container, BroadcastBean bean) {
        // While a banner is showing, new announcements are dropped, not queued.
        if (container == null || container.findViewWithTag(TAG) != null) {
            return;
        }
        final TextView banner = new TextView(container.getContext());
        banner.setTag(TAG);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.argb(160, 255, 90, 95));
        // Only the source room id is filled into the string resource.
        banner.setText(container.getContext().getString(R.string.global_gift_in_room, bean.info.roomId));
        container.addView(banner);
        // Runs from one container width to the right to one width to the left, so the banner
        // starts and ends fully off-screen as long as it is no wider than the container.
        ObjectAnimator fly = ObjectAnimator.ofFloat(banner, View.TRANSLATION_X, container.getWidth(), -container.getWidth());
        fly.setDuration(8000);
        fly.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing a banner that clear has already taken out has no effect.
                container.removeView(banner);
            }
        });
        fly.start();
    }

    public static void clear(ViewGroup container) {
        if (container != null) {
            View banner = container.findViewWithTag(TAG);
            if (banner != null) {
                // Frees the container so that the next announcement can show at once.
                container.removeView(banner);
            }
        }
    }
}

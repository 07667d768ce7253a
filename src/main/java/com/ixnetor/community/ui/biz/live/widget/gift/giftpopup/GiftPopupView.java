/*
 * Each popup or combo call restarts a three-second timer. Its dismiss task fades the bar out over
 * 300 ms and then clears its gift, which is what makes isIdle true again. During the fade the bar
 * still holds its gift, so a matching combo can catch it and cancel the fade.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.giftpopup;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Popup bar of an ordinary gift: slides in, stays three seconds after the combo's last gift, then
 * fades out and becomes free again.
 */
public class GiftPopupView extends GiftUserBarView {
    private static final long STAY_MS = 3000;
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(INVISIBLE);
                    resetGiftBean();
                }
            });
        }
    };

    public GiftPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public boolean isIdle() {
        return getGiftBean() == null;
    }

    public void popup(GiftBean bean) {
        // This cancels any pending dismiss and any running fade from the previous gift, which
        // would otherwise hide the bar and clear the new gift.
        removeCallbacks(dismiss);
        animate().cancel();
        update(bean);
        setAlpha(1);
        // The bar starts one bar width off the left edge and slides in to its laid-out place over
        // 300 ms.
        setTranslationX(-getWidth());
        setVisibility(VISIBLE);
        animate().translationX(0).setDuration(300);
        postDelayed(dismiss, STAY_MS);
    }

    public void combo(GiftBean bean) {
        removeCallbacks(dismiss);
        animate().cancel();
        // Alpha and position are restored in case the combo arrived mid-fade or mid-slide.
        setAlpha(1);
        animate().translationX(0).setDuration(300);
        setGiftNum(bean);
        // The count briefly grows to 1.5 times its size and shrinks back over 200 ms to mark the
        // new total.
        count.setScaleX(1.5f);
        count.setScaleY(1.5f);
        count.animate().scaleX(1).scaleY(1).setDuration(200);
        postDelayed(dismiss, STAY_MS);
    }

    public void clear() {
        // Unlike dismiss, clearing is immediate, with no fade.
        removeCallbacks(dismiss);
        animate().cancel();
        resetGiftBean();
        setVisibility(INVISIBLE);
    }
}

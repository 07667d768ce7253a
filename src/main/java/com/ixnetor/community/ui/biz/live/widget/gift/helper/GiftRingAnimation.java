package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.view.ViewGroup;

/**
 * Ring (gift 20019) surface effect, frames from assets/gift_effect/ring.
 */
public class GiftRingAnimation extends SpriteGiftAnimation {

    public GiftRingAnimation(ViewGroup rootView) {
        super(rootView, "gift_effect/ring/", 1, true);
    }
}

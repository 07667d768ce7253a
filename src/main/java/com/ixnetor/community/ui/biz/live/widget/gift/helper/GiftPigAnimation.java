package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.view.ViewGroup;

/**
 * Pig (gift 20009) surface effect, frames from assets/gift_effect/pig.
 */
public class GiftPigAnimation extends SpriteGiftAnimation {

    public GiftPigAnimation(ViewGroup rootView) {
        super(rootView, "gift_effect/pig/", 1, false);
    }
}

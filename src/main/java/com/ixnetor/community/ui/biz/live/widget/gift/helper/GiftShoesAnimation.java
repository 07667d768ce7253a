package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.view.ViewGroup;

/**
 * Crystal shoes (gift 20018) surface effect, frames from assets/gift_effect/shoes.
 */
public class GiftShoesAnimation extends SpriteGiftAnimation {

    public GiftShoesAnimation(ViewGroup rootView) {
        super(rootView, "gift_effect/shoes/", 1, true);
    }
}

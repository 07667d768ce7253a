/*
 * Sets up the sprite gift effect with the red wine frame folder, a single frame and entry from the
 * bottom.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.redwine;

import android.view.ViewGroup;

import com.ixnetor.community.ui.biz.live.widget.gift.helper.SpriteGiftAnimation;

/**
 * Red wine (gift 20010) surface effect, frames from assets/gift_effect/red_wine.
 */
public class RedWineGiftAnimation extends SpriteGiftAnimation {

    public RedWineGiftAnimation(ViewGroup rootView) {
        super(rootView, "gift_effect/red_wine/", 1, true);
    }
}

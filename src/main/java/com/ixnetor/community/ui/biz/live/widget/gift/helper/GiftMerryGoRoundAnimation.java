/*
 * Passes the given LottieAnimationView to AbstractLottieGiftAnimation and answers its two asset
 * queries with this effect's image folder, which ends in a slash, and its data.json file.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Merry-go-round (gift 20146) full-screen Lottie effect, from assets/lottie/merry_go_round.
 */
public class GiftMerryGoRoundAnimation extends AbstractLottieGiftAnimation {

    public GiftMerryGoRoundAnimation(LottieAnimationView lottieAnimationView) {
        super(lottieAnimationView);
    }

    @Override
    public String getImageDirAssetsPath() {
        return "lottie/merry_go_round/images/";
    }

    @Override
    public String getJsonAssetsJsonPath() {
        return "lottie/merry_go_round/data.json";
    }
}

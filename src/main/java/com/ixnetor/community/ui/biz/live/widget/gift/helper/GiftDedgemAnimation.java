/*
 * Hands the given LottieAnimationView to AbstractLottieGiftAnimation and supplies the two asset
 * locations of one effect: the folder of its images and its JSON data file.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Gem (gift 20147) full-screen Lottie effect, from assets/lottie/dedgem.
 */
public class GiftDedgemAnimation extends AbstractLottieGiftAnimation {

    public GiftDedgemAnimation(LottieAnimationView lottieAnimationView) {
        super(lottieAnimationView);
    }

    @Override
    public String getImageDirAssetsPath() {
        return "lottie/dedgem/images/";
    }

    @Override
    public String getJsonAssetsJsonPath() {
        return "lottie/dedgem/data.json";
    }
}

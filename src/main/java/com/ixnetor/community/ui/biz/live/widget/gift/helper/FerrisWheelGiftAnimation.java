/*
 * Supplies AbstractLottieGiftAnimation with the two asset paths of one full-screen Lottie gift
 * effect, an image folder and a JSON data file, both relative to the assets root.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Ferris wheel (gift 20148) full-screen Lottie effect, from assets/lottie/ferris_wheel.
 */
public class FerrisWheelGiftAnimation extends AbstractLottieGiftAnimation {

    public FerrisWheelGiftAnimation(LottieAnimationView lottieAnimationView) {
        super(lottieAnimationView);
    }

    @Override
    public String getImageDirAssetsPath() {
        return "lottie/ferris_wheel/images/";
    }

    @Override
    public String getJsonAssetsJsonPath() {
        return "lottie/ferris_wheel/data.json";
    }
}

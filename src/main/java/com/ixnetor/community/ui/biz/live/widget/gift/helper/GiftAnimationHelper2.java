/*
 * Builds the gift display pipeline and passes calls through to it. An effect dispatcher wraps the
 * root view and Lottie view, and a pop dispatcher wraps the popup views. Both join one dispatcher
 * group that a GiftProcessor drives. show adjusts each gift's level before handing it to the
 * processor. clear, hide and resume delegate straight to the processor.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftDispatcherGroup;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftEffectDispatcher;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftPopDispatcher;
import com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation.GiftProcessor;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;

public class GiftAnimationHelper2 {

    private GiftEffectDispatcher effectDispatcher;
    private GiftPopDispatcher popDispatcher;

    private GiftDispatcherGroup dispatcherGroup;
    private GiftProcessor giftProcessor;

    public GiftAnimationHelper2(ViewGroup rootView,
                                GiftPopupView[] giftPopupViews,
                                LottieAnimationView lottieAnimationView) {
        LogUtils.i("newInstance - > GiftAnimationHelper2");

        // The effect dispatcher is kept as a field so isEffectiveGiftPlaying can query it
        // directly.
        effectDispatcher = new GiftEffectDispatcher(rootView, lottieAnimationView);
        popDispatcher = new GiftPopDispatcher(giftPopupViews);

        dispatcherGroup = new GiftDispatcherGroup();
        dispatcherGroup.addDispatcher(effectDispatcher);
        dispatcherGroup.addDispatcher(popDispatcher);

        giftProcessor = new GiftProcessor(dispatcherGroup);
    }


    public void clear() {
        giftProcessor.clear();
    }

    /**
     * True while the effect dispatcher still holds any gift.
     */
    public boolean isEffectiveGiftPlaying() {
        return !effectDispatcher.isEmpty();
    }


    public void hide() {
        giftProcessor.hide();
    }

    public void resume() {
        giftProcessor.resume();
    }

    public void show(GiftBean giftBean) {
        // A gift at level 3 or below whose id is not in the resource set is moved to level 4, e.g.
        // level 2 with id 20001 becomes 4.
        if (giftBean.getLevel() <= 3) {
            if (!isHasResourceGift(giftBean)) {
                giftBean.setLevel(4);
            }
        } else {
            // Above level 3, only three resource ids are remapped: 20146 to 3, 20147 to 2 and
            // 20148 to 1. Others, e.g. 20008 at level 5, keep their level.
            if (isHasResourceGift(giftBean)) {
                //修改rank处理
                switch (giftBean.getId()) {
                    case 20146:
                        giftBean.setLevel(3);
                        break;
                    case 20147:
                        giftBean.setLevel(2);
                        break;
                    case 20148:
                        giftBean.setLevel(1);
                        break;
                }
            }

        }

        // The bean passed in is changed in place, so the caller sees the adjusted level
        // afterwards.
        giftProcessor.show(giftBean);

    }


    /**
     * True only for the nine ids listed; every other id is false.
     */
    public boolean isHasResourceGift(GiftBean bean) {
        boolean result;
        switch (bean.getId()) {
            case 20008:
            case 20009:
            case 20010:
            case 20018:
            case 20019:
            case 20020:
            case 20146:
            case 20147:
            case 20148:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }


}

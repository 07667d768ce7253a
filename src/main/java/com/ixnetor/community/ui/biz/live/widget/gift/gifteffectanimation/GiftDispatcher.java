/*
 * Contract for a gift queue that takes gifts through enqueue, advances through dispatch, and can
 * stop later dispatchers through intercept.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;

public interface GiftDispatcher {

    boolean dispatch();

    boolean enqueue(GiftBean giftBean);

    boolean isEmpty();

    boolean intercept();

    void onIntercepted();

    void hide();

    void resume();

    void clear();

}

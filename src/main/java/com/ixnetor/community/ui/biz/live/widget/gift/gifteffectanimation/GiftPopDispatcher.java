/*
 * Keeps queued gifts in arrival order and, on each dispatch call, tries to place only the head.
 * The head goes onto the bar already showing the same combo key, or else onto the first idle bar.
 * When neither exists, the head waits and so do all gifts behind it. The hidden flag keeps bars
 * invisible between hide and resume while they still accept gifts.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import android.view.View;

import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Shows ordinary gifts (level above 3) on the popup bars: a gift of a combo already on a bar
 * raises that bar's count, others wait for a free bar.
 */
public class GiftPopDispatcher implements GiftDispatcher {
    private final GiftPopupView[] popupViews;
    private final Queue<GiftBean> queue = new ConcurrentLinkedQueue<>();
    private boolean hidden;

    public GiftPopDispatcher(GiftPopupView[] popupViews) {
        this.popupViews = popupViews;
    }

    @Override
    public boolean dispatch() {
        // Only the head is examined, and it stays queued until it is placed.
        GiftBean bean = queue.peek();
        if (bean == null) {
            return false;
        }
        GiftPopupView free = null;
        for (GiftPopupView view : popupViews) {
            if (view.isIdle()) {
                if (free == null) {
                    free = view;
                }
            } else if (view.getGiftBean().getKey().equals(bean.getKey())) {
                queue.poll();
                view.combo(bean);
                return true;
            }
        }
        if (free == null) {
            return false;
        }
        queue.poll();
        free.popup(bean);
        // popup makes the bar visible, so while hidden it is set back to invisible here; resume
        // shows it again because it is busy.
        if (hidden) {
            free.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    @Override
    public boolean enqueue(GiftBean giftBean) {
        // Gifts at level 3 or below are refused and return false, so GiftProcessor does not start
        // ticking for them.
        return giftBean.getLevel() > 3 && queue.offer(giftBean);
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public boolean intercept() {
        return false;
    }

    @Override
    public void onIntercepted() {
    }

    @Override
    public void hide() {
        hidden = true;
        for (GiftPopupView view : popupViews) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void resume() {
        hidden = false;
        for (GiftPopupView view : popupViews) {
            // Idle bars stay invisible; only bars still showing a gift come back.
            if (!view.isIdle()) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void clear() {
        queue.clear();
        for (GiftPopupView view : popupViews) {
            view.clear();
        }
    }
}

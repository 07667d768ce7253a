/*
 * Combines several dispatchers into one and forwards each call to them in the order they were
 * added, which serves as their priority. A gift goes to the first child that accepts it, and each
 * dispatch step is taken by the first child that has work.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GiftDispatcherGroup implements GiftDispatcher {

    /**
     * Copy-on-write list, so iterating here is not disturbed when a dispatcher is added from
     * another thread.
     */
    private List<GiftDispatcher> mDispatchers = new CopyOnWriteArrayList<>();

    public boolean addDispatcher(GiftDispatcher dispatcher) {
        return mDispatchers.add(dispatcher);
    }

    @Override
    public boolean dispatch() {
        boolean dispatch = false;
        int i = 0;
        // Stops at the first child whose dispatch returns true; children after it are not asked
        // this round, and i is left pointing at that child.
        for (; i < mDispatchers.size(); i++) {
            if (mDispatchers.get(i).dispatch()) {
                dispatch = true;
                break;
            }
        }
        if (dispatch) {
            // If that child intercepts, only the children after it are told: with children A, B
            // and C where B dispatches, C gets onIntercepted and A does not.
            if (mDispatchers.get(i).intercept()) {
                for (int j = i + 1; j < mDispatchers.size(); j++) {
                    mDispatchers.get(j).onIntercepted();
                }
            }
        }
        return dispatch;
    }

    @Override
    public boolean enqueue(GiftBean giftBean) {
        for (GiftDispatcher dispatcher :
                mDispatchers) {
            if (dispatcher.enqueue(giftBean)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEmpty() {
        // An empty group reports true.
        for (GiftDispatcher dispatcher :
                mDispatchers) {
            if (!dispatcher.isEmpty()) {
                return false;
            }
        }
        return true;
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
        for (GiftDispatcher dispatcher : mDispatchers) {
            dispatcher.hide();
        }
    }

    @Override
    public void resume() {
        for (GiftDispatcher dispatcher : mDispatchers) {
            dispatcher.resume();
        }
    }

    @Override
    public void clear() {
        for (GiftDispatcher dispatcher : mDispatchers) {
            dispatcher.clear();
        }
    }
}

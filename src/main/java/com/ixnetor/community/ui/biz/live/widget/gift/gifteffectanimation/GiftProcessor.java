/*
 * Queues each gift through the dispatcher and runs a self-repeating tick on the main thread. The
 * tick calls dispatch once and reschedules itself 100 ms later while the queue is not empty. A
 * gift that finds no free bar is therefore retried on each tick until a bar frees up.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import android.os.Handler;
import android.os.Looper;

import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;

/**
 * Feeds gifts to the dispatchers and keeps asking them to dispatch, every 100 ms on the main
 * thread, while any gift is waiting.
 */
public class GiftProcessor {
    private static final long TICK_MS = 100;
    private final GiftDispatcher dispatcher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Each tick dispatches once, so a burst of queued gifts is placed at most one every
            // 100 ms.
            dispatcher.dispatch();
            if (!dispatcher.isEmpty()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public GiftProcessor(GiftDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void show(GiftBean giftBean) {
        if (dispatcher.enqueue(giftBean)) {
            // Removing before posting leaves at most one tick pending, so repeated show calls
            // never start parallel loops.
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void hide() {
        dispatcher.hide();
    }

    public void resume() {
        dispatcher.resume();
    }

    public void clear() {
        // Removing the tick ends the loop; the next accepted gift in show starts it again.
        handler.removeCallbacks(tick);
        dispatcher.clear();
    }
}

// Stands in for TalkingData GA SDK internals: the controller; it logs pages, events and launches instead of sending them.
package com.tendcloud.tenddata.game;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public final class cf {
    private static Handler handler;
    private static final Map<Object, Long> pageStarts = new HashMap<>();

    public static synchronized Handler a() {
        if (handler == null) {
            handler = new Handler(TalkingDataGA.l.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handle(msg);
                }
            };
        }
        return handler;
    }

    private static void handle(Message msg) {
        switch (msg.what) {
            case 1:
                pageStarts.put(msg.obj, SystemClock.elapsedRealtime());
                db.b("Page start: " + msg.obj);
                break;
            case 2:
                Long start = pageStarts.remove(msg.obj);
                db.b("Page end: " + msg.obj + (start == null ? "" : " after " + (SystemClock.elapsedRealtime() - start) + " ms"));
                break;
            case 5:
                db.b("Event: " + msg.obj);
                break;
            case 100:
                db.b("Launch, session " + dd.a);
                break;
        }
    }
}

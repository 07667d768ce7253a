package com.ixnetor.common.base;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

/**
 * The app's event bus; events may be posted from any thread.
 */
public class EventBus {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    public static Bus get() {
        return BUS;
    }
}

package com.ixnetor.common.base;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The app's event bus; events may be posted from any thread. It keeps whom it has registered: unregistering
 * one that is no longer registered (a live room's exit run twice) leaves the bus as it is.
 */
public class EventBus {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY) {
        private final Set<Object> registered = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

        @Override
        public void register(Object object) {
            super.register(object);
            registered.add(object);
        }

        @Override
        public void unregister(Object object) {
            if (registered.remove(object)) {
                super.unregister(object);
            }
        }
    };

    public static Bus get() {
        return BUS;
    }
}

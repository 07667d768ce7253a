// Stands in for TalkingData GA SDK internals: the records the controller handles.
package com.tendcloud.tenddata.game;

import com.tendcloud.tenddata.TDGAAccount;

import java.util.Map;

public final class cc {
    /** One custom event. */
    public static final class e {
        private final String session;
        private final TDGAAccount account;
        private final String id;
        private final Map map;

        public e(String session, TDGAAccount account, String id, Map map) {
            this.session = session;
            this.account = account;
            this.id = id;
            this.map = map;
        }

        @Override
        public String toString() {
            return id + " " + map + " (session " + session + ", account " + account + ")";
        }
    }
}

/*
 * Holds a public list of verification items, each a ResultBean with a key string and an int state
 * behind getters and setters.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class VerifyBean extends BaseBean {
    /**
     * A public field, unlike the private fields of its items; it stays null until assigned.
     */
    public List<ResultBean> result;

    /** A verification item: key names it, state 1 means passed. */
    public static class ResultBean {
        private String key;
        private int state;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}

/*
 * One shared instance holds the IM login state. The field is volatile, so a value set on one
 * thread is seen by readers on others; -1 means not set yet.
 */
package com.ixnetor.community.helper;

/**
 * Hyphenate login state: 0 logging in, 1 logged in, 2 failed.
 */
public class ImLoginState {

    private static final ImLoginState INSTANCE = new ImLoginState();
    private volatile int type = -1;

    public static ImLoginState getInstance() {
        return INSTANCE;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

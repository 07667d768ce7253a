/*
 * Carries one int type, given to its single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class RecentEvent {
    public int type;

    public RecentEvent(int type) {
        this.type = type;
    }
}

/*
 * Carries one int type, given to its single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class CallComingEvent {
    public int type;

    public CallComingEvent(int type) {
        this.type = type;
    }
}

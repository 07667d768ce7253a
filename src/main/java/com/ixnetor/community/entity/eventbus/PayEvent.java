/*
 * Carries one int type, given to its single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class PayEvent {
    public int type;

    public PayEvent(int type) {
        this.type = type;
    }
}

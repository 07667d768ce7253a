/*
 * Carries one int type, given to its single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class MessageReadEvent {
    public int type;

    public MessageReadEvent(int type) {
        this.type = type;
    }
}

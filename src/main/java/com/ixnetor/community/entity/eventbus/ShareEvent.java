/*
 * Carries an int eventType, given to its single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class ShareEvent {
    public int eventType;

    public ShareEvent(int eventType) {
        this.eventType = eventType;
    }
}

/*
 * Carries an int eventType, given to its single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class UpdateAccountEvent {
    public int eventType;

    public UpdateAccountEvent(int eventType) {
        this.eventType = eventType;
    }
}

/*
 * Carries one int type, given to its single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class FinishFragmentEvent {
    public int type;

    public FinishFragmentEvent(int type) {
        this.type = type;
    }
}

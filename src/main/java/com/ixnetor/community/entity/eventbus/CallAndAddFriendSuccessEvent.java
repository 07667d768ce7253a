/*
 * Event carrying only an int type code, set once in the constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class CallAndAddFriendSuccessEvent {
    public int type;

    public CallAndAddFriendSuccessEvent(int type) {
        this.type = type;
    }
}

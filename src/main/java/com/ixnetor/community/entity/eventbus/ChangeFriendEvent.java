/*
 * Pairs an int type with a string value, both given to the constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class ChangeFriendEvent {
    public int type;
    public String value;

    public ChangeFriendEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }
}

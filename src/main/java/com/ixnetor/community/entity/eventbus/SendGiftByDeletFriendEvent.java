/*
 * Carries one uid, kept as a string rather than a number.
 */
package com.ixnetor.community.entity.eventbus;

public class SendGiftByDeletFriendEvent {
    public String uid;

    public SendGiftByDeletFriendEvent(String uid) {
        this.uid = uid;
    }
}

/*
 * Event with a single public int type that senders set directly.
 */
package com.ixnetor.community.entity.eventbus;

public class ImLoginEvent {
    public int type;
}

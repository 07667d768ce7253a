/*
 * Carries an int networkType, given to its single constructor.
 */
package com.ixnetor.community.entity.eventbus;

public class NetworkEvent {
    public int networkType;

    public NetworkEvent(int networkType) {
        this.networkType = networkType;
    }
}

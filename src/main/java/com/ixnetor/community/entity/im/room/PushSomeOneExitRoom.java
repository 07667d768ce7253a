package com.ixnetor.community.entity.im.room;

/**
 * Push: a viewer left the room; num is the new viewer count.
 */
public class PushSomeOneExitRoom extends RoomPacket {
    public int uid;
    public int num;
}

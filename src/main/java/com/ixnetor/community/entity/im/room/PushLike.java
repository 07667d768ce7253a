/*
 * Extends RoomPacket with one added int, num.
 */
package com.ixnetor.community.entity.im.room;

public class PushLike extends RoomPacket {
    public int num;
}

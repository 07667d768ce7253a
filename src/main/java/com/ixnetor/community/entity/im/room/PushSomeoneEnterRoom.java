package com.ixnetor.community.entity.im.room;

import com.ixnetor.community.entity.im.room.msg.TipsMsg;

/**
 * Push: a viewer entered the room; num is the new viewer count.
 */
public class PushSomeoneEnterRoom extends RoomPacket {
    public RoomUser user;
    public TipsMsg tips;
    public int num;
}

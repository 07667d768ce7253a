package com.ixnetor.community.entity.im.room;

/**
 * Push: a red packet can be taken; key "-1000" marks a global one.
 */
public class PushHongbaoAvailable extends RoomPacket {
    public String msgid;
    public String key;
    public int roomid;
    public String nickname;
    public String face;
    public int diamond;
}

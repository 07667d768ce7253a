package com.ixnetor.community.entity.im.room;

/**
 * Envelope of a room socket packet: the server's result code and message, and the level of the
 * user it concerns (0 when none).
 */
public class RoomPacket {
    public int code;
    public String msg;
    public int lev;
}

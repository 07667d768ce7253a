package com.ixnetor.community.entity.base;

import com.ixnetor.community.entity.im.room.RoomPacket;

/**
 * Room notice that carries only a message (warning, kick out, manager change).
 */
public class BaseRoomResponse extends RoomPacket {
}

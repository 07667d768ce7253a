/*
 * Base room packet with an integer id and a type code that subclasses set; toString prints both.
 */
package com.ixnetor.community.entity.im.room.msg;

import com.ixnetor.community.entity.im.room.RoomPacket;

public class BaseRoomMessage extends RoomPacket {

    public int id;
    public int type;

    @Override
	public String toString() {
		return "BaseRoomMessage{id=" + id + ", type=" + type + "}";
	}

}

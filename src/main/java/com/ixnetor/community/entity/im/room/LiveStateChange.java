/*
 * Extends RoomPacket without adding anything, so only code, msg and lev apply.
 */
package com.ixnetor.community.entity.im.room;

public class LiveStateChange extends RoomPacket {
}

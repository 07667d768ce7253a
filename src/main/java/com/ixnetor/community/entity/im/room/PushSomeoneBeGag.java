/*
 * Extends RoomPacket without adding anything beyond code, msg and lev.
 */
package com.ixnetor.community.entity.im.room;

public class PushSomeoneBeGag extends RoomPacket {
}

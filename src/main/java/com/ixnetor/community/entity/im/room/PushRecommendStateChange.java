/*
 * Extends RoomPacket with an int live, an int uid and a streamUrl string.
 */
package com.ixnetor.community.entity.im.room;

public class PushRecommendStateChange extends RoomPacket {
    public int live;
    public int uid;
    public String streamUrl;
}

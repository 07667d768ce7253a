/*
 * Holds the join-room reply: the users in the room, the entered room and an end-of-live result,
 * which transToEndLive converts into an EndLive.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.im.room.RoomUser;

import java.util.List;

public class RespJoinRoom extends BaseBean {

    public List<RoomUser> users;
    public EndliveResult result;
    public EnterRoomResult room;
    public static class EndliveResult extends BaseBean{
        public boolean liked;
        public int looknum;
        public String nickname;
        public String face;
        public int cause;//房间关闭原因

        /**
         * Copies the five result fields into a new EndLive and sets roomId from the argument,
         * since EndliveResult carries no room id of its own.
         */
        public EndLive transToEndLive(int roomId){
            EndLive endLive = new EndLive();
            endLive.liked = liked;
            endLive.looknum = looknum;
            endLive.nickname = nickname;
            endLive.face = face;
            endLive.cause = cause;
            endLive.roomId = roomId;

            return endLive;
        }
    }
}

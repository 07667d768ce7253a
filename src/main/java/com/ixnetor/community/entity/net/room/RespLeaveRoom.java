/*
 * Holds the leave-room reply and builds an EndLive from it, filling room details from an earlier
 * join reply.
 */
package com.ixnetor.community.entity.net.room;

import android.graphics.Bitmap;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.EndLive;

public class RespLeaveRoom extends BaseBean {
    public ResultBean result;

    public static class ResultBean {
        public int times;      //主播本次直播时长
        public int bonds;       //收获印象票
        public int looknum;     //本次直播围观数
        public int likenum;     //粉丝人数
        public int cause;    //主动退出房间原因
        public String msg; 		//退出房间原因 Free,Kicked,Forbidden
    }

    /**
     * result must be non-null, since its fields are read unconditionally. joinRoom may be null or
     * lack a room; then roomId, nickname and face keep EndLive's defaults. code is inherited from
     * BaseBean.
     */
    public EndLive transToEndLive(RespJoinRoom joinRoom, Bitmap bitmap){
        EndLive endLive = new EndLive();
        endLive.code = code;
        endLive.times = result.times;
        endLive.bonds = result.bonds;
        endLive.looknum = result.looknum;
        endLive.likenum = result.likenum;
        endLive.cause = result.cause;
        endLive.msg = result.msg;

        if(joinRoom != null && joinRoom.room != null){
            endLive.roomId = joinRoom.room.roomId;
            endLive.nickname = joinRoom.room.nickname;
            endLive.face = joinRoom.room.face;
        }

        // The bitmap is stored as given, null included.
        endLive.loadingbitmap = bitmap;

        return endLive;
    }
}

/*
 * Lists red packets waiting in rooms and converts each one into a PushHongbaoAvailable, so list
 * entries can be handled as the same object type a push delivers.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;

import java.util.List;

public class RespHongbaoList extends BaseBean {
    public List<ListBean> list;

    /** A red packet waiting in a room. */
    public static class ListBean {
        public String rkey;
        public int room;
        public String nickname;
        public String face;

        /**
         * Builds a new PushHongbaoAvailable on every call. It copies rkey into key and room into
         * roomid, and nickname and face keep their names; no other field on the push is set here.
         */
        public PushHongbaoAvailable transToPushHongbao() {
            PushHongbaoAvailable push = new PushHongbaoAvailable();
            push.key = rkey;
            push.roomid = room;
            push.nickname = nickname;
            push.face = face;
            return push;
        }
    }
}

package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespRoomHongbaoDetail extends BaseBean {
    /** A user who took part of the red packet, and how much. */
    public static class GetterUser {
        public String nickname;
        public String face;
        public int level;
        public int num;
    }
}

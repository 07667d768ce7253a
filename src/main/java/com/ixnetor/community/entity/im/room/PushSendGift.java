/*
 * Room packet announcing a gift sent from fromuser to touser, with its gid, count num and sendType
 * mode.
 */
package com.ixnetor.community.entity.im.room;

/**
 * 赠送礼物信息 兴奋状态信息
 */
public class PushSendGift extends RoomPacket {

    public UserEntity fromuser;
    public UserEntity touser; // 表达出这句谁送出来给谁
    public int num; // 礼物数量
    public int gid;
    public static class UserEntity {
        public String face;
        public int level;
        public String nickname;
        public String uid;
        public int isnew;
    }

    public int sendType;   // 赠送模式 1单个 2全服

}

package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Current user profile from sync. Both lev and level are present, and money is the only float.
 */
public class RespSyncMe extends BaseBean {
    public UserEntity user;

    public static class UserEntity {
        public String face;//头像
        public String nickname;//昵称
        public String phone;//手机号
        public String addr;//地址
        public String constellation;//星座
        public String birth;//生日
        public int uid; //uid
        public int gold; //金币
        public int age; //年龄
        public int diamond;//钻石
        public int sex; //性别
        public int lev; //等级
        public int level; //身份
        public int showNearby;//是否显示在附近
        public int bonds;
        public int activebonds;
        public float money;
        public int roomId;
    }
}

package com.ixnetor.community.entity.im.msgpush;

/**
 * Global broadcast of a big gift sent in some room.
 */
public class BroadcastBean {
    public InfoEntity info;

    public static class InfoEntity {
        public int gid;
        public int roomId;
    }
}

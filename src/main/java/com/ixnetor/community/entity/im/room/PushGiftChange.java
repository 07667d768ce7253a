/*
 * Room packet for a balance change: new bonds, the change amount, guard values, gold, and an Act
 * progress block.
 */
package com.ixnetor.community.entity.im.room;

/**
 * 余额改变通用命令
 */
public class PushGiftChange extends RoomPacket {
    public Act act;
    public int bonds;
    public int changebonds;
    public int dayGuard;
    public int monGuard;
    public int weekGuard;
    public int gold;

    public static class Act {
        public int num;
        public int complete;
        public int total;
        public int processcode;
    }
}

package com.ixnetor.community.entity.im.room;

import com.ixnetor.community.entity.net.room.HeatRank;

/**
 * Room state returned when joining a room.
 */
public class EnterRoomResult {
    public int roomId;
    public int owner;
    public String nickname;
    public String face;
    public int level;
    public int lev;
    public int num;
    public int bonds;
    public boolean liked;
    public boolean gag;
    public boolean liveControl;
    public int livingType;
    public int praiseSec;
    /** 1 when the anchor belongs to a family. */
    public int hasfamily;
    public int monGuard;
    public int weekGuard;
    public int dayGuard;
    public HeatRank hotResult;
}

package com.ixnetor.community.entity.net.room;

/**
 * Heat value of a room, pushed while live and kept in the join result.
 */
public class HeatRank {
    public long heat;
}

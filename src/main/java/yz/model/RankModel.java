package yz.model;

/**
 * One row of the rank reply (60014 results), read by fastjson.
 */
public class RankModel {
    public String nickname;
    public long gold;
}

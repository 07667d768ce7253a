/*
 * User record with uid, nickname, face, level and lev behind getters and setters. It does not
 * extend BaseBean and serves as the element type of ZoneGetFenSiListEntity's list.
 */
package com.ixnetor.community.entity.net;

/**
 * A user in a list of users, such as the fans of a zone.
 */
public class UserEntity {
    private int uid;
    private String nickname;
    private String face;
    /**
     * level and lev are stored separately, and neither is derived from the other; an unset one
     * reads 0.
     */
    private int level;
    private int lev;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLev() {
        return lev;
    }

    public void setLev(int lev) {
        this.lev = lev;
    }
}

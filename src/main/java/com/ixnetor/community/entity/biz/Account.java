/*
 * Holds one signed-in account's uid, token, login type and profile. Equality and hashing use the
 * uid alone, so two instances with different tokens or profiles still match.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.community.entity.net.RespSyncMe;

/**
 * A signed-in account as stored in preferences. Accounts are equal when their uid is.
 */
public class Account {
    private String uid;
    private String token;
    private int currentLoginType;
    private RespSyncMe.UserEntity user;

    public Account() {
    }

    public Account(RespSyncMe cu, String uid, String token, int currentLoginType) {
        // Only the user entity is kept from the sync answer, and a null answer leaves user null.
        this.user = cu == null ? null : cu.user;
        this.uid = uid;
        this.token = token;
        this.currentLoginType = currentLoginType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCurrentLoginType() {
        return currentLoginType;
    }

    public void setCurrentLoginType(int currentLoginType) {
        this.currentLoginType = currentLoginType;
    }

    public RespSyncMe.UserEntity getUser() {
        return user;
    }

    public void setUser(RespSyncMe.UserEntity user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        // An account whose uid is null equals no account, itself included.
        return o instanceof Account && uid != null && uid.equals(((Account) o).uid);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal uids hash alike, and a null uid hashes to 0.
        return uid == null ? 0 : uid.hashCode();
    }
}

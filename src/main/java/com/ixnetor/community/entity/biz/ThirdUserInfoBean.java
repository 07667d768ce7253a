/*
 * Every field is public, so the getters only mirror some of them. openId, uid, phoneNumber and
 * userSex have no getter and are read directly. All field types are int or String, which lets Java
 * serialization write the whole object.
 */
package com.ixnetor.community.entity.biz;

import java.io.Serializable;

/**
 * User info got from a third-party sign-in; openType names the platform.
 */
public class ThirdUserInfoBean implements Serializable {
    public int openType;
    public String openId;
    public String uid;
    public String phoneNumber;
    public String nickName;
    public String netUrlFace;
    public int userSex;
    public String authToken;
    public String authSecret;

    public int getOpenType() {
        return openType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNetUrlFace() {
        return netUrlFace;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getAuthSecret() {
        return authSecret;
    }
}

// Part of the backend replacement: the registered users, kept in memory.
package com.ixnetor.community.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Accounts {
    public static class User {
        public int uid;
        public String countrycode;
        public String phone;
        public String pwd;
        public String nickname;
        public int sex;
        public String face = "";
        public String token;
        /** Third-party sign-in: open type and id, when the account was made that way. */
        public int openType;
        public String openId;
        public long diamonds;
        public long gold;
        /** Rich level: sending and grabbing red packets need 1. */
        public int level;
    }

    private final List<User> users = new ArrayList<>();
    private int nextUid = 100001;

    public synchronized User create() {
        User user = new User();
        user.uid = nextUid++;
        users.add(user);
        return user;
    }

    synchronized List<User> all() {
        return new ArrayList<>(users);
    }

    synchronized User byUid(String uid) {
        for (User u : users) {
            if (String.valueOf(u.uid).equals(uid)) {
                return u;
            }
        }
        return null;
    }

    synchronized User byPhone(String countrycode, String phone) {
        for (User u : users) {
            if (phone != null && phone.equals(u.phone) && String.valueOf(countrycode).equals(u.countrycode)) {
                return u;
            }
        }
        return null;
    }

    synchronized User byOpenId(int openType, String openId) {
        for (User u : users) {
            if (u.openType == openType && openId != null && openId.equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    /** A new session token for the user. */
    public synchronized String login(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    /** The user whose uid and token the request carries, or null. */
    synchronized User auth(Map<String, String> params) {
        User user = byUid(params.get("uid"));
        return user != null && user.token != null && user.token.equals(params.get("token")) ? user : null;
    }
}

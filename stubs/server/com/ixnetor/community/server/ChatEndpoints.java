// Part of the backend replacement: what the one-to-one chat asks for (friends and friend requests, the
// chat gift list, sending a gift in chat).
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

class ChatEndpoints {
    private static final int COIN = 2, DIAMOND = 3;
    /** Chat gifts: gid, name, price, currency. */
    private static final Object[][] GIFTS = {
            {2001, "Rose", 1, COIN}, {2002, "Coffee", 5, COIN}, {2003, "Chocolate", 2, DIAMOND},
            {2004, "Teddy bear", 10, DIAMOND}, {2005, "Ring", 99, DIAMOND},
    };

    /** Socket notice that makes the app sync its friends. */
    private static final int CID_FRIEND = 2011;
    /** The set id of a blocked user. */
    private static final String BLOCKED = "-1";

    private final List<Map<String, Object>> gifts = new ArrayList<>();
    private final String giftMd5;
    /** uid -> friend uid -> friend set (group) id; blocked users are in the set BLOCKED. */
    private final Map<Integer, Map<Integer, String>> friends = new HashMap<>();
    /** Blocked users: "uid blocked" -> the set the blocked user was in ("" when not a friend). */
    private final Map<String, String> blockedFrom = new HashMap<>();
    /** Open friend requests: "from to" -> reason. */
    private final Map<String, String> requests = new HashMap<>();

    ChatEndpoints(StartupEndpoints startup) {
        for (Object[] g : GIFTS) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("gid", g[0]);
            gift.put("name", g[1]);
            gift.put("price", g[2]);
            gift.put("currency", g[3]);
            gift.put("status", 1);
            gift.put("md5", "chatgift" + g[0]);
            gifts.add(gift);
        }
        giftMd5 = md5(JSON.toJSONString(gifts));
        startup.hotDataMd5.put("chatgiftMd5", giftMd5);
    }

    void register(BackendServer server) {
        server.on("/sync/friend.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null) {
                return MainEndpoints.authFail();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (friends) {
                for (Map.Entry<Integer, String> f : friends.getOrDefault(me.uid, new HashMap<>()).entrySet()) {
                    Accounts.User u = server.accounts.byUid(String.valueOf(f.getKey()));
                    Map<String, Object> friend = new LinkedHashMap<>();
                    friend.put("uid", String.valueOf(u.uid));
                    friend.put("nickname", u.nickname);
                    friend.put("face", u.face);
                    friend.put("sex", u.sex);
                    friend.put("setId", f.getValue());
                    list.add(friend);
                }
            }
            Map<String, Object> reply = ok();
            reply.put("list", list);
            return reply;
        });
        server.on("/friend/apply.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            Accounts.User to = server.accounts.byUid(p.get("fid"));
            if (me == null) {
                return MainEndpoints.authFail();
            }
            if (to == null || to == me) {
                return fail("No such user");
            }
            synchronized (friends) {
                if (friends.getOrDefault(me.uid, new HashMap<>()).containsKey(to.uid)) {
                    return fail("You are friends already");
                }
                requests.put(me.uid + " " + to.uid, String.valueOf(p.get("reason")));
            }
            BackendServer.log(me.uid + " asked " + to.uid + " to be friends: " + p.get("reason"));
            return ok();
        });
        server.on("/friend/add.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            Accounts.User from = server.accounts.byUid(p.get("fid"));
            if (me == null) {
                return MainEndpoints.authFail();
            }
            synchronized (friends) {
                if (from == null || requests.remove(from.uid + " " + me.uid) == null) {
                    return fail("No such friend request");
                }
                if (!"1".equals(p.get("result"))) {
                    return ok();
                }
                friends.computeIfAbsent(me.uid, k -> new HashMap<>()).put(from.uid, String.valueOf(p.get("group")));
                friends.computeIfAbsent(from.uid, k -> new HashMap<>()).put(me.uid, "0");
            }
            BackendServer.log(me.uid + " and " + from.uid + " are friends now");
            for (Accounts.User u : new Accounts.User[]{me, from}) {
                server.im.push(u.uid, CID_FRIEND, "{\"msgid\":\"" + UUID.randomUUID() + "\"}");
            }
            return ok();
        });
        server.on("/friend/black.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null) {
                return MainEndpoints.authFail();
            }
            if (server.accounts.byUid(p.get("fid")) == null) {
                return fail("No such user");
            }
            synchronized (friends) {
                if (blockedFrom.containsKey(me.uid + " " + p.get("fid"))) {
                    return fail("This user is blocked already");
                }
                String group = friends.computeIfAbsent(me.uid, k -> new HashMap<>()).put(Integer.valueOf(p.get("fid")), BLOCKED);
                blockedFrom.put(me.uid + " " + p.get("fid"), group == null ? "" : group);
            }
            BackendServer.log(me.uid + " blocked " + p.get("fid"));
            return ok();
        });
        server.on("/friend/cancel/black.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null) {
                return MainEndpoints.authFail();
            }
            Map<String, Object> reply = ok();
            synchronized (friends) {
                String group = blockedFrom.remove(me.uid + " " + p.get("fid"));
                if (group == null) {
                    return fail("This user is not blocked");
                }
                if (group.isEmpty()) {
                    friends.get(me.uid).remove(Integer.valueOf(p.get("fid")));
                } else {
                    friends.get(me.uid).put(Integer.valueOf(p.get("fid")), group);
                }
                reply.put("setid", group);
            }
            BackendServer.log(me.uid + " unblocked " + p.get("fid"));
            return reply;
        });
        server.on("/setting/chatgift.html", p -> {
            Map<String, Object> reply = ok();
            reply.put("giftMd5", giftMd5);
            reply.put("data", gifts);
            return reply;
        });
        server.on("/gift/sendIm.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null) {
                return MainEndpoints.authFail();
            }
            if (!giftMd5.equals(p.get("md5"))) {
                Map<String, Object> reply = fail("The gift list has changed");
                reply.put("code", -201);
                return reply;
            }
            Map<String, Object> gift = null;
            for (Map<String, Object> g : gifts) {
                if (String.valueOf(g.get("gid")).equals(p.get("gid"))) {
                    gift = g;
                }
            }
            Accounts.User to = server.accounts.byUid(p.get("toUid"));
            if (gift == null || to == null) {
                return fail("No such gift or user");
            }
            if (to == me) {
                return fail("You cannot send a gift to yourself");
            }
            return send(me, to, gift);
        });
    }

    /** Takes the price from the sender's diamonds or gold and reports the new balance. */
    private static Map<String, Object> send(Accounts.User me, Accounts.User to, Map<String, Object> gift) {
        int price = (Integer) gift.get("price");
        boolean diamond = (Integer) gift.get("currency") == DIAMOND;
        Map<String, Object> changed = new LinkedHashMap<>();
        synchronized (me) {
            if ((diamond ? me.diamonds : me.gold) < price) {
                Map<String, Object> reply = fail(diamond ? "Not enough diamonds" : "Not enough gold");
                reply.put("code", diamond ? -100 : -101);
                return reply;
            }
            if (diamond) {
                me.diamonds -= price;
                changed.put("diamond", me.diamonds);
            } else {
                me.gold -= price;
                changed.put("coin", me.gold);
            }
        }
        BackendServer.log(me.uid + " sent the chat gift \"" + gift.get("name") + "\" to " + to.uid);
        Map<String, Object> cv = new LinkedHashMap<>();
        cv.put("changed", changed);
        Map<String, Object> reply = ok();
        reply.put("cv", cv);
        return reply;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

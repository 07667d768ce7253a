// Part of the backend replacement: what the one-to-one chat asks for (the chat gift list, sending a gift in chat, official notices).
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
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

    /** Socket push of an official notice (operator side: POST /official/notify uid, pushInfo JSON). */
    private static final int CID_NOTIFY = 2034;

    private final List<Map<String, Object>> gifts = new ArrayList<>();
    private final String giftMd5;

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
        server.on("/official/notify", p -> {
            Accounts.User to = server.accounts.byUid(p.get("uid"));
            JSONObject info = p.get("pushInfo") == null ? null : JSON.parseObject(p.get("pushInfo"));
            if (to == null || info == null || info.getString("title") == null) {
                return fail("A notice needs a user uid and a pushInfo with a title");
            }
            info.putIfAbsent("topTime", System.currentTimeMillis());
            // recommended anchors named by uid: their profile data from the accounts
            for (int i = 0; info.getJSONArray("anchorList") != null && i < info.getJSONArray("anchorList").size(); i++) {
                JSONObject a = info.getJSONArray("anchorList").getJSONObject(i);
                Accounts.User u = server.accounts.byUid(a.getString("uid"));
                if (u == null) {
                    return fail("No user " + a.getString("uid"));
                }
                a.fluentPut("nickname", u.nickname).fluentPut("face", u.face).fluentPut("sex", u.sex).fluentPut("level", u.level)
                        .fluentPut("lev", server.zones.lev(u));
            }
            server.im.push(to.uid, CID_NOTIFY, new JSONObject().fluentPut("msgid", UUID.randomUUID().toString())
                    .fluentPut("pushInfo", info).toJSONString());
            server.pushes.send(to.uid, CID_NOTIFY, info.getString("title"), info.getString("content"), new LinkedHashMap<>());
            BackendServer.log("official notice to " + to.uid + ": " + info.getString("title"));
            return ok();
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
            return RankEndpoints.recordGift(server, me.uid, to.uid, (Integer) gift.get("currency") == DIAMOND ? (Integer) gift.get("price") : 0, send(me, to, gift));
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

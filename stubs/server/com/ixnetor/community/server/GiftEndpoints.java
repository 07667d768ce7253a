// Part of the backend replacement: gifts in live rooms (the gift table with its md5, single and
// counted sends that take the price and push the gift to the room), diamond red packets (send, grab,
// list, detail) and the room activities (icons and pages) with their energy red packet, whose target the operator sets.
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

public class GiftEndpoints {
    static final int COIN = 2, DIAMOND = 3;
    /** Gifts whose sending is announced in every room. */
    static final List<Integer> GLOBAL = Arrays.asList(20010, 20020, 20148);
    /** Room gifts: gid, name, price, currency, level (3 and below: full-screen effect). */
    private static final Object[][] GIFTS = {
            {20001, "Rose", 10, COIN, 5}, {20002, "Heart", 1, DIAMOND, 5}, {20003, "Kiss", 5, DIAMOND, 4},
            {20008, "Lobster", 66, DIAMOND, 3}, {20009, "Pig", 50, DIAMOND, 3}, {20010, "Red wine", 99, DIAMOND, 3},
            {20018, "Crystal shoes", 120, DIAMOND, 3}, {20019, "Ring", 199, DIAMOND, 3}, {20020, "Cupid", 299, DIAMOND, 3},
            {20146, "Merry-go-round", 520, DIAMOND, 4}, {20147, "Gem", 888, DIAMOND, 4}, {20148, "Ferris wheel", 1314, DIAMOND, 4},
    };
    /** Each grab of the energy packet gives ENERGY_SHARE diamonds. */
    static final int ENERGY_SHARE = 10;

    /** A diamond red packet: its sender, room, the parts left and who took which part. */
    static class Packet {
        String key;
        Accounts.User from;
        int room;
        final List<Integer> parts = new ArrayList<>();
        final Map<Integer, Integer> taken = new LinkedHashMap<>();
    }

    /** A room's energy: diamonds collected this round, the bag ready to open (0: none) and who opened it. */
    static class Energy {
        int num;
        int bag;
        final List<Integer> opened = new ArrayList<>();
    }

    private final BackendServer server;
    private final StartupEndpoints startup;
    final List<Map<String, Object>> gifts = new ArrayList<>();
    String giftMd5;
    private final Map<String, Packet> packets = new LinkedHashMap<>();
    private final Map<Integer, Energy> energy = new HashMap<>();
    /** Diamonds of gifts a room collects to fill its energy bar: the service's setting (operator call). */
    private int energyTotal = 100;
    private final Random random = new Random();
    private int nextKey = 1, nextBag = 1;

    GiftEndpoints(BackendServer server, StartupEndpoints startup) {
        this.server = server;
        this.startup = startup;
        for (Object[] g : GIFTS) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("gid", g[0]);
            gift.put("name", g[1]);
            gift.put("price", g[2]);
            gift.put("currency", g[3]);
            gift.put("level", g[4]);
            gift.put("status", 1);
            gift.put("md5", "gift" + g[0]);
            gifts.add(gift);
        }
        giftMd5 = md5(JSON.toJSONString(gifts));
        startup.hotDataMd5.put("giftMd5", giftMd5);
    }


    void register() throws java.io.IOException {
        server.on("/setting/gift.html", p -> {
            Map<String, Object> reply = ok();
            reply.put("giftMd5", giftMd5);
            reply.put("data", gifts);
            return reply;
        });
        server.on("/operator/giftPrice", p -> {
            synchronized (this) {
                for (Map<String, Object> g : gifts) {
                    if (String.valueOf(g.get("gid")).equals(p.get("gid"))) {
                        g.put("price", num(p.get("price")));
                        giftMd5 = md5(JSON.toJSONString(gifts));
                        startup.hotDataMd5.put("giftMd5", giftMd5);
                        BackendServer.log("gift " + g.get("name") + " now costs " + g.get("price"));
                        return ok();
                    }
                }
            }
            return fail("No such gift");
        });
        on("/gift/send.html", (me, p) -> send(me, num(p.get("fid")), num(p.get("gift")), Math.max(1, num(p.get("num"))), p.get("md5"), false));
        on("/gift/sendNum.html", (me, p) -> send(me, num(p.get("fid")), num(p.get("gid")), num(p.get("num")), p.get("md5"), true));
        on("/redPacket/getConfig.html", (me, p) -> map(ok(), "config", map(new LinkedHashMap<>(), "isopen", 1)));
        on("/redPacket/send.html", this::sendPacket);
        on("/redPacket/receive.html", this::grab);
        on("/redPacket/getList.html", (me, p) -> {
            List<Object> list = new ArrayList<>();
            for (Packet k : packets.values()) {
                if (k.room == num(p.get("roomid")) && !k.parts.isEmpty() && !k.taken.containsKey(me.uid)) {
                    list.add(map(new LinkedHashMap<>(), "rkey", k.key, "room", k.room, "nickname", k.from.nickname, "face", k.from.face));
                }
            }
            return map(ok(), "list", list);
        });
        on("/redPacket/getReceiveList.html", (me, p) -> {
            Packet k = packets.get(p.get("key"));
            if (k == null) {
                return fail("No such red packet");
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> t : k.taken.entrySet()) {
                Accounts.User u = server.accounts.byUid(String.valueOf(t.getKey()));
                list.add(map(new LinkedHashMap<>(), "nickname", u.nickname, "face", u.face, "level", u.level, "num", t.getValue()));
            }
            return map(ok(), "list", list);
        });
        on("/sync/getActives.html", (me, p) -> {
            int room = num(p.get("roomId"));
            Energy e = energy.computeIfAbsent(room, k -> new Energy());
            List<Object> acts = new ArrayList<>();
            acts.add(map(new LinkedHashMap<>(), "icon", server.baseUrl() + "/act/energy.png", "url", server.baseUrl() + "/act/energy.html?roomId=" + room, "countdown", -1));
            acts.add(map(new LinkedHashMap<>(), "icon", server.baseUrl() + "/act/stars.png", "url", server.baseUrl() + "/act/stars.html?roomId=" + room, "countdown", -1));
            return map(ok(), "activitys", acts, "redbagAct", map(new LinkedHashMap<>(), "processcode", 1, "act", act(e)));
        });
        byte[] energyIcon = MainEndpoints.png(0xffc107), starsIcon = MainEndpoints.png(0x7c4dff);
        server.on("/act/energy.png", p -> energyIcon);
        server.on("/act/stars.png", p -> starsIcon);
        server.on("/act/energy.html", p -> {
            synchronized (this) {
                Energy e = energy.computeIfAbsent(num(p.get("roomId")), k -> new Energy());
                return page("Energy red packet", "<p>" + e.num + " of " + energyTotal + " diamonds of gifts collected</p><p>"
                        + (e.bag == 0 ? "Fill the bar to open a red packet" : "The red packet is open: " + e.opened.size() + " opened it") + "</p>");
            }
        });
        server.on("/operator/energyTarget", p -> {
            synchronized (this) {
                energyTotal = Math.max(1, num(p.get("total")));
            }
            BackendServer.log("energy target: " + energyTotal + " diamonds");
            return ok();
        });
        server.on("/act/stars.html", p -> {
            List<Map.Entry<Integer, Long>> top = new ArrayList<>(server.ranks.givenTo(num(p.get("roomId"))).entrySet());
            top.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            StringBuilder body = new StringBuilder("<p>Stars of this room: who gave the most</p>");
            for (Map.Entry<Integer, Long> t : top.subList(0, Math.min(3, top.size()))) {
                body.append("<p>").append(server.accounts.byUid(String.valueOf(t.getKey())).nickname).append(": ").append(t.getValue()).append("</p>");
            }
            return page("Stars", body.toString());
        });
        on("/gift/redbag.html", (me, p) -> {
            Energy e = energy.get(num(p.get("roomId")));
            if (e == null || e.bag == 0 || e.bag != num(p.get("bagid"))) {
                return fail("This energy red packet is not open");
            }
            if (e.opened.contains(me.uid)) {
                return fail("You already opened this energy red packet");
            }
            e.opened.add(me.uid);
            me.diamonds += ENERGY_SHARE;
            BackendServer.log(me.uid + " opened energy red packet " + e.bag + ": " + ENERGY_SHARE + " diamonds");
            Map<String, Object> reply = ok();
            reply.put("msg", "You got " + ENERGY_SHARE + " diamonds");
            return reply;
        });
    }

    private Object send(Accounts.User me, int toUid, int gid, int count, String md5, boolean counted) {
        if (!giftMd5.equals(md5)) {
            return code(fail("The gift list has changed"), -201);
        }
        Map<String, Object> gift = null;
        for (Map<String, Object> g : gifts) {
            if ((Integer) g.get("gid") == gid) {
                gift = g;
            }
        }
        LiveListEndpoints.Anchor anchor = server.liveLists.anchor(toUid);
        if (gift == null || anchor == null || count < 1) {
            return fail("No such gift or room");
        }
        if (toUid == me.uid) {
            return fail("You cannot send a gift to yourself");
        }
        boolean diamond = (Integer) gift.get("currency") == DIAMOND;
        long price = (long) (Integer) gift.get("price") * count;
        if ((diamond ? me.diamonds : me.gold) < price) {
            return code(fail(diamond ? "Not enough diamonds" : "Not enough gold"), diamond ? -100 : -101);
        }
        Map<String, Object> changed = new LinkedHashMap<>();
        if (diamond) {
            me.diamonds -= price;
            changed.put("diamond", me.diamonds);
        } else {
            me.gold -= price;
            changed.put("coin", me.gold);
        }
        Map<String, Object> reply = ok();
        reply.put("cv", counted ? map(new LinkedHashMap<>(), "changed", changed, "diamondChanged", diamond) : map(new LinkedHashMap<>(), "changed", changed));
        RankEndpoints.recordGift(server, me.uid, toUid, diamond ? price : 0, reply);
        BackendServer.log(me.uid + " sent " + count + " x \"" + gift.get("name") + "\" in room " + toUid);
        Map<String, Object> from = map(new LinkedHashMap<>(), "uid", String.valueOf(me.uid), "nickname", me.nickname, "face", me.face, "level", me.level);
        Map<String, Object> to = map(new LinkedHashMap<>(), "uid", String.valueOf(toUid), "nickname", anchor.user.nickname, "face", anchor.user.face);
        server.im.pushRoom(toUid, 0, 10036, JSON.toJSONString(map(new LinkedHashMap<>(), "fromuser", from, "touser", to, "num", count, "gid", gid, "sendType", GLOBAL.contains(gid) ? 2 : 1)));
        Energy e = energy.computeIfAbsent(toUid, k -> new Energy());
        if (diamond) {
            if (e.bag != 0) {
                e.bag = 0;
                e.num = 0;
                e.opened.clear();
            }
            e.num = (int) Math.min(energyTotal, e.num + price);
            if (e.num == energyTotal) {
                e.bag = nextBag++;
            }
        }
        Object bonds = server.pay.income(toUid).get("bonds");
        server.im.pushRoom(toUid, 0, 10023, JSON.toJSONString(map(new LinkedHashMap<>(), "act", act(e), "bonds", bonds,
                "changebonds", diamond ? price : 0, "gold", diamond ? 0 : price)));
        if (GLOBAL.contains(gid)) {
            server.im.pushOtherRooms(toUid, 3000, JSON.toJSONString(map(new LinkedHashMap<>(), "info", map(new LinkedHashMap<>(), "gid", gid, "roomId", toUid))));
        }
        return reply;
    }

    private Map<String, Object> act(Energy e) {
        return map(new LinkedHashMap<>(), "title", "Energy red packet", "icon", "", "total", energyTotal, "num", e.num,
                "complete", e.bag == 0 ? -1 : e.bag, "processcode", 1);
    }

    private Object sendPacket(Accounts.User me, Map<String, String> p) {
        int room = num(p.get("roomid")), count = num(p.get("num")), diamonds = num(p.get("diamond"));
        if (server.liveLists.anchor(room) == null) {
            return fail("This room does not exist");
        }
        if (me.level < 1) {
            return code(fail("Your level is too low to send red packets"), -20075);
        }
        if (count < 1 || diamonds < count) {
            return fail("Each part needs at least one diamond");
        }
        if (me.diamonds < diamonds) {
            return code(fail("Not enough diamonds"), -100);
        }
        me.diamonds -= diamonds;
        Packet k = new Packet();
        k.key = "rp" + nextKey++;
        k.from = me;
        k.room = room;
        int left = diamonds;
        for (int i = count; i > 1; i--) {
            int part = 1 + random.nextInt(Math.max(1, 2 * (left - i) / i + 1));
            k.parts.add(part);
            left -= part;
        }
        k.parts.add(left);
        packets.put(k.key, k);
        BackendServer.log(me.uid + " sent red packet " + k.key + " in room " + room + ": " + diamonds + " diamonds in " + k.parts);
        Map<String, Object> push = map(new LinkedHashMap<>(), "key", k.key, "roomid", room, "nickname", me.nickname, "face", me.face, "diamond", diamonds);
        server.im.pushRoom(room, 0, 10050, JSON.toJSONString(push));
        if ("2".equals(p.get("type"))) {
            server.im.pushOtherRooms(room, 2038, JSON.toJSONString(push));
        }
        return ok();
    }

    private Object grab(Accounts.User me, Map<String, String> p) {
        Packet k = packets.get(p.get("key"));
        if (k == null || k.room != num(p.get("roomid"))) {
            return fail("No such red packet");
        }
        Map<String, Object> reply = map(ok(), "nickname", k.from.nickname, "face", k.from.face);
        if (k.taken.containsKey(me.uid)) {
            return code(reply, -20005);
        }
        if (me.phone == null || me.phone.isEmpty()) {
            return code(reply, -70004);
        }
        if (me.level < 1) {
            return code(reply, -20075);
        }
        if (k.parts.isEmpty()) {
            return code(map(reply, "status", 4), -20004);
        }
        int part = k.parts.remove(0);
        k.taken.put(me.uid, part);
        me.diamonds += part;
        BackendServer.log(me.uid + " grabbed " + part + " diamonds of red packet " + k.key);
        return map(reply, "num", part);
    }

    private interface Handler {
        Object handle(Accounts.User me, Map<String, String> p);
    }

    private void on(String path, Handler handler) {
        server.on(path, p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null) {
                return MainEndpoints.authFail();
            }
            synchronized (this) {
                synchronized (me) {
                    return handler.handle(me, p);
                }
            }
        });
    }

    private static Map<String, Object> code(Map<String, Object> reply, int code) {
        reply.put("code", code);
        return reply;
    }

    private static Map<String, Object> map(Map<String, Object> m, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static byte[] page(String title, String body) {
        return ("<html><head><title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

// Part of the backend replacement: friends in groups 1-4 with remarks, friend requests with their messages,
// blocks (a blocked user's IM messages are refused), user search and phone contacts matched to registered users.
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

class FriendEndpoints {
    /** Socket notices: a friend request came in; the friend list changed. */
    private static final int CID_APPLY = 2010, CID_FRIEND = 2011;
    /** The set id of a blocked user. */
    private static final String BLOCKED = "-1";
    private static final int PAGE = 20;
    /** The IM's error code for a message to a user who blocked the sender. */
    private static final int IM_BLOCKED = 210;

    private final BackendServer server;
    /** uid -> friend uid -> friend set (group) id; blocked users are in the set BLOCKED. */
    private final Map<Integer, Map<Integer, String>> friends = new HashMap<>();
    /** Blocked users: "uid blocked" -> the set the blocked user was in ("" when not a friend). */
    private final Map<String, String> blockedFrom = new HashMap<>();
    /** Open friend requests, oldest first: "from to" -> message. */
    private final Map<String, String> requests = new LinkedHashMap<>();
    /** "uid friend" -> the remark name uid gave the friend. */
    private final Map<String, String> remarks = new HashMap<>();

    private final BackendServer.Endpoint zone, nameCard, imSend;

    /** endpoints: those registered so far; the other zone's data and the name card gain the friendship, the IM send the block. */
    FriendEndpoints(BackendServer server, Function<String, BackendServer.Endpoint> endpoints) {
        this.server = server;
        zone = endpoints.apply("/zone/otherV3.html");
        nameCard = endpoints.apply("/room/user.html");
        imSend = endpoints.apply("/im/send");
    }

    @SuppressWarnings("unchecked")
    void register() {
        server.on("/zone/otherV3.html", p -> {
            Object reply = zone.handle(p);
            Object data = ((Map<String, Object>) reply).get("data");
            Accounts.User me = server.accounts.auth(p);
            if (data instanceof Map && me != null) {
                synchronized (this) {
                    ((Map<String, Object>) data).put("isfriend", isFriend(me.uid, toInt(p.get("fid"))) ? 1 : 0);
                    ((Map<String, Object>) data).put("isblack", blockedFrom.containsKey(me.uid + " " + p.get("fid")) ? 1 : 0);
                }
            }
            return reply;
        });
        server.on("/room/user.html", p -> {
            Object reply = nameCard.handle(p);
            Object user = ((Map<String, Object>) reply).get("user");
            Accounts.User me = server.accounts.auth(p);
            if (user instanceof Map && me != null) {
                synchronized (this) {
                    ((Map<String, Object>) user).put("isfriend", isFriend(me.uid, toInt(p.get("fid"))) ? 1 : 0);
                }
            }
            return reply;
        });
        server.on("/im/send", p -> {
            JSONObject message = JSON.parseObject(p.get("body"));
            synchronized (this) {
                if (blockedFrom.containsKey(message.getString("to") + " " + message.getString("from"))) {
                    BackendServer.log("im: " + message.getString("to") + " blocked " + message.getString("from") + ", message refused");
                    return map("code", IM_BLOCKED, "error", "You are blocked by this user");
                }
            }
            return imSend.handle(p);
        });
        on("/sync/friend.html", (me, p) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, String> f : mine(me.uid).entrySet()) {
                Accounts.User u = server.accounts.byUid(String.valueOf(f.getKey()));
                list.add(map("uid", String.valueOf(u.uid), "nickname", u.nickname, "face", u.face, "sex", u.sex,
                        "level", u.level, "lev", server.zones.lev(u), "setId", f.getValue(), "remarkName", remarks.get(me.uid + " " + u.uid)));
            }
            return reply("list", list);
        });
        on("/friend/apply.html", (me, p) -> {
            Accounts.User to = server.accounts.byUid(p.get("fid"));
            if (to == null || to == me) {
                return fail("No such user");
            }
            if (blockedFrom.containsKey(to.uid + " " + me.uid)) {
                return fail("This user does not accept your requests");
            }
            if (isFriend(me.uid, to.uid)) {
                return code(-5010, "You are friends already");
            }
            if (p.get("reason") == null) {
                return code(-2, "This user asks for a friend request with a message");
            }
            requests.remove(me.uid + " " + to.uid);
            requests.put(me.uid + " " + to.uid, p.get("reason"));
            BackendServer.log(me.uid + " asked " + to.uid + " to be friends: " + p.get("reason"));
            server.im.push(to.uid, CID_APPLY, new JSONObject().fluentPut("msgid", UUID.randomUUID().toString())
                    .fluentPut("fid", me.uid).fluentPut("content", me.nickname + ": " + p.get("reason")).toJSONString());
            server.pushes.send(to.uid, 2010, me.nickname, p.get("reason"), map("uid", me.uid));
            return ok();
        });
        on("/friend/applylist.html", (me, p) -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map.Entry<String, String> r : requests.entrySet()) {
                String[] fromTo = r.getKey().split(" ");
                if (fromTo[1].equals(String.valueOf(me.uid))) {
                    Accounts.User from = server.accounts.byUid(fromTo[0]);
                    all.add(0, map("uid", from.uid, "nickname", from.nickname, "face", from.face, "reason", r.getValue()));
                }
            }
            int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
            return reply("data", all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE)));
        });
        on("/friend/delapply.html", (me, p) -> requests.remove(p.get("fid") + " " + me.uid) == null
                ? fail("No such friend request") : ok());
        on("/friend/add.html", (me, p) -> {
            Accounts.User from = server.accounts.byUid(p.get("fid"));
            if (from == null || requests.remove(from.uid + " " + me.uid) == null) {
                return fail("No such friend request");
            }
            if (!"1".equals(p.get("result"))) {
                return ok();
            }
            mine(me.uid).put(from.uid, group(p.get("group")));
            mine(from.uid).put(me.uid, group(null));
            requests.remove(me.uid + " " + from.uid);
            BackendServer.log(me.uid + " and " + from.uid + " are friends now");
            notice(me.uid, from.uid);
            return ok();
        });
        on("/friend/upgroup.html", (me, p) -> {
            if (!isFriend(me.uid, toInt(p.get("fid"))) || !group(p.get("gid")).equals(p.get("gid"))) {
                return fail("No such friend or group");
            }
            mine(me.uid).put(toInt(p.get("fid")), p.get("gid"));
            BackendServer.log(me.uid + " moved " + p.get("fid") + " to group " + p.get("gid"));
            return ok();
        });
        on("/friend/upmarkname.html", (me, p) -> {
            if (!isFriend(me.uid, toInt(p.get("fid")))) {
                return fail("No such friend");
            }
            remarks.put(me.uid + " " + p.get("fid"), p.get("markname"));
            return ok();
        });
        on("/friend/delete_v2.html", (me, p) -> {
            int fid = toInt(p.get("fid"));
            if (!isFriend(me.uid, fid)) {
                return fail("No such friend");
            }
            mine(me.uid).remove(fid);
            mine(fid).remove(me.uid);
            BackendServer.log(me.uid + " deleted the friend " + fid);
            notice(me.uid, fid);
            return ok();
        });
        on("/friend/black.html", (me, p) -> {
            Accounts.User other = server.accounts.byUid(p.get("fid"));
            if (other == null || other == me) {
                return fail("No such user");
            }
            if (blockedFrom.containsKey(me.uid + " " + other.uid)) {
                return fail("This user is blocked already");
            }
            String group = mine(me.uid).put(other.uid, BLOCKED);
            blockedFrom.put(me.uid + " " + other.uid, group == null ? "" : group);
            BackendServer.log(me.uid + " blocked " + other.uid);
            return ok();
        });
        on("/friend/cancel/black.html", (me, p) -> {
            String group = blockedFrom.remove(me.uid + " " + p.get("fid"));
            if (group == null) {
                return fail("This user is not blocked");
            }
            if (group.isEmpty()) {
                mine(me.uid).remove(toInt(p.get("fid")));
            } else {
                mine(me.uid).put(toInt(p.get("fid")), group);
            }
            BackendServer.log(me.uid + " unblocked " + p.get("fid"));
            return reply("setid", group);
        });
        on("/user/searchmore.html", (me, p) -> {
            String keyword = p.getOrDefault("keyword", "").trim().toLowerCase();
            if (keyword.isEmpty()) {
                return fail("Enter a nickname or ID");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Accounts.User u : server.accounts.all()) {
                if (u != me && (String.valueOf(u.uid).equals(keyword) || String.valueOf(u.nickname).toLowerCase().contains(keyword))) {
                    found.add(map("uid", u.uid, "nickname", u.nickname, "faceimg", u.face, "level", u.level));
                }
            }
            int page = Math.max(1, toInt(p.getOrDefault("page", "1")));
            return reply("data", found.subList(Math.min(found.size(), (page - 1) * PAGE), Math.min(found.size(), page * PAGE)));
        });
        on("/friend/contacts.html", (me, p) -> {
            JSONArray book = JSON.parseArray(p.getOrDefault("number", "[]"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < book.size(); i++) {
                String phone = book.getJSONObject(i).getString("phone").replaceFirst("^\\+86", "");
                Accounts.User u = null;
                for (Accounts.User a : server.accounts.all()) {
                    u = phone.equals(a.phone) ? a : u;
                }
                list.add(map("name", book.getJSONObject(i).getString("name"), "phone", phone,
                        "state", u == null ? 0 : isFriend(me.uid, u.uid) ? 2 : 1));
            }
            return reply("list", list);
        });
    }

    /** A call answered: caller and callee become friends unless either has the other in a set already (or blocked). */
    synchronized void befriend(int a, int b) {
        if (!mine(a).containsKey(b) && !mine(b).containsKey(a)) {
            mine(a).put(b, group(null));
            mine(b).put(a, group(null));
            BackendServer.log(a + " and " + b + " are friends now (call answered)");
            notice(a, b);
        }
    }

    private void on(String path, Handler handler) {
        server.on(path, p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null) {
                return MainEndpoints.authFail();
            }
            synchronized (this) {
                return handler.handle(me, p);
            }
        });
    }

    private interface Handler {
        Object handle(Accounts.User me, Map<String, String> p);
    }

    private Map<Integer, String> mine(int uid) {
        return friends.computeIfAbsent(uid, k -> new HashMap<>());
    }

    private boolean isFriend(int uid, int other) {
        String set = mine(uid).get(other);
        return set != null && !BLOCKED.equals(set);
    }

    /** A group 1-4 as given, otherwise 2 (friends). */
    private static String group(String gid) {
        return gid != null && gid.matches("[1-4]") ? gid : "2";
    }

    /** Tells both users' apps to sync their friend lists. */
    private void notice(int a, int b) {
        for (int uid : new int[]{a, b}) {
            server.im.push(uid, CID_FRIEND, "{\"msgid\":\"" + UUID.randomUUID() + "\"}");
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> code(int code, String msg) {
        Map<String, Object> reply = fail(msg);
        reply.put("code", code);
        return reply;
    }

    private static Map<String, Object> reply(String key, Object value) {
        Map<String, Object> reply = ok();
        reply.put(key, value);
        return reply;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}

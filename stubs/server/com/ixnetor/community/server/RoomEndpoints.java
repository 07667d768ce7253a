// Part of the backend replacement: the live rooms of LiveListEndpoints' anchors as a viewer sees them (join,
// leave, rejoin after a socket reconnect, play address, viewers, chat and barrage, likes, heat, kick, the anchor's end) with the room
// messages pushed over ImServer's socket to every socket registered in the room.
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

public class RoomEndpoints {
    static final int PAGE_SIZE = 20;
    static final int LIKE_SECONDS = 20;
    static final int BARRAGE_PRICE = 1;

    /** A room's state: its viewers (in order of entry), heat and the time of each viewer's last like. */
    static class Room {
        final LiveListEndpoints.Anchor anchor;
        final Map<Integer, Accounts.User> viewers = new LinkedHashMap<>();
        final Map<Integer, Long> lastLike = new HashMap<>();
        long heat;

        Room(LiveListEndpoints.Anchor anchor) {
            this.anchor = anchor;
        }
    }

    private final BackendServer server;
    final Map<Integer, Room> rooms = new HashMap<>();

    RoomEndpoints(BackendServer server) {
        this.server = server;
        Handler join = (me, r, p) -> {
            if (!r.anchor.live) {
                Map<String, Object> reply = fail("The live has ended");
                reply.put("result", map("liked", server.liveLists.follows(me.uid, r.anchor.user.uid),
                        "looknum", r.anchor.viewers, "nickname", r.anchor.user.nickname, "face", r.anchor.user.face, "cause", 0));
                return reply;
            }
            if (me.uid != r.anchor.user.uid && r.viewers.put(me.uid, me) == null) {
                r.anchor.viewers++;
                push(r, 0, 10024, map("user", user(me), "num", r.anchor.viewers,
                        "tips", tips(me.nickname + " entered the room")));
            }
            BackendServer.log(me.uid + " joined room " + r.anchor.user.uid + " (" + r.anchor.viewers + " watching)");
            Map<String, Object> reply = ok();
            reply.put("room", map("roomId", r.anchor.user.uid, "owner", r.anchor.user.uid, "nickname", r.anchor.user.nickname,
                    "face", r.anchor.user.face, "level", r.anchor.user.level, "lev", server.zones.lev(r.anchor.user), "num", r.anchor.viewers,
                    "liked", server.liveLists.follows(me.uid, r.anchor.user.uid), "livingType", 0,
                    "praiseSec", likeWait(r, me.uid), "hotResult", map("heat", r.heat)));
            ((Map<String, Object>) reply.get("room")).putAll(server.roomManage.joinFacts(r, me));
            reply.put("users", viewers(r, 0));
            return reply;
        };
        on("/live/joinRoom.html", join);
        // After a socket reconnect the app asks for the room again: a viewer still in it stays, unannounced.
        on("/live/afreshRoom.html", join);
        on("/live/exitRoom.html", (me, r, p) -> {
            server.im.leaveRoom(me.uid);
            if (r.viewers.remove(me.uid) == null) {
                return fail("You are not in this room");
            }
            r.anchor.viewers--;
            push(r, 0, 10001, map("uid", me.uid, "num", r.anchor.viewers));
            BackendServer.log(me.uid + " left room " + r.anchor.user.uid);
            Map<String, Object> reply = ok();
            reply.put("result", map("looknum", r.anchor.viewers));
            return reply;
        });
        on("/room/enter.html", (me, r, p) -> {
            if (!r.anchor.live) {
                return fail("The live has ended");
            }
            Map<String, Object> reply = ok();
            reply.put("url", "rtmp://127.0.0.1/live/" + r.anchor.user.uid);
            return reply;
        });
        on("/live/getRoomOnlineUser.html", (me, r, p) -> {
            Map<String, Object> reply = ok();
            reply.put("users", viewers(r, Math.max(0, num(p.get("count")))));
            return reply;
        });
        on("/live/sendSpeak.html", (me, r, p) -> {
            String text = p.getOrDefault("message", "").trim();
            boolean barrage = num(p.get("danmu")) == 1;
            if (me.uid != r.anchor.user.uid && !r.viewers.containsKey(me.uid)) {
                return fail("You are not in this room");
            }
            if (server.roomManage.gagged(r.anchor.user.uid, me.uid)) {
                return fail("You are muted in this room");
            }
            if (text.isEmpty() || text.length() > (barrage ? 40 : 100)) {
                return fail(text.isEmpty() ? "Say something first" : "The message is too long");
            }
            Map<String, Object> reply = ok();
            if (barrage) {
                if (me.diamonds < BARRAGE_PRICE) {
                    return code(fail("Not enough diamonds"), -100);
                }
                me.diamonds -= BARRAGE_PRICE;
                reply.put("cv", map("diamond", me.diamonds));
            }
            push(r, 0, 9999, map("type", 1, "uid", me.uid, "nickname", me.nickname, "msg", text, "danmu", barrage ? 1 : 0));
            BackendServer.log(me.uid + (barrage ? " barrage" : " says") + " in room " + r.anchor.user.uid + ": " + text);
            return reply;
        });
        on("/live/sendPraise.html", (me, r, p) -> {
            if (!r.viewers.containsKey(me.uid)) {
                return fail("You are not in this room");
            }
            if (likeWait(r, me.uid) > 0) {
                return code(fail("You just liked; send a gift instead"), -20062);
            }
            r.lastLike.put(me.uid, System.currentTimeMillis());
            r.anchor.likes++;
            r.heat++;
            push(r, 0, 11003, map("num", 1));
            push(r, 0, 9999, map("type", 3, "heat", r.heat));
            BackendServer.log(me.uid + " likes room " + r.anchor.user.uid);
            return ok();
        });
        on("/live/kickUser.html", (me, r, p) -> {
            int uid = num(p.get("toUid"));
            if (me.uid != r.anchor.user.uid && !server.roomManage.isManager(r.anchor.user.uid, me.uid)) {
                return fail("Only the anchor or a room manager can remove users");
            }
            if (!server.roomManage.canManage(r, me.uid, uid)) {
                return code(fail("This user cannot be removed"), -20069);
            }
            if (r.viewers.remove(uid) == null) {
                return fail("This user is not in the room");
            }
            r.anchor.viewers--;
            push(r, uid, 10019, map("msg", "You were removed from the room"));
            server.im.leaveRoom(uid);
            push(r, 0, 10001, map("uid", uid, "num", r.anchor.viewers));
            return ok();
        });
    }

    /** Seconds until the user may like the room again (0: now). */
    private static long likeWait(Room r, int uid) {
        Long last = r.lastLike.get(uid);
        return last == null ? 0 : Math.max(0, (last + LIKE_SECONDS * 1000L - System.currentTimeMillis() + 999) / 1000);
    }

    /** The anchor ends the live: every viewer hears cid 11001 and the room empties. */
    public synchronized void endLive(LiveListEndpoints.Anchor anchor) {
        Room r = room(anchor.user.uid);
        push(r, 0, 11001, map("looknum", r.anchor.viewers, "cause", 0));
        server.liveLists.setLive(anchor, false, 0);
        server.roomManage.liveChanged(anchor);
        r.viewers.clear();
        BackendServer.log("room " + anchor.user.uid + " ended");
    }

    public synchronized long heat(LiveListEndpoints.Anchor anchor) {
        return room(anchor.user.uid).heat;
    }

    /** The user ids now in the anchor's room, in order of entry. */
    public synchronized List<Integer> viewers(LiveListEndpoints.Anchor anchor) {
        return new ArrayList<>(room(anchor.user.uid).viewers.keySet());
    }

    private interface Handler {
        Object handle(Accounts.User me, Room room, Map<String, String> p);
    }

    private void on(String path, Handler handler) {
        server.on(path, p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null) {
                return MainEndpoints.authFail();
            }
            synchronized (this) {
                Room r = room(num(p.containsKey("roomid") ? p.get("roomid") : p.get("roomId")));
                return r == null ? fail("This room does not exist") : handler.handle(me, r, p);
            }
        });
    }

    Room room(int roomId) {
        LiveListEndpoints.Anchor anchor = server.liveLists.anchor(roomId);
        return anchor == null ? null : rooms.computeIfAbsent(roomId, k -> new Room(anchor));
    }

    /** To one user of the room (toUid) or to everyone in it (0). */
    private void push(Room r, int toUid, int cid, Map<String, Object> body) {
        server.im.pushRoom(r.anchor.user.uid, toUid, cid, JSON.toJSONString(body));
    }

    private static List<Object> viewers(Room r, int offset) {
        List<Object> page = new ArrayList<>();
        List<Accounts.User> all = new ArrayList<>(r.viewers.values());
        for (Accounts.User u : all.subList(Math.min(offset, all.size()), Math.min(offset + PAGE_SIZE, all.size()))) {
            page.add(user(u));
        }
        return page;
    }

    private static Map<String, Object> user(Accounts.User u) {
        return map("uid", u.uid, "nickname", u.nickname, "face", u.face, "sex", u.sex, "isdisplay", 1);
    }

    private static Map<String, Object> tips(String text) {
        return map("msg", text, "color", Arrays.asList("ffd200"), "mark", Arrays.asList("0-" + (text.length() - 1)));
    }

    private static Map<String, Object> code(Map<String, Object> reply, int code) {
        reply.put("code", code);
        return reply;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

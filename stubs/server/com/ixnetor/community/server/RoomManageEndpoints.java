// Part of the backend replacement: room management (managers, gags), the name card's user facts, the
// room's heat rank, room shares and the anchor's family in the room (with cid 11005 when a member's live changes).
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

public class RoomManageEndpoints {
    static final int MAX_MANAGERS = 5;
    static final int CANNOT_MANAGE = -20069;

    private final BackendServer server;
    /** Room id -> its managers, and -> its gagged users. */
    private final Map<Integer, Set<Integer>> managers = new HashMap<>();
    private final Map<Integer, Set<Integer>> gags = new HashMap<>();
    private final Map<Integer, Integer> shares = new HashMap<>();

    RoomManageEndpoints(BackendServer server) {
        this.server = server;
        on("/room/user.html", (me, r, p) -> {
            Accounts.User u = server.accounts.byUid(p.get("fid"));
            if (u == null) {
                return fail("This user does not exist");
            }
            LiveListEndpoints.Anchor a = server.liveLists.anchor(u.uid);
            long rich = 0, charm = 0;
            for (long given : server.ranks.givenBy(u.uid).values()) {
                rich += given;
            }
            for (long given : server.ranks.givenTo(u.uid).values()) {
                charm += given;
            }
            int fans = 0;
            int follows = 0;
            for (int uid = 100001; server.accounts.byUid("" + uid) != null; uid++) {
                fans += server.liveLists.follows(uid, u.uid) ? 1 : 0;
                follows += server.liveLists.follows(u.uid, uid) ? 1 : 0;
            }
            int level = a == null ? u.level : a.level;
            Map<String, Object> reply = ok();
            reply.put("user", map("uid", u.uid, "nickname", u.nickname, "face", u.face, "sex", u.sex,
                    "roomId", u.uid, "age", a == null ? 0 : a.age, "level", level, "lev", level, "sign", server.zones.zone(u).sign, "charm", charm));
            reply.put("like", server.liveLists.follows(me.uid, u.uid) ? 1 : 0);
            reply.put("rich", rich);
            reply.put("ilike", follows);
            reply.put("likeme", fans);
            reply.put("gag", gagged(r.anchor.user.uid, u.uid));
            reply.put("liveControl", isManager(r.anchor.user.uid, u.uid));
            return reply;
        });
        on("/live/inviteControl.html", (me, r, p) -> {
            Accounts.User u = server.accounts.byUid(p.get("toUid"));
            Set<Integer> set = set(managers, r);
            if (me != r.anchor.user || u == null || u == me) {
                return fail(me != r.anchor.user ? "Only the anchor can set room managers" : "This user cannot be a room manager");
            }
            if (set.contains(u.uid) || set.size() >= MAX_MANAGERS) {
                return fail(set.contains(u.uid) ? "Already a room manager" : "A room has at most " + MAX_MANAGERS + " managers");
            }
            set.add(u.uid);
            push(r, u.uid, 10041, "You are now a room manager");
            BackendServer.log(u.uid + " is a manager of room " + r.anchor.user.uid);
            return ok();
        });
        on("/live/cancelControl.html", (me, r, p) -> {
            Set<Integer> set = set(managers, r);
            List<Integer> uids = new ArrayList<>();
            for (String s : p.getOrDefault("toUid", "").split(",")) {
                uids.add(num(s));
            }
            if (me != r.anchor.user || !set.containsAll(uids)) {
                return fail(me != r.anchor.user ? "Only the anchor can remove room managers" : "Not a room manager");
            }
            for (int uid : uids) {
                set.remove(uid);
                push(r, uid, 10043, "You are no longer a room manager");
            }
            BackendServer.log("room " + r.anchor.user.uid + " removed managers " + uids);
            return ok();
        });
        on("/room/getLiveControl.html", (me, r, p) -> {
            List<Object> list = new ArrayList<>();
            for (int uid : set(managers, r)) {
                Accounts.User u = server.accounts.byUid("" + uid);
                list.add(map("uid", u.uid, "nickname", u.nickname, "face", u.face, "sex", u.sex, "isdisplay", 1));
            }
            Map<String, Object> reply = ok();
            reply.put("controls", list);
            return reply;
        });
        on("/live/forbidSpeak.html", (me, r, p) -> {
            Accounts.User u = server.accounts.byUid(p.get("toUid"));
            if (!canManage(r, me.uid, u == null ? 0 : u.uid)) {
                Map<String, Object> refused = fail("You cannot mute this user");
                refused.put("code", CANNOT_MANAGE);
                return refused;
            }
            if (!set(gags, r).add(u.uid)) {
                return fail("Already muted");
            }
            push(r, u.uid, 10017, "You were muted in this room");
            server.im.pushRoom(r.anchor.user.uid, 0, 9999, JSON.toJSONString(map("type", 2,
                    "msg", u.nickname + " was muted", "color", Arrays.asList("ffd200"), "mark", Arrays.asList("0-" + u.nickname.length()))));
            BackendServer.log(me.uid + " muted " + u.uid + " in room " + r.anchor.user.uid);
            return ok();
        });
        on("/rank/hot.html", (me, r, p) -> {
            int rank = 1;
            for (RoomEndpoints.Room other : server.rooms.rooms.values()) {
                rank += other.anchor.live && other.heat > r.heat ? 1 : 0;
            }
            Map<String, Object> reply = ok();
            reply.put("hotResult", map("heat", r.heat));
            reply.put("rank", rank);
            return reply;
        });
        on("/data/share.html", (me, r, p) -> {
            shares.merge(r.anchor.user.uid, 1, Integer::sum);
            BackendServer.log(me.uid + " shared room " + r.anchor.user.uid);
            return ok();
        });
        on("/family/list.html", (me, r, p) -> {
            RankEndpoints.Family f = server.ranks.familyOf(r.anchor.user.uid);
            if (f == null) {
                return fail("This anchor has no family");
            }
            List<Object> list = new ArrayList<>();
            for (Accounts.User u : f.members) {
                list.add(member(u, f.boss == u));
            }
            Map<String, Object> reply = ok();
            reply.put("list", list);
            return reply;
        });
        on("/family/recommend.html", (me, r, p) -> {
            RankEndpoints.Family f = server.ranks.familyOf(r.anchor.user.uid);
            for (Accounts.User u : f == null ? new ArrayList<Accounts.User>() : f.members) {
                LiveListEndpoints.Anchor a = server.liveLists.anchor(u.uid);
                if (a != null && a.live && a != r.anchor) {
                    Map<String, Object> reply = ok();
                    reply.put("anchor", member(u, f.boss == u));
                    return reply;
                }
            }
            return fail("No family member is live");
        });
    }

    /** What the join reply tells the user about himself in the room. */
    Map<String, Object> joinFacts(RoomEndpoints.Room r, Accounts.User me) {
        return map("liveControl", isManager(r.anchor.user.uid, me.uid), "gag", gagged(r.anchor.user.uid, me.uid),
                "hasfamily", server.ranks.familyOf(r.anchor.user.uid) == null ? 0 : 1);
    }

    /** Whether the user may manage the target in the room: the anchor anyone but himself, a manager the other viewers. */
    boolean canManage(RoomEndpoints.Room r, int uid, int target) {
        int anchor = r.anchor.user.uid;
        return target != anchor && target != 0 && (uid == anchor || isManager(anchor, uid) && !isManager(anchor, target));
    }

    /** Tells the rooms of the anchor's family (cid 11005) that the anchor's live started or ended. */
    public void liveChanged(LiveListEndpoints.Anchor anchor) {
        RankEndpoints.Family f = server.ranks.familyOf(anchor.user.uid);
        for (Accounts.User u : f == null ? new ArrayList<Accounts.User>() : f.members) {
            if (u != anchor.user) {
                server.im.pushRoom(u.uid, 0, 11005, JSON.toJSONString(map("live", anchor.live ? 1 : 0,
                        "uid", anchor.user.uid, "streamUrl", anchor.live ? "rtmp://127.0.0.1/live/" + anchor.user.uid : "")));
            }
        }
    }

    public boolean isManager(int roomId, int uid) {
        synchronized (server.rooms) {
            return managers.getOrDefault(roomId, new HashSet<>()).contains(uid);
        }
    }

    public boolean gagged(int roomId, int uid) {
        synchronized (server.rooms) {
            return gags.getOrDefault(roomId, new HashSet<>()).contains(uid);
        }
    }

    public int shares(int roomId) {
        synchronized (server.rooms) {
            return shares.getOrDefault(roomId, 0);
        }
    }

    private Map<String, Object> member(Accounts.User u, boolean boss) {
        LiveListEndpoints.Anchor a = server.liveLists.anchor(u.uid);
        boolean live = a != null && a.live;
        return map("uid", u.uid, "nickname", u.nickname, "face", u.face, "boss", boss ? 1 : 0, "live", live ? 1 : 0,
                "level", a == null ? 0 : a.level, "streamUrl", live ? "rtmp://127.0.0.1/live/" + u.uid : "");
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> sets, RoomEndpoints.Room r) {
        return sets.computeIfAbsent(r.anchor.user.uid, k -> new LinkedHashSet<>());
    }

    private void push(RoomEndpoints.Room r, int toUid, int cid, String msg) {
        server.im.pushRoom(r.anchor.user.uid, toUid, cid, JSON.toJSONString(map("uid", toUid, "msg", msg)));
    }

    private interface Handler {
        Object handle(Accounts.User me, RoomEndpoints.Room room, Map<String, String> p);
    }

    private void on(String path, Handler handler) {
        server.on(path, p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null) {
                return MainEndpoints.authFail();
            }
            synchronized (server.rooms) {
                RoomEndpoints.Room r = server.rooms.room(num(p.containsKey("roomid") ? p.get("roomid") : p.get("roomId")));
                return r == null ? fail("This room does not exist") : handler.handle(me, r, p);
            }
        });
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

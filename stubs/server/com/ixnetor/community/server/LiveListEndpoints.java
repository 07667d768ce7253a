// Part of the backend replacement: the live lists (home rooms by type, nearby rooms, followed rooms with
// recommended anchors, bulk follow, recommended anchors), the one-to-one anchor lists and the banner hot data.
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

/**
 * Keeps an in-memory set of anchors keyed by uid, with each anchor's room using that uid as its
 * id, alongside a follower-to-followed map and a list of banners, and serves them as JSON pages.
 * The constructor registers the HTTP handlers and then seeds five anchors and two banners. The
 * handlers read the shared maps through select, which filters and sorts a snapshot under this
 * object's lock. The clock field starts at the current time and is bumped for each new anchor and
 * each live start, so joined and liveSince order entries by creation even within one millisecond.
 * Room lists count pages from 0 while the one-to-one list subtracts 1 from its page number, and
 * missing or unreadable numeric parameters read as 0. Starting a live sends a type 2033 push to
 * each follower of the anchor.
 */
public class LiveListEndpoints {
    /** An anchor (a user of Accounts) and the room that carries the anchor's uid as its id. */
    public static class Anchor {
        public final Accounts.User user;
        public int age;
        public int level;
        public String city = "";
        public int cityCode;
        /** Position of the anchor; null when unknown. */
        public double[] position;
        public String roomName = "";
        public String introduce = "";
        public boolean live;
        public int viewers;
        public int likes;
        /** Anchors new to the app are listed under "new show". */
        public boolean newcomer;
        public long liveSince;
        public long lastLiveTime;
        /** One-to-one calls: price a minute, 0 = not offered; verified flags. */
        public int videoPrice;
        public int audioPrice;
        public boolean videoVerified;
        public boolean audioVerified;
        public boolean online;
        final long joined;

        Anchor(Accounts.User user, long joined) {
            this.user = user;
            this.joined = joined;
        }
    }

    private final Accounts accounts;
    private final BackendServer server;
    private final Map<Integer, Anchor> anchors = new LinkedHashMap<>();
    /** Follower uid -> followed uids. */
    private final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private long clock = System.currentTimeMillis();

    LiveListEndpoints(BackendServer server) throws IOException {
        accounts = server.accounts;
        this.server = server;
        register(server);
        seed();
    }

    /** Adds an anchor (a new user) with an offline room. */
    public synchronized Anchor addAnchor(String nickname, int sex) {
        Accounts.User user = accounts.create();
        user.nickname = nickname;
        user.sex = sex;
        Anchor anchor = new Anchor(user, ++clock);
        anchor.roomName = nickname + "'s room";
        anchors.put(user.uid, anchor);
        return anchor;
    }

    /** The anchor with this nickname, or null. */
    public synchronized Anchor anchor(String nickname) {
        for (Anchor a : anchors.values()) {
            if (a.user.nickname.equals(nickname)) {
                return a;
            }
        }
        return null;
    }

    /** Joins a user's saved 1-to-1 settings: the price of each switched-on call type, 0 = not offered. */
    public synchronized void setCallPrices(Accounts.User user, int audioPrice, int videoPrice) {
        Anchor a = anchors.computeIfAbsent(user.uid, k -> new Anchor(user, ++clock));
        a.audioPrice = audioPrice;
        a.videoPrice = videoPrice;
    }

    /** The user's own anchor entry (room), made on first use. */
    public synchronized Anchor anchorOf(Accounts.User user) {
        return anchors.computeIfAbsent(user.uid, k -> {
            Anchor a = new Anchor(user, ++clock);
            a.roomName = user.nickname + "'s room";
            return a;
        });
    }

    public synchronized int followers(int anchorUid) {
        return (int) follows.values().stream().filter(s -> s.contains(anchorUid)).count();
    }

    /** The anchor whose room has this id (the anchor's uid), or null. */
    public synchronized Anchor anchor(int uid) {
        return anchors.get(uid);
    }

    /** Starts (or ends) the anchor's live. */
    public synchronized void setLive(Anchor anchor, boolean live, int viewers) {
        anchor.live = live;
        anchor.viewers = live ? viewers : 0;
        anchor.liveSince = live ? ++clock : 0;
        anchor.lastLiveTime = System.currentTimeMillis();
        for (Map.Entry<Integer, Set<Integer>> f : follows.entrySet()) {
            if (live && f.getValue().contains(anchor.user.uid)) {
                // a follower's push: the live started (type 2033, the room is the anchor's uid)
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("uid", anchor.user.uid);
                server.pushes.send(f.getKey(), 2033, anchor.user.nickname, anchor.user.nickname + " is live now", data);
            }
        }
    }

    public synchronized void follow(int uid, int anchorUid) {
        follows.computeIfAbsent(uid, k -> new HashSet<>()).add(anchorUid);
    }

    /** Ends a follow; false when there was none. */
    public synchronized boolean unfollow(int uid, int anchorUid) {
        return follows.getOrDefault(uid, new HashSet<>()).remove(anchorUid);
    }

    public synchronized boolean follows(int uid, int anchorUid) {
        return follows.getOrDefault(uid, new HashSet<>()).contains(anchorUid);
    }

    /** Adds a banner shown from now on: opentype 1 room (url = room id), 2 zone (uid), 3 web page (a path: on this server). */
    public synchronized void addBanner(int opentype, String url, String imgurl) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("opentype", opentype);
        banner.put("url", url);
        banner.put("imgurl", imgurl);
        banner.put("os", "android");
        banner.put("stime", System.currentTimeMillis() - 60000);
        banner.put("etime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        banners.add(banner);
    }

    /** The replacement's initial state, so that the lists of a fresh start are not empty. */
    private void seed() throws IOException {
        Object[][] rooms = {
                {"Mia", 0, 22, "Taipei", 1, 25.04, 121.56, true, 120, false, 30},
                {"Leo", 1, 27, "Taipei", 1, 25.05, 121.52, true, 45, true, 0},
                {"Yuki", 0, 24, "Hong Kong", 2, 22.30, 114.17, true, 80, true, 20},
                {"Ken", 1, 30, "Singapore", 3, 1.35, 103.82, false, 0, false, 0},
                {"Ava", 0, 21, "Taipei", 1, 25.03, 121.50, false, 0, true, 15},
        };
        // each seeded anchor's face: a plain picture of its own colour, under the photo host's "/comm" as uploads are
        int[] faces = {0xec407a, 0x42a5f5, 0xab47bc, 0x66bb6a, 0xffa726};
        for (Object[] r : rooms) {
            Anchor a = addAnchor((String) r[0], (int) r[1]);
            a.user.face = "/face/" + a.user.uid + ".png";
            byte[] face = MainEndpoints.png(faces[a.user.uid % faces.length]);
            for (String path : new String[]{a.user.face, "/comm" + a.user.face, "/comm" + a.user.face + "_mini"}) {
                server.on(path, p -> face);
            }
            a.age = (int) r[2];
            a.level = a.age / 3;
            a.city = (String) r[3];
            a.cityCode = (int) r[4];
            a.position = new double[]{(double) r[5], (double) r[6]};
            a.introduce = "Hi, I am " + r[0];
            a.newcomer = (boolean) r[9];
            a.videoPrice = (int) r[10];
            a.audioPrice = (int) r[10] / 2;
            a.videoVerified = a.videoPrice > 0;
            a.online = a.videoPrice > 0;
            a.likes = a.age * 10;
            setLive(a, (boolean) r[7], (int) r[8]);
        }
        addBanner(1, String.valueOf(anchors.keySet().iterator().next()), "/banner/room.png");
        addBanner(3, "/share/store.html", "/banner/event.png");
    }

    private void register(BackendServer server) throws IOException {
        // the seeded banners' pictures, under the photo host's "/comm" as uploads are
        byte[] roomBanner = MainEndpoints.png(0x26a69a, 720, 240), eventBanner = MainEndpoints.png(0x5c6bc0, 720, 240);
        server.on("/comm/banner/room.png", p -> roomBanner);
        server.on("/comm/banner/event.png", p -> eventBanner);
        server.on("/room/type.html", p -> {
            int type = num(p, "type");
            if (type < 1 || type > 3) {
                return fail("Unknown list type");
            }
            Comparator<Anchor> order = type == 1 ? Comparator.comparingInt((Anchor a) -> -a.viewers)
                    : Comparator.comparingLong((Anchor a) -> -a.liveSince);
            return roomPage(p, "pageSize", select(a -> a.live && (type != 3 || a.newcomer), order), null);
        });
        server.on("/room/nearby.html", p -> {
            double[] me = position(p.get("location"));
            if (me == null) {
                return fail("Your location is not known");
            }
            int sex = num(p, "sex");
            String uid = p.get("uid");
            List<Anchor> near = select(a -> a.position != null && !String.valueOf(a.user.uid).equals(uid)
                    && sexMatches(a, sex), Comparator.comparingDouble(a -> distance(me, a.position)));
            return roomPage(p, "pageSize", near, me);
        });
        server.on("/room/my.html", p -> {
            int fid = num(p, "fid");
            List<Anchor> followed = select(a -> follows(fid, a.user.uid),
                    Comparator.comparing((Anchor a) -> !a.live).thenComparingInt(a -> -a.viewers)
                            .thenComparingLong(a -> -a.lastLiveTime));
            Map<String, Object> reply = roomPage(p, "PAGE_SIZE", followed, null);
            if (followed.isEmpty()) {
                reply.put("recommend", recommended(fid, 9));
            }
            return reply;
        });
        server.on("/room/likes.html", p -> {
            Accounts.User me = accounts.auth(p);
            if (me == null) {
                return fail("Please log in again");
            }
            List<Integer> uids = new ArrayList<>();
            for (String uid : p.getOrDefault("uids", "").split(",")) {
                Integer id = uid.trim().matches("\\d+") ? Integer.valueOf(uid.trim()) : null;
                synchronized (this) {
                    if (id == null || !anchors.containsKey(id) || id == me.uid) {
                        return fail("No such anchor: " + uid);
                    }
                }
                uids.add(id);
            }
            for (int id : uids) {
                follow(me.uid, id);
            }
            BackendServer.log(me.uid + " follows " + uids);
            return ok();
        });
        server.on("/room/recommend.html", p -> {
            Map<String, Object> reply = ok();
            reply.put("list", recommended(num(p, "uid"), 20));
            return reply;
        });
        server.on("/chatWith/getList.html", p -> {
            int category = num(p, "category");
            int type = num(p, "type");
            int sex = num(p, "filterSex");
            int uid = num(p, "uid");
            if ((category != 1 && category != 2) || type < 1 || type > 3) {
                return fail("Unknown list");
            }
            Comparator<Anchor> order = type == 1 ? Comparator.comparingLong((Anchor a) -> -a.joined)
                    : Comparator.comparing((Anchor a) -> !online(a)).thenComparingInt(a -> -a.likes);
            List<Anchor> list = select(a -> (category == 2 ? a.videoPrice : a.audioPrice) > 0 && sexMatches(a, sex)
                    && (type != 3 || follows(uid, a.user.uid)), order);
            int size = Math.max(1, num(p, "pageSize"));
            int from = Math.max(0, num(p, "page") - 1) * size;
            List<Map<String, Object>> results = new ArrayList<>();
            for (Anchor a : list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))) {
                results.add(singleLive(a));
            }
            Map<String, Object> reply = ok();
            reply.put("results", results);
            return reply;
        });
        server.on("/setting/banner.html", p -> {
            Map<String, Object> reply = ok();
            synchronized (this) {
                List<Map<String, Object>> data = new ArrayList<>();
                for (Map<String, Object> b : banners) {
                    data.add(new LinkedHashMap<>(b));
                    data.get(data.size() - 1).computeIfPresent("url", (k, url) -> url.toString().startsWith("/") ? server.baseUrl() + url : url);
                }
                reply.put("data", data);
                reply.put("bannerMd5", Integer.toHexString(JSON.toJSONString(banners).hashCode()));
            }
            return reply;
        });
    }

    private synchronized List<Anchor> select(Predicate<Anchor> filter, Comparator<Anchor> order) {
        return anchors.values().stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    /** filterSex / sex of the lists: 0 everyone, 1 men, 2 women (a user's sex is 1 man, 0 woman). */
    private static boolean sexMatches(Anchor a, int filter) {
        return filter == 0 || (filter == 1 && a.user.sex == 1) || (filter == 2 && a.user.sex == 0);
    }

    /** One page (counted from 0) of rooms. */
    private Map<String, Object> roomPage(Map<String, String> p, String sizeKey, List<Anchor> list, double[] from) {
        int size = Math.max(1, num(p, sizeKey));
        int page = Math.max(0, num(p, "page"));
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Anchor a : list.subList(Math.min(page * size, list.size()), Math.min(page * size + size, list.size()))) {
            rooms.add(room(a, from));
        }
        Map<String, Object> reply = ok();
        reply.put("page", page);
        reply.put("pageSize", size);
        reply.put("rooms", rooms);
        return reply;
    }

    private Map<String, Object> room(Anchor a, double[] from) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomId", a.user.uid);
        room.put("uid", a.user.uid);
        room.put("nickname", a.user.nickname);
        room.put("face", a.user.face);
        room.put("faceimg", a.user.face);
        room.put("level", a.user.level);
        room.put("lev", server.zones.lev(a.user));
        room.put("sex", a.user.sex);
        room.put("age", a.age);
        room.put("city", a.city);
        room.put("cityCode", a.cityCode);
        room.put("roomName", a.roomName);
        room.put("introduce", a.introduce);
        room.put("haveMC", a.live ? 1 : 0);
        room.put("hot", a.viewers);
        room.put("visit", a.viewers);
        room.put("like", a.likes);
        room.put("isNew", a.newcomer ? 1 : 0);
        room.put("lastLiveTime", a.lastLiveTime);
        if (from != null) {
            room.put("distance", (int) distance(from, a.position));
        }
        return room;
    }

    /** Anchors the user does not follow yet (not the user), live ones and the most watched first. */
    private List<Map<String, Object>> recommended(int uid, int max) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Anchor a : select(a -> a.user.uid != uid && !follows(uid, a.user.uid),
                Comparator.comparing((Anchor a) -> !a.live).thenComparingInt(a -> -a.viewers))) {
            if (list.size() == max) {
                break;
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("uid", a.user.uid);
            e.put("nickname", a.user.nickname);
            e.put("face", a.user.face);
            e.put("addr", a.city);
            e.put("age", a.age);
            e.put("sex", a.user.sex);
            e.put("level", a.user.level);
            e.put("lev", server.zones.lev(a.user));
            list.add(e);
        }
        return list;
    }

    /** Seeded anchors' state, or the user's socket presence. */
    private boolean online(Anchor a) {
        return a.online || server.im.online(a.user.uid);
    }

    /** The offline text of the 1-to-1 lists: when the anchor was last live, empty when never. */
    private static String lastLive(Anchor a) {
        long minutes = (System.currentTimeMillis() - a.lastLiveTime) / 60000;
        return a.lastLiveTime == 0 ? "" : a.live ? "Live now" : minutes < 60 ? "Live " + minutes + " min ago"
                : minutes < 1440 ? "Live " + minutes / 60 + " h ago" : "Live " + minutes / 1440 + " days ago";
    }

    private Map<String, Object> singleLive(Anchor a) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("uid", a.user.uid);
        e.put("nickName", a.user.nickname);
        e.put("faceimg", a.user.face);
        e.put("sex", a.user.sex);
        e.put("age", a.age);
        e.put("lev", server.zones.lev(a.user));
        e.put("cityName", a.city);
        e.put("likeSum", a.likes);
        e.put("liveState", a.live ? 1 : 0);
        e.put("onlineState", online(a) ? 1 : 0);
        e.put("offlineTime", online(a) ? "" : lastLive(a));
        e.put("videoPrice", a.videoPrice);
        e.put("audioPrice", a.audioPrice);
        e.put("videoAuthState", a.videoVerified ? 2 : 0);
        e.put("audioAuthState", a.audioVerified ? 2 : 0);
        return e;
    }

    /** "lat,lng" -> position, or null. */
    private static double[] position(String location) {
        try {
            String[] parts = location.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] a, double[] b) {
        double la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

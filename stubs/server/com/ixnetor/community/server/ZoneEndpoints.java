// Part of the backend replacement: zones (profile fields, photos, videos, voice introduction, follows and
// fans, guards (the users one has given gifts to, from the rank endpoints' gift record), charm and rich with the top givers
// and receivers, online time and levels, honor titles, owned mounts and buying one, reports). Uploaded files are kept in
// memory and served back from their own paths.
package com.ixnetor.community.server;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

class ZoneEndpoints {
    private static final int PAGE_SIZE = 20;
    /** Gaps between two requests of a user up to this long count as online time. */
    private static final long ONLINE_GAP_MS = 10 * 60 * 1000L;
    /** Honor titles: priority, title, online level that unlocks it. */
    private static final Object[][] TITLES = {{1, "Newcomer", 1}, {2, "Regular", 3}, {3, "Veteran", 6}, {4, "Legend", 10}};
    /** Mounts: mid, name, resource, price in diamonds (0 = given to every user, others are bought in the store). */
    private static final Object[][] MOUNTS = {{"1", "Bicycle", "bicycle.zip", 0}, {"2", "Scooter", "scooter.zip", 0},
            {"3", "Sports car", "sportscar.zip", 5000}};
    private static final String[] SIGNS = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
            "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"};
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    static class Media {
        int mid;
        String url;
        String cover;
        long size;
    }

    /** Zone data of one user, besides what Accounts.User keeps. */
    static class Zone {
        String addr = "";
        String birth = "";
        String sign = "";
        String school = "";
        String salary = "";
        int height;
        int weight;
        boolean sexChanged;
        int title;
        String mount = "";
        /** Mounts bought in the store (the free ones are everyone's). */
        final List<String> bought = new ArrayList<>();
        final List<String> photos = new ArrayList<>();
        final List<Media> videos = new ArrayList<>();
        Media voice;
        long onlineMs;
        long lastSeen;
    }

    private final Map<Integer, Zone> zones = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private int nextMid = 1;
    private int nextFile = 1;
    private BackendServer server;
    private Accounts accounts;

    void register(BackendServer server) {
        this.server = server;
        this.accounts = server.accounts;
        on("/zone/ownV3.html", (me, p) -> zoneData(me, me));
        on("/zone/otherV3.html", (me, p) -> {
            Accounts.User other = accounts.byUid(p.get("fid"));
            return other == null ? fail("This user does not exist") : zoneData(me, other);
        });
        on("/zone/getMedias.html", (me, p) -> {
            Accounts.User owner = accounts.byUid(p.get("fid"));
            if (owner == null) {
                return fail("This user does not exist");
            }
            Zone z = zone(owner);
            List<Object> videos = new ArrayList<>();
            for (Media m : z.videos) {
                videos.add(map("mid", m.mid, "mediaUrl", m.url, "coverImgUrl", m.cover, "status", 1));
            }
            List<Object> voices = new ArrayList<>();
            if (z.voice != null) {
                voices.add(map("mid", z.voice.mid, "mediaUrl", z.voice.url, "mediaSize", z.voice.size));
            }
            Map<String, Object> reply = ok();
            reply.put("videos", videos);
            reply.put("voices", voices);
            return reply;
        });
        on("/upload/voice.html", (me, p) -> {
            if (isEmpty(p.get("media"))) {
                return fail("No voice received");
            }
            Zone z = zone(me);
            z.voice = media(me, p.get("media"), "amr", null, p.get("mediaSize"));
            z.voice.url = server.baseUrl() + z.voice.url;
            BackendServer.log(me.uid + " recorded a voice introduction of " + z.voice.size + " s");
            return ok();
        });
        on("/upload/video.html", (me, p) -> {
            if (isEmpty(p.get("media"))) {
                return fail("No video received");
            }
            Media m = media(me, p.get("media"), "mp4", p.get("mediaImg"), p.get("mediaSize"));
            zone(me).videos.add(m);
            BackendServer.log(me.uid + " uploaded video " + m.url);
            Map<String, Object> reply = ok();
            reply.put("downUrl", m.url);
            return reply;
        });
        on("/zone/delMedia.html", (me, p) -> {
            Zone z = zone(me);
            int mid = toInt(p.get("mid"));
            if (z.voice != null && z.voice.mid == mid) {
                z.voice = null;
                return ok();
            }
            return z.videos.removeIf(m -> m.mid == mid) ? ok() : fail("No such media");
        });
        on("/zone/upload/img.html", (me, p) -> {
            if (isEmpty(p.get("file"))) {
                return fail("No picture received");
            }
            String url = store(me, p.get("file"), "jpg");
            zone(me).photos.add(url);
            Map<String, Object> reply = ok();
            reply.put("path", url);
            return reply;
        });
        on("/zone/setting/img/face.html", (me, p) -> {
            String resource = String.valueOf(p.get("resource"));
            String photo = resource.endsWith("_mini") ? resource.substring(0, resource.length() - 5) : resource;
            if (!zone(me).photos.contains(photo)) {
                return fail("This picture is not in your album");
            }
            me.face = resource;
            return ok();
        });
        on("/zone/delete/img.html", (me, p) -> zone(me).photos.remove(p.get("resource")) ? ok() : fail("This picture is not in your album"));
        on("/zone/upload/face.html", (me, p) -> {
            if (isEmpty(p.get("face"))) {
                return fail("No picture received");
            }
            me.face = store(me, p.get("face"), "jpg");
            Map<String, Object> reply = ok();
            reply.put("path", me.face);
            return reply;
        });
        on("/user/upnickname.html", (me, p) -> {
            String nickname = p.get("nickname") == null ? "" : p.get("nickname").trim();
            if (nickname.isEmpty() || nickname.length() + nickname.replaceAll("\\p{ASCII}", "").length() > 30) {
                return fail("The nickname must be 1 to 30 letters (15 other characters)");
            }
            me.nickname = nickname;
            return ok();
        });
        on("/user/upsex.html", (me, p) -> {
            Zone z = zone(me);
            int sex = toInt(p.get("sex"));
            if (z.sexChanged) {
                Map<String, Object> reply = fail("The sex can be changed only once");
                reply.put("code", -48);
                return reply;
            }
            if (sex != 0 && sex != 1) {
                return fail("Unknown sex");
            }
            z.sexChanged = true;
            me.sex = sex;
            return ok();
        });
        on("/user/upuserinfo.html", (me, p) -> {
            Zone z = zone(me);
            String birth = p.get("birth");
            Date date = null;
            if (!isEmpty(birth)) {
                date = parseDate(birth);
                if (date == null || date.after(new Date())) {
                    return fail("Invalid birthday");
                }
            }
            if (!isEmpty(p.get("nickname")) && !p.get("nickname").trim().isEmpty()) {
                me.nickname = p.get("nickname").trim();
            }
            if (p.get("addr") != null) {
                z.addr = p.get("addr");
            }
            if (date != null) {
                z.birth = birth;
            }
            if (p.get("school") != null) {
                z.school = p.get("school");
            }
            Map<String, Object> reply = ok();
            reply.put("user", map("constellation", constellation(z.birth), "age", age(z.birth)));
            return reply;
        });
        on("/zone/updateinfo.html", (me, p) -> {
            Zone z = zone(me);
            if (p.containsKey("sign")) {
                if (p.get("sign").length() > 60) {
                    return fail("The signature can have at most 60 characters");
                }
                z.sign = p.get("sign");
            }
            if (p.containsKey("height")) {
                int height = toInt(p.get("height"));
                if (height < 100 || height > 250) {
                    return fail("Height must be 100 to 250 cm");
                }
                z.height = height;
            }
            if (p.containsKey("weight")) {
                int weight = toInt(p.get("weight"));
                if (weight < 30 || weight > 200) {
                    return fail("Weight must be 30 to 200 kg");
                }
                z.weight = weight;
            }
            if (p.containsKey("school")) {
                z.school = p.get("school");
            }
            if (p.containsKey("salary")) {
                z.salary = p.get("salary");
            }
            return ok();
        });
        on("/zone/zonedata.html", (me, p) -> {
            Accounts.User owner = accounts.byUid(p.get("fid"));
            if (owner == null) {
                return fail("This user does not exist");
            }
            Zone z = zone(owner);
            RankEndpoints.Family f = server.ranks.familyOf(owner.uid);
            Map<String, Object> reply = ok();
            reply.put("data", map("uid", owner.uid, "auth", new ArrayList<>(), "family", f == null ? "" : f.name, "familyId", f == null ? 0 : f.fid,
                    "birth", z.birth, "height", z.height, "weight", z.weight, "school", z.school, "salary", z.salary,
                    "sign", z.sign, "constellation", constellation(z.birth)));
            return reply;
        });
        on("/room/like.html", (me, p) -> {
            Accounts.User anchor = accounts.byUid(p.get("roomId"));
            if (anchor == null || anchor == me) {
                return fail(anchor == null ? "This user does not exist" : "You cannot follow yourself");
            }
            if (server.liveLists.follows(me.uid, anchor.uid)) {
                return fail("Already followed");
            }
            server.liveLists.follow(me.uid, anchor.uid);
            BackendServer.log(me.uid + " follows " + anchor.uid);
            return ok();
        });
        on("/room/unlike.html", (me, p) -> server.liveLists.unfollow(me.uid, toInt(p.get("roomId"))) ? ok() : fail("Not followed"));
        on("/zone/follow.html", (me, p) -> {
            int uid = toInt(p.get("userid"));
            List<Object> fans = new ArrayList<>();
            for (Accounts.User fan : page(fansOf(uid), toInt(p.get("page")))) {
                fans.add(userItem(fan));
            }
            Map<String, Object> reply = ok();
            reply.put("list", fans);
            return reply;
        });
        on("/zone/showGuards.html", (me, p) -> {
            Accounts.User owner = accounts.byUid(p.get("fid"));
            if (owner == null) {
                return fail("This user does not exist");
            }
            List<Map.Entry<Integer, Long>> guards = new ArrayList<>(server.ranks.givenBy(owner.uid).entrySet());
            guards.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Object> data = new ArrayList<>();
            for (Map.Entry<Integer, Long> g : page(guards, toInt(p.get("page")))) {
                Map<String, Object> item = userItem(accounts.byUid(String.valueOf(g.getKey())));
                item.put("num", g.getValue());
                item.put("flag", "");
                data.add(item);
            }
            Map<String, Object> reply = ok();
            reply.put("guardTotal", guards.size());
            reply.put("totalpage", (guards.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            reply.put("data", data);
            return reply;
        });
        on("/rank/exp.html", (me, p) -> {
            Accounts.User owner = accounts.byUid(p.get("uid"));
            if (owner == null) {
                return fail("This user does not exist");
            }
            List<Accounts.User> ranked = ranked();
            double hours = hours(owner);
            int lev = lev(owner);
            Map<String, Object> reply = ok();
            reply.put("curexp", hours);
            reply.put("lastexp", (double) (lev - 1) * (lev - 1));
            reply.put("nextexp", (double) lev * lev);
            reply.put("hour", String.format("%.1f", lev * lev - hours));
            reply.put("myrank", ranked.indexOf(owner) + 1);
            List<Object> list = new ArrayList<>();
            int page = Math.max(1, toInt(p.get("page")));
            for (Accounts.User u : page(ranked, page)) {
                list.add(rankItem(u, ranked));
            }
            reply.put("ranklist", list);
            return reply;
        });
        on("/rank/expnear.html", (me, p) -> {
            Accounts.User owner = accounts.byUid(p.get("uid"));
            if (owner == null) {
                return fail("This user does not exist");
            }
            List<Accounts.User> ranked = ranked();
            int at = ranked.indexOf(owner);
            if (at < PAGE_SIZE) {
                Map<String, Object> reply = fail("You are on the first page");
                reply.put("code", -7003);
                return reply;
            }
            List<Object> list = new ArrayList<>();
            for (int i = Math.max(0, at - 2); i <= Math.min(ranked.size() - 1, at + 2); i++) {
                list.add(rankItem(ranked.get(i), ranked));
            }
            Map<String, Object> reply = ok();
            reply.put("ranklist", list);
            return reply;
        });
        on("/zone/titles.html", (me, p) -> {
            List<Object> list = new ArrayList<>();
            for (Object[] t : TITLES) {
                if (lev(me) >= (int) t[2]) {
                    list.add(map("priority", t[0], "title", t[1]));
                }
            }
            Map<String, Object> reply = ok();
            reply.put("list", list);
            return reply;
        });
        on("/zone/changetitles.html", (me, p) -> {
            int priority = toInt(p.get("priority"));
            for (Object[] t : TITLES) {
                if ((int) t[0] == priority) {
                    if (lev(me) < (int) t[2]) {
                        return fail("This title is not unlocked yet");
                    }
                    zone(me).title = priority;
                    return ok();
                }
            }
            return fail("No such title");
        });
        on("/zone/vehicle.html", (me, p) -> {
            List<Object> list = new ArrayList<>();
            for (Object[] m : MOUNTS) {
                if (owns(me, m)) {
                    list.add(map("mid", m[0], "mname", m[1], "resource", m[2], "price", m[3], "currency", "diamond",
                            "gettype", (int) m[3] == 0 ? "gift" : "buy", "uid", me.uid, "status", m[0].equals(zone(me).mount) ? 1 : 0));
                }
            }
            Map<String, Object> reply = ok();
            reply.put("list", list);
            return reply;
        });
        on("/zone/changevehicle.html", (me, p) -> {
            Object[] mount = mount(p.get("mid"));
            if (mount == null || !owns(me, mount)) {
                return fail("You do not own this mount");
            }
            zone(me).mount = (String) mount[0];
            BackendServer.log(me.uid + " rides " + mount[1]);
            return ok();
        });
        on("/share/store/buy.html", (me, p) -> {
            Object[] mount = mount(p.get("mid"));
            String result = mount == null ? "No such mount" : owns(me, mount) ? "You own this mount already"
                    : me.diamonds < (int) mount[3] ? "Not enough diamonds" : null;
            if (result == null) {
                me.diamonds -= (int) mount[3];
                zone(me).bought.add((String) mount[0]);
                BackendServer.log(me.uid + " bought the mount " + mount[1]);
                result = mount[1] + " is yours: pick it in your mounts";
            }
            return ("<html><head><title>Store</title></head><body><p>" + result + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
        on("/user/userexpose.html", (me, p) -> {
            Accounts.User suspect = accounts.byUid(p.get("suspectid"));
            if (suspect == null || suspect == me) {
                return fail(suspect == null ? "This user does not exist" : "You cannot report yourself");
            }
            if (isEmpty(p.get("reason"))) {
                return fail("Please choose a reason");
            }
            List<String> photos = new ArrayList<>();
            for (int n = 0; !isEmpty(p.get(n == 0 ? "file" : "file#" + n)); n++) {
                photos.add(store(me, p.get(n == 0 ? "file" : "file#" + n), "jpg"));
            }
            Map<String, Object> report = map("reporter", me.uid, "suspect", suspect.uid, "reason", p.get("reason"), "photos", photos);
            synchronized (reports) {
                reports.add(report);
            }
            BackendServer.log("report " + report);
            return ok();
        });
    }

    /** Registers an endpoint for signed-in users; each call also counts toward the user's online time. */
    private void on(String path, Handler handler) {
        server.on(path, p -> {
            Accounts.User me = accounts.auth(p);
            if (me == null) {
                return fail("Please log in again");
            }
            synchronized (this) {
                Zone z = zone(me);
                long now = System.currentTimeMillis();
                if (z.lastSeen > 0 && now - z.lastSeen <= ONLINE_GAP_MS) {
                    z.onlineMs += now - z.lastSeen;
                }
                z.lastSeen = now;
                return handler.handle(me, p);
            }
        });
    }

    private interface Handler {
        Object handle(Accounts.User me, Map<String, String> p) throws Exception;
    }

    Zone zone(Accounts.User user) {
        return zones.computeIfAbsent(user.uid, k -> new Zone());
    }

    private Map<String, Object> zoneData(Accounts.User me, Accounts.User owner) {
        Zone z = zone(owner);
        Map<String, Object> data = map("uid", owner.uid, "nickname", owner.nickname, "face", owner.face, "sex", owner.sex,
                "addr", z.addr, "birth", z.birth, "age", age(z.birth), "sign", z.sign, "lev", lev(owner), "level", owner.level,
                "myfollow", followedBy(owner.uid).size(), "followme", fansOf(owner.uid).size(),
                "isfollow", server.liveLists.follows(me.uid, owner.uid) ? 1 : 0, "userimgs", new ArrayList<>(z.photos),
                "diamond", owner.diamonds, "coin", owner.gold, "title", title(z.title), "showTime", z.onlineMs / 1000);
        LiveListEndpoints.Anchor anchor = server.liveLists.anchor(owner.nickname);
        if (anchor != null && anchor.user == owner) {
            data.put("islive", anchor.live ? 1 : 0);
            data.put("chatWith", map("audioSwitch", anchor.audioPrice > 0 ? 1 : 0, "audioPrice", anchor.audioPrice,
                    "audioAuthState", anchor.audioVerified ? 2 : -1, "videoSwitch", anchor.videoPrice > 0 ? 1 : 0,
                    "videoPrice", anchor.videoPrice, "videoAuthState", anchor.videoVerified ? 2 : -1));
        }
        for (boolean charm : new boolean[]{true, false}) {
            List<Map.Entry<Integer, Long>> top = new ArrayList<>((charm ? server.ranks.givenTo(owner.uid) : server.ranks.givenBy(owner.uid)).entrySet());
            top.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            long total = 0;
            List<Object> faces = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : top) {
                total += e.getValue();
                Accounts.User u = accounts.byUid(String.valueOf(e.getKey()));
                if (faces.size() < 3) {
                    faces.add(map("face", u.face, "level", u.level));
                }
            }
            data.put(charm ? "charm" : "rich", total);
            data.put(charm ? "charms" : "richs", faces);
            data.put(charm ? "guard" : "richguard", faces.isEmpty() ? null : new LinkedHashMap<>((Map<?, ?>) faces.get(0)));
        }
        RankEndpoints.Family family = server.ranks.familyOf(owner.uid);
        if (family != null) {
            data.put("family", family.name);
            data.put("familyId", family.fid);
        }
        Object[] mount = mount(z.mount);
        if (mount != null) {
            data.put("vehicle", map("mname", mount[1], "resource", mount[2]));
        }
        Map<String, Object> reply = ok();
        reply.put("data", data);
        return reply;
    }

    private List<Accounts.User> fansOf(int uid) {
        List<Accounts.User> fans = new ArrayList<>();
        for (Accounts.User u : ranked()) {
            if (server.liveLists.follows(u.uid, uid)) {
                fans.add(u);
            }
        }
        return fans;
    }

    private List<Accounts.User> followedBy(int uid) {
        List<Accounts.User> followed = new ArrayList<>();
        for (Accounts.User u : ranked()) {
            if (server.liveLists.follows(uid, u.uid)) {
                followed.add(u);
            }
        }
        return followed;
    }

    /** Every user, by online time; Accounts hands out uids one after another from 100001. */
    private List<Accounts.User> ranked() {
        List<Accounts.User> ranked = new ArrayList<>();
        Accounts.User u;
        for (int uid = 100001; (u = accounts.byUid(String.valueOf(uid))) != null; uid++) {
            ranked.add(u);
        }
        ranked.sort((a, b) -> Long.compare(zone(b).onlineMs, zone(a).onlineMs));
        return ranked;
    }

    private Map<String, Object> rankItem(Accounts.User u, List<Accounts.User> ranked) {
        Map<String, Object> item = userItem(u);
        item.put("rankId", ranked.indexOf(u) + 1);
        return item;
    }

    private Map<String, Object> userItem(Accounts.User u) {
        return map("uid", u.uid, "nickname", u.nickname, "face", u.face, "lev", lev(u), "level", u.level);
    }

    private double hours(Accounts.User u) {
        return zone(u).onlineMs / 3600000.0;
    }

    /** Online level: level n is reached after (n - 1)^2 hours online. */
    synchronized int lev(Accounts.User u) {
        return 1 + (int) Math.sqrt(hours(u));
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(1, page) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private Media media(Accounts.User owner, String bytes, String ext, String cover, String size) {
        Media m = new Media();
        m.mid = nextMid++;
        m.url = store(owner, bytes, ext);
        m.cover = isEmpty(cover) ? "" : store(owner, cover, "jpg");
        m.size = toInt(size);
        return m;
    }

    /**
     * Keeps an uploaded file (a multipart value) and returns its key, "/uid/n.ext": it is served at the key
     * (API host) and under the photo host's "/comm", also with the "_mini" suffix of a thumbnail.
     */
    String store(Accounts.User owner, String value, String ext) {
        byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
        String key = "/" + owner.uid + "/" + nextFile++ + "." + ext;
        for (String path : new String[]{key, "/comm" + key, "/comm" + key + "_mini"}) {
            server.on(path, p -> bytes);
        }
        return key;
    }

    private boolean owns(Accounts.User user, Object[] mount) {
        return (int) mount[3] == 0 || zone(user).bought.contains(mount[0]);
    }

    private static Object[] mount(String mid) {
        for (Object[] m : MOUNTS) {
            if (m[0].equals(mid)) {
                return m;
            }
        }
        return null;
    }

    /** The chosen title as "priority_title", the form the zone pages split. */
    private static String title(int priority) {
        for (Object[] t : TITLES) {
            if ((int) t[0] == priority) {
                return t[0] + "_" + t[1];
            }
        }
        return "";
    }

    private static Date parseDate(String birth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        format.setLenient(false);
        try {
            return format.parse(birth);
        } catch (ParseException e) {
            return null;
        }
    }

    private static int age(String birth) {
        Date date = isEmpty(birth) ? null : parseDate(birth);
        if (date == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    private static String constellation(String birth) {
        Date date = isEmpty(birth) ? null : parseDate(birth);
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH);
        return c.get(Calendar.DAY_OF_MONTH) < SIGN_START_DAY[month] ? SIGNS[month] : SIGNS[(month + 1) % 12];
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

// Part of the backend replacement: charm, rich and patron ranks computed from the gifts recorded per day,
// the rich level that diamond gifts given raise, families with their members (one seeded among the seeded
// anchors), family ranks and details with the cups of past weeks, the family logo upload and the operator's
// call that makes a family's boss.
package com.ixnetor.community.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

public class RankEndpoints {
    private static final int PAGE_SIZE = 20;
    /** Rich levels: level n (1 to 30) is reached after giving 10 * (n - 1)^2 diamonds in gifts, level 1 with the first. */
    static final int MAX_LEVEL = 30;

    static class Gift {
        int from;
        int to;
        long amount;
        LocalDate day;
    }

    public static class Family {
        public int fid;
        public String name;
        public String logo = "";
        public String notice = "";
        public Accounts.User boss;
        public final List<Accounts.User> members = new ArrayList<>();
    }

    private final Accounts accounts;
    private final BackendServer server;
    private final List<Gift> gifts = new ArrayList<>();
    private final List<Family> families = new ArrayList<>();

    RankEndpoints(BackendServer server) {
        accounts = server.accounts;
        this.server = server;
        LiveListEndpoints lists = server.liveLists;
        addFamily("Stars", lists.anchor("Mia").user, lists.anchor("Yuki").user, lists.anchor("Ken").user);
        on(server, "/rank/daycharm.html", (me, p) -> users(sum(true, day(toInt(p.get("day"))), 1), 0, true));
        on(server, "/rank/ytdcharm.html", (me, p) -> users(sum(true, day(-1), 1), 0, true));
        on(server, "/rank/charmweek.html", (me, p) -> users(sum(true, week(toInt(p.get("lastweek"))), 7), 0, true));
        on(server, "/rank/dayrich.html", (me, p) -> users(sum(false, day(toInt(p.get("day"))), 1), 0, true));
        on(server, "/rank/richweek.html", (me, p) -> users(sum(false, week(toInt(p.get("lastweek"))), 7), 0, true));
        on(server, "/rank/charmMonth.html", (me, p) -> users(sum(true, month(), 0), toInt(p.get("page")), false));
        on(server, "/rank/richMonth.html", (me, p) -> users(sum(false, month(), 0), toInt(p.get("page")), false));
        on(server, "/rank/guard.html", (me, p) -> {
            int owner = toInt(p.get("user"));
            int type = toInt(p.get("type"));
            LocalDate from = type == 0 ? day(0) : type == 1 ? week(0) : LocalDate.MIN;
            Map<Integer, Long> given = new HashMap<>();
            for (Gift g : gifts) {
                if (g.to == owner && !g.day.isBefore(from)) {
                    given.merge(g.from, g.amount, Long::sum);
                }
            }
            Map<String, Object> reply = users(given, Math.max(0, toInt(p.get("page")) - 1), false);
            if (given.isEmpty()) {
                reply.put("code", -7001);
                reply.put("msg", "No patrons yet");
            }
            return reply;
        });
        on(server, "/family/familyrank.html", (me, p) -> {
            LocalDate start = week(toInt(p.get("week")));
            List<Object> list = new ArrayList<>();
            for (Object[] r : familyRows(start)) {
                Family f = (Family) r[0];
                list.add(map("fid", f.fid, "fname", f.name, "logo", f.logo, "uid", f.boss.uid, "mname", f.boss.nickname,
                        "fans", f.members.size(), "num", r[1], "rank", list.size() + 1, "statdate", start.toString()));
            }
            Map<String, Object> reply = ok();
            reply.put("ranklist", list);
            return reply;
        });
        on(server, "/family/familydetail.html", (me, p) -> {
            Family f = family(p.get("fid"));
            if (f == null) {
                return fail("This family does not exist");
            }
            Map<String, Object> reply = ok();
            reply.put("fname", f.name);
            reply.put("logo", f.logo);
            reply.put("notice", f.notice);
            reply.put("status", 1);
            int[] cups = new int[3];
            LocalDate first = LocalDate.now();
            for (Gift g : gifts) {
                first = g.day.isBefore(first) ? g.day : first;
            }
            for (int w = 1; w <= ChronoUnit.WEEKS.between(first.with(DayOfWeek.MONDAY), week(0)); w++) {
                List<Object[]> rows = familyRows(week(w));
                for (int place = 0; place < Math.min(3, rows.size()); place++) {
                    cups[place] += rows.get(place)[0] == f && (Long) rows.get(place)[1] > 0 ? 1 : 0;
                }
            }
            int live = 0;
            for (Accounts.User u : f.members) {
                LiveListEndpoints.Anchor a = server.liveLists.anchor(u.uid);
                live += a != null && a.live ? 1 : 0;
            }
            reply.putAll(map("gold", cups[0], "silver", cups[1], "copper", cups[2], "winnum", cups[0] + cups[1] + cups[2], "livenum", live));
            reply.put("boss", map("uid", f.boss.uid, "face", f.boss.face, "nickname", f.boss.nickname));
            reply.put("members", members(f, sum(true, week(toInt(p.get("week"))), 7)));
            reply.put("rank", members(f, sum(true, LocalDate.MIN, 0)));
            return reply;
        });
        on(server, "/family/uploadProfile.html", (me, p) -> {
            Family f = family(p.get("fid"));
            if (f == null || f.boss != me) {
                return fail(f == null ? "This family does not exist" : "Only the family boss can change the logo");
            }
            if (p.get("file") == null || p.get("file").isEmpty()) {
                return fail("No picture");
            }
            f.logo = server.zones.store(me, p.get("file"), "jpg");
            BackendServer.log(me.uid + " changed the logo of family " + f.fid);
            return ok();
        });
        server.on("/operator/familyBoss", p -> {
            Accounts.User user = accounts.byUid(p.get("uid"));
            synchronized (this) {
                Family f = family(p.get("fid"));
                if (f == null || user == null) {
                    return fail("No such family or user");
                }
                for (Family other : families) {
                    if (other != f && other.boss == user) {
                        return fail("This user is the boss of another family");
                    }
                    other.members.remove(user);
                }
                f.members.add(0, user);
                f.boss = user;
            }
            BackendServer.log(user.uid + " is the boss of family " + p.get("fid"));
            return ok();
        });
    }

    /**
     * Records a gift of diamonds that a gift endpoint has taken (its reply has code 1) for the ranks
     * and the receiver's bonds; returns the reply.
     */
    public static Map<String, Object> recordGift(BackendServer server, int fromUid, int toUid, long diamonds, Map<String, Object> reply) {
        if (Integer.valueOf(1).equals(reply.get("code")) && diamonds > 0) {
            server.ranks.gift(fromUid, toUid, diamonds, 0);
            server.pay.earn(toUid, diamonds);
            long given = 0;
            for (long d : server.ranks.givenBy(fromUid).values()) {
                given += d;
            }
            Accounts.User from = server.accounts.byUid(String.valueOf(fromUid));
            from.level = Math.max(from.level, Math.min(MAX_LEVEL, 1 + (int) Math.sqrt(given / 10.0)));
        }
        return reply;
    }

    /** Records a gift of amount from one user to another, daysAgo days before today. */
    public void gift(Accounts.User from, Accounts.User to, long amount, int daysAgo) {
        gift(from.uid, to.uid, amount, daysAgo);
    }

    private synchronized void gift(int from, int to, long amount, int daysAgo) {
        Gift g = new Gift();
        g.from = from;
        g.to = to;
        g.amount = amount;
        g.day = LocalDate.now().minusDays(daysAgo);
        gifts.add(g);
    }

    /** What a user has given in gifts, per receiver: the users they guard. */
    synchronized Map<Integer, Long> givenBy(int uid) {
        Map<Integer, Long> given = new HashMap<>();
        for (Gift g : gifts) {
            if (g.from == uid) {
                given.merge(g.to, g.amount, Long::sum);
            }
        }
        return given;
    }

    /** What a user has received in gifts, per giver: the user's patrons. */
    synchronized Map<Integer, Long> givenTo(int uid) {
        Map<Integer, Long> given = new HashMap<>();
        for (Gift g : gifts) {
            if (g.to == uid) {
                given.merge(g.from, g.amount, Long::sum);
            }
        }
        return given;
    }

    public synchronized Family addFamily(String name, Accounts.User boss, Accounts.User... members) {
        Family f = new Family();
        f.fid = families.size() + 1;
        f.name = name;
        f.boss = boss;
        f.members.add(boss);
        for (Accounts.User m : members) {
            f.members.add(m);
        }
        families.add(f);
        return f;
    }

    /** The family the user belongs to, or null. */
    synchronized Family familyOf(int uid) {
        for (Family f : families) {
            if (memberOf(f, uid)) {
                return f;
            }
        }
        return null;
    }

    private interface Handler {
        Object handle(Accounts.User me, Map<String, String> p);
    }

    private void on(BackendServer server, String path, Handler handler) {
        server.on(path, p -> {
            Accounts.User me = accounts.auth(p);
            if (me == null) {
                return fail("Please log in again");
            }
            synchronized (this) {
                return handler.handle(me, p);
            }
        });
    }

    private static LocalDate day(int offset) {
        return LocalDate.now().plusDays(offset);
    }

    private static LocalDate week(int last) {
        return LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(last);
    }

    private static LocalDate month() {
        return LocalDate.now().withDayOfMonth(1);
    }

    /** Charm (received) or rich (given) totals per uid over the days from start on (0 = up to today). */
    private Map<Integer, Long> sum(boolean charm, LocalDate start, int days) {
        Map<Integer, Long> totals = new HashMap<>();
        for (Gift g : gifts) {
            if (!g.day.isBefore(start) && (days == 0 || g.day.isBefore(start.plusDays(days)))) {
                totals.merge(charm ? g.to : g.from, g.amount, Long::sum);
            }
        }
        return totals;
    }

    /** Each family with its members' charm in the week from start, best first. */
    private List<Object[]> familyRows(LocalDate start) {
        List<Object[]> rows = new ArrayList<>();
        for (Family f : families) {
            long score = 0;
            for (Map.Entry<Integer, Long> e : sum(true, start, 7).entrySet()) {
                if (memberOf(f, e.getKey())) {
                    score += e.getValue();
                }
            }
            rows.add(new Object[]{f, score});
        }
        rows.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        return rows;
    }

    private Map<String, Object> users(Map<Integer, Long> totals, int page, boolean whole) {
        List<Map.Entry<Integer, Long>> rows = new ArrayList<>(totals.entrySet());
        rows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        int from = whole ? 0 : Math.min(rows.size(), page * PAGE_SIZE);
        int to = whole ? rows.size() : Math.min(rows.size(), from + PAGE_SIZE);
        List<Object> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Accounts.User u = accounts.byUid(String.valueOf(rows.get(i).getKey()));
            list.add(map("uid", u.uid, "nickname", u.nickname, "face", u.face, "sex", u.sex, "lev", server.zones.lev(u), "level", u.level, "rankId", i + 1,
                    "num", String.valueOf(rows.get(i).getValue()), "score", rows.get(i).getValue()));
        }
        Map<String, Object> reply = ok();
        reply.put("ranklist", list);
        reply.put("datakey", LocalDate.now().toString());
        return reply;
    }

    private List<Object> members(Family f, Map<Integer, Long> charm) {
        List<Accounts.User> sorted = new ArrayList<>(f.members);
        sorted.sort((a, b) -> Long.compare(charm.getOrDefault(b.uid, 0L), charm.getOrDefault(a.uid, 0L)));
        List<Object> list = new ArrayList<>();
        for (Accounts.User u : sorted) {
            list.add(map("uid", u.uid, "nickname", u.nickname, "face", u.face, "charm", charm.getOrDefault(u.uid, 0L)));
        }
        return list;
    }

    private boolean memberOf(Family f, int uid) {
        for (Accounts.User u : f.members) {
            if (u.uid == uid) {
                return true;
            }
        }
        return false;
    }

    private Family family(String fid) {
        for (Family f : families) {
            if (String.valueOf(f.fid).equals(fid)) {
                return f;
            }
        }
        return null;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}

// Part of the backend replacement: going live as an anchor (create the room with the rules that refuse it, the
// stream start, pause/resume, the end with its summary, given again for a repeated exit of that live), the anchors'
// real-name verification, and the operator's calls for the review and the rules (shown on the live rules page).
package com.ixnetor.community.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

public class AnchorEndpoints {
    /** Real-name rule for going live: 0 none, 1 asked (skippable), 2 required. */
    public int realNameRule;
    /** Lowest level allowed to go live. */
    public int minLevel;
    public boolean avatarRequired;
    public boolean phoneRequired;
    /** The PG beauty engine's licence blob handed to anchors; null: the built-in filter only. */
    public String pgLicence;
    /** uid -> 1 verification submitted (under review), 2 verified. */
    public final Map<Integer, Integer> realName = new HashMap<>();

    /** One live from its creation to its end. */
    static class Live {
        final String key = UUID.randomUUID().toString().replace("-", "");
        final long created = System.currentTimeMillis();
        final Set<Integer> seen = new HashSet<>();
        int followers;
        long bonds;
        long streamingSince;
    }

    private final BackendServer server;
    private final Function<String, BackendServer.Endpoint> existing;
    private final Map<Integer, Live> lives = new HashMap<>();
    /** "uid key" of an ended live -> the reply its end was answered with. */
    private final Map<String, Map<String, Object>> ended = new HashMap<>();
    /** uid -> "phone code" of the last SMS code sent for a phone change. */
    private final Map<Integer, String> smsCodes = new HashMap<>();
    /** uid -> the ID number of the user's last verification info. */
    private final Map<Integer, String> idNumbers = new HashMap<>();

    AnchorEndpoints(BackendServer server, Function<String, BackendServer.Endpoint> existing) {
        this.server = server;
        this.existing = existing;
        register();
    }

    private void register() {
        on("/room/createnew.html", (me, p) -> {
            LiveListEndpoints.Anchor a = server.liveLists.anchorOf(me);
            int verify = realName.getOrDefault(me.uid, 0);
            if (a.level < minLevel) {
                return code(fail("Your level must reach " + minLevel + " to go live"), -20074);
            }
            if (avatarRequired && me.face.isEmpty()) {
                return code(fail("Set an avatar first"), -11013);
            }
            if (phoneRequired && (me.phone == null || me.phone.isEmpty())) {
                return code(fail("Bind a phone first"), -60);
            }
            if (realNameRule != 0 && verify == 1) {
                return code(fail("Your verification is under review"), -62);
            }
            if (realNameRule == 2 && verify == 0) {
                return code(fail("Verify your real name to go live"), -61);
            }
            if (realNameRule == 1 && verify == 0) {
                return code(start(me, a, p.getOrDefault("introduce", "")), -65);
            }
            return start(me, a, p.getOrDefault("introduce", ""));
        });
        on("/live/liveStarted.html", (me, p) -> {
            Live live = live(me, p);
            if (live == null) {
                return fail("No live of yours with this key");
            }
            live.streamingSince = System.currentTimeMillis();
            BackendServer.log(me.uid + " is streaming");
            Map<String, Object> reply = ok();
            reply.put("hotResult", map("heat", server.rooms.heat(server.liveLists.anchor(me.uid))));
            return reply;
        });
        on("/live/changeLiveState.html", (me, p) -> {
            Live live = lives.get(me.uid);
            if (live == null || !String.valueOf(me.uid).equals(p.get("roomid"))) {
                return fail("No live of yours");
            }
            BackendServer.log("room " + me.uid + ("1".equals(p.get("state")) ? " paused" : " resumed"));
            return ok();
        });
        BackendServer.Endpoint join = existing.apply("/live/joinRoom.html");
        server.on("/live/joinRoom.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me != null && String.valueOf(me.uid).equals(p.get("roomid")) && live(me, p) == null) {
                return fail("Create your live first");
            }
            Object reply = join.handle(p);
            Live live = me == null ? null : lives.get(num(p.get("roomid")));
            if (live != null && me.uid != num(p.get("roomid")) && ((Map<?, ?>) reply).get("code").equals(1)) {
                synchronized (this) {
                    live.seen.add(me.uid);
                }
            }
            return reply;
        });
        BackendServer.Endpoint exit = existing.apply("/live/exitRoom.html");
        server.on("/live/exitRoom.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null || !String.valueOf(me.uid).equals(p.get("roomid"))) {
                return exit.handle(p);
            }
            Live live = live(me, p);
            if (live == null) {
                synchronized (this) {
                    return ended.getOrDefault(me.uid + " " + p.get("vdoid"), fail("No live of yours with this key"));
                }
            }
            return end(me, live);
        });
        on("/user/obtainauthcode.html", (me, p) -> {
            if (isEmpty(p.get("phone"))) {
                return fail("Enter the phone number");
            }
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            synchronized (this) {
                smsCodes.put(me.uid, p.get("phone") + " " + code);
            }
            // The code is only written to the backend log; no SMS goes out. A real backend would
            // deliver it to the phone, so here it has to be read from the log.
            BackendServer.log("SMS to " + p.get("phone") + ": your verification code is " + code);
            return ok();
        });
        on("/user/checksubinfo.html", (me, p) -> {
            if (isEmpty(p.get("realname")) || isEmpty(p.get("idcard")) || isEmpty(p.get("phone"))) {
                return fail("Give your name, ID number and phone");
            }
            synchronized (this) {
                if (!p.get("phone").equals(me.phone) && !(p.get("phone") + " " + p.get("yzauthcode")).equals(smsCodes.get(me.uid))) {
                    return fail("Wrong verification code");
                }
                idNumbers.put(me.uid, p.get("idcard"));
            }
            return ok();
        });
        // The third-party check: Zhima credit (2) for a mainland resident ID (17 digits and a check character), else
        // Alipay sign-in (1).
        on("/user/checkthirdauth.html", (me, p) -> {
            Map<String, Object> reply = ok();
            synchronized (this) {
                reply.put("type", String.valueOf(idNumbers.get(me.uid)).matches("\\d{17}[\\dXx]") ? 2 : 1);
            }
            return reply;
        });
        on("/third/ali/bind/param.html", (me, p) -> {
            Map<String, Object> reply = ok();
            reply.put("sign", "app_id=anchor-verify&uid=" + me.uid);
            return reply;
        });
        on("/third/ali/bind/result.html", (me, p) -> submit(me, p.get("name"), p.get("id"), p.get("phone"), p.get("authcode"), 2));
        on("/user/rnanew.html", (me, p) -> submit(me, p.get("realname"), p.get("idnumber"), p.get("phone"),
                isEmpty(p.get("idtwo")) || isEmpty(p.get("idthree")) ? null : p.get("idone"), 1));
        server.on("/archive/regulations.html", p -> {
            synchronized (this) {
                return MeEndpoints.page("Live rules", "<p>Rules for going live: " + (minLevel > 0 ? "level " + minLevel + " or more" : "any level")
                        + (phoneRequired ? ", a bound phone" : "") + (avatarRequired ? ", an avatar" : "")
                        + (realNameRule == 2 ? ", a verified real name" : realNameRule == 1 ? ", a real name (asked)" : "")
                        + ". Keep your live friendly: no nudity, violence or ads.</p>");
            }
        });
        server.on("/operator/realNameReview", this::review);
        server.on("/operator/liveRules", p -> {
            synchronized (this) {
                minLevel = num(p.getOrDefault("minLevel", String.valueOf(minLevel)));
                realNameRule = num(p.getOrDefault("realName", String.valueOf(realNameRule)));
                phoneRequired = "1".equals(p.getOrDefault("phone", phoneRequired ? "1" : "0"));
                avatarRequired = "1".equals(p.getOrDefault("avatar", avatarRequired ? "1" : "0"));
                BackendServer.log("live rules: level " + minLevel + ", real name " + realNameRule + ", phone " + phoneRequired
                        + ", avatar " + avatarRequired);
            }
            return ok();
        });
    }

    /** Operator call: uid, pass (1 approve, 0 refuse) decides an anchor's real-name submission under review. */
    private synchronized Object review(Map<String, String> p) {
        int uid = num(String.valueOf(p.get("uid")));
        if (realName.getOrDefault(uid, 0) != 1) {
            return fail("This user has no real-name verification under review");
        }
        if ("1".equals(p.get("pass"))) {
            realName.put(uid, 2);
        } else {
            realName.remove(uid);
        }
        BackendServer.log("real-name verification of " + uid + ("1".equals(p.get("pass")) ? " approved" : " refused"));
        return ok();
    }

    /** Records a real-name verification (state 1 under review, 2 verified); every part must be present. */
    private synchronized Map<String, Object> submit(Accounts.User me, String name, String id, String phone, String proof, int state) {
        if (isEmpty(name) || isEmpty(id) || isEmpty(phone) || isEmpty(proof)) {
            return fail("Give your name, ID number, phone and proof");
        }
        realName.put(me.uid, state);
        BackendServer.log(me.uid + " real-name verification " + (state == 2 ? "passed" : "submitted") + ": " + name);
        return ok();
    }

    private synchronized Map<String, Object> start(Accounts.User me, LiveListEndpoints.Anchor a, String title) {
        Live live = new Live();
        live.followers = server.liveLists.followers(me.uid);
        live.bonds = server.pay.bonds.getOrDefault(me.uid, 0L);
        lives.put(me.uid, live);
        if (!title.trim().isEmpty()) {
            a.roomName = title.trim();
        }
        server.liveLists.setLive(a, true, 0);
        BackendServer.log(me.uid + " created the live \"" + a.roomName + "\"");
        Map<String, Object> reply = ok();
        // The push URL always names this machine's loopback address, so the stream can reach only
        // a server on the same machine. A real backend would hand out its own ingest address.
        reply.putAll(map("url", "rtmp://127.0.0.1/live/" + me.uid, "vdoid", live.key, "fr", 15, "vbr", 800, "minvbr", 400,
                "maxvbr", 1200, "abr", 48, "resolution", 1, "encode", 1, "livingtype", 0,
                "isBeautyFilter", pgLicence == null ? 0 : 1, "beautyFilterKey", pgLicence));
        return reply;
    }

    private synchronized Map<String, Object> end(Accounts.User me, Live live) {
        LiveListEndpoints.Anchor a = server.liveLists.anchor(me.uid);
        long since = live.streamingSince > 0 ? live.streamingSince : live.created;
        Map<String, Object> summary = map("times", System.currentTimeMillis() - since,
                "bonds", server.pay.bonds.getOrDefault(me.uid, 0L) - live.bonds, "looknum", live.seen.size(),
                "likenum", server.liveLists.followers(me.uid) - live.followers, "cause", 0);
        server.rooms.endLive(a);
        lives.remove(me.uid);
        BackendServer.log(me.uid + " ended the live: " + summary);
        Map<String, Object> reply = ok();
        reply.put("result", summary);
        ended.put(me.uid + " " + live.key, reply);
        return reply;
    }

    /** The caller's current live when the request names its room and key. */
    private synchronized Live live(Accounts.User me, Map<String, String> p) {
        Live live = lives.get(me.uid);
        return live != null && String.valueOf(me.uid).equals(p.get("roomid")) && live.key.equals(p.get("vdoid")) ? live : null;
    }

    private interface Handler {
        Object handle(Accounts.User me, Map<String, String> p);
    }

    private void on(String path, Handler handler) {
        server.on(path, p -> {
            Accounts.User me = server.accounts.auth(p);
            return me == null ? MainEndpoints.authFail() : handler.handle(me, p);
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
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

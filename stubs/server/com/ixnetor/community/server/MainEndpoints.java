// Part of the backend replacement: what the signed-in user's main screen, menu and settings ask for
// (profile, config, password, log-out, push token, third-party bindings, share log, splash ad, the newest release with
// its operator call, the agreement and games pages) and the level hot data.
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.ixnetor.community.server.StartupEndpoints.ok;

/**
 * Builds fixed reply data once in the constructor: a 30-level colour table with its MD5, and a
 * splash PNG with its MD5. It also adds the level MD5 and a welcome broadcast to the startup
 * endpoints' shared state. register then wires the handlers on the server, and the account
 * handlers first resolve the caller with accounts.auth, answering code -100 when that gives null.
 * Third-party bindings and share counts are guarded by locking each map itself, while a published
 * release is swapped whole through a volatile field, which /update/yz reads once into a local. The
 * splash request answers code -3 when the app's splashMd5 already matches.
 */
class MainEndpoints {
    /** Answer code the app reads as "log in again". */
    static final int CODE_AUTH_FAIL = -100;
    /** Bindable third-party types: 2 WeChat, 3 Weibo, 4 Google, 5 Twitter, 6 Facebook. */
    private static final List<Integer> BINDABLE = java.util.Arrays.asList(2, 3, 4, 5, 6);

    private final Map<String, Object> levelTable = new LinkedHashMap<>();
    /** uid -> open type -> bound account {openid, nickname, openType, facePath}. */
    private final Map<Integer, Map<Integer, Map<String, Object>>> bindings = new HashMap<>();
    /** Share log: "uid mode modetype" -> count. */
    private final Map<String, Integer> shares = new HashMap<>();
    /** The newest release the operator published (versionCode, versionName, content, url), or null. */
    private volatile Map<String, Object> release;
    private final byte[] splash;
    private final String splashMd5;

    MainEndpoints(StartupEndpoints startup) throws IOException {
        List<Map<String, Object>> levels = new ArrayList<>();
        String[] colors = {"8fa3b8", "4caf50", "2196f3", "9c27b0", "ff9800", "f44336"};
        for (int lev = 1; lev <= 30; lev++) {
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("level", lev);
            level.put("icon", "");
            level.put("color", colors[Math.min((lev - 1) / 5, colors.length - 1)]);
            levels.add(level);
        }
        levelTable.put("data", levels);
        String md5 = md5(JSON.toJSONBytes(levels));
        levelTable.put("levelMd5", md5);
        startup.hotDataMd5.put("levelMd5", md5);
        Map<String, Object> welcome = new LinkedHashMap<>();
        welcome.put("msg", "Welcome! Start your own live room with the + button");
        startup.broadcasts.add(welcome);
        splash = png(0xff6f00, 360, 640);
        splashMd5 = md5(splash);
    }

    /** A plain PNG of one colour (an icon when no size is given). */
    static byte[] png(int rgb, int... size) throws IOException {
        int w = size.length > 0 ? size[0] : 96, h = size.length > 1 ? size[1] : w;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    void register(final BackendServer server) {
        final Accounts accounts = server.accounts;
        server.on("/setting/config.html", p -> {
            if (accounts.auth(p) == null) {
                return authFail();
            }
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("stype", 1);
            share.put("title", "Live now");
            share.put("content", "Come and watch my live room");
            // The app's web host (HostManager), whose links the splash opens: action_type 2 is a room, fid names it.
            share.put("href", "https://portal.example/share/room.html?action_type=2");
            share.put("img", "");
            Map<String, Object> reply = ok();
            reply.put("showMedia", 1);
            reply.put("videoRate", 15);
            Map<String, Object> viewerShare = new LinkedHashMap<>(share);
            viewerShare.put("stype", 2);
            viewerShare.put("title", "#NAME# is live");
            reply.put("liveshare", java.util.Arrays.asList(share, viewerShare));
            return reply;
        });
        server.on("/share/room.html", p -> {
            Accounts.User anchor = accounts.byUid(p.get("fid"));
            return ("<html><head><title>Live now</title></head><body><p>" + (anchor == null ? "No such room" : anchor.nickname
                    + " is live: open this link on a phone with the app to watch.") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        server.on("/setting/level.html", p -> {
            Map<String, Object> reply = ok();
            reply.putAll(levelTable);
            return reply;
        });
        server.on("/setting/splash.html", p -> {
            if (splashMd5.equals(p.get("splashMd5"))) {
                return fail(-3, "splash unchanged");
            }
            Map<String, Object> reply = ok();
            reply.put("imgurl", server.baseUrl() + "/setting/splash.png");
            reply.put("splashMd5", splashMd5);
            return reply;
        });
        server.on("/setting/splash.png", p -> splash);
        server.on("/operator/release", p -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("versionCode", Integer.parseInt(p.get("versionCode")));
            r.put("versionName", p.get("versionName"));
            r.put("content", p.get("content"));
            r.put("url", server.baseUrl() + "/update/release-" + r.get("versionCode") + ".apk");
            byte[] apk = p.getOrDefault("file", "").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            server.on("/update/release-" + r.get("versionCode") + ".apk", q -> apk);
            release = r;
            BackendServer.log("release " + r.get("versionName") + " (" + r.get("versionCode") + ") published");
            return ok();
        });
        server.on("/update/yz", p -> {
            Map<String, Object> r = release;
            if (r == null || (int) r.get("versionCode") <= Integer.parseInt(p.getOrDefault("appversion", "0"))) {
                return fail(0, "No newer release is published");
            }
            Map<String, Object> reply = ok();
            reply.putAll(r);
            return reply;
        });
        server.on("/setting/updatecode.html", p -> {
            Accounts.User u = accounts.auth(p);
            String newPwd = p.get("newpwd");
            if (u == null) {
                return authFail();
            }
            synchronized (accounts) {
                if (u.pwd == null || !u.pwd.equals(p.get("pwd"))) {
                    return fail(0, "The old password is wrong");
                }
                if (newPwd == null || newPwd.length() < 6 || newPwd.length() > 16) {
                    return fail(0, "The password must have 6 to 16 characters");
                }
                u.pwd = newPwd;
            }
            BackendServer.log("user " + u.uid + " changed the password");
            return ok();
        });
        server.on("/user/addUpdateFcmToken.html", p -> {
            Accounts.User u = accounts.auth(p);
            if (u == null) {
                return authFail();
            }
            if (p.get("fcmtoken") == null || p.get("fcmtoken").isEmpty()) {
                return fail(0, "No token given");
            }
            BackendServer.log("user " + u.uid + " push token: " + p.get("fcmtoken"));
            server.pushes.token(u.uid, p.get("fcmtoken"));
            return ok();
        });
        server.on("/user/loginout.html", p -> {
            Accounts.User u = accounts.auth(p);
            if (u == null) {
                return authFail();
            }
            synchronized (accounts) {
                u.token = null;
            }
            server.im.disconnect(u.uid);
            BackendServer.log("user " + u.uid + " logged out");
            return ok();
        });
        server.on("/third/getaccount.html", p -> {
            Accounts.User u = accounts.auth(p);
            if (u == null) {
                return authFail();
            }
            List<Map<String, Object>> bound = new ArrayList<>();
            if (u.pwd != null) {
                bound.add(account(7, u.nickname, u.face, null));
            }
            if (u.openType != 0) {
                bound.add(account(u.openType, u.nickname, u.face, u.openId));
            }
            synchronized (bindings) {
                Map<Integer, Map<String, Object>> mine = bindings.get(u.uid);
                if (mine != null) {
                    bound.addAll(mine.values());
                }
            }
            Map<String, Object> reply = ok();
            reply.put("account", bound);
            return reply;
        });
        server.on("/third/bindaccount.html", p -> {
            Accounts.User u = accounts.auth(p);
            if (u == null) {
                return authFail();
            }
            int type = Integer.parseInt(p.get("opentype"));
            String openId = p.get("openid");
            if (!BINDABLE.contains(type) || openId == null || openId.isEmpty()) {
                return fail(0, "This account cannot be bound");
            }
            synchronized (bindings) {
                if (u.openType == type || (bindings.containsKey(u.uid) && bindings.get(u.uid).containsKey(type))) {
                    return fail(0, "An account of this kind is bound already");
                }
                if (boundElsewhere(accounts, type, openId)) {
                    return fail(0, "This account is bound to another user");
                }
                bindings.computeIfAbsent(u.uid, k -> new HashMap<>())
                        .put(type, account(type, p.get("nickname"), p.get("face"), openId));
            }
            BackendServer.log("user " + u.uid + " bound open type " + type);
            return ok();
        });
        server.on("/stat/share", p -> {
            String key = p.get("uid") + " " + p.get("mode") + " " + ("2".equals(p.get("modetype")) ? "done" : "asked");
            int count;
            synchronized (shares) {
                count = shares.merge(key, 1, Integer::sum);
            }
            BackendServer.log("share " + key + " (room " + p.get("roomid") + ", stype " + p.get("stype") + "): " + count);
            return ok();
        });
    }

    /** True when another user signs in with or has bound this third-party account. */
    private boolean boundElsewhere(Accounts accounts, int type, String openId) {
        return holder(accounts, type, openId) != null;
    }

    /** The user who signs in with or has bound this third-party account, or null. */
    Accounts.User holder(Accounts accounts, int type, String openId) {
        Accounts.User user = accounts.byOpenId(type, openId);
        synchronized (bindings) {
            for (Map.Entry<Integer, Map<Integer, Map<String, Object>>> mine : bindings.entrySet()) {
                Map<String, Object> a = mine.getValue().get(type);
                if (user == null && a != null && a.get("openid").equals(openId)) {
                    user = accounts.byUid(String.valueOf(mine.getKey()));
                }
            }
        }
        return user;
    }

    private static Map<String, Object> account(int type, String nickname, String face, String openId) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("openid", openId);
        a.put("nickname", nickname);
        a.put("openType", type);
        a.put("facePath", face);
        return a;
    }

    static Map<String, Object> authFail() {
        return fail(CODE_AUTH_FAIL, "Please log in again");
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> reply = StartupEndpoints.fail(msg);
        reply.put("code", code);
        return reply;
    }

    static String md5(byte[] bytes) throws IOException {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}

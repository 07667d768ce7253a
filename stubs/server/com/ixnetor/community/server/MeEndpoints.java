// Part of the backend replacement: the "me" page data, 1-to-1 call settings (joined into the live lists' anchors), personal
// verification (phone, certificate with the operator's review decision, credit, bound WeChat/Weibo), store, help, agreement,
// games and withdrawal phone web pages. Profile numbers are read from the zone endpoints' reply.
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static com.ixnetor.community.server.StartupEndpoints.fail;
import static com.ixnetor.community.server.StartupEndpoints.ok;

class MeEndpoints {
    /** One-to-one call settings of a user. */
    static class CallConfig {
        int audioSwitch;
        int audioPrice;
        int videoSwitch;
        int videoPrice;
        int defaultType;
        /** Official verification: 0 none, 1 under review, 2 verified. */
        int audioAuthState;
        int videoAuthState;
    }

    private static final String CHINA = "86";
    private final Map<Integer, CallConfig> configs = new HashMap<>();
    private final Map<Integer, String> identities = new HashMap<>();
    /** uid -> the operator's review decision on the certificate sent (true approved); none while under review. */
    private final Map<Integer, Boolean> reviews = new HashMap<>();
    /** Credit checks: business id -> "uid name id phone"; uids whose credit check passed. */
    private final Map<String, String> creditChecks = new HashMap<>();
    private final java.util.Set<Integer> credit = new java.util.HashSet<>();
    private final Map<String, String> bindCodes = new HashMap<>();
    private final Random random = new Random();
    private BackendServer server;

    void register(BackendServer server) {
        this.server = server;
        server.on("/zone/own_v3.html", p -> {
            if (server.accounts.auth(p) == null) {
                return fail("Please log in again");
            }
            JSONObject zone = JSON.parseObject(post("/zone/ownV3.html", p));
            if (zone.getIntValue("code") != 1) {
                return zone;
            }
            JSONObject z = zone.getJSONObject("data");
            JSONObject data = new JSONObject();
            for (String key : new String[]{"uid", "nickname", "lev", "level", "followme", "myfollow", "diamond", "charm", "rich", "guard", "richguard"}) {
                data.put(key, z.get(key));
            }
            Map<String, Object> reply = ok();
            reply.put("data", data);
            return reply;
        });
        server.on("/share/store.html", this::storePage);
        server.on("/chatWith/applyOfficialAuth.html", this::applyOfficialAuth);
        server.on("/user/getUserAuths.html", this::userAuths);
        server.on("/user/getBindCap.html", this::bindCode);
        server.on("/user/bindPhone.html", this::bindPhone);
        server.on("/user/checkDataFormat.html", this::checkIdentity);
        server.on("/user/identityAuth.html", this::submitIdentity);
        server.on("/user/checkAuthState.html", this::authState);
        server.on("/help.html", p -> page("Help", "<p>Questions? Tap customer service on the me page.</p><p>New here? <a href=\"/go_"
                + server.liveLists.anchor("Mia").user.uid + "_room\">Watch Mia's live</a></p>"));
        server.on("/archive/agreement.html", p -> page("User agreement", "<p>Be kind to others in rooms and chats; gifts and diamonds are not refunded.</p>"));
        server.on("/mygame.html", p -> page("Games", "<p>Card game: open it from the game button in any live room.</p>"));
        server.on("/withdraw/phone/readybind.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            return page("Withdrawal phone", me == null ? "<p>Please log in again</p>" : me.phone == null
                    ? "<p>Bind a phone under personal verification first.</p>" : "<p>Withdrawals are confirmed by SMS to +" + me.countrycode + " " + me.phone + ".</p>");
        });
        server.on("/operator/identityReview", this::review);
        server.on("/third/ali/auth/getAuthUrl.html", this::creditUrl);
        server.on("/third/ali/auth/checkAuth.html", this::creditResult);
        server.on("/chatWith/getConfig.html", p -> {
            Accounts.User user = server.accounts.byUid(p.get("userid"));
            if (server.accounts.auth(p) == null || user == null) {
                return fail("Please log in again");
            }
            CallConfig c = config(user);
            JSONObject result = new JSONObject();
            result.put("audioSwitch", c.audioSwitch);
            result.put("audioPrice", c.audioPrice);
            result.put("videoSwitch", c.videoSwitch);
            result.put("videoPrice", c.videoPrice);
            result.put("defaultType", c.defaultType);
            result.put("audioAuthState", c.audioAuthState);
            result.put("videoAuthState", c.videoAuthState);
            Map<String, Object> reply = ok();
            reply.put("result", result);
            return reply;
        });
        server.on("/chatWith/setting.html", p -> {
            Accounts.User me = server.accounts.auth(p);
            if (me == null) {
                return fail("Please log in again");
            }
            int audioSwitch = Integer.parseInt(p.get("audioSwitch"));
            int videoSwitch = Integer.parseInt(p.get("videoSwitch"));
            int audioPrice = Integer.parseInt(p.get("audioPrice"));
            int videoPrice = Integer.parseInt(p.get("videoPrice"));
            if ((audioSwitch == 1 && audioPrice <= 0) || (videoSwitch == 1 && videoPrice <= 0)) {
                return fail("Please set a price");
            }
            synchronized (this) {
                CallConfig c = config(me);
                c.audioSwitch = audioSwitch;
                c.videoSwitch = videoSwitch;
                c.audioPrice = audioPrice;
                c.videoPrice = videoPrice;
                c.defaultType = Integer.parseInt(p.get("defaultType"));
            }
            server.liveLists.setCallPrices(me, audioSwitch == 1 ? audioPrice : 0, videoSwitch == 1 ? videoPrice : 0);
            BackendServer.log(me.uid + " 1-to-1: voice " + audioSwitch + "@" + audioPrice + ", video " + videoSwitch
                    + "@" + videoPrice);
            return ok();
        });
    }

    /** Personal verification rows: phone, identity, Alipay, WeChat, Weibo, credit; state 1 = verified. */
    private Object userAuths(Map<String, String> p) throws Exception {
        Accounts.User me = server.accounts.auth(p);
        if (me == null) {
            return fail("Please log in again");
        }
        JSONArray bound = JSON.parseObject(post("/third/getaccount.html", p)).getJSONArray("account");
        Map<String, Integer> states = new LinkedHashMap<>();
        states.put("phoneState", me.phone != null ? 1 : 0);
        synchronized (this) {
            states.put("identityState", Boolean.TRUE.equals(reviews.get(me.uid)) ? 1 : 0);
            states.put("alipayState", server.anchors.realName.getOrDefault(me.uid, 0) == 2 ? 1 : 0);
            states.put("weChatState", 0);
            states.put("sinaState", 0);
            states.put("creditState", credit.contains(me.uid) ? 1 : 0);
        }
        for (int i = 0; i < bound.size(); i++) {
            int type = bound.getJSONObject(i).getIntValue("openType");
            if (type == 2 || type == 3) {
                states.put(type == 2 ? "weChatState" : "sinaState", 1);
            }
        }
        JSONArray result = new JSONArray();
        for (Map.Entry<String, Integer> e : states.entrySet()) {
            JSONObject row = new JSONObject();
            row.put("key", e.getKey());
            row.put("state", e.getValue());
            result.add(row);
        }
        Map<String, Object> reply = ok();
        reply.put("result", result);
        return reply;
    }

    /** SMS code for binding a phone to the signed-in account. */
    private Object bindCode(Map<String, String> p) {
        Accounts.User me = server.accounts.auth(p);
        String phone = p.get("phone");
        if (me == null || phone == null || !phone.matches("1\\d{10}")) {
            return fail(me == null ? "Please log in again" : "Please enter a valid phone number");
        }
        if (server.accounts.byPhone(CHINA, phone) != null) {
            return fail("This phone number is bound to an account already");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (this) {
            bindCodes.put(me.uid + ":" + phone, code);
        }
        // The code only goes to the server log; no SMS reaches the phone, unlike a real SMS
        // verification service. The code therefore has to be read from the log before bindPhone
        // can succeed.
        BackendServer.log("SMS to +" + CHINA + " " + phone + ": your verification code is " + code);
        return ok();
    }

    /** Binds the phone when the code matches; the password must be the account's, or becomes it if there is none. */
    private synchronized Object bindPhone(Map<String, String> p) {
        Accounts.User me = server.accounts.auth(p);
        if (me == null) {
            return fail("Please log in again");
        }
        String phone = p.get("phone");
        String code = bindCodes.get(me.uid + ":" + phone);
        if (code == null || !code.equals(p.get("captcha"))) {
            return fail("Wrong verification code");
        }
        if (me.pwd != null && !me.pwd.equals(p.get("pwd"))) {
            return fail("Wrong password");
        }
        Map<String, Object> rule = me.pwd == null ? AccountEndpoints.checkPwd(p.get("pwd")) : ok();
        if ((int) rule.get("code") != 1) {
            return rule;
        }
        if (server.accounts.byPhone(CHINA, phone) != null) {
            return fail("This phone number is bound to an account already");
        }
        bindCodes.remove(me.uid + ":" + phone);
        me.pwd = p.get("pwd");
        me.countrycode = CHINA;
        me.phone = phone;
        BackendServer.log(me.uid + " bound phone +" + CHINA + " " + phone);
        return ok();
    }

    /** Checks a certificate number against its type (1 ID card, 2 passport, 3 other) and that nobody else used it. */
    private synchronized Map<String, Object> checkIdentity(Map<String, String> p) {
        Accounts.User me = server.accounts.auth(p);
        if (me == null) {
            return fail("Please log in again");
        }
        String type = p.get("type");
        String number = p.get("idnumber") == null ? "" : p.get("idnumber").trim().toUpperCase();
        if (!number.matches("1".equals(type) ? "\\d{17}[\\dX]|[A-Z]\\d{9}" : "2".equals(type) ? "[A-Z0-9]{6,9}" : ".{4,30}")) {
            return fail("The certificate number does not match its type");
        }
        for (Map.Entry<Integer, String> e : identities.entrySet()) {
            if (e.getKey() != me.uid && e.getValue().equals(number)) {
                return fail("This certificate is used by another account");
            }
        }
        return ok();
    }

    /** Takes the certificate with its three photos (idone, idtwo, idthree) for review. */
    private Object submitIdentity(Map<String, String> p) {
        Accounts.User me = server.accounts.auth(p);
        Map<String, Object> format = checkIdentity(p);
        if (me == null || (int) format.get("code") != 1) {
            return format;
        }
        for (String photo : new String[]{"idone", "idtwo", "idthree"}) {
            if (p.get(photo) == null || p.get(photo).isEmpty()) {
                return fail("Please add all three photos");
            }
        }
        synchronized (this) {
            identities.put(me.uid, p.get("idnumber").trim().toUpperCase());
            reviews.remove(me.uid);
        }
        BackendServer.log(me.uid + " sent certificate " + p.get("idnumber") + " (type " + p.get("type") + ") for review");
        return ok();
    }

    /** 1 = approved, -62 = under review (until the operator decides), otherwise not verified (not sent or refused). */
    private synchronized Object authState(Map<String, String> p) {
        Accounts.User me = server.accounts.auth(p);
        if (me == null) {
            return fail("Please log in again");
        }
        if (!identities.containsKey(me.uid)) {
            return fail("Your identity is not verified yet");
        }
        if (reviews.containsKey(me.uid)) {
            return reviews.get(me.uid) ? ok() : fail("Your certificate was not approved, please send it again");
        }
        Map<String, Object> reply = fail("Your identity is under review");
        reply.put("code", -62);
        return reply;
    }

    /** Operator call: uid, pass (1 approve, 0 refuse) decides the review of the certificate the user sent. */
    private synchronized Object review(Map<String, String> p) {
        Accounts.User user = server.accounts.byUid(p.get("uid"));
        if (user == null || !identities.containsKey(user.uid)) {
            return fail("This user sent no certificate");
        }
        reviews.put(user.uid, "1".equals(p.get("pass")));
        BackendServer.log("identity of " + user.uid + (reviews.get(user.uid) ? " approved" : " refused"));
        return ok();
    }

    /** A credit check of name, certificate id and phone; it needs the approved certificate. */
    private synchronized Object creditUrl(Map<String, String> p) {
        Accounts.User me = server.accounts.auth(p);
        if (me == null) {
            return fail("Please log in again");
        }
        String id = p.getOrDefault("id", "").trim().toUpperCase();
        if (!Boolean.TRUE.equals(reviews.get(me.uid)) || !id.equals(identities.get(me.uid))) {
            return fail("Verify your identity with this certificate first");
        }
        if (p.getOrDefault("name", "").trim().isEmpty() || p.getOrDefault("phone", "").trim().isEmpty()) {
            return fail("Give your name, ID number and phone");
        }
        String buzzId = "ZM" + (100000 + creditChecks.size());
        creditChecks.put(buzzId, me.uid + " " + p.get("name").trim() + " " + id + " " + p.get("phone").trim());
        JSONObject result = new JSONObject();
        result.put("buzzId", buzzId);
        result.put("url", server.baseUrl() + "/third/ali/auth/page.html?buzzId=" + buzzId);
        Map<String, Object> reply = ok();
        reply.put("result", result);
        return reply;
    }

    /** The credit check's result: passed when the business id was issued to this user for the same details. */
    private synchronized Object creditResult(Map<String, String> p) {
        Accounts.User me = server.accounts.auth(p);
        if (me == null) {
            return fail("Please log in again");
        }
        String check = creditChecks.get(p.get("buzzId"));
        if (check == null) {
            return fail("No such credit check");
        }
        boolean passed = check.equals(me.uid + " " + p.getOrDefault("name", "").trim() + " "
                + p.getOrDefault("id", "").trim().toUpperCase() + " " + p.getOrDefault("phone", "").trim());
        if (passed) {
            credit.add(me.uid);
            BackendServer.log(me.uid + " passed the credit check");
        }
        Map<String, Object> reply = ok();
        reply.put("result", passed);
        return reply;
    }

    /** Applies for official voice (1) or video (2) call verification; the zone needs a voice intro or a video. */
    private Object applyOfficialAuth(Map<String, String> p) throws Exception {
        Accounts.User me = server.accounts.auth(p);
        if (me == null) {
            return fail("Please log in again");
        }
        boolean voice = "1".equals(p.get("category"));
        CallConfig c = config(me);
        if ((voice ? c.audioSwitch : c.videoSwitch) == 0) {
            return fail("Turn on calls of this type first");
        }
        Map<String, String> q = new HashMap<>(p);
        q.put("fid", String.valueOf(me.uid));
        if (JSON.parseObject(post("/zone/getMedias.html", q)).getJSONArray(voice ? "voices" : "videos").isEmpty()) {
            Map<String, Object> reply = fail(voice ? "Record a voice introduction first" : "Upload a video first");
            reply.put("code", -3002);
            return reply;
        }
        synchronized (this) {
            if (voice) {
                c.audioAuthState = 1;
            } else {
                c.videoAuthState = 1;
            }
        }
        BackendServer.log(me.uid + " applied for official " + (voice ? "voice" : "video") + " verification");
        return ok();
    }

    /** The store page: mounts for sale and a link to the zone of each anchor offering video calls. */
    private byte[] storePage(Map<String, String> p) {
        if (server.accounts.auth(p) == null) {
            return page("Store", "<p>Please log in again</p>");
        }
        StringBuilder body = new StringBuilder("<p>Sports car: 5000 orange diamonds</p><a href=\"/share/store/buy.html?mid=3&uid="
                + p.get("uid") + "&token=" + p.get("token") + "\">Buy</a>");
        for (String name : new String[]{"Mia", "Yuki", "Ava"}) {
            LiveListEndpoints.Anchor a = server.liveLists.anchor(name);
            body.append("<p><a href=\"/go_").append(a.user.uid).append("_zone\">").append(name).append("</a></p>");
        }
        return page("Store", body.toString());
    }

    static byte[] page(String title, String body) {
        return ("<html><head><title>" + title + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private synchronized CallConfig config(Accounts.User user) {
        return configs.computeIfAbsent(user.uid, k -> new CallConfig());
    }

    private String post(String path, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

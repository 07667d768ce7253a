package com.ixnetor.community.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A second user of the backend: talks to the app's user through the IM replacement's HTTP endpoints. */
public class ImPeer {
    public final Accounts.User user;
    private final String base;
    private long after;

    public ImPeer(BackendServer server, String nickname) throws IOException {
        base = server.baseUrl();
        user = server.accounts.create();
        user.nickname = nickname;
        server.accounts.login(user);
    }

    /** The customer-service account of the IM replacement (uid 1000), always online. */
    ImPeer(BackendServer server) {
        base = server.baseUrl();
        user = new Accounts.User();
        user.uid = 1000;
    }

    /** Logs this user in to the IM replacement, as the app does after its socket address request. */
    public ImPeer online() throws IOException {
        String password = post(user, "/sync/scoket.html").getString("impwd");
        call("/im/login", new JSONObject().fluentPut("username", "" + user.uid).fluentPut("password", password));
        return this;
    }

    /** Posts a form to the backend as user (uid and token added). */
    public JSONObject post(Accounts.User as, String path, String... keyValues) throws IOException {
        StringBuilder form = new StringBuilder("uid=" + as.uid + "&token=" + as.token);
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        return http(path, form.toString(), "application/x-www-form-urlencoded");
    }

    /** Makes this user and other friends: other asks, this user accepts. */
    public void befriend(Accounts.User other) throws IOException {
        post(other, "/friend/apply.html", "fid", "" + user.uid, "reason", "hi");
        post(user, "/friend/add.html", "fid", "" + other.uid, "result", "1", "remark", "", "group", "0");
    }

    /** Sends an IM message of type with body and ext to uid; returns its id. */
    public String send(Accounts.User to, String type, JSONObject body, JSONObject ext) throws IOException {
        String id = UUID.randomUUID().toString();
        call("/im/send", new JSONObject().fluentPut("msgId", id).fluentPut("from", "" + user.uid)
                .fluentPut("to", "" + to.uid).fluentPut("type", type).fluentPut("time", System.currentTimeMillis())
                .fluentPut("body", body).fluentPut("ext", ext));
        return id;
    }

    String sendText(Accounts.User to, String text) throws IOException {
        String msgid = UUID.randomUUID().toString();
        send(to, "TXT", new JSONObject().fluentPut("text", text),
                new JSONObject().fluentPut("text_type", "1").fluentPut("msgid", msgid));
        return msgid;
    }

    /** Messages of type that reached this user since the last poll, waiting up to 5 s for at least one. */
    public List<JSONObject> poll(String type) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < 20 && out.isEmpty(); i++) {
            JSONArray messages = http("/im/poll?user=" + user.uid + "&after=" + after, null, null).getJSONArray("messages");
            for (int j = 0; j < messages.size(); j++) {
                after = Math.max(after, messages.getJSONObject(j).getLongValue("seq"));
                if (type.equals(messages.getJSONObject(j).getString("type"))) {
                    out.add(messages.getJSONObject(j));
                }
            }
            if (out.isEmpty()) {
                Thread.sleep(250);
            }
        }
        return out;
    }

    private void call(String path, JSONObject body) throws IOException {
        JSONObject answer = http(path, body.toJSONString(), "application/json; charset=utf-8");
        if (answer.getIntValue("code") != 0) {
            throw new IOException(path + ": " + answer);
        }
    }

    private JSONObject http(String path, String body, String type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        return JSON.parseObject(buffer.toString("UTF-8"));
    }
}

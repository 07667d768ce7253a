/*
 * Sends form posts to the test backend as a given account and parses the JSON reply with fastjson.
 * An account without a token is logged in first. gift chains two posts: it fetches the current
 * chat gift md5, then sends the gift with that value, the way the app does.
 */
package com.ixnetor.community.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Another user's app talking to the backend: signed form posts. */
public final class Client {
    private Client() {
    }

    public static JSONObject post(BackendServer server, Accounts.User as, String path, String... keyValues) throws IOException {
        // Accounts created directly on the server have no token yet, so post gets one from the
        // accounts store before building the form.
        if (as.token == null) {
            server.accounts.login(as);
        }
        StringBuilder form = new StringBuilder("uid=" + as.uid + "&token=" + as.token);
        // keyValues are read as key, value pairs and must have even length; only values are
        // URL-encoded, keys go in as written.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        // setDoOutput makes the connection send the form as a POST body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // The \A delimiter reads the whole reply as one token before it is parsed.
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Sends a chat gift as the app does; returns the reply's code. */
    public static int gift(BackendServer server, Accounts.User from, Accounts.User to, int gid) throws IOException {
        String md5 = post(server, from, "/setting/chatgift.html").getString("giftMd5");
        return post(server, from, "/gift/sendIm.html", "md5", md5, "gid", "" + gid, "toUid", "" + to.uid).getIntValue("code");
    }
}

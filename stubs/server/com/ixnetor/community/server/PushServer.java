// Part of the backend replacement: the push service's server side (Firebase Cloud Messaging), as the backend uses it.
// The backend keeps the push token each user registers (/user/addUpdateFcmToken.html) and sends its pushes to it; the
// device's push service stand-in (FirebaseInstanceId) fetches the pushes for its token from /fcm/receive.
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer {
    /** The push token each user registered last, by uid. */
    private final Map<Integer, String> tokens = new ConcurrentHashMap<>();
    /** Pushes not fetched yet, by token. */
    private final Map<String, JSONArray> queued = new HashMap<>();

    void register(BackendServer server) {
        server.on("/fcm/receive", p -> {
            JSONArray messages;
            synchronized (queued) {
                messages = queued.remove(p.get("token"));
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("messages", messages == null ? new JSONArray() : messages);
            return reply;
        });
    }

    void token(int uid, String token) {
        tokens.put(uid, token);
    }

    /** Sends a push (a notification and data with its "type") to the user's registered token, if any. */
    public void send(int uid, int type, String title, String body, Map<String, Object> data) {
        String token = tokens.get(uid);
        if (token == null) {
            return;
        }
        JSONObject message = new JSONObject().fluentPut("title", title).fluentPut("body", body)
                .fluentPut("data", new JSONObject(data).fluentPut("type", String.valueOf(type)));
        synchronized (queued) {
            queued.computeIfAbsent(token, k -> new JSONArray()).add(message);
        }
        BackendServer.log("push " + type + " to user " + uid + ": " + title);
    }
}

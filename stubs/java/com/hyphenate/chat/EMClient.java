// Stand-in for the Hyphenate IM SDK client: log-in, sending and receiving go over HTTP to the app's backend replacement.
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base URL: system property "community.backend" (e.g. http://127.0.0.1:PORT). Every answer is JSON with "code"
 * (0 = ok; any other code and "error" reach EMCallBack.onError; 2 = the backend could not be reached).
 * <pre>
 * POST /im/login {"username","password","appkey"}            -> {"code":0} (200 if that user is already logged in here, 202 wrong password)
 * POST /im/send  message                                -> {"code":0}; the backend queues it for message.to
 * GET  /im/poll?user=U&amp;after=SEQ                       -> {"code":0,"messages":[message + "seq", ...]} with seq &gt; SEQ, oldest first,
 *                                                           each handed to U once (not again after a new log-in)
 * message = {"msgId","from","to","time","type","body":{},"ext":{}} where type/body are
 *   TXT {"text"} | IMAGE {"fileName","data"} | VOICE {"fileName","data","length"} | LOCATION {"latitude","longitude","address"}
 *   | CMD {"action"} | READ_ACK / DELIVERY_ACK {} with ext {"msgid": acknowledged id}.
 * For IMAGE and VOICE the backend stores base64 "data" and hands the message out with "remoteUrl" (a URL it serves) instead.
 * </pre>
 * The client polls once a second while logged in and sends DELIVERY_ACK for each received chat message when
 * EMOptions.setRequireDeliveryAck(true); ackMessageRead sends READ_ACK when EMOptions.setRequireAck(true).
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    EMOptions options = new EMOptions();
    private volatile String currentUser;
    private volatile boolean connected;
    private volatile int session;
    private boolean debugMode;
    private String appKey;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public void changeAppkey(String appkey) throws HyphenateException {
        if (currentUser != null) {
            throw new HyphenateException("log out before changing the appkey");
        }
        appKey = appkey;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public boolean isConnected() {
        return connected;
    }

    String getCurrentUser() {
        return currentUser;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                if (currentUser != null) {
                    callback.onError(200, "User is already logged in");
                    return;
                }
                callback.onProgress(0, "login");
                try {
                    JSONObject answer = call("/im/login", new JSONObject().put("username", username)
                            .put("password", password).put("appkey", appKey));
                    if (answer.getInt("code") != 0) {
                        callback.onError(answer.getInt("code"), answer.optString("error"));
                        return;
                    }
                } catch (Exception e) {
                    callback.onError(2, String.valueOf(e));
                    return;
                }
                currentUser = username;
                connected = true;
                startPolling(username);
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken) {
        session++;
        currentUser = null;
        connected = false;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                logout(true);
                callback.onSuccess();
            }
        });
    }

    void send(final EMMessage message, final String kind) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.statusCallback;
                int code;
                String error;
                try {
                    if (currentUser == null) {
                        throw new IllegalStateException("not logged in");
                    }
                    message.setFrom(currentUser);
                    JSONObject json = message.toJson();
                    if (kind != null) {
                        json.put("type", kind).put("body", new JSONObject());
                    }
                    JSONObject answer = call("/im/send", json);
                    code = answer.getInt("code");
                    error = answer.optString("error");
                } catch (Exception e) {
                    code = 2;
                    error = String.valueOf(e);
                }
                if (callback != null) {
                    if (code == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onError(code, error);
                    }
                }
            }
        });
    }

    private void startPolling(final String user) {
        final int mySession = ++session;
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                long after = 0;
                while (mySession == session) {
                    try {
                        JSONObject answer = call("/im/poll?user=" + URLEncoder.encode(user, "UTF-8")
                                + "&after=" + after, null);
                        connected = true;
                        JSONArray messages = answer.optJSONArray("messages");
                        for (int i = 0; messages != null && i < messages.length(); i++) {
                            after = Math.max(after, messages.getJSONObject(i).getLong("seq"));
                        }
                        if (messages != null && messages.length() > 0 && mySession == session) {
                            chatManager.dispatch(messages);
                        }
                    } catch (Exception e) {
                        connected = false;
                        if (debugMode) {
                            Log.w("EMClient", "poll failed", e);
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "EMClient-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private JSONObject call(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("community.backend") + path)
                .openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(15000);
        try {
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                    : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; in != null && (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            if (debugMode) {
                Log.d("EMClient", path + " -> " + buffer.toString("UTF-8"));
            }
            return new JSONObject(buffer.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}

// Part of the backend replacement: the IM/room socket (framing as SocketClient documents it), the
// address endpoint that hands it out, and the endpoints of the Hyphenate IM replacement (see EMClient).
package com.ixnetor.community.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ImServer {
    private final Accounts accounts;
    private ServerSocket listener;
    /** Authenticated socket connections by uid. */
    private final Map<Integer, Connection> online = new ConcurrentHashMap<>();
    /** Notices waiting for their user's next socket log-in: {cid, json}. */
    private final Map<Integer, List<Object[]>> pending = new HashMap<>();
    /** IM passwords handed out with the socket address, by uid. */
    private final Map<String, String> imPasswords = new ConcurrentHashMap<>();
    private final Set<String> imOnline = ConcurrentHashMap.newKeySet();
    private final List<JSONObject> imMessages = new ArrayList<>();
    /** How many of imMessages each IM user has been handed: a message reaches its user once. */
    private final Map<String, Integer> imDelivered = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The customer-service account: a plain stand-in that keeps what it is sent; anyone may send as it. */
    static final String KEFU = "1000";

    ImServer(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(final BackendServer server) {
        imPasswords.put(KEFU, UUID.randomUUID().toString());
        imOnline.add(KEFU);
        server.on("/sync/scoket.html", p -> {
            Accounts.User u = accounts.auth(p);
            if (u == null) {
                return MainEndpoints.authFail();
            }
            Map<String, Object> reply = StartupEndpoints.ok();
            reply.put("ip", "127.0.0.1");
            reply.put("port", listener.getLocalPort());
            reply.put("impwd", imPasswords.computeIfAbsent(String.valueOf(u.uid),
                    k -> UUID.randomUUID().toString().substring(0, 12)));
            return reply;
        });
        server.on("/im/login", p -> {
            JSONObject in = JSON.parseObject(p.get("body"));
            String user = in.getString("username");
            if (user == null || !in.getString("password").equals(imPasswords.get(user))) {
                return im(202, "wrong user name or password");
            }
            imOnline.add(user);
            BackendServer.log("im: " + user + " logged in");
            return im(0, null);
        });
        server.on("/im/send", p -> {
            JSONObject message = JSON.parseObject(p.get("body"));
            if (!imOnline.contains(message.getString("from"))) {
                return im(201, "not logged in");
            }
            if (!imPasswords.containsKey(message.getString("to"))) {
                return im(500, "no such user " + message.getString("to"));
            }
            JSONObject body = message.getJSONObject("body");
            if (body != null && body.containsKey("data")) {
                String id = UUID.randomUUID().toString();
                files.put(id, Base64.getDecoder().decode((String) body.remove("data")));
                body.put("remoteUrl", server.baseUrl() + "/im/file?id=" + id);
            }
            if (KEFU.equals(message.getString("to"))) {
                BackendServer.log("im: customer service got " + message.getString("type") + " from "
                        + message.getString("from") + ": " + body);
            }
            synchronized (imMessages) {
                message.put("seq", imMessages.size() + 1);
                imMessages.add(message);
            }
            Accounts.User from = accounts.byUid(message.getString("from"));
            if (from != null && body != null && !"CMD".equals(message.getString("type")) && !message.getString("type").endsWith("_ACK")) {
                Map<String, Object> data = new HashMap<>();
                data.put("uid", from.uid);
                server.pushes.send(Integer.parseInt(message.getString("to")), 2011, from.nickname,
                        body.containsKey("text") ? body.getString("text") : message.getString("type"), data);
            }
            return im(0, null);
        });
        server.on("/im/poll", p -> {
            String user = p.get("user");
            if (!imOnline.contains(user)) {
                return im(201, "not logged in");
            }
            long after = Math.max(Long.parseLong(p.get("after")), imDelivered.getOrDefault(user, 0));
            JSONArray messages = new JSONArray();
            synchronized (imMessages) {
                for (JSONObject m : imMessages.subList((int) Math.min(after, imMessages.size()), imMessages.size())) {
                    if (user.equals(m.getString("to"))) {
                        messages.add(m);
                    }
                }
                imDelivered.put(user, imMessages.size());
            }
            Map<String, Object> reply = im(0, null);
            reply.put("messages", messages);
            return reply;
        });
        server.on("/im/file", p -> {
            if (!files.containsKey(p.get("id"))) {
                throw new java.io.FileNotFoundException("no file " + p.get("id"));
            }
            return files.get(p.get("id"));
        });
    }

    private static Map<String, Object> im(int code, String error) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("error", error);
        return reply;
    }

    void start() throws IOException {
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket s = listener.accept();
                    Thread t = new Thread(new Connection(s), "im-socket");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            if (listener != null) {
                listener.close();
            }
        } catch (IOException ignored) {
        }
        for (Connection c : online.values()) {
            c.close();
        }
    }

    /** Sends a notice (cid 2xxx-5000, JSON with a "msgid") to the user now, or after the next socket log-in. */
    public void push(int uid, int cid, String json) {
        Connection c = online.get(uid);
        if (c == null || !c.send(cid, 0, 0, json)) {
            synchronized (pending) {
                pending.computeIfAbsent(uid, k -> new ArrayList<>()).add(new Object[]{cid, json});
            }
        }
    }

    /** Sends a room packet to the sockets registered in the room (extend1 = room id): all, or toUid's only. */
    public void pushRoom(int roomId, int toUid, int cid, String json) {
        for (Connection c : online.values()) {
            if (c.room == roomId && (toUid == 0 || c.uid == toUid)) {
                c.send(cid, 0, roomId, json);
            }
        }
    }

    /** Sends a room packet to every socket registered in a room other than exceptRoom (extend1 = its room). */
    public void pushOtherRooms(int exceptRoom, int cid, String json) {
        for (Connection c : online.values()) {
            if (c.room != 0 && c.room != exceptRoom) {
                c.send(cid, 0, c.room, json);
            }
        }
    }

    /** The user's socket leaves its room: no more room packets for it. */
    public void leaveRoom(int uid) {
        Connection c = online.get(uid);
        if (c != null) {
            c.room = 0;
        }
    }

    /** True while the user's socket is logged in. */
    public boolean online(int uid) {
        return online.containsKey(uid);
    }

    /** Ends the user's socket and IM sessions (log-out). */
    void disconnect(int uid) {
        imOnline.remove(String.valueOf(uid));
        Connection c = online.remove(uid);
        if (c != null) {
            c.close();
        }
    }

    private class Connection implements Runnable {
        private final Socket socket;
        private DataOutputStream out;
        private int uid;
        /** The room this socket registered in (cid 5555), 0 when none. */
        private volatile int room;

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int length = in.readInt();
                    if (length < 12 || length > 4 * 1024 * 1024) {
                        break;
                    }
                    int cid = in.readInt();
                    int from = in.readInt();
                    int extend1 = in.readInt();
                    byte[] body = new byte[length - 12];
                    in.readFully(body);
                    handle(cid, from, extend1, JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
                }
            } catch (IOException e) {
                // connection ended
            }
            online.remove(uid, this);
            close();
        }

        private void handle(int cid, int from, int extend1, JSONObject body) {
            Accounts.User u = accounts.byUid(String.valueOf(from));
            boolean tokenOk = u != null && u.token != null && u.token.equals(body.getString("token"));
            switch (cid) {
                case 1000:
                    if (!tokenOk) {
                        BackendServer.log("socket: auth refused for uid " + from);
                        send(1000, 0, 0, "{\"code\":-1,\"msg\":\"login expired\"}");
                        close();
                        return;
                    }
                    uid = from;
                    Connection old = online.put(uid, this);
                    if (old != null && old != this) {
                        old.send(1001, 0, 0, "{\"msg\":\"logged in on another device\"}");
                        old.close();
                    }
                    send(1000, 0, 0, "{\"code\":1}");
                    BackendServer.log("socket: user " + uid + " authenticated (cid 1000, driver "
                            + body.getString("driverid") + ", app " + body.getString("appversion") + ")");
                    List<Object[]> waiting;
                    synchronized (pending) {
                        waiting = pending.remove(uid);
                    }
                    for (int i = 0; waiting != null && i < waiting.size(); i++) {
                        send((Integer) waiting.get(i)[0], 0, 0, (String) waiting.get(i)[1]);
                    }
                    break;
                case 1002:
                    BackendServer.log("socket: user " + from + (tokenOk && from == uid ? " signed in (cid 1002)"
                            : " refused (cid 1002)"));
                    break;
                case 1003:
                    BackendServer.log("socket: user " + uid + " received " + body.getString("msgid"));
                    break;
                case 5555:
                    boolean joined = tokenOk && from == uid && extend1 > 0;
                    room = joined ? extend1 : room;
                    send(5555, 0, extend1, "{\"code\":" + (joined ? 1 : 0) + "}");
                    BackendServer.log("socket: user " + from + (joined ? " registered in room " : " refused in room ") + extend1);
                    break;
                default:
                    BackendServer.log("socket: cid " + cid + " from " + from + " not handled");
            }
        }

        synchronized boolean send(int cid, int from, int extend1, String json) {
            try {
                byte[] body = json.getBytes(StandardCharsets.UTF_8);
                out.writeInt(12 + body.length);
                out.writeInt(cid);
                out.writeInt(from);
                out.writeInt(extend1);
                out.write(body);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}

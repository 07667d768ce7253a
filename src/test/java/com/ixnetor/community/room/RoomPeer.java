/*
 * A second backend client for the tests: it logs a user in, opens its own socket to the backend,
 * keeps every push it receives, and makes HTTP form calls as that user. enter must run before
 * send, which writes to the socket that enter opens; post needs only the login done in the
 * constructor. A socket frame is a 4-byte length covering the 12 header bytes plus the JSON body,
 * then cid, uid and room as ints, then the body.
 */
package com.ixnetor.community.room;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Another client of the backend in a room: its own socket registered there (pushes kept by cid) and HTTP calls. */
class RoomPeer {
    final Accounts.User user;
    private final BackendServer server;
    /**
     * Each entry is a cid and its parsed JSON body, in arrival order; the reader thread fills it,
     * so every access locks on the list.
     */
    final List<Object[]> pushes = new ArrayList<>();
    private DataOutputStream out;

    RoomPeer(BackendServer server, Accounts.User user) throws IOException {
        this.server = server;
        this.user = user;
        server.accounts.login(user);
    }

    /**
     * Creates a new backend account, logs it in, then sets the nickname.
     */
    RoomPeer(BackendServer server, String nickname) throws IOException {
        this(server, server.accounts.create());
        user.nickname = nickname;
    }

    /** Connects the socket, registers it in the room (cid 5555) and joins the room. */
    RoomPeer enter(int roomId) throws Exception {
        // The port comes from the backend's /sync/scoket.html answer, and the socket connects on
        // the loopback address.
        Socket socket = new Socket("127.0.0.1", post("/sync/scoket.html").getIntValue("port"));
        out = new DataOutputStream(socket.getOutputStream());
        DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    // The length counts the three header ints, so 12 is taken off: a length of 20
                    // means an 8-byte body.
                    byte[] frame = new byte[in.readInt() - 12];
                    int cid = in.readInt();
                    // Skips the uid and room ints.
                    in.readInt();
                    in.readInt();
                    in.readFully(frame);
                    synchronized (pushes) {
                        pushes.add(new Object[]{cid, JSON.parseObject(new String(frame, StandardCharsets.UTF_8))});
                    }
                }
            } catch (IOException ended) {
                // socket closed
            }
        });
        // A daemon thread, so a reader still blocked on the socket does not keep the JVM running.
        reader.setDaemon(true);
        reader.start();
        // Sends cid 1000 with room 0, then 5555 for the room. It waits up to 100 times 20 ms, two
        // seconds in all, for a 5555 push before joining by HTTP, and goes on even if none came.
        send(1000, 0);
        send(5555, roomId);
        for (int i = 0; i < 100 && received(5555).isEmpty(); i++) {
            Thread.sleep(20);
        }
        post("/live/joinRoom.html", "roomid", "" + roomId);
        return this;
    }

    private void send(int cid, int room) throws IOException {
        // The body holds only the token; uid and room travel in the header.
        byte[] body = new JSONObject().fluentPut("token", user.token).toJSONString().getBytes(StandardCharsets.UTF_8);
        out.writeInt(12 + body.length);
        out.writeInt(cid);
        out.writeInt(user.uid);
        out.writeInt(room);
        out.write(body);
        out.flush();
    }

    /**
     * Returns a new list of the matching bodies, so callers can read it while the reader keeps
     * adding.
     */
    List<JSONObject> received(int cid) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (pushes) {
            for (Object[] p : pushes) {
                if ((int) p[0] == cid) {
                    list.add((JSONObject) p[1]);
                }
            }
        }
        return list;
    }

    /** Posts a form to the backend as this user (uid and token added). */
    JSONObject post(String path, String... keyValues) throws IOException {
        // Keys are appended as given and values are URL-encoded. keyValues must come in pairs,
        // since an odd count reads past the end of the array.
        StringBuilder form = new StringBuilder("uid=" + user.uid + "&token=" + user.token);
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream is = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Reads until read returns -1, then parses the whole body as one JSON object.
            for (int n; (n = is.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }
}

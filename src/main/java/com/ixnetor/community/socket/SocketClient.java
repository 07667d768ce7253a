package com.ixnetor.community.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * TCP client of the IM/room socket.
 * <p>
 * Wire format (both directions), all integers 4-byte big-endian signed:
 * <pre>
 *   int32 length      number of bytes that follow (12 + bodyLength)
 *   int32 cid         command id (1000 auth, 1001 kicked, 1002 after-login, 1003 receipt,
 *                     5555 room register, 9999 room broadcast, 1xxxx room pushes, 2xxx IM pushes)
 *   int32 uid         sender uid (the client sends its own uid; the server sends 0 or the origin uid)
 *   int32 extend1     room id for room packets (cid &gt;= 5555), else 0
 *   byte[] body       UTF-8 JSON object text, bodyLength = length - 12 (may be "{}")
 * </pre>
 * One frame per packet, no heartbeat packets (TCP keep-alive is on); a frame longer than 4 MiB
 * closes the connection.
 */
public class SocketClient {

    public enum SocketState {
        SOCKET_STATE_CONNECTING, SOCKET_STATE_CONNECTED, SOCKET_STATE_DISCONNECTED
    }

    public interface SocketListener {
        void stateChange(SocketState state);

        void receiveMessage(YzMessage msg);
    }

    private static final int HEADER = 12;
    private static final int MAX_FRAME = 4 * 1024 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String ip;
    private final int port;
    private final SocketListener listener;
    private volatile Socket socket;
    private volatile boolean closed;
    private DataOutputStream out;

    public SocketClient(String ip, int port, SocketListener listener) {
        this.ip = ip;
        this.port = port;
        this.listener = listener;
    }

    /**
     * Connects and reads on a background thread; the listener hears every state change and every
     * received packet on that thread.
     */
    public void connect() {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                listener.stateChange(SocketState.SOCKET_STATE_CONNECTING);
                try {
                    Socket s = new Socket();
                    s.setKeepAlive(true);
                    s.setTcpNoDelay(true);
                    s.connect(new InetSocketAddress(ip, port), 15000);
                    synchronized (SocketClient.this) {
                        socket = s;
                        out = new DataOutputStream(s.getOutputStream());
                    }
                    if (closed) {
                        s.close();
                        return;
                    }
                    listener.stateChange(SocketState.SOCKET_STATE_CONNECTED);
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    while (!closed) {
                        int length = in.readInt();
                        if (length < HEADER || length > MAX_FRAME) {
                            throw new IOException("bad frame length " + length);
                        }
                        int cid = in.readInt();
                        int uid = in.readInt();
                        int extend1 = in.readInt();
                        byte[] body = new byte[length - HEADER];
                        in.readFully(body);
                        listener.receiveMessage(new YzMessage(cid, uid, extend1, new String(body, UTF8)));
                    }
                } catch (IOException e) {
                    close();
                }
                listener.stateChange(SocketState.SOCKET_STATE_DISCONNECTED);
            }
        }, "yz-socket-" + ip + ":" + port);
        reader.setDaemon(true);
        reader.start();
    }

    public boolean isConnected() {
        Socket s = socket;
        return !closed && s != null && s.isConnected() && !s.isClosed();
    }

    /**
     * Writes one frame; false when not connected or the write failed.
     */
    public synchronized boolean sendMessage(YzMessage msg) {
        if (!isConnected()) {
            return false;
        }
        byte[] body = (msg.getJson() == null ? "{}" : msg.getJson()).getBytes(UTF8);
        try {
            out.writeInt(HEADER + body.length);
            out.writeInt(msg.getCid());
            out.writeInt(msg.getUid());
            out.writeInt(msg.getExtend1());
            out.write(body);
            out.flush();
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    public void close() {
        closed = true;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}

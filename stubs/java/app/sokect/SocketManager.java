// Replacement for the card game's socket library: one TCP connection to the game server, frames as JSON lines.
package app.sokect;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import yz.model.HeartModel;
import yz.model.MessageReceived;
import yz.model.SocketisSuccess;
import yz.utils.CJgetDomainTask;
import yz.utils.ContextHelper;
import yz.utils.GameLog;
import yz.utils.ipaddressListener;

/**
 * The server address comes from CJgetDomainTask. Each frame is Message.toString() plus '\n', both ways
 * (UTF-8); type 0 is the heartbeat. Every received frame, and a local 888 once connected, goes to
 * MessageReceived.
 */
public class SocketManager {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static SocketManager instance;
    private ExecutorService sender;
    private volatile Socket socket;

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public synchronized void start() {
        if (sender == null) {
            sender = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void stop() {
        close();
        Intent heartBeat = HeartModel.getInstance().getService();
        if (heartBeat != null) {
            ContextHelper.getContext().stopService(heartBeat);
        }
        if (sender != null) {
            sender.shutdown();
            sender = null;
        }
    }

    /** Blocking: looks the server up, connects and starts reading. Call it off the main thread. */
    public void connect() {
        CJgetDomainTask.Instance(new ipaddressListener() {
            @Override
            public void onCallBack(String ipAddress, String port) {
                open(ipAddress, Integer.parseInt(port));
            }

            @Override
            public void onFail() {
                GameLog.log("game server address not found");
            }
        });
    }

    private void open(String host, int port) {
        final Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), 10000);
        } catch (Exception e) {
            GameLog.log("connect failed " + e);
            return;
        }
        close();
        socket = s;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF8));
                    for (String line; (line = in.readLine()) != null; ) {
                        if (!line.isEmpty()) {
                            MessageReceived.getInstance().MessageCallBack(line);
                        }
                    }
                } catch (Exception e) {
                    GameLog.log("socket read ended " + e);
                }
                if (socket == s) {
                    close();
                }
            }
        }, "cardgame-socket");
        reader.setDaemon(true);
        reader.start();
        MessageReceived.getInstance().MessageCallBack(new Message(888, "{}").toString());
    }

    public void send(int type, Map map) {
        final String frame = new Message(type, JSON.toJSONString(map)).toString() + "\n";
        start();
        sender.execute(new Runnable() {
            @Override
            public void run() {
                Socket s = socket;
                if (s == null) {
                    GameLog.log("not connected, dropped " + frame);
                    return;
                }
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(frame.getBytes(UTF8));
                    out.flush();
                } catch (Exception e) {
                    GameLog.log("send failed " + e);
                }
            }
        });
    }

    public boolean isConnected() {
        return socket != null;
    }

    public void close() {
        Socket s = socket;
        socket = null;
        SocketisSuccess.date().setSuccess(false);
        if (s != null) {
            try {
                s.close();
            } catch (Exception e) {
                GameLog.log("close failed " + e);
            }
        }
    }
}

/*
 * Keeps one SocketClient open for an Android service, hands its state changes and messages to
 * abstract subclass hooks, and reconnects 5 seconds after a drop while the service lives. Outgoing
 * packets wait in queues keyed by a string; after startSendingMsgRunnable, one daemon thread sends
 * the head of the first non-empty queue and removes it only once the write succeeds. The service
 * monitor guards replacing the client, while the queues map serves as both the lock and the
 * wait/notify signal for the sender.
 */
package com.ixnetor.community.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixnetor.community.entity.im.SocketPacketBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Keeps one socket connection (reconnecting 5 s after a drop) and named queues of outgoing
 * packets that a sender thread drains once the subclass has started it (after auth).
 */
public abstract class BaseSocketService extends Service {

    private static final long RECONNECT_DELAY = 5000;

    protected SocketClient socketClient;
    private final Map<String, LinkedList<SocketPacketBean>> queues = new HashMap<>();
    private Thread sender;
    private volatile boolean destroyed;

    public abstract void stateChange(SocketClient.SocketState state);

    public abstract void receiveMessage(YzMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected boolean isConnected() {
        return socketClient != null && socketClient.isConnected();
    }

    /**
     * Synchronized so a reconnect thread and a direct caller cannot both replace socketClient; the
     * previous client is closed first.
     */
    protected synchronized void startConnection(final String ip, final int port) {
        if (socketClient != null) {
            socketClient.close();
        }
        // reconnectLater needs the listener's own client, which the anonymous class cannot
        // reference during the constructor call, hence the one-element holder.
        final SocketClient[] holder = new SocketClient[1];
        holder[0] = new SocketClient(ip, port, new SocketClient.SocketListener() {
            @Override
            public void stateChange(SocketClient.SocketState state) {
                BaseSocketService.this.stateChange(state);
                if (state == SocketClient.SocketState.SOCKET_STATE_DISCONNECTED) {
                    reconnectLater(holder[0], ip, port);
                }
            }

            @Override
            public void receiveMessage(YzMessage msg) {
                BaseSocketService.this.receiveMessage(msg);
            }
        });
        socketClient = holder[0];
        socketClient.connect();
    }

    private void reconnectLater(final SocketClient dropped, final String ip, final int port) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(RECONNECT_DELAY);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (BaseSocketService.this) {
                    // Skips the reconnect after destroy, or when another client was installed
                    // meanwhile; for example, the old client closed by startConnection itself
                    // reports DISCONNECTED and is ignored here.
                    if (!destroyed && socketClient == dropped) {
                        startConnection(ip, port);
                    }
                }
            }
        }).start();
    }

    protected boolean sendMessageImmediately(YzMessage msg) {
        return socketClient != null && socketClient.sendMessage(msg);
    }

    /**
     * Creates the queue on first use and wakes the sender if it is waiting.
     */
    protected void enqueue(SocketPacketBean bean, String queueKey) {
        synchronized (queues) {
            LinkedList<SocketPacketBean> queue = queues.get(queueKey);
            if (queue == null) {
                queue = new LinkedList<>();
                queues.put(queueKey, queue);
            }
            queue.add(bean);
            queues.notifyAll();
        }
    }

    protected void clearQueue(String queueKey) {
        synchronized (queues) {
            queues.remove(queueKey);
        }
    }

    /**
     * Starts (once) the thread that sends queued packets in order; a packet that cannot be sent
     * stays first in its queue and is retried after a second.
     */
    protected void startSendingMsgRunnable() {
        synchronized (queues) {
            if (sender != null) {
                return;
            }
            sender = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!destroyed) {
                        try {
                            // When nothing was sent (empty queues, no connection or a failed
                            // write), waits up to a second or until enqueue notifies.
                            if (!sendNext()) {
                                synchronized (queues) {
                                    queues.wait(1000);
                                }
                            }
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }, "yz-socket-sender");
            sender.setDaemon(true);
            sender.start();
        }
    }

    private boolean sendNext() {
        SocketPacketBean next = null;
        LinkedList<SocketPacketBean> from = null;
        synchronized (queues) {
            // HashMap iteration order picks the queue, so packets keep their order within one
            // queue but not across queues.
            for (LinkedList<SocketPacketBean> queue : queues.values()) {
                if (!queue.isEmpty()) {
                    from = queue;
                    next = queue.getFirst();
                    break;
                }
            }
        }
        // The write happens outside the lock so enqueue is not blocked; a packet that fails stays
        // at its queue's head.
        if (next == null || !sendMessageImmediately(next.yzMessage)) {
            return false;
        }
        synchronized (queues) {
            from.remove(next);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs under the service monitor so a pending reconnect sees destroyed before it could
        // open a new connection.
        synchronized (this) {
            destroyed = true;
            if (socketClient != null) {
                socketClient.close();
            }
        }
        if (sender != null) {
            sender.interrupt();
        }
    }
}

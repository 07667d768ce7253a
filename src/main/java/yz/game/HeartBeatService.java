/*
 * Keeps the game socket alive by sending an empty type-0 message every 30 seconds on the main
 * thread. The first time the socket is found disconnected, the loop ends and the service stops
 * itself.
 */
package yz.game;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;

import app.sokect.SocketManager;

/**
 * Sends a heartbeat (type 0) on the game socket every 30 s while it is connected, then stops itself.
 */
public class HeartBeatService extends Service {
    private static final long PERIOD_MILLIS = 30 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            if (!SocketManager.getInstance().isConnected()) {
                stopSelf();
                return;
            }
            SocketManager.getInstance().send(0, new HashMap());
            handler.postDelayed(this, PERIOD_MILLIS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending beat first means repeated starts still keep a single loop. The
        // first beat waits a full period.
        handler.removeCallbacks(beat);
        handler.postDelayed(beat, PERIOD_MILLIS);
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops any pending beat so the runnable does not keep posting after the service ends.
        handler.removeCallbacks(beat);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

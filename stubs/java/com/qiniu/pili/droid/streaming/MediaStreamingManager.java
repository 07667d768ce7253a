// Stand-in for the Qiniu PLDroid camera streaming manager: there is no camera picture and no video is sent; it
// reports the states a streamer goes through, with the push refused for a bad address or a missing network and
// reported as congested on a slow (2G-class) mobile network.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

public class MediaStreamingManager {
    public enum State {
        READY, STREAMING, SENDING_BUFFER_FULL, IOERROR, INVALID_STREAMING_URL, SHUTDOWN
    }

    public interface StateListener {
        void onStateChanged(State state, Object extra);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StateListener listener;
    private String url;
    private boolean frontCamera = true;

    public MediaStreamingManager(Context context) {
        this.context = context;
    }

    public void setStreamingStateListener(StateListener listener) {
        this.listener = listener;
    }

    public void prepare(String url) {
        this.url = url;
    }

    /** Opens the camera preview. */
    public void resume() {
        report(State.READY);
    }

    public boolean startStreaming() {
        if (url == null || !url.startsWith("rtmp://")) {
            report(State.INVALID_STREAMING_URL);
            return false;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            report(State.IOERROR);
            return false;
        }
        report(State.STREAMING);
        int sub = network.getSubtype();
        if (network.getType() == ConnectivityManager.TYPE_MOBILE && (sub == TelephonyManager.NETWORK_TYPE_GPRS
                || sub == TelephonyManager.NETWORK_TYPE_EDGE || sub == TelephonyManager.NETWORK_TYPE_CDMA)) {
            report(State.SENDING_BUFFER_FULL);
        }
        return true;
    }

    /** Closes the camera preview (and the push). */
    public void pause() {
        report(State.SHUTDOWN);
    }

    public void destroy() {
        listener = null;
    }

    public boolean switchCamera() {
        frontCamera = !frontCamera;
        return true;
    }

    /** Only the back camera has a light. */
    public boolean setLight(boolean on) {
        return !frontCamera;
    }

    private void report(State state) {
        handler.post(() -> {
            if (listener != null) {
                listener.onStateChanged(state, null);
            }
        });
    }
}

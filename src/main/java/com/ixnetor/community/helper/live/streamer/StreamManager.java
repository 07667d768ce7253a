// Stand-in for the Qiniu camera streamer, which this build does not include: there is no camera
// preview and no video is sent, but the streamer reports the states the live room waits for.
package com.ixnetor.community.helper.live.streamer;

import android.os.Handler;
import android.os.Looper;

import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.live.filter.IBeautyFilter;

/**
 * The anchor's streamer for the current room: preview, push to the room's stream url, camera
 * switches, flash light and beauty filter.
 */
public class StreamManager {

    private static final StreamManager INSTANCE = new StreamManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IStreamer.StreamerStateListener listener;
    private String streamUrl;
    private IBeautyFilter beautyFilter;
    private boolean frontCamera = true;
    private boolean flashLightOn;

    public static StreamManager getInstance() {
        return INSTANCE;
    }

    public void enterRoom(CameraPreviewFrameView previewView, IStreamer.StreamerStateListener listener) {
        this.listener = listener;
    }

    /** Takes the push address from the created room and starts the preview. */
    public void setConfigAndStartPreview(RespCreateRoom room) {
        streamUrl = room.url;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitSuccess();
                }
            }
        });
    }

    public void start() {
        if (streamUrl == null || listener == null) {
            return;
        }
        listener.onStreamingSuccess();
    }

    public void onPause() {
    }

    public void onResume() {
        if (listener != null && streamUrl != null) {
            start();
        }
    }

    public void exitRoom() {
        streamUrl = null;
        listener = null;
        flashLightOn = false;
    }

    public boolean isBeautyFilterOn() {
        return beautyFilter != null;
    }

    public void setBeautyFiler(IBeautyFilter beautyFilter) {
        this.beautyFilter = beautyFilter;
    }

    /** Flash light works with the back camera only; returns whether the state was changed. */
    public boolean setFlashLight(boolean on) {
        if (frontCamera) {
            return false;
        }
        flashLightOn = on;
        return true;
    }

    public boolean isFlashLightOn() {
        return flashLightOn;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        if (frontCamera) {
            flashLightOn = false;
        }
    }
}

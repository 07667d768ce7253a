package com.ixnetor.community.helper.live.streamer;

import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.live.filter.IBeautyFilter;
import com.ixnetor.community.helper.live.filter.PGFilterKey;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;

import us.renbenix.prettifyengine.AuthInfoHolder;
import us.renbenix.prettifyengine.PGPrettifySDK;

/**
 * The anchor's streamer for the current room over the Qiniu streaming manager: preview, push to the room's
 * stream address, camera switch, flash light and beauty filter; its states go to the room's listener.
 */
public class StreamManager implements IStreamer<CameraPreviewFrameView>, MediaStreamingManager.StateListener {

    private static final StreamManager INSTANCE = new StreamManager();

    private CameraPreviewFrameView previewView;
    private MediaStreamingManager streaming;
    private StreamerStateListener listener;
    private PGFilterKey pgKey;
    private IBeautyFilter beautyFilter;
    private boolean flashLightOn;
    private boolean paused;

    public static StreamManager getInstance() {
        return INSTANCE;
    }

    public void enterRoom(CameraPreviewFrameView previewView, StreamerStateListener listener) {
        init(previewView);
        setStreamingListener(listener);
    }

    /** Takes the push address and the beauty engine's licence from the created room and starts the preview. */
    public void setConfigAndStartPreview(RespCreateRoom room) {
        pgKey = room.buildPgKey();
        setConfig(0, 0, room.encode == 1, room.fr, room.vbr, room.minvbr, room.maxvbr, room.abr, 1, room.url);
        streaming.resume();
    }

    public void start() {
        startStreaming();
    }

    public void exitRoom() {
        stopAndRelease();
    }

    @Override
    public void init(CameraPreviewFrameView previewView) {
        this.previewView = previewView;
        streaming = new MediaStreamingManager(previewView.getContext());
        streaming.setStreamingStateListener(this);
        flashLightOn = false;
        paused = false;
    }

    @Override
    public void setConfig(int vidWidth, int vidHeight, boolean hardwareEncode, int fps, int vbitrate, int minVbrate, int maxVbrate, int abitrate, int achannels, String streamPath) {
        streaming.prepare(streamPath);
    }

    @Override
    public void startStreaming() {
        streaming.startStreaming();
    }

    @Override
    public boolean switchCamera() {
        flashLightOn = false;
        return streaming.switchCamera();
    }

    /** Flash light works with the back camera only; returns whether the state was changed. */
    @Override
    public boolean setFlashLight(boolean on) {
        if (!streaming.setLight(on)) {
            return false;
        }
        flashLightOn = on;
        return true;
    }

    public boolean isFlashLightOn() {
        return flashLightOn;
    }

    @Override
    public void setBeautyFiler(IBeautyFilter beautyFilter) {
        this.beautyFilter = beautyFilter;
    }

    public boolean isBeautyFilterOn() {
        return beautyFilter != null;
    }

    /** Starts the PG beauty engine with the room's licence; false when the room has none or the engine refuses it. */
    public boolean startPgEngine() {
        if (pgKey == null || !pgKey.isBeautyFilter()) {
            return false;
        }
        AuthInfoHolder.loadAuthInfo(pgKey.getBeautyFilterKey());
        return new PGPrettifySDK(previewView.getContext(), false).InitialiseEngine(previewView.getContext().getFilesDir().getPath(), false);
    }

    @Override
    public void setStreamingListener(StreamerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPause() {
        if (streaming != null) {
            paused = true;
            streaming.pause();
        }
    }

    /** Reopens the preview after a pause; the room then counts down and streams again. */
    @Override
    public void onResume() {
        if (streaming != null && paused) {
            paused = false;
            streaming.resume();
        }
    }

    @Override
    public void stopAndRelease() {
        if (streaming != null) {
            streaming.destroy();
        }
        streaming = null;
        listener = null;
        flashLightOn = false;
    }

    @Override
    public void onStateChanged(MediaStreamingManager.State state, Object extra) {
        if (listener == null) {
            return;
        }
        switch (state) {
            case READY:
                listener.onInitSuccess();
                break;
            case STREAMING:
                listener.onStreamingSuccess();
                break;
            case SENDING_BUFFER_FULL:
                listener.onNetworkSlowly();
                break;
            case IOERROR:
            case INVALID_STREAMING_URL:
                listener.onError(state.ordinal());
                break;
            default:
                break;
        }
    }
}

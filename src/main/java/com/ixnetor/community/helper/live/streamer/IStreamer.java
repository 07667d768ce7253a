/*
 * Defines what a live push streamer bound to a view of type T offers: setup and encoding config,
 * streaming start, camera, flash and beauty-filter control, lifecycle pause, resume and release,
 * plus a listener for init, success, error codes and slow-network events.
 */
package com.ixnetor.community.helper.live.streamer;

import android.view.View;

import com.ixnetor.community.helper.live.filter.IBeautyFilter;

public interface IStreamer<T extends View> {

    void init(T glSurfaceView);

    void setConfig(int vidWidth, int vidHeight, boolean hardwareEncode, int fps, int vbitrate, int minVbrate, int maxVbrate, int abitrate, int achannels, String streamPath);

    void startStreaming();

    boolean switchCamera();

    boolean setFlashLight(boolean checked);

    void setBeautyFiler(IBeautyFilter beautyFilter);

    void setStreamingListener(StreamerStateListener listener);

    void onPause();

    void onResume();

    void stopAndRelease();


    /**
     * Callback for streamer events; onError carries an integer code.
     */
    interface StreamerStateListener {
        void onInitSuccess();

        void onStreamingSuccess();

        void onError(int code);

        void onNetworkSlowly();
    }

}

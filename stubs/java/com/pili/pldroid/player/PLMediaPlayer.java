// Stand-in for the PLDroid (Qiniu) media player: there is no decoder, so it only reports prepared and playing and draws nothing.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public class PLMediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player, int preparedTime);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer player, int width, int height, int sarNum, int sarDen);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer player, int percent);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private String dataSource;
    private boolean released;

    public PLMediaPlayer(Context context, AVOptions options) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * These setters keep no listener, so size, completion, error and buffering events never
     * arrive, unlike the PLDroid player, which calls them.
     */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && preparedListener != null) {
                    preparedListener.onPrepared(PLMediaPlayer.this, 0);
                }
            }
        });
    }

    /** Reports the first frame (info 3) as a real stream would once it plays. */
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && infoListener != null) {
                    infoListener.onInfo(PLMediaPlayer.this, 3, 0);
                }
            }
        });
    }

    public void pause() {
    }

    public void setVolume(float left, float right) {
    }

    /**
     * Always 0 here, where the real player gives the decoded video's size.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void release() {
        released = true;
    }
}

/*
 * Plays a network video stream through PLMediaPlayer onto a SurfaceView and reports progress to a
 * PlayerStateListener. Callers run init first, then setDisplayView with a non-null view, then
 * play; a URL given before a view is set is stored, but playback waits for a later play call.
 * makePlayIfReady sets the data source and prepares asynchronously, and preparedListener starts
 * playback only for the current player and URL. Retryable errors schedule a reconnect through
 * ReconnectHandler, which tears the player down and replays the same URL, while discarded players
 * are released on a small thread pool.
 */
package com.ixnetor.community.helper.live.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SystemTool;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QiniuPlayer implements IPlayer<SurfaceView> {
    private Context context;
    private String mPlayUrl;
    /**
     * False from the moment makePlayIfReady starts loading until stopAndReset, resetAndExit or a
     * failed setDataSource; it gates the prepared callback and every reconnect attempt.
     */
    private boolean isStopPlay = true;
    private PlayerStateListener playerStateListener;
    private PLMediaPlayer mMediaPlayer;
    private AVOptions mAVOptions;
    /**
     * Runs player releases off the caller's thread; stopAndReset recreates it if resetAndExit has
     * shut it down.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(3);
    private SurfaceView mSurfaceView;
    /**
     * Zero means no play has started yet; together with firstFrameVisibleTime it yields one
     * load-time measurement per resetAndExit cycle.
     */
    private long startPlayTime = 0;
    private long firstFrameVisibleTime = 0;
    /**
     * Created with the no-argument Handler constructor, so it posts to the Looper of the thread
     * that constructs this player, which must therefore have one.
     */
    private ReconnectHandler handler = new ReconnectHandler();
    /**
     * Only setCoreDisplayView changes this; while false, playIfPrepared does nothing.
     */
    private boolean mSurfaceCreated = false;

    /**
     * Must come before any other call, because initOption reads the audio service from context and
     * initMediaPlayer needs both context and mAVOptions.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        initOption();
    }

    @Override
    public void setStateListener(PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    /**
     * Handles the delayed message 1 posted by sendReconnectMessage; the message is ignored once
     * playback has been stopped.
     */
    private class ReconnectHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!isStopPlay) {
                    // With no network, the check is simply rescheduled 500 ms later, which also
                    // notifies onPlayerReConnect again.
                    if (!SystemTool.isNetAvailable(context)) {
                        sendReconnectMessage();
                    } else {
                        if (mMediaPlayer != null) {
                            // stopAndReset nulls the player and clears isStopPlay but keeps
                            // mPlayUrl, so play builds a fresh PLMediaPlayer from the current
                            // mAVOptions and reloads the same URL, provided the surface is still
                            // set.
                            stopAndReset();
                            play(mPlayUrl);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void play(String url) {
        LogUtils.debug("devlog, true play");
        mPlayUrl = url;
        playIfPrepared();
    }

    @Override
    public void setDisplayView(SurfaceView displayView) {
        setCoreDisplayView(displayView);
    }

    /**
     * Detaches the player from the surface and hands it to the pool for release, then cancels
     * pending reconnects so a queued message cannot restart playback.
     */
    @Override
    public void stopAndReset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            mMediaPlayer.setDisplay(null);
            if (mExecutorService.isShutdown()) {
                mExecutorService = Executors.newFixedThreadPool(3);
            }
            mExecutorService.execute(new ReleaseRunnable(mMediaPlayer));
            mMediaPlayer = null;
            isStopPlay = true;
            handler.removeCallbacksAndMessages(null);
            log("release");
        } else {
            log("stopAndReset failed -- >mMediaPlayer == null");
        }
    }

    private class ReleaseRunnable implements Runnable {
        private PLMediaPlayer player;

        public ReleaseRunnable(PLMediaPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            releasePlayer(player);
        }
    }

    @Override
    public int getVideoWidth() {
        return mMediaPlayer != null ? this.mMediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mMediaPlayer != null ? this.mMediaPlayer.getVideoHeight() : 0;
    }

    /**
     * Unlike stopAndReset, this also forgets the URL and the timing, so a later play starts a new
     * first-frame measurement.
     */
    @Override
    public void resetAndExit() {
        mPlayUrl = null;
        isStopPlay = true;
        // Runs before the times are zeroed: if loading began but no frame appeared, the listener
        // gets the elapsed time with success false.
        callFirstFrameListener(false);
        startPlayTime = 0;
        firstFrameVisibleTime = 0;
        stopAndReset();
        // shutdown still lets the release queued by stopAndReset just above finish.
        mExecutorService.shutdown();
    }

    /**
     * Reports true during loading and buffering as well, not only while frames are showing.
     */
    @Override
    public boolean isPlaying() {
        return !isStopPlay;
    }

    /**
     * Affects only the current player; one created later by a reconnect does not inherit this
     * volume.
     */
    @Override
    public void setMute(boolean value) {
        if (mMediaPlayer != null) {
            if (value) {
                mMediaPlayer.setVolume(0, 0);
            } else {
                mMediaPlayer.setVolume(1, 1);
            }
        }
    }

    /**
     * Wires the listeners defined below so that every player, including those built after a
     * reconnect, reports back into this class.
     */
    private void initMediaPlayer() {
        mMediaPlayer = new PLMediaPlayer(context, mAVOptions);
        mMediaPlayer.setOnPreparedListener(preparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(completionListener);
        mMediaPlayer.setOnErrorListener(errorListener);
        mMediaPlayer.setOnInfoListener(infoListener);
        mMediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
        mMediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    private void actsOnSurfaceCreate() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
        } else {
            initMediaPlayer();
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            log("new MediaPlayer");
        }
    }

    /**
     * A non-null view attaches or creates a player but does not start playback; a null view only
     * marks the surface as gone.
     */
    private void setCoreDisplayView(SurfaceView mSurfaceView) {
        this.mSurfaceView = mSurfaceView;
        if (mSurfaceView != null) {
            log("surfaceCreate");
            actsOnSurfaceCreate();
            mSurfaceCreated = true;
        } else {
            log("surfaceDestroy");
            if (mMediaPlayer != null) {
            }
            mSurfaceCreated = false;
        }
    }

    /**
     * Creates a player if stopAndReset discarded it, so play works again after a stop as long as a
     * view is still set.
     */
    private void playIfPrepared() {
        log("playIfPrepared -> " + mSurfaceCreated);
        if (mSurfaceCreated && mSurfaceView != null) {
            if(mMediaPlayer == null) {
                initMediaPlayer();
                mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            }
            makePlayIfReady();
        }
    }

    private void makePlayIfReady() {
        log("makePlayIfReady");
        // Assumes mMediaPlayer is non-null, which both callers ensure; a URL equal to the current
        // data source is skipped, so repeated play calls with the same URL do not reload.
        if (!TextUtils.isEmpty(mPlayUrl) && !mPlayUrl.equals(mMediaPlayer.getDataSource())) {
            log("makePlay -> " + mPlayUrl);
            isStopPlay = false;
            if (playerStateListener != null) {
                playerStateListener.onPlayerLoading();
            }
            try {
                startPlayTime = System.currentTimeMillis();
                mMediaPlayer.setDataSource(mPlayUrl);
                mMediaPlayer.prepareAsync();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                isStopPlay = true;
                errorListener.onError(mMediaPlayer, -1);
            } catch (IOException e) {
                e.printStackTrace();
                isStopPlay = true;
                errorListener.onError(mMediaPlayer, -1);
            }
        }
    }

    /**
     * Builds the options only once, so changes made later by errorListener persist for every
     * player this instance creates.
     */
    private void initOption() {
        if (mAVOptions == null) {
            mAVOptions = new AVOptions();

            // the unit of timeout is ms
            mAVOptions.setInteger("timeout", 10 * 1000);
            mAVOptions.setInteger("get-av-frame-timeout", 10 * 1000);
            mAVOptions.setInteger("probesize", 128 * 1024);

            // Some optimization with buffering mechanism when be set to 1
            mAVOptions.setInteger("live-streaming", 1);
            mAVOptions.setInteger("delay-optimization", 1);

            mAVOptions.setInteger("mediacodec", 2);
            mAVOptions.setInteger("start-on-prepared", 0);

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Audio focus is requested once, alongside the options, with no focus-change listener.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            log("new mAVOptions");
        }
    }

    protected void fullScreenVideo(int HEIGHT, int WIDTH, View root) {
        root.requestLayout();
    }

    /**
     * Because the stored URL and player can change while preparation runs, a stale callback from
     * an older player or URL is ignored instead of starting it.
     */
    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer, int option) {
            if (!isStopPlay && plMediaPlayer == mMediaPlayer && plMediaPlayer.getDataSource().equals(mPlayUrl)) {
                log("onPrepared");
                plMediaPlayer.start();
            }
        }
    };

    /**
     * Relays the size change by requesting a new layout of the surface view.
     */
    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            if (mp != null && mSurfaceView != null) {
                fullScreenVideo(getVideoHeight(), getVideoWidth(), mSurfaceView);
            }
        }
    };

    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
        }
    };

    /**
     * Codes the switch marks as retryable schedule a reconnect; all others go to the listener as
     * "#" plus the code, for example -111 produces onPlayerError("#-111", -111).
     */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int what) {
            log("Error happened, errorCode = " + what);
            boolean isNeedReconnect = false;
            switch (what) {
                case -2:
                    log("Invalid URL !");
                    break;
                case -875574520:
                    log("404 resource not found !");
                    break;
                case -111:
                    log("Connection refused !");
                    break;
                case -110:
                    log("Connection timeout !");
                    isNeedReconnect = true;
                    break;
                case -541478725:
                    log("Empty playlist !");
                    break;
                case -11:
                    log("Stream disconnected !");
                    isNeedReconnect = true;
                    break;
                case -5:
                    log("Network IO Error !");
                    isNeedReconnect = true;
                    break;
                case -825242872:
                    log("Unauthorized Error !");
                    break;
                case -2001:
                    log("Prepare timeout !");
                    isNeedReconnect = true;
                    break;
                case -2002:
                    log("Read frame timeout !");
                    isNeedReconnect = true;
                    break;
                case -2003:
                    // hardware decoding failed, fall back to software decoding
                    mAVOptions.setInteger("mediacodec", 0);
                    isNeedReconnect = true;
                    break;
                // -1 is the code makePlayIfReady passes after a failed setDataSource or
                // prepareAsync.
                case -1:
                    break;
                default:
                    log("unknown error !");
                    break;
            }
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                if (playerStateListener != null) {
                    playerStateListener.onPlayerError(
                            "#" + what, what);
                }
            }
            // Return true means the error has been handled
            // If return false, then `onCompletion` will be called
            return true;
        }
    };


    /**
     * Codes 3 and 702 share one path; with a listener set, it is told playback is running and the
     * first-frame time is recorded, which happens only once per measurement.
     */
    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            switch (what) {
                case 3:
                    //真正开始播放 (首帧画面出现)
                case 702:// 说明拉流成功
                    if (playerStateListener != null) {
                        playerStateListener.onPlayerPlaying();
                        callFirstFrameListener(true);
                    }
                    break;
                case 701:
                    if (playerStateListener != null) {
                    }
                    break;
            }
            return true;
        }
    };

    private void log(String message) {
        LogUtils.i("QiniuPlayer : " +message);
    }

    /**
     * Reports once: firstFrameVisibleTime becomes non-zero here and only resetAndExit zeroes it,
     * so e.g. start at 1000 ms and first frame at 1800 ms reports 800, and a later reconnect
     * reports nothing.
     */
    private void callFirstFrameListener(boolean success) {
        if (this.firstFrameVisibleTime == 0 && this.startPlayTime != 0) {
            this.firstFrameVisibleTime = System.currentTimeMillis();
            if (playerStateListener != null) {
                playerStateListener.firstFrameTime(this.firstFrameVisibleTime - this.startPlayTime, success);
            }
        }
    }

    /**
     * Clearing pending messages first keeps at most one reconnect scheduled, however many errors
     * arrive.
     */
    private void sendReconnectMessage() {
        log("sendReconnectMessage");
        if (playerStateListener != null) {
            playerStateListener.onPlayerReConnect();
        }
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(handler.obtainMessage(1), 500);
    }

    /**
     * Runs on a pool thread via ReleaseRunnable and logs how long the release took.
     */
    private void releasePlayer(PLMediaPlayer player){
        long t = System.currentTimeMillis();
        player.release();
        LogUtils.debug("devlog", "release CostTime-> "+ (System.currentTimeMillis() - t));
    }
}

package com.ixnetor.community.helper.live.player;

/**
 * Playback state of a live stream.
 */
public interface PlayerStateListener {
    void onPlayerLoading();

    void onPlayerPlaying();

    void onPlayerError(String message, int code);

    void onPlayerReConnect();

    /**
     * @param time    ms from start to the first frame
     * @param success false when playback ended before a frame was shown
     */
    void firstFrameTime(long time, boolean success);
}

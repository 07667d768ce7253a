package com.ixnetor.community.helper.live.player;

import android.content.Context;
import android.view.View;

/**
 * A live-stream player drawing into a view of type T.
 */
public interface IPlayer<T extends View> {
    void init(Context context);

    void setStateListener(PlayerStateListener listener);

    void play(String url);

    void setDisplayView(T displayView);

    void stopAndReset();

    int getVideoWidth();

    int getVideoHeight();

    void resetAndExit();

    boolean isPlaying();

    void setMute(boolean value);
}

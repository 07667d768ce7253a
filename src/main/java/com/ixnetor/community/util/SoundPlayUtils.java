package com.ixnetor.community.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.ixnetor.community.helper.SettingManager;

/**
 * Plays short app sounds.
 */
public class SoundPlayUtils {

    /**
     * Plays the raw resource once, unless the user turned the launch sound off.
     */
    public static void playStartupMusic(Context context, int rawId) {
        if (!SettingManager.getInstance().isLaunchSoundNotify()) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, rawId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}

package yz.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * The game's sound volume: the system stream's current level over its maximum (0..1).
 */
public class AudioManagerUtil {
    public static float getNowRatio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        return max == 0 ? 0f : audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) / (float) max;
    }
}

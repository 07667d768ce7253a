/*
 * Lazily creates one SoundPool for notification-usage sounds with at most two streams, loads the
 * ring into slot 0, and throttles each slot by its own last play time. getInstance and
 * playThrottleFirst are synchronized, so the pool and lastPlayed are used by one thread at a time.
 */
package com.ixnetor.community.helper;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;

/**
 * Short notification sounds (index 0: message ring), each played at most once a second.
 */
public class SoundPoolManager {

    private static final long THROTTLE = 1000;
    private static SoundPoolManager instance;

    private final SoundPool soundPool;
    private final int[] soundIds;
    private final long[] lastPlayed;

    private SoundPoolManager() {
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()).build();
        // An index passed to playThrottleFirst must be below this array's length, which is 1 here.
        soundIds = new int[]{soundPool.load(YzApplication.context, R.raw.sound_ring, 1)};
        lastPlayed = new long[soundIds.length];
    }

    public static synchronized SoundPoolManager getInstance() {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
        return instance;
    }

    /** Plays the sound unless it was already played within the last second. */
    public synchronized void playThrottleFirst(int index) {
        long now = System.currentTimeMillis();
        // lastPlayed starts at 0, so the first call plays; a call 999 ms after the last play
        // returns silently, while a call at 1000 ms plays.
        if (now - lastPlayed[index] < THROTTLE) {
            return;
        }
        lastPlayed[index] = now;
        soundPool.play(soundIds[index], 1f, 1f, 1, 0, 1f);
    }
}

package com.ixnetor.community.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.ixnetor.community.util.VoiceUtils;

/**
 * Headset plugged: play through it instead of the speaker. Unplugged: pause a playing voice
 * message so that it does not suddenly sound from the speaker.
 */
public class HeadsetDetectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) || !intent.hasExtra("state")) {
            return;
        }
        if (intent.getIntExtra("state", 0) == 1) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audio.setSpeakerphoneOn(false);
        } else {
            VoiceUtils.getInstance().pausePlayVoice();
        }
    }
}

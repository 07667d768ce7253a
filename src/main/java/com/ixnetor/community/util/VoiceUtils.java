/*
 * Plays local voice-message audio through one shared MediaPlayer held by a lazily created
 * singleton, and moves playback between loudspeaker and earpiece. playVoice first pauses other
 * music and picks the route from the headset state and isEarpiece. It then prepares and starts the
 * file synchronously. Stopping or pausing saves the position in seekPosition. Each changeTo method
 * sets the route, stops, and replays Voice_file from that position via playSeekVoice. getDuration
 * is a standalone static helper with its own player.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.ixnetor.community.YzApplication;

import java.io.File;
import java.io.IOException;

/**
 * 声音播放工具类。
 */
public class VoiceUtils {

    public  AudioManager      audioManager;
    /**
     * Static and created in the private constructor, so all calls share this one player. Each
     * playback resets it before setting a new source.
     */
    private static MediaPlayer mediaPlayer    = null;
    public static volatile VoiceUtils  instance;
    public         ImageView   iv_img         = null;
    private        AnimationDrawable animationDrawable_ = null;
    /**
     * Read by playVoice only when no wired headset is plugged in. Only the changeTo methods set
     * it.
     */
    private        boolean           isEarpiece         = false;// 是否使用听筒播放
    /**
     * Starts at -1 and is written only when stop or pause happens while something is playing.
     */
    private        int               seekPosition       = -1;  // 听筒与扬声器切换时记录的播放位置

    private String filePath    = "";
    /**
     * Set when playback starts and cleared to null on completion. A non-empty value is what makes
     * a route switch replay.
     */
    private String Voice_file  = ""; //语音地址

    private VoiceUtils() {
        audioManager = (AudioManager) YzApplication.context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }

    public static VoiceUtils getInstance() {
        if (instance == null) {
            synchronized (VoiceUtils.class) {
                if (instance == null) {
                    instance = new VoiceUtils();
                }
            }
        }
        return instance;
    }

    // 停止播放语音
    public boolean stopPlayVoice() {
        // The position is saved before stop so a route switch can resume from there. When nothing
        // is playing, seekPosition keeps its old value and false is returned.
        filePath = "";
        boolean isP = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            seekPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            isP = true;
        }
        return isP;
    }

    //暂停播放

    public void pausePlayVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            seekPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    /**
     * @param filePath 音频文件地址
     */
    public void playVoice(final String filePath, final PlayAudioListener listener) {
        File fileVoice = new File(filePath);
        // A missing file does nothing: no route change and no listener call.
        if (fileVoice.exists()) {
            // 暂停当前的音乐
            setMusicPause(YzApplication.context, KeyEvent.KEYCODE_MEDIA_PAUSE);

            Voice_file = filePath;
            this.listener = listener;
            // 判断是否插入耳机。
            if (audioManager.isWiredHeadsetOn()) {
                // 以防万一，这里重新设置一次未开启手机声音。

                audioManager.setSpeakerphoneOn(false);
            } else {
                // Without a wired headset, isEarpiece picks the route: speaker on with the ring
                // stream in normal mode, or speaker off with the voice-call stream in call mode.
                // With a headset, only the speaker is turned off, and mode and stream stay as they
                // were.
                if (!isEarpiece) {// 未开启听筒模式

                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);

                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                } else {// 开启
                    // 听筒

                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                }
            }
            try {
                // reset returns the shared player to idle so setDataSource is allowed whatever
                // state the last clip left it in. prepare is synchronous and blocks the calling
                // thread until the file is ready.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Here listener is the final parameter, which shadows the field. Clearing
                        // the view and animation references afterwards keeps the next clip from
                        // seeing stale UI.
                        listener.isPlayEnd(true, iv_img);
                        iv_img = null;
                        animationDrawable_ = null;
                        Voice_file = null;

                    }
                });

                mediaPlayer.start();

            } catch (Exception e) {
                // A failure in reset, setDataSource, prepare or start is printed and swallowed, so
                // the listener hears nothing.
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by playVoice. playSeekVoice's completion callback reads this field, so a replayed clip
     * reports to the last listener passed to playVoice.
     */
    public PlayAudioListener listener;

    public interface PlayAudioListener {
        /**
         * @param isEnd true播放结束,false 其他.
         */
        public void isPlayEnd(boolean isEnd, ImageView iv_img);
    }

    // 更换到扬声器
    public void changeToSpeaker(){//扬声器
        // 切换
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        // The stream type is set before stopPlayVoice and the reset in playSeekVoice. MediaPlayer
        // takes setAudioStreamType only before prepare, so the replay's prepare picks up the new
        // stream.
        isEarpiece = false;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);

        // 重新播放。
        stopPlayVoice();
        if (Voice_file != null && Voice_file.length() > 0) {
            // Resumes at the saved offset. If nothing was playing, seekPosition holds the previous
            // stop or pause point, or -1 if there was none.
            playSeekVoice(seekPosition);
        }
    }

    // 播放时间点
    public void playSeekVoice(int seekPosition){
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(Voice_file);
            mediaPlayer.prepare();
            // The seek happens after prepare and before start. As in playVoice, completion clears
            // Voice_file, so a later route switch does not replay a finished clip.
            mediaPlayer.seekTo(seekPosition);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.isPlayEnd(true, iv_img);
                    Voice_file = null;
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            System.out.println();
        }
    }


    // 更换到听筒模式。
    public void changeToHeadset() {
        // 切换
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        // Mirror of changeToSpeaker for the earpiece route. The flag also makes later playVoice
        // calls without a headset use the earpiece.
        isEarpiece = true;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        // 重新播放。
        stopPlayVoice();
        if (Voice_file != null && Voice_file.length() > 0) {
            playSeekVoice(seekPosition);
        }
    }

    /**
     * 获取本地音频时长（秒）
     */
    public static int getDuration(String path) {
        // A separate player, so probing a file leaves the shared one untouched.
        MediaPlayer m = new MediaPlayer();
        try {
            m.setDataSource(path);
            m.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int i = m.getDuration();
        m.release();
        // Milliseconds are rounded up to whole seconds: 1200 ms gives 2 and 3000 ms gives 3.
        double ceil = Math.ceil((double) i / 1000.0);
        // A zero result becomes 1. A duration of -1 ms gives -0.0, which compares equal to 0, so
        // it also returns 1.
        if (ceil == 0) {
            ceil = 1.0;
        }
        return (int) ceil;
    }

    //操作暂停其他音乐请求
    public void setMusicPause(Context context, int keyCode) {
        // Acts only while other audio is active. It sends a down then an up MEDIA_BUTTON broadcast
        // with the given key code, which together form one full key press.
        if (audioManager.isMusicActive()) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
            context.sendOrderedBroadcast(intent, null);
            KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            Intent intentUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intentUp.putExtra(Intent.EXTRA_KEY_EVENT, keyEventUp);
            context.sendOrderedBroadcast(intentUp, null);
        }
    }
}

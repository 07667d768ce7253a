// Stand-in for the Hyphenate EaseUI EaseVoiceRecorder: records an AMR voice clip with MediaRecorder.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;

public class EaseVoiceRecorder {
    private final String user;
    private final Context appContext;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public EaseVoiceRecorder(Handler handler, String user, Context context) {
        this.user = user;
        this.appContext = context.getApplicationContext();
    }

    /** Starts a new clip in the app's files dir; returns its path, or null when the recorder cannot start. */
    public String startRecording(Context context) {
        discard();
        File dir = new File(appContext.getFilesDir(), "voice");
        dir.mkdirs();
        file = new File(dir, user + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            discard();
            return null;
        }
        startTime = SystemClock.elapsedRealtime();
        return file.getAbsolutePath();
    }

    /** Stops the clip; returns its length in whole seconds, or 0 when nothing (or less than a second) was recorded. */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            discard();
            return 0;
        }
        recorder.release();
        recorder = null;
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds == 0 || !file.exists()) {
            file.delete();
            return 0;
        }
        return seconds;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    private void discard() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (file != null) {
            file.delete();
            file = null;
        }
    }
}

/*
 * Holds one shared recorder and player for zone voice clips, reached through getInstances. The
 * constructor builds an EaseVoiceRecorder and a tick Handler; both plain Handlers bind to the
 * looper of whichever thread first calls getInstances, so that thread needs a Looper. playVoice
 * plays a clip through VoiceUtils and starts a one-second tick loop that counts up to the clip's
 * duration on the playing button. launchAudioRecorderUI opens a SoundRecordingDialog whose
 * callbacks start and stop recording, preview, pause or stop playback, and hand the finished file
 * to mOnRecordListener.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.widget.SoundRecordingDialog;
import com.ixnetor.community.util.VoiceUtils;
import com.ixnetor.community.util.YzToastUtils;

public class ZoneAudioRecorderHelper {
    /**
     * Volatile so that a thread reading a non-null reference outside the lock also sees a fully
     * constructed instance.
     */
    private static volatile ZoneAudioRecorderHelper mZoneAudioRecorderHelper;
    public Context mContext;
    public EaseVoiceRecorder mRecorder;
    public boolean isPlaying = false;

    public int second = 0;
    private ZoneAudioButton mAudioBtn;
    private int mAudioLength = 0;
    private boolean isAudioEnd = true;
    private Handler mHandler;
    public OnRecordListener mOnRecordListener;

    /**
     * The lock is taken only while the instance is still null; the second check inside it stops
     * two threads that both passed the first check from building two instances.
     */
    public static ZoneAudioRecorderHelper getInstances() {
        if (mZoneAudioRecorderHelper == null) {
            synchronized (ZoneAudioRecorderHelper.class) {
                if (mZoneAudioRecorderHelper == null) {
                    mZoneAudioRecorderHelper = new ZoneAudioRecorderHelper();
                }
            }
        }
        return mZoneAudioRecorderHelper;
    }

    private ZoneAudioRecorderHelper() {
        initView();
    }

    private void initView() {
        mRecorder = new EaseVoiceRecorder(new Handler(), AccountInfoUtils.getCurrentUid(),
                YzApplication.context);
        mHandler = new Handler() {
            // Counts the seconds shown for the current clip; it lives in the handler, so it
            // carries over between messages.
            public int secondCount = 0;

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 == 1 marks the first tick of a newly started clip, so a count left over
                // from an earlier clip is dropped.
                if (msg.arg1 == 1) {
                    secondCount = 0;
                }
                // For a 3-second clip the ticks at 1, 2 and 3 seconds show 1, 2 and 3, and the
                // tick at 4 seconds takes the else branch, which shows 3 again and ends the loop.
                if (secondCount < mAudioLength) {
                    secondCount++;
                    mAudioBtn.updateTime(secondCount);
                    Message message = Message.obtain();
                    message.what = 0;
                    mHandler.sendMessageDelayed(message, 1000);
                } else {

                    // Ending the loop removes any queued tick and releases the button; the next
                    // playVoice call supplies a new one.
                    secondCount = 0;
                    mAudioBtn.updateTime(mAudioLength);
                    mHandler.removeMessages(0);
                    mAudioBtn = null;
                }
            }
        };
    }

    /** 开始录音 */
    public void startRecording(final Context context) {
        // Without external storage only a toast is shown and the recorder is never started.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(context, R.string.zone_no_sdcard, Toast.LENGTH_SHORT).show();
        } else {
            mRecorder.startRecording(context);
        }
    }

    /** 停止录音 */
    public int stopRecoding() {
        return mRecorder.stopRecoding();
    }

    /** 获取录音的文件地址 */
    public String getVoiceFilePath() {
        return mRecorder.getVoiceFilePath();
    }

    /**
     * Set by launchAudioRecorderUI and cleared on dismiss; the preview callback checks it for null
     * before touching it.
     */
    public SoundRecordingDialog dialog;

    /** 播放声音 */
    public void playVoice(String path, final ZoneAudioButton audioButton) {
        // The button and its length are stored only when a clip starts, so the tick loop keeps
        // updating the button that is playing.
        // Live states 1 and 2 only show a toast, with a different text for each; any other state
        // may play.
        switch (BaseLivePresentImpl.getLiveState()) {
            case 1:
                YzToastUtils.show(ResourceUtils.getString(R.string.is_watching_living));
                break;
            case 2:
                YzToastUtils.show(ResourceUtils.getString(R.string.is_living_now));
                break;
            default:
                // While a clip is playing, further calls do nothing, not even a toast; only the
                // player's end callback sets the flag back.
                if (isAudioEnd) {
                    isAudioEnd = false;
                    mAudioBtn = audioButton;
                    mAudioLength = audioButton.getAudioDuration();
                    audioButton.startAnim();
                    // A leftover tick is removed before the first tick is queued one second out,
                    // so two loops never run at once.
                    mHandler.removeMessages(0);
                    Message message = Message.obtain();
                    message.what = 0;
                    message.arg1 = 1;
                    mHandler.sendMessageDelayed(message, 1000);
                    VoiceUtils.getInstance().playVoice(path, new VoiceUtils.PlayAudioListener() {
                        @Override
                        public void isPlayEnd(boolean isEnd, ImageView imageView) {
                            isAudioEnd = true;
                            audioButton.stopAnim();
                        }
                    });
                }
                break;
        }
    }

    public void launchAudioRecorderUI(final Context context) {
        // Each call builds a new dialog and replaces the field, so the callbacks below always act
        // on the newest dialog.
        dialog = new SoundRecordingDialog(context);
        dialog.setSoundRecordingListener(new SoundRecordingDialog.SoundRecordingListener() {
            @Override
            public void startSoundRecording() {
                startRecording(context);
            }

            @Override
            public void endOfSoundRecording() {
                stopRecoding();
            }

            @Override
            public void playSoundRecording() {
                // Preview plays whatever file the recorder last reported.
                preViewRecorderAudio(getVoiceFilePath());
            }

            @Override
            public void stopSoundPlay() {
                VoiceUtils.getInstance().stopPlayVoice();
            }

            @Override
            public void soundRecordingPlayPause() {
                LogUtils.debug("---------soundRecordingPlayPause----------");
                VoiceUtils.getInstance().pausePlayVoice();
            }

            @Override
            public void againSoundRecording() {
                LogUtils.debug("---------againSoundRecording----------");
            }

            @Override
            public void completeSoundRecording() {
                // The listener is dereferenced directly, so setOnRecordListener must be called
                // before the dialog can complete.
                mOnRecordListener.completeRecoding(getVoiceFilePath(), VoiceUtils.getDuration
                        (getVoiceFilePath()));
            }

            @Override
            public void recorderDialogDismiss() {
                VoiceUtils.getInstance().stopPlayVoice();
                // Clearing the field keeps a late preview end callback from changing a closed
                // dialog.
                dialog = null;
            }
        });
        dialog.show();
    }

    private void preViewRecorderAudio(String audioPath) {
        VoiceUtils.getInstance().playVoice(audioPath,
                new VoiceUtils.PlayAudioListener() {
                    @Override
                    public void isPlayEnd(boolean isEnd, ImageView imageView) {
                        // The state moves to PLAY_END_OF_RECORDING only while the dialog is open
                        // and not in NO_RECORDING, so a recording that was reset stays reset.
                        if (dialog != null && dialog.getState() != SoundRecordingDialog
                                .SoundRecording.NO_RECORDING) {
                            dialog.setState(SoundRecordingDialog.SoundRecording
                                    .PLAY_END_OF_RECORDING);
                        }
                    }
                });
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.mOnRecordListener = onRecordListener;
    }

    /** 完成录制回调接口 */
    public interface OnRecordListener {
        void completeRecoding(String path, int duration);
    }
}

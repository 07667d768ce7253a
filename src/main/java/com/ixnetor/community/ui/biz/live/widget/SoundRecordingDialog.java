/*
 * Runs a small state machine for recording a voice clip. One main button steps through record,
 * stop, play and pause, while the record-again and finish buttons appear once a take exists. Each
 * tap first calls the matching listener method and then moves to the next state through setState,
 * which alone sets the main label and the visibility of the other two buttons. Dismissing the
 * dialog in any way reports recorderDialogDismiss.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Voice introduction recorder: record / stop, then play / pause the take, record again, or
 * use it. Every step is handed to the listener, which does the audio work.
 */
public class SoundRecordingDialog extends Dialog implements View.OnClickListener {
    private final TextView main;
    private final TextView again;
    private final TextView complete;
    /**
     * This is the current step; only setState changes it, which keeps it in line with the main
     * button's label.
     */
    private SoundRecording state = SoundRecording.NO_RECORDING;
    private SoundRecordingListener listener;

    public enum SoundRecording {
        NO_RECORDING, RECORDING, END_OF_RECORDING, PLAYING, PLAY_END_OF_RECORDING
    }

    public interface SoundRecordingListener {
        void startSoundRecording();

        void endOfSoundRecording();

        void playSoundRecording();

        void stopSoundPlay();

        void soundRecordingPlayPause();

        void againSoundRecording();

        void completeSoundRecording();

        void recorderDialogDismiss();
    }

    public SoundRecordingDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // The buttons are laid out top to bottom as main, record again, then finish.
        main = button(root);
        again = button(root);
        again.setText(R.string.record_again);
        complete = button(root);
        complete.setText(R.string.finish);
        setContentView(root);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.recorderDialogDismiss();
                }
            }
        });
        // The field already starts at NO_RECORDING, but this call gives the main button its label
        // and hides the other two buttons before the dialog is first shown.
        setState(SoundRecording.NO_RECORDING);
    }

    private TextView button(LinearLayout root) {
        TextView b = new TextView(getContext());
        // The padding is 12 dp on every side, converted to pixels.
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        b.setOnClickListener(this);
        root.addView(b);
        return b;
    }

    public void setSoundRecordingListener(SoundRecordingListener listener) {
        this.listener = listener;
    }

    public SoundRecording getState() {
        return state;
    }

    public void setState(SoundRecording state) {
        this.state = state;
        switch (state) {
            case NO_RECORDING:
                main.setText(R.string.record_start);
                break;
            case RECORDING:
                main.setText(R.string.record_stop);
                break;
            case PLAYING:
                main.setText(R.string.record_pause);
                break;
            default:
                main.setText(R.string.record_play);
                break;
        }
        // A take exists once recording has stopped, whether it is playing or paused, so only then
        // can it be redone or used.
        boolean hasTake = state != SoundRecording.NO_RECORDING && state != SoundRecording.RECORDING;
        again.setVisibility(hasTake ? View.VISIBLE : View.GONE);
        complete.setVisibility(hasTake ? View.VISIBLE : View.GONE);
    }

    /**
     * Every branch calls the listener without a null check, so a listener must be set before any
     * button is tapped.
     */
    @Override
    public void onClick(View v) {
        if (v == again) {
            // Playback is stopped before the take is discarded, so no audio plays while a new
            // recording is being set up.
            listener.stopSoundPlay();
            listener.againSoundRecording();
            setState(SoundRecording.NO_RECORDING);
        } else if (v == complete) {
            listener.stopSoundPlay();
            listener.completeSoundRecording();
            // dismiss() also fires the dismiss listener, so the listener receives
            // completeSoundRecording and then recorderDialogDismiss.
            dismiss();
        } else {
            // The main button follows the current state: NO_RECORDING starts recording, RECORDING
            // stops it, PLAYING pauses, and END_OF_RECORDING or PLAY_END_OF_RECORDING both play
            // the take.
            switch (state) {
                case NO_RECORDING:
                    listener.startSoundRecording();
                    setState(SoundRecording.RECORDING);
                    break;
                case RECORDING:
                    listener.endOfSoundRecording();
                    setState(SoundRecording.END_OF_RECORDING);
                    break;
                case PLAYING:
                    listener.soundRecordingPlayPause();
                    // Paused playback shares the play label with a fresh take, so the next tap
                    // goes through the default branch and plays again.
                    setState(SoundRecording.PLAY_END_OF_RECORDING);
                    break;
                default:
                    listener.playSoundRecording();
                    setState(SoundRecording.PLAYING);
                    break;
            }
        }
    }
}

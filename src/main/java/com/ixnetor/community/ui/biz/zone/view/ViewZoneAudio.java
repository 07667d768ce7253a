/*
 * Builds its row in code: a weighted text area and an option icon that starts hidden.
 * notifyDataChange drives the display from the first voice of a list, which also shows the icon
 * and supplies getMid. Recording runs through the ZoneAudioRecorderHelper from getInstances, and
 * its completion is relayed to the listener set on this view. changeVoice shows a two-choice
 * dialog that forwards the pick to an OnChangeVoiceListener.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.widget.SoundRecordingDialog;
import com.ixnetor.community.util.VoiceUtils;

import java.util.List;

/**
 * Voice introduction row of the older own-zone page: tap area to record (or shows the clip
 * length), option button to replace or delete the clip.
 */
public class ViewZoneAudio extends LinearLayout {
    private final TextView tapArea;
    private final ImageView option;
    private OnRecordListener onRecordListener;
    /**
     * Holds only the first voice of the last list given to notifyDataChange, and is null when
     * there is none.
     */
    private RespVideoAudioEntity.VoicesBean voice;
    /**
     * Copied from the helper after each launch of the recorder UI; null until
     * setSoundRecordingListener has run.
     */
    public SoundRecordingDialog dialog;
    /**
     * Replaced by each changeVoice call; the choice handlers dismiss whatever dialog this field
     * holds when they are clicked, not necessarily the one they were built with.
     */
    public Dialog optionDialog;

    public interface OnRecordListener {
        void completeRecoding(String path, int duration);
    }

    public interface OnChangeVoiceListener {
        void replaceVoice();

        void deleteVoice();
    }

    public ViewZoneAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tapArea = new TextView(context);
        tapArea.setId(R.id.ly_taped_click_area);
        tapArea.setText(R.string.record_start);
        // A width of 0 with weight 1 lets the tap area take all the width the option icon leaves.
        addView(tapArea, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        option = new ImageView(context);
        option.setId(R.id.img_option);
        option.setImageResource(android.R.drawable.ic_menu_more);
        // Stays hidden until notifyDataChange receives at least one voice.
        option.setVisibility(GONE);
        addView(option);
    }

    public void onTapedClickListener(OnClickListener listener) {
        tapArea.setOnClickListener(listener);
    }

    public void onImgoptionClickLisetener(OnClickListener listener) {
        option.setOnClickListener(listener);
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    /**
     * Recording is refused while watching or hosting a live room.
     */
    public boolean isCanRecorder() {
        // Any live state other than exactly 0 returns false.
        return BaseLivePresentImpl.getLiveState() == 0;
    }

    public void setSoundRecordingListener() {
        final ZoneAudioRecorderHelper helper = ZoneAudioRecorderHelper.getInstances();
        // The inner listener reads onRecordListener when recording completes, so a listener set
        // after launching still gets the result; with none set, the result is dropped.
        helper.setOnRecordListener(new ZoneAudioRecorderHelper.OnRecordListener() {
            @Override
            public void completeRecoding(String path, int duration) {
                if (onRecordListener != null) {
                    onRecordListener.completeRecoding(path, duration);
                }
            }
        });
        helper.launchAudioRecorderUI(getContext());
        // This mirrors the helper's field as it is right after launchAudioRecorderUI returns and
        // is not updated later.
        dialog = helper.dialog;
    }

    public void changeVoice(BaseFragment fragment, Activity activity, final OnChangeVoiceListener listener) {
        // A new dialog and choice list are built on each call, with record-again first and delete
        // second.
        LinearLayout choices = new LinearLayout(activity);
        choices.setOrientation(VERTICAL);
        optionDialog = new Dialog(activity);
        addChoice(choices, R.string.record_again, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the dialog is already closed whatever
                // the listener does.
                optionDialog.dismiss();
                listener.replaceVoice();
            }
        });
        addChoice(choices, R.string.delete, new OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialog.dismiss();
                listener.deleteVoice();
            }
        });
        optionDialog.setContentView(choices);
        optionDialog.show();
    }

    private void addChoice(LinearLayout choices, int text, OnClickListener listener) {
        TextView choice = new TextView(getContext());
        // Converts 14dp to pixels, truncated: at density 1.5 this is 21, and at 2.75 it is 38
        // (38.5 cut down).
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        choice.setPadding(pad, pad, pad, pad);
        choice.setText(text);
        choice.setOnClickListener(listener);
        choices.addView(choice);
    }

    public String getMid() {
        // The held voice's mid as a string, or null when no voice is held.
        return voice == null ? null : String.valueOf(voice.getMid());
    }

    public void notifyDataChange(List<RespVideoAudioEntity.VoicesBean> voices) {
        // A null or empty list clears the voice, resets the prompt text and hides the option icon.
        voice = voices == null || voices.isEmpty() ? null : voices.get(0);
        option.setVisibility(voice == null ? GONE : VISIBLE);
        if (voice == null) {
            tapArea.setText(R.string.record_start);
        } else {
            // Shows getMediaSize followed by a double quote, e.g. 12 gives 12".
            tapArea.setText(voice.getMediaSize() + "\"");
        }
    }

    public void playVoiceEnd() {
        // Delegates to the VoiceUtils instance and does not touch this row's text or icon.
        VoiceUtils.getInstance().stopPlayVoice();
    }
}

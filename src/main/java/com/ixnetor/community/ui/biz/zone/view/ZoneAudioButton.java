/*
 * A text view that shows a seconds count with a trailing double quote and can pulse its alpha.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The voice-introduction button of a zone page: shows the clip length in seconds and pulses
 * while the clip plays.
 */
public class ZoneAudioButton extends AppCompatTextView {
    private int audioDuration;
    private ObjectAnimator pulse;

    public ZoneAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeDuration(int seconds) {
        // Only this method changes audioDuration; e.g. updateTime(3) after setTimeDuration(15)
        // shows 3" while getAudioDuration stays 15.
        audioDuration = seconds;
        updateTime(seconds);
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void updateTime(int seconds) {
        setText(seconds + "\"");
    }

    public void startAnim() {
        // Fades from 1 to 0.4 over 500 ms and back, so one full pulse takes a second, repeating
        // until stopAnim.
        pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        pulse.setDuration(500);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    public void stopAnim() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // Cancelling leaves alpha wherever the animation was, so it is reset to fully opaque here.
        setAlpha(1f);
    }
}

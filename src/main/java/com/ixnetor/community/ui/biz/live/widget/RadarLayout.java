/*
 * Plays a three-step countdown. Each step shows one image from TIME_RES and pulses the layout's
 * scale from 1 to 1.3 and back, at 100 ms per half. Steps are 1 s apart, and after the last step
 * the sweep-complete listener is notified. ScaleAnimatorListener drives each step through this
 * class's package fields: the index, the cancel flag, the handler and the image view. play
 * restarts the sequence from the first image, and detaching cancels the running animator and any
 * pending steps.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnetor.common.util.AnimatorUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;

public class RadarLayout extends RelativeLayout implements RadarView.OnSweepCompleteListener {

    private Animator animator;
    ImageView timeView;
    private RadarView radarView;
    /**
     * Images are shown in array order, starting at index 0. The array length sets how many steps
     * run before completion.
     */
    static final int[] TIME_RES = {
            R.mipmap.icon_gift_send_time3,
            R.mipmap.icon_gift_send_time2,
            R.mipmap.icon_gift_send_time1,
    };
    /**
     * Index into TIME_RES for the step on screen. Both this class and ScaleAnimatorListener
     * advance it.
     */
    int currentTimeIndex;

    RadarView.OnSweepCompleteListener onSweepCompleteListener;
    /**
     * True only while play resets the sequence. The shrink-end handler does not advance while it
     * is set.
     */
    boolean canceled;

    public RadarLayout(Context context) {
        this(context, null, 0);
    }

    public RadarLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public RadarLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_radar_layout, this);
        timeView = (ImageView) findViewById(R.id.iv_time);
        setClickable(true);
        // Created on the constructing thread's looper, so the delayed steps posted by
        // ScaleAnimatorListener run on that thread.
        mNextHandler = new Handler();
    }

    public void setOnSweepCompleteListener(RadarView.OnSweepCompleteListener onSweepCompleteListener) {
        this.onSweepCompleteListener = onSweepCompleteListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        if (mNextHandler != null) {
            mNextHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSweepComplete() {
        // Ignored once detached. Otherwise the index advances: from 0 to 1 plays the next image,
        // and at 3 the outer listener is told the sweep is done.
        if (ViewCompat.isAttachedToWindow(RadarLayout.this)) {
            currentTimeIndex++;
            if (currentTimeIndex < TIME_RES.length) {
                playNext();
            } else {
                if (onSweepCompleteListener != null) {
                    onSweepCompleteListener.onSweepComplete();
                }
            }
        }
    }

    public void play() {
        if (mNextHandler != null) {
            // Clears steps posted by an earlier run, so an old delayed step cannot fire into the
            // new sequence.
            mNextHandler.removeCallbacksAndMessages(null);
        }
        LogUtils.debug("playplay");
        canceled = true;
        currentTimeIndex = 0;
        timeView.setImageResource(TIME_RES[currentTimeIndex]);
        // The old animator is cancelled after the index reset. Its listener marks itself cancelled
        // and so starts no follow-up animation.
        if (animator != null) {
            animator.cancel();
        }
        playScaleAnimator(1, 1.3f);
        canceled = false;
    }

    private void playNext() {
        timeView.setImageResource(TIME_RES[currentTimeIndex]);
        playScaleAnimator(1, 1.3f);
    }

    Handler mNextHandler;

    /**
     * Package-private so ScaleAnimatorListener can chain the next half-pulse. Each call replaces
     * the animator field, so play and detach always cancel the latest animator.
     */
    final void playScaleAnimator(float from, float to) {
        this.animator = AnimatorUtils.createScaleAnimator(this, from, to);
        animator.setDuration(100);
        animator.addListener(new ScaleAnimatorListener(this, from, to));
        animator.start();
    }

}

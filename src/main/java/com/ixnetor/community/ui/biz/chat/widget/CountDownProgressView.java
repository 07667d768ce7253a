/*
 * Draws a clockwise arc from twelve o'clock that grows as a countdown runs, and calls a listener
 * when the countdown ends. startCountDownTime starts an Android CountDownTimer that ticks every
 * 100 ms. Each tick writes the time left back into countdownTime and recomputes progress, and
 * onDraw turns progress into the sweep angle. Because the field always holds the time left,
 * getCountdownTime can be read to restart later from the same point.
 */
package com.ixnetor.community.ui.biz.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring drawn around the voice-call avatar that fills up as the low-balance countdown runs.
 * countdownTime is the time left; startCountDownTime's second argument is the time already used,
 * so the drawn part covers used / (used + left).
 */
public class CountDownProgressView extends View {

    public interface OnCountdownFinishListener {
        void countdownFinished();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long countdownTime = 60000;
    private float progress;
    private CountDownTimer countDownTimer;

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF4E7C"));
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public void startCountDownTime(final OnCountdownFinishListener listener, final long usedTime) {
        // Cancels any running timer first, so only one timer ever writes progress.
        stopCountDownTime();
        // The total is fixed when the timer starts. Example: 20000 ms used and 40000 ms left gives
        // 60000; a tick with 30000 ms to go gives (60000 − 30000) / 60000 = 0.5, a half ring.
        final long total = usedTime + countdownTime;
        countDownTimer = new CountDownTimer(countdownTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownTime = millisUntilFinished;
                // A total of zero or less cannot be divided by, so it shows as a full ring.
                progress = total <= 0 ? 1f : (total - millisUntilFinished) / (float) total;
                invalidate();
            }

            @Override
            public void onFinish() {
                countdownTime = 0;
                progress = 1f;
                invalidate();
                // The timer is cleared before the listener runs, so getCountDownTimer returns null
                // once the countdown has ended.
                countDownTimer = null;
                if (listener != null) {
                    listener.countdownFinished();
                }
            }
        };
        countDownTimer.start();
    }

    public void stopCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void reset() {
        stopCountDownTime();
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Insets the oval by half the stroke width so the outer edge of the stroke is not clipped
        // at the view bounds.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The arc starts at −90°, the top, and sweeps clockwise; a progress of 0.25 covers 90°.
        canvas.drawArc(rect, -90, 360 * progress, false, paint);
    }
}

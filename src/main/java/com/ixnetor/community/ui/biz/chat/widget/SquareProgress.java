/*
 * Draws a rectangular frame that fills up clockwise as a countdown runs, and calls a listener when
 * the countdown ends. startCountDownTime starts an Android CountDownTimer that ticks every 100 ms.
 * Each tick writes the time left back into countdownTime and recomputes progress. onDraw rebuilds
 * the outline path at the current size, measures it, and strokes only the first progress fraction
 * of its length. The timer logic matches the ring variant; only the drawing differs.
 */
package com.ixnetor.community.ui.biz.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frame drawn around the small video window that fills up clockwise as the low-balance countdown runs.
 * countdownTime is the time left; startCountDownTime's second argument is the time already used,
 * so the drawn part covers used / (used + left).
 */
public class SquareProgress extends View {

    public interface OnCountdownFinishListener {
        void countdownFinished();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path frame = new Path();
    private final Path part = new Path();
    private long countdownTime = 60000;
    private float progress;
    private CountDownTimer countDownTimer;

    public SquareProgress(Context context) {
        this(context, null);
    }

    public SquareProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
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
        // The total is fixed when the timer starts. Example: 10000 ms used and 30000 ms left gives
        // 40000; a tick with 20000 ms to go gives 0.5.
        final long total = usedTime + countdownTime;
        countDownTimer = new CountDownTimer(countdownTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownTime = millisUntilFinished;
                // A total of zero or less cannot be divided by, so it shows as a full frame.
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
        // Every edge is inset by half the stroke width so the stroke stays inside the view.
        float half = paint.getStrokeWidth() / 2;
        frame.reset();
        // The path starts at the middle of the top edge and runs right, down, left and up, so the
        // fill begins at the top centre and goes clockwise.
        frame.moveTo(getWidth() / 2f, half);
        frame.lineTo(getWidth() - half, half);
        frame.lineTo(getWidth() - half, getHeight() - half);
        frame.lineTo(half, getHeight() - half);
        frame.lineTo(half, half);
        frame.close();
        // The path is measured again on every draw, so a change of view size is picked up.
        PathMeasure measure = new PathMeasure(frame, true);
        part.reset();
        // Example: on a square view, a progress of 0.5 takes half the perimeter. That covers half
        // the top edge, all of the right edge and half the bottom edge, so the fill ends at the
        // bottom centre.
        measure.getSegment(0, measure.getLength() * progress, part, true);
        canvas.drawPath(part, paint);
    }
}

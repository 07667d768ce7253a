package com.ixnetor.community.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a button: while running it is disabled and shows the format with "#Number#" replaced
 * by the seconds left; at the end it shows the finish text and is enabled again.
 */
public class CountDownHelper {
    private final CountDownTimer timer;

    public CountDownHelper(long millis, final TextView view, final String format, final String finishText) {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(format.replace("#Number#", String.valueOf((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                view.setText(finishText);
                view.setEnabled(true);
            }
        };
        view.setEnabled(false);
    }

    public void startTimer() {
        timer.start();
    }
}

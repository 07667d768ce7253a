/*
 * Large centred text that counts 3, 2, 1, one second apart, through runnables posted to the view,
 * then hides and runs the callback.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * The 3-2-1 shown to an anchor before streaming starts; runs the given action at the end.
 */
public class LiveCountdownView extends AppCompatTextView {
    private int count;

    public LiveCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 72);
        setVisibility(GONE);
    }

    public void startCountdown(final Runnable onFinish) {
        count = 3;
        setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                // Checked before anything is shown, so the callback runs one second after "1"
                // appears, three seconds after the start.
                if (count == 0) {
                    setVisibility(GONE);
                    onFinish.run();
                    return;
                }
                // Post-decrement shows the current value, then lowers it: 3 is shown and count is
                // left at 2.
                setText(String.valueOf(count--));
                postDelayed(this, 1000);
            }
        });
    }
}

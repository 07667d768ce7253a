// Stand-in for the Hyphenate EaseUI MyChronometer call timer: a plain Chronometer.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {
    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.ixnetor.community.ui.widget.diamondhongbao;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The red packet button of a room with the number of packets waiting (no number for one or none).
 */
public class RoomHongbaoAvailableNumberView extends AppCompatTextView {
    public RoomHongbaoAvailableNumberView(Context context) {
        this(context, null);
    }

    public RoomHongbaoAvailableNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFFE53935);
    }

    public void setHomgbaoNumber(int number) {
        setText(number > 1 ? String.valueOf(number) : "");
    }
}

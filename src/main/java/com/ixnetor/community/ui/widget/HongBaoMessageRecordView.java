package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;

/**
 * A red packet in the chat: its text and whether it was taken (a taken packet is shown faded).
 */
public class HongBaoMessageRecordView extends LinearLayout {
    private final TextView contentView;
    private final TextView stateView;

    public HongBaoMessageRecordView(Context context) {
        this(context, null);
    }

    public HongBaoMessageRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFE53935);
        int padding = DensityUtil.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        addView(contentView);
        stateView = new TextView(context);
        stateView.setTextColor(0xCCFFFFFF);
        addView(stateView);
    }

    /**
     * @param type  the packet kind
     * @param state 1 once the packet was taken
     * @param fromMe whether the user sent it
     */
    public void setMessage(int type, String content, int state, boolean fromMe) {
        contentView.setText(content);
        boolean taken = state == 1;
        stateView.setText(taken ? "Taken" : fromMe ? "Sent" : "Tap to open");
        setAlpha(taken ? 0.6f : 1f);
    }
}

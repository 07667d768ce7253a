package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.util.UiTool;

import java.util.LinkedList;

/**
 * The banner shown when a user drives into the room: the mount's picture and the entry text, one
 * entry at a time for a few seconds each. Entries that come while the room is still loading wait.
 */
public class ZuojiaEnterView extends LinearLayout {
    private static final long SHOW_MILLIS = 3000;
    private final ImageView vehicleView;
    private final TextView textView;
    private final LinkedList<PushZuojiaEnter> waiting = new LinkedList<>();
    private boolean showing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showing = false;
            showNext();
        }
    };

    public ZuojiaEnterView(Context context) {
        this(context, null);
    }

    public ZuojiaEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(GONE);
        int size = DensityUtil.dip2px(context, 48);
        vehicleView = new ImageView(context);
        addView(vehicleView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Queues the entry; it shows now unless the room is still loading. */
    public void showZuojiaEnter(PushZuojiaEnter enter, RespJoinRoom joinRoom, boolean isLoading) {
        waiting.add(enter);
        if (!isLoading) {
            showNext();
        }
    }

    /** The room has loaded: shows the entries that waited. */
    public void delayShowZuojiaEnter(RespJoinRoom joinRoom) {
        showNext();
    }

    private void showNext() {
        if (showing) {
            return;
        }
        PushZuojiaEnter enter = waiting.poll();
        if (enter == null) {
            setVisibility(GONE);
            return;
        }
        showing = true;
        setVisibility(VISIBLE);
        if (enter.vehicle != null) {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(enter.vehicle.resource), vehicleView);
        }
        textView.setText(enter.tips != null ? enter.tips.getColorfulString(textView, null) : null);
        postDelayed(next, SHOW_MILLIS);
    }

    /** Drops everything (leaving the room). */
    public void clean() {
        removeCallbacks(next);
        waiting.clear();
        showing = false;
        setVisibility(GONE);
    }
}

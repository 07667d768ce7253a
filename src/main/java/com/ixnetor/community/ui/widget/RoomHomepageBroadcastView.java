package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.helper.LoopBroadcastHelper;

/**
 * The scrolling broadcast line (home page and room top): shows the text of each loop broadcast posted on
 * the event bus while receiving. In a room with the family panel open it stays hidden.
 */
public class RoomHomepageBroadcastView extends TextView {
    private boolean receiving;
    private boolean familyOpen;

    public RoomHomepageBroadcastView(Context context) {
        this(context, null);
    }

    public RoomHomepageBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
        setTextColor(Color.WHITE);
        setVisibility(GONE);
    }

    public void startReceiveRadio() {
        if (!receiving) {
            EventBus.get().register(this);
            receiving = true;
            LoopBroadcastBean last = LoopBroadcastHelper.getInstance().getLastBroadcast();
            if (last != null) {
                onEvent(last);
            }
        }
    }

    public void stopReceiveRadio() {
        if (receiving) {
            EventBus.get().unregister(this);
            receiving = false;
        }
        setVisibility(GONE);
    }

    public void setFamilyOpen(boolean familyOpen) {
        this.familyOpen = familyOpen;
        if (familyOpen) {
            setVisibility(GONE);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onEvent(LoopBroadcastBean bean) {
        if (!TextUtils.isEmpty(bean.msg)) {
            setText(bean.msg);
            setVisibility(familyOpen ? GONE : VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopReceiveRadio();
    }
}

/*
 * Shows or hides the time header of a chat row from the message's timeState flag.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.DateUtils;
import com.ixnetor.community.entity.biz.im.BaseMessage;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;

/**
 * The time line above a chat message: shown only where the message list marked it (timeState 1).
 */
public class ChatTimeMessageBindingAdapter {

    @BindingAdapter("timeItem")
    public static void setTimeItem(TextView view, BaseMessage message) {
        // A null message, a timeState other than 1, or a message that is not a single-chat one
        // hides the view with GONE, so a recycled row never keeps an old time and takes no space.
        if (message != null && message.timeState == 1 && message instanceof BaseSingleMessage) {
            view.setVisibility(View.VISIBLE);
            view.setText(DateUtils.formatDateTime(((BaseSingleMessage) message).msgTime));
        } else {
            view.setVisibility(View.GONE);
        }
    }
}

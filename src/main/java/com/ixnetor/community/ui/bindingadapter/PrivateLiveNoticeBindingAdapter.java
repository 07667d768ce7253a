/*
 * Two adapters share the privateMessage attribute and data binding picks one by the view's type:
 * an ImageView gets the live icon, a TextView the notice text.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;

/**
 * A one-to-one live notice in the chat: its icon and its text (title, then content).
 */
public class PrivateLiveNoticeBindingAdapter {

    @BindingAdapter("privateMessage")
    public static void loadPrivateMessage(ImageView view, SinglePrivateLiveMessage message) {
        // The icon is the same for every message, so the message, even a null one, is not read.
        view.setImageResource(R.mipmap.icon_single_live_zone);
    }

    @BindingAdapter("privateMessage")
    public static void loadPrivateMessage(TextView view, SinglePrivateLiveMessage message) {
        if (message != null) {
            // Without a title only the content is shown; with one, title and content sit on two
            // lines.
            view.setText(message.title == null ? message.content : message.title + "\n" + message.content);
        }
    }
}

package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.util.VoiceUtils;

/**
 * The speaker animation of a voice message: the row bound to the playing message runs it and is the player's view;
 * every other (re)bound row rests on its first frame.
 */
public class ChatVoiceBindingAdapter {

    /** The msgid of the voice message that plays now, null when none does. */
    public static String playingMsgid;

    @BindingAdapter("voiceMessage")
    public static void playingVoiceAnimationUi(ImageView view, SingleVoiceMessage message) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            if (message != null && message.msgid.equals(playingMsgid)) {
                VoiceUtils.getInstance().iv_img = view;
                ((AnimationDrawable) drawable).start();
            } else {
                if (view == VoiceUtils.getInstance().iv_img) {
                    VoiceUtils.getInstance().iv_img = null;
                }
                ((AnimationDrawable) drawable).stop();
                ((AnimationDrawable) drawable).selectDrawable(0);
                // A row rebound off the window (the list's rebind) cannot withdraw the next frame that its window had
                // queued, which would run the speaker again: it is withdrawn once the row is back, unless it plays by then
                view.post(() -> {
                    if (view != VoiceUtils.getInstance().iv_img) {
                        drawable.unscheduleSelf((AnimationDrawable) drawable);
                    }
                });
            }
        }
    }
}

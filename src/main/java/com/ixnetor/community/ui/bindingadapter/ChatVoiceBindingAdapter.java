package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.util.VoiceUtils;

/**
 * The speaker animation of a voice message: a (re)bound row starts still on its first frame, unless its voice is
 * playing; the player starts the animation while the voice plays.
 */
public class ChatVoiceBindingAdapter {

    @BindingAdapter("voiceMessage")
    public static void playingVoiceAnimationUi(ImageView view, SingleVoiceMessage message) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable && view != VoiceUtils.getInstance().iv_img) {
            ((AnimationDrawable) drawable).stop();
            ((AnimationDrawable) drawable).selectDrawable(0);
        }
    }
}

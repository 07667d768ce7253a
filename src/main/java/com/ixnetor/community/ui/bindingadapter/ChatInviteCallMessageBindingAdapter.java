/*
 * Data-binding adapter that renders a private-chat call invitation into a TextView. For video
 * (callType 2) or voice (callType 1) it builds the full sentence from two string templates. The
 * trailing invitation phrase becomes a clickable span in the primary colour, which opens
 * SingleLiveSetFragment through the bound BaseView. Type 3 shows a fixed warning, and any other
 * type leaves the text untouched.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.text.SpannableString;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.ui.biz.myinfo.fragment.SingleLiveSetFragment;
import com.ixnetor.community.util.ViewUtils;

/**
 * Description :私聊界面的邀请 语音或者视频 消息
 */

public class ChatInviteCallMessageBindingAdapter {

    /**
     * With requireAll false the adapter also runs when only one attribute is bound, so baseView
     * may be null; it is used only when the span is clicked.
     */
    @BindingAdapter(value = {"message", "baseView"}, requireAll = false)
    public static void setInviteCallMessage(TextView textView, SingleInviteCallMessage message, BaseView baseView) {
        if (message.callType == 2) {//视频
            // The call-type label is first put into the short invitation phrase, and then both the
            // label and that phrase go into the full template.
            String video_call = YzApplication.context.getString(R.string.call_invite).replace("#CALLTYPE#", ResourceUtils.getString(R.string.video_call));
            String video_call_invite = YzApplication.context.getString(R.string.call_invite_all).replace("#CALLTYPE#", ResourceUtils.getString(R.string.video_call)).replace("#CALLINVITE#", video_call);
            // The link covers the last phrase-length characters, so the #CALLINVITE# placeholder
            // must end call_invite_all; for example, a 30-character sentence ending in a
            // 6-character phrase gives start 24 and end 30.
            int start = video_call_invite.length() - video_call.length();
            int end = video_call_invite.length();

            textView.setText(video_call_invite);
            SpannableString spannableString = new SpannableString(video_call_invite);
            ViewUtils.setTextViewClickWithProcessColor(textView, spannableString, YzApplication.context.getResources().getColor(R.color.primary_color), v ->
                    baseView.startFragment(SingleLiveSetFragment.class), start, end);
        } else if (message.callType == 1) {//语音
            // Same construction as the video branch, using the voice-call label.
            String audio_call = YzApplication.context.getString(R.string.call_invite).replace("#CALLTYPE#", ResourceUtils.getString(R.string.yz_voice_call));
            String audio_call_invite = YzApplication.context.getString(R.string.call_invite_all).replace("#CALLTYPE#", ResourceUtils.getString(R.string.yz_voice_call)).replace("#CALLINVITE#", audio_call);
            int start = audio_call_invite.length() - audio_call.length();
            int end = audio_call_invite.length();

            textView.setText(audio_call_invite);
            SpannableString spannableString = new SpannableString(audio_call_invite);
            ViewUtils.setTextViewClickWithProcessColor(textView, spannableString, YzApplication.context.getResources().getColor(R.color.primary_color), v ->
                    baseView.startFragment(SingleLiveSetFragment.class), start, end);
        } else if (message.callType == 3) {//第三方相关提示
            // No clickable span is added here; only the warning text is shown.
            textView.setText(ResourceUtils.getString(R.string.warn_by_use_third_part_word));
        }
    }


}

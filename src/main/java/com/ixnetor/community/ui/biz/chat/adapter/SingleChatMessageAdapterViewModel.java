/*
 * Holds the click logic and the two faces used by every bound row of the one-to-one chat.
 * onItemClick takes exactly one action per tap, in this order: resend a failed own non-voice
 * message tapped on an ImageView, play a voice, preview a picture, open a map for a location, or
 * else open the partner's zone. Voice playback stores ChatVoiceBindingAdapter.playingMsgid as
 * shared state that rows can compare against. It refreshes the whole list when playback starts and
 * again when it ends.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.VoiceLoadHelper;
import com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ZonePhotoPreViewFragment;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.VoiceUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;

/**
 * Click handling and faces shared by every chat item binding.
 */
public class SingleChatMessageAdapterViewModel {

    private final SingleChatFragment fragment;

    public SingleChatMessageAdapterViewModel(SingleChatFragment fragment) {
        this.fragment = fragment;
    }

    public String MineFace() {
        // Read again on each call, from the current account.
        return AccountInfoUtils.getCurrentUser().face;
    }

    public String FriendFace() {
        return fragment.getFriendFace();
    }

    /**
     * A tap on the resend icon of a failed own message sends it again; otherwise the tap opens
     * what the message carries.
     */
    public void onItemClick(View v, BaseSingleMessage message, int position) {
        // Voice is excluded, so tapping a failed own voice message plays it instead of resending.
        if (message.isFromMe() && message.sendState == 1 && v instanceof ImageView && !(message instanceof SingleVoiceMessage)) {
            fragment.resendMessage(message);
        } else if (message instanceof SingleVoiceMessage) {
            ((SingleVoiceMessage) message).isClick = 1;
            SingleChatMessageManager.getInstance().addOrUpdateMessage(message.fromUid, message);
            // The whole list is refreshed because the row index is not tracked here.
            fragment.ofAdapter.get().notifyDataSetChanged();
            VoiceLoadHelper.load(((SingleVoiceMessage) message).voicePath, new VoiceLoadHelper.OnLoadVoiceListener() {
                @Override
                public void onSuccess(String voicePath) {
                    // Set before playback starts, so the refresh below can show this voice as
                    // playing.
                    ChatVoiceBindingAdapter.playingMsgid = message.msgid;
                    VoiceUtils.getInstance().playVoice(voicePath, (isEnd, image) -> {
                        // Cleared in the completion callback, whose arguments are ignored here.
                        ChatVoiceBindingAdapter.playingMsgid = null;
                        fragment.ofAdapter.get().notifyDataSetChanged();
                    });
                    fragment.ofAdapter.get().notifyDataSetChanged();
                }

                @Override
                public void onFailure() {
                    YzToastUtils.show(R.string.chat_voice_load_failed);
                }
            });
        } else if (message instanceof SinglePictureMessage) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(((SinglePictureMessage) message).object_path);
            FragmentIntent intent = new FragmentIntent(ZonePhotoPreViewFragment.class);
            intent.putStringArrayList("url_list", urls);
            fragment.startFragment(intent);
        } else if (message instanceof SingleLocationMessage) {
            SingleLocationMessage location = (SingleLocationMessage) message;
            // The same coordinates serve as map centre and as query. For example, latitude 31.2
            // and longitude 121.5 give "geo:31.2,121.5?q=31.2,121.5".
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + location.latitude + "," + location.longitude
                    + "?q=" + location.latitude + "," + location.longitude));
            // The intent is started only if some app handles geo URIs; otherwise the tap does
            // nothing.
            if (intent.resolveActivity(v.getContext().getPackageManager()) != null) {
                v.getContext().startActivity(intent);
            }
        } else if (!message.isFromMe()) {
            BusinessHelper.getInstance().goOtherZone(fragment, message.fromUid);
        }
    }

    /**
     * A long press on a text copies it.
     */
    public boolean onLongClick(View v, BaseSingleMessage message, int position) {
        if (message instanceof SingleTextMessage) {
            SystemTool.copyToClipboard(v.getContext(), ((SingleTextMessage) message).content);
            YzToastUtils.show(R.string.copy_success);
            return true;
        }
        return false;
    }

    public void onLinkClick(View v, String link, int position) {
        GoWebHelper.getInstance().goWebDefault(fragment, link, false);
    }
}

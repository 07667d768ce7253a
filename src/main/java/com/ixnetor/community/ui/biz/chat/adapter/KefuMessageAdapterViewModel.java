/*
 * Handles taps, long presses and link clicks in customer-service chat rows, passing the actions to
 * the owning KeFuFragment. A tap on an ImageView of one's own failed message (sendState 1) resends
 * it. A tap on a picture opens it alone in the preview, and a long press on a text copies it.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ZonePhotoPreViewFragment;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;

/**
 * Click handling of the customer-service chat rows.
 */
public class KefuMessageAdapterViewModel {

    private final KeFuFragment fragment;

    public KefuMessageAdapterViewModel(KeFuFragment fragment) {
        this.fragment = fragment;
    }

    public String MineFace() {
        // Read again on every call, so it follows the current account.
        return AccountInfoUtils.getCurrentUser().face;
    }

    public void onItemClick(View v, BaseSingleMessage message, int position) {
        // The resend check comes first, so a failed own picture tapped on an ImageView is resent
        // rather than opened.
        if (message.isFromMe() && message.sendState == 1 && v instanceof ImageView) {
            fragment.resendMessage(message);
        } else if (message instanceof SinglePictureMessage) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(((SinglePictureMessage) message).object_path);
            FragmentIntent intent = new FragmentIntent(ZonePhotoPreViewFragment.class);
            intent.putStringArrayList("url_list", urls);
            fragment.startFragment(intent);
        }
    }

    /**
     * True consumes the long press. Other kinds return false, so the press is not consumed here.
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
        // Every link goes through GoWebHelper with the fragment as host.
        GoWebHelper.getInstance().goWebDefault(fragment, link, false);
    }
}

/*
 * Builds a titled sheet with a sideways-scrolling row of gift items and a send button that stays
 * disabled until a gift is picked. setData fills the row and resets the pick, and tapping an item
 * moves the pick. Tapping send posts the picked gift to the user named by fid, and the dialog
 * closes only when the result reports success.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.ZhaiYouApplyGiftItemView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

/**
 * Bottom sheet for a friend request that needs a gift: pick one of the offered gifts and send it
 * to the user; the sent gift carries the request.
 */
public class ZhaiyouApplyGiftDialog extends Dialog implements View.OnClickListener {
    private final LinearLayout giftRow;
    private final TextView send;
    /**
     * This is the gift item picked last, or null after setData until the user taps one.
     */
    private ZhaiYouApplyGiftItemView focused;
    /**
     * This is the target user id as a decimal string; it is parsed to a long when sending.
     */
    private String fid;

    public ZhaiyouApplyGiftDialog(BaseView baseView, int style) {
        super(baseView.getContext(), style);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        title.setText(R.string.apply_send_gift_to_add_you_as_friends);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        giftRow = new LinearLayout(getContext());
        scroll.addView(giftRow);
        root.addView(scroll);
        send = new TextView(getContext());
        send.setText(R.string.zhaiyou_apply_send);
        send.setGravity(Gravity.CENTER);
        send.setEnabled(false);
        send.setOnClickListener(this);
        root.addView(send);
        setContentView(root);
        // getWindow() may return null, so the sheet is pinned to the bottom only when a window
        // exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setData(List<RespGiftHotData.DataEntity> gifts, String fid) {
        this.fid = fid;
        // New data drops the old pick, and the send button goes back to disabled so that a gift
        // from the old list can't be sent.
        focused = null;
        send.setEnabled(false);
        giftRow.removeAllViews();
        for (RespGiftHotData.DataEntity gift : gifts) {
            ZhaiYouApplyGiftItemView item = new ZhaiYouApplyGiftItemView(getContext());
            item.setData(gift);
            item.setOnClickListener(this);
            giftRow.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the gift items and the send button, and it tells them apart by
        // type.
        if (v instanceof ZhaiYouApplyGiftItemView) {
            if (focused != null) {
                focused.setFocus(false);
            }
            focused = (ZhaiYouApplyGiftItemView) v;
            focused.setFocus(true);
            send.setEnabled(true);
            return;
        }
        // Only the send button reaches this point, and it is enabled only after a pick, so focused
        // is set.
        RespGiftHotData.DataEntity gift = focused.getData();
        HttpUtils.requestSendGift_IM(Long.parseLong(fid), gift.gid, gift.md5).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGift>() {
            @Override
            public void onSuccess(RespSendGift bean) {
                // The result toast is shown for both outcomes; on a failed result the dialog stays
                // open so the user can pick again or retry.
                bean.toastSuccessOrDetails();
                if (bean.httpRequestSuccess()) {
                    dismiss();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // When the request fails, only a network error toast is shown and the dialog stays
                // open.
                YzToastUtils.showNetWorkError();
            }
        });
    }
}

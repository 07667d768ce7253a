/*
 * Dialog whose layout is built in onCreate: a title and an "open" button that bounces if the rain
 * switch was set beforehand. A tap disables the button and requests the packet for the given room
 * and bag id. On success the result is toasted; success and failure both end in release, which
 * stops the bounce, unsubscribes the request and dismisses the dialog. release can also be called
 * from outside to close it early.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespGetActiveHongbao;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;

import rx.Subscription;

/**
 * The energy red packet of a room activity: its title and an "open" button that grabs it. With
 * the rain switched on (viewers) the button bounces to invite the tap.
 */
public class RoomHongbaoDialog extends Dialog implements View.OnClickListener {
    private final String title;
    private final int bagId;
    private final int roomId;
    private boolean rain;
    private ObjectAnimator bounce;
    private Subscription request;

    public RoomHongbaoDialog(BaseLiveContract.BaseLiveView view, String title, int bagId, int roomId) {
        // Only the view's context is used here.
        super(view.getContext());
        this.title = title;
        this.bagId = bagId;
        this.roomId = roomId;
    }

    public void setHongbaoRainSwitch(boolean rain) {
        // Read once in onCreate, so it must be set before the dialog is first shown.
        this.rain = rain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(220, 50, 50));
        // 24dp in pixels, used for the padding and for the bounce height.
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setText(title);
        root.addView(titleView);
        TextView open = new TextView(getContext());
        open.setText(R.string.open_hongbao);
        open.setTextColor(Color.rgb(220, 50, 50));
        open.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        open.setBackgroundColor(Color.rgb(255, 210, 80));
        open.setPadding(pad, pad / 2, pad, pad / 2);
        open.setOnClickListener(this);
        root.addView(open);
        setContentView(root);
        if (rain) {
            // Moves up by half the padding and back, e.g. 36 px on a density-3 screen.
            bounce = ObjectAnimator.ofFloat(open, View.TRANSLATION_Y, 0, -pad / 2f);
            bounce.setRepeatMode(ValueAnimator.REVERSE);
            bounce.setRepeatCount(ValueAnimator.INFINITE);
            bounce.setDuration(400);
            bounce.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Disabled first so that further taps cannot start another request while one is pending.
        v.setEnabled(false);
        // The subscription is kept so that release can drop it if the dialog closes before the
        // reply.
        request = HttpUtils.requestActiveHongbao(roomId, bagId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespGetActiveHongbao>() {
            @Override
            public void onSuccess(RespGetActiveHongbao bean) {
                bean.toastSuccessOrDetails();
                release();
            }

            @Override
            public void onFailed(Throwable e) {
                // A failure closes the dialog without a message of its own.
                release();
            }
        });
    }

    /** Closes the dialog and drops its pending request. */
    public void release() {
        // Null when rain was off or onCreate has not run.
        if (bounce != null) {
            bounce.cancel();
        }
        if (request != null) {
            // Also reached from the callbacks themselves, once the request has already finished.
            request.unsubscribe();
        }
        dismiss();
    }
}

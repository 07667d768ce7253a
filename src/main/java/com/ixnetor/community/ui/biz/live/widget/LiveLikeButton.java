/*
 * Drives a round like/gift button in a live room through three states kept in likeBtnState: 1
 * sends a like on click, 2 is a cooldown after a successful like, and 3 is a repeat-send gift
 * button. States 2 and 3 run a countdown on the progress ring through
 * RefreshCountdownProgressHandler. It lowers the ring by one unit every 200 ms and puts the button
 * back in state 1 when the ring reaches zero. Clicks go to the attached LiveContentBottomView to
 * send likes or gifts or to open the gift panel. showGiftButton switches the button into state 3
 * with a gift icon, a price and a count.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.UnitUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.room.RespSendLike;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.StrokeTextView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

public class LiveLikeButton extends FrameLayout implements View.OnClickListener {
    /**
     * Posts the countdown ticks; pending messages are cleared whenever a countdown restarts or the
     * button returns to state 1.
     */
    private RefreshCountdownProgressHandler handler;
    private CircleProgressBarViewGroup circle_progressbar;
    private TextView yztv_gift_price;
    private YzImageView yiv_like_btn;
    /**
     * Gift sent on clicks in state 3; set by showGiftButton and cleared by release.
     */
    private RespGiftHotData.DataEntity gift;
    private LiveContentBottomView liveContentBottomView;
    private CustomDialog customDialog;
    /**
     * Current state, 1, 2 or 3; it starts at 1, so a first non-forced setState(1, ...) does
     * nothing.
     */
    private int likeBtnState = 1;
    private StrokeTextView stv_gift_num;
    /**
     * Count passed to sendGift in state 3; it is 1 when no count above 1 was given.
     */
    private int mGiftNum;

    public LiveLikeButton(@NonNull Context context) {
        super(context);
        initView();
    }

    public LiveLikeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Must be called before any click reaches onClick, which dereferences this view without a null
     * check; it also forces the button back to the like state.
     */
    public void setLiveContentBottomView(LiveContentBottomView view) {
        this.liveContentBottomView = view;
        setState(1, true);
    }

    /**
     * @param state        : 当前的状态
     */
    public void setState(int state, boolean forceRefresh) {
        setState(state, forceRefresh, null);
    }

    /**
     * Does nothing unless forceRefresh is set or the state changes. likeSec is used only for state
     * 2 and maps a 20-second window onto the 100-unit ring: likeSec 10 gives 10 * 100 / 20 + 1 =
     * 51, so the countdown resumes from 51 instead of a full ring.
     */
    public void setState(int state, boolean forceRefresh, Integer likeSec) {
        if (forceRefresh || state != likeBtnState) {
            int progress = 100;
            if (null != likeSec && state == 2) {
                progress = likeSec * 100 / 20 + 1;
                // 点赞 20s 之内恢复

                circle_progressbar.setProgress(progress);
            }
            // The price label is hidden here for every state and shown again only in state 3.
            yztv_gift_price.setVisibility(GONE);
            likeBtnState = state;
            switch (likeBtnState) {
                case 1: //点赞
                    showLike();
                    // Stops any running countdown, so a stale tick cannot move the ring or reset
                    // the state again.
                    handler.removeCallbacksAndMessages(null);
                    circle_progressbar.setProgress(0);
                    circle_progressbar.setShadowColor(0);
                    circle_progressbar.setProgressWidth(getContext().getResources().getDimensionPixelSize
                            (R.dimen.like_progress_width));
                    stv_gift_num.setVisibility(GONE);
                    break;
                case 2: //后面一小段时间显示进度条
                    // Restarts the countdown from the computed progress; with no likeSec this is
                    // 100, which is 100 ticks of 200 ms, the full 20 s.
                    resetProgressCountdown(progress);
                    showLike();
                    circle_progressbar.setShadowColor(0);
                    circle_progressbar.setProgressWidth(getContext().getResources().getDimensionPixelSize
                            (R.dimen.like_progress_width));
                    stv_gift_num.setVisibility(GONE);
                    break;
                case 3: //连击礼物
                    yztv_gift_price.setVisibility(VISIBLE);
                    // The gift state always restarts from a full ring, so each showGiftButton call
                    // gives a fresh 20 s before the button falls back to the like icon.
                    resetProgressCountdown();
                    circle_progressbar.setShadowColor(getContext().getResources().getColor(R.color.like_progress_shadow));
                    circle_progressbar.setProgressWidth(getContext().getResources().getDimensionPixelSize
                            (R.dimen.gift_progress_width));
                    break;
            }
        }
    }

    /**
     * The handler is built after circle_progressbar is found because the handler keeps a reference
     * to it.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_like_button, this);
        circle_progressbar = (CircleProgressBarViewGroup) findViewById(R.id.circle_progressbar);
        yztv_gift_price = (TextView) findViewById(R.id.yztv_gift_price);
        yiv_like_btn = (YzImageView) findViewById(R.id.yiv_like_btn);
        handler = new RefreshCountdownProgressHandler(circle_progressbar, this);
        // Clicks are taken on the progress ring, not on this FrameLayout, which is why onClick
        // switches on R.id.circle_progressbar.
        circle_progressbar.setOnClickListener(this);
        stv_gift_num = (StrokeTextView) findViewById(R.id.stv_gift_num);
        stv_gift_num.setGradientColor(new int[]{ResourceUtils.getColor(R.color.room_damn_light_green), ResourceUtils
                .getColor
                        (R.color.room_gradient_blue)});
    }


    /**
     * The count text shrinks as the number grows: below 10000 it uses size 10, below 100000 size
     * 9, otherwise 8. A null count, or one of 1 or less, hides the text and stores 1. Only a
     * non-null gift with currency 3 changes the icon and the state; any other gift updates the
     * count label but leaves the state as it was.
     */
    public void showGiftButton(RespGiftHotData.DataEntity gift, Integer giftnum) {
        if (null != giftnum && giftnum > 1) {
            if (giftnum < 10000) {
                stv_gift_num.setTextSize(10);
            } else if (giftnum < 100000) {
                stv_gift_num.setTextSize(9);
            } else {
                stv_gift_num.setTextSize(8);
            }
            stv_gift_num.setVisibility(View.VISIBLE);
            stv_gift_num.setText("X" + giftnum);
            mGiftNum = giftnum;
        } else {
            stv_gift_num.setVisibility(GONE);
            mGiftNum = 1;
        }
        if (null != gift && gift.currency == 3) {
            this.gift = gift;
            //固定礼物图标的宽高
            ViewGroup.LayoutParams layoutParams = yiv_like_btn.getLayoutParams();
            // Fixes the icon at 42 dp square; showLike later resets it to wrap content for the
            // like icon.
            layoutParams.height = DensityUtil.dip2px(getContext(), 42);
            layoutParams.width = DensityUtil.dip2px(getContext(), 42);
            yiv_like_btn.setLayoutParams(layoutParams);
            ImageLoaderHelper.getInstance().showGifImage(yiv_like_btn, UiTool.getSrcPic(gift.resource), true,
                    R.mipmap
                            .icon_gift_placehold);
            setState(3, true);
            // The price is set after setState(3) has made its label visible.
            yztv_gift_price.setText(UnitUtils.formatFloat(gift.price));
        }
    }

    private void showLike() {
        // Undoes the fixed 42 dp size applied to gift icons.
        setViewWrapContent(yiv_like_btn);
        yiv_like_btn.setImageResource(R.mipmap.icon_like1);

    }

    /**
     * 从100%重新开始倒计时,之前的倒计时被清理
     */
    public void resetProgressCountdown() {
        resetProgressCountdown(100);
    }

    /**
     * Clears everything queued before posting, so only one countdown runs at a time. The first
     * message sets the ring to the given progress, and the decrement ticks follow.
     */
    public void resetProgressCountdown(int progress) {
        //直接覆盖之前的倒计时
        handler.removeCallbacksAndMessages(null);

        Message msg = handler.obtainMessage();
        msg.what = RefreshCountdownProgressHandler.WHAT_COUNTDOWN_SHOW_LIKE;
        msg.arg1 = progress;

        handler.sendMessage(msg);
    }

    /**
     * setState(1, false) does nothing if the button is already in state 1, so the handler is also
     * cleared explicitly afterwards.
     */
    public void release() {
        setState(1, false);
        if (null != handler) handler.removeCallbacksAndMessages(null);
        //释放gift
        gift = null;
        if (null != customDialog) customDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_progressbar:
                // Clicks are ignored until the bottom view reports a room join result.
                if (!liveContentBottomView.isEnterRoomResultNull()) {
                    LogUtils.i("Click likeBtnState:" + likeBtnState);
                    switch (likeBtnState) {
                        case 1:
                            if (!liveContentBottomView.isEnterRoomResultNull())
                                HttpUtils.sendLike(liveContentBottomView.getJoinRoomResult().room.roomId)
                                        .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendLike>() {
                                            @Override
                                            public void onSuccess(RespSendLike bean) {
                                                // Code 1 moves the button into cooldown state 2, and
                                                // -101 and -20062 go to the bottom view and to the
                                                // tips dialog. Any other code shows the message
                                                // carried by the response.
                                                switch (bean.code) {
                                                    case 1:
                                                        setState(2, false);
                                                        break;
                                                    case -101:
                                                        liveContentBottomView.showZhaibiNotEnough();
                                                        break;
                                                    case -20062:
                                                        showTipsSendGiftDialog();
                                                        break;
                                                    default:
                                                        bean.toastDetail();
                                                }
                                            }

                                            @Override
                                            public void onFailed(Throwable e) {
                                                super.onFailed(e);
                                                // A network failure leaves the state unchanged, so
                                                // the user can tap again.
                                                YzToastUtils.showNetWorkError();
                                            }
                                        });
                            break;
                        case 2:
                            // During cooldown a tap offers the gift panel instead of another like.
                            showTipsSendGiftDialog();
                            break;
                        case 3:
                            liveContentBottomView.sendGift(gift, true, mGiftNum);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Only one dialog is kept in customDialog: any previous one is dismissed before a new one
     * replaces it, which lets release close the latest.
     */
    public void showTipsSendGiftDialog() {
        if (null != customDialog) customDialog.dismiss();

        customDialog = CustomDialogUtils.showTextTwoButtonDialog(getContext(), null,
                getResources().getString(R.string.tips_try_to_send_gift), getResources().getString(R.string.cancel),
                getResources().getString(R.string.go_and_try), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm opens the gift panel and then closes the dialog; cancel only
                        // closes it.
                        liveContentBottomView.showGift();
                        customDialog.dismiss();
                    }
                }, -1, getResources().getColor(R.color.primary_color), -1);
        customDialog.show();
    }

    private void setViewWrapContent(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }


    /**
     * A static handler that holds explicit references to the ring and the button rather than to an
     * outer instance. WHAT_COUNTDOWN_SHOW_LIKE sets the starting value, and WHAT_PROGRESSING
     * lowers it.
     */
    private static class RefreshCountdownProgressHandler extends Handler {
        public static final int WHAT_COUNTDOWN_SHOW_LIKE = 0;
        // 进度值递减
        public static final int WHAT_PROGRESSING = 1;
        private CircleProgressBarViewGroup progressBar;
        private LiveLikeButton likeButton;

        private RefreshCountdownProgressHandler(CircleProgressBarViewGroup progressBar, LiveLikeButton likeButton) {
            this.likeButton = likeButton;
            this.progressBar = progressBar;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_COUNTDOWN_SHOW_LIKE:
                    progressBar.setProgress(msg.arg1);
                    // The first decrement comes 200 ms after the starting value is shown.
                    sendEmptyMessageDelayed(WHAT_PROGRESSING, 200);
                    break;
                case WHAT_PROGRESSING:
                    // One unit per 200 ms tick; starting from 100, the ring reaches 0 after 100
                    // ticks, which is 20 seconds.
                    float nowPro = progressBar.getProgress() - 1;
                    progressBar.setProgress(nowPro);
                    // Scheduling stops once the ring is at zero; reaching exactly zero forces
                    // state 1, which also clears the handler.
                    if (nowPro > 0) sendEmptyMessageDelayed(WHAT_PROGRESSING, 200);
                    if (nowPro == 0) {
                        likeButton.setState(1, true);
                        LogUtils.i("WHAT_PROGRESSING likeBtnState:" + likeButton.likeBtnState);
                    }
                    break;
            }
        }
    }
}

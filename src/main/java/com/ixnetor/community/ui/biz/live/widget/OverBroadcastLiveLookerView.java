/*
 * Shows the end-of-live screen for a viewer. It displays the anchor's name and head image and the
 * viewer count, and offers a follow toggle, a back button and a row of share icons. Tapping a
 * share icon starts a chain: a loading dialog opens, the user config is fetched, a webpage share
 * is built from the config and the room fields, and the result is handed to the share manager. The
 * share manager's result listener then reports the share to the server and shows a result dialog.
 * Callers should set the room id, the room name and face, and the base view before any share.
 * Those fields feed the share content.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Handles clicks for the back and follow views only. As a BaseLiveViewInterface it exposes its
 * background image view.
 */
public class OverBroadcastLiveLookerView extends RelativeLayout implements View.OnClickListener, BaseLiveViewImpl.BaseLiveViewInterface {
    private YzTextView yzConcernAnchor, yzCircuseeNum;
    private YzImageView yzIvAnchorHead;
    private ImageView iv_live_over_bg;
    /**
     * The constructors store this context before initView runs, because inflation and every dialog
     * built here use it.
     */
    private Context context;
    private ViewOnClickListener viewListener;
    private int roomId;
    private String roomName, roomFace;
    /**
     * Holds the current follow state. It decides which request the follow button sends, and it
     * changes only through setConcernAnchorText.
     */
    private boolean isLike;
    private ShareFinishOnClickListener shareFinishListener;
    /**
     * Kept in a field so the button listener inside the dialog can dismiss the same instance it
     * belongs to. Each share result replaces it.
     */
    private CustomDialog shareResultDialog;
    private ShareIconRadioView iconRadioView;
    /**
     * Replaced on every share attempt. The previous one is dismissed first, so loading dialogs
     * never stack.
     */
    private CustomDialog shareLoadingDialog;
    /**
     * Passed straight to the share manager. If setBaseView was never called, it stays null when a
     * share runs.
     */
    private BaseView baseView;

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    public OverBroadcastLiveLookerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public OverBroadcastLiveLookerView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initView();
    }

    public OverBroadcastLiveLookerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, the layout's children become children of this view, so
        // the findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_over_broadcast_live_invite, this, true);
        yzConcernAnchor = (YzTextView) findViewById(R.id.yztv_concern);
        yzCircuseeNum = (YzTextView) findViewById(R.id.yztv_circusee_num);
        iv_live_over_bg = (ImageView) findViewById(R.id.iv_live_over_bg);
        yzIvAnchorHead = (YzImageView) findViewById(R.id.yziv_anchor_head);
        // Must run after inflation, because it looks up the share icon view inside the inflated
        // layout.
        initIconRadioView();
        setViewOnClickListener();
    }

    private void loadAnchorHead() {
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(roomFace), yzIvAnchorHead);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Stores the name and face for later share content, so this must be called before sharing.
     * Otherwise the share uses null values.
     */
    public void setRoomNameAndRoomFace(String roomName, String roomFace) {
        this.roomName = roomName;
        this.roomFace = roomFace;
        ((YzTextView) findViewById(R.id.yztv_anchor_name)).setText(roomName);
        loadAnchorHead();
    }

    public void initIconRadioView() {
        iconRadioView = (ShareIconRadioView) findViewById(R.id.share_icon_radio_view);
        iconRadioView.setButtonAllSelectState();
        iconRadioView.setShareOnClickListener(new ShareIconRadioView.ShareOnClickListener() {
            // Overwritten on each icon tap, and used only for the call that follows it.
            int shareType;

            @Override
            public void shareOnClickListener(View view) {
                // Each share icon's tag must hold an Integer. Any other tag makes this cast throw,
                // and a missing tag fails when it is unboxed.
                shareType = (int) view.getTag();
                goShareBroadcastLive(shareType);
            }
        });
    }

    public void setConcernAnchorText(boolean isLike) {
        this.isLike = isLike;
        yzConcernAnchor.setText(isLike ? R.string.room_end_live_to_follow_anchor_done : R.string.room_end_live_to_follow_anchor);
    }


    /**
     * A shareType of -1 skips the network request and only notifies the finish listener. Any other
     * value fetches the config and shares through that platform type.
     */
    public void goShareBroadcastLive(final int shareType) {
        if (shareLoadingDialog != null) {
            shareLoadingDialog.dismiss();
        }
        shareLoadingDialog = CustomDialogUtils.showCommonLoadingDialog(context, ResourceUtils.getString(R.string.start_share));
        shareLoadingDialog.show();
        if (shareType != -1) {
            UserConfigHelper.getInstance().getUserConfig(new UserConfigHelper.ConfigGetterListener() {
                @Override
                public void onSuccess(RespUserConfig result) {
                    shareLoadingDialog.dismiss();
                    ShareContentWebpage shareContentWebpage = null;
                    // The loop does not stop at the first match, so the last entry with stype 2
                    // wins. For entries with stype 1, 2, 2, the third is used. If none match, the
                    // content stays null and a network error toast is shown instead.
                    for (RespUserConfig.LiveshareEntity shareEntity : result.liveshare) {
                        if (shareEntity.stype == 2) {
                            // The room id becomes a string by concatenation, so 123 becomes "123".
                            shareContentWebpage = ShareContentHelper.getViewerShareContent(shareEntity, UiTool.getMiddleSizePic(roomFace), roomId + "", roomName);
                        }
                    }
                    if (shareContentWebpage != null) {
                        YzShareManager.getInstance().share(baseView, shareContentWebpage, shareType, roomId + "", 4);
                    } else {
                        YzToastUtils.showNetWorkError();
                    }

                }

                @Override
                public void onFail() {
                    shareLoadingDialog.dismiss();
                    YzToastUtils.showNetWorkError();
                }
            });
            // Registers the result listener on the shared manager, replacing any earlier one. It
            // runs right after the config request starts, not after that request returns.
            YzShareManager.getInstance().setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {
                @Override
                public void success(int shareType) {
                    // On success the share is reported to the server first. Then a toast and a
                    // one-button dialog confirm it.
                    statShareSpread();
                    YzToastUtils.show(getContext().getString(R.string.share_success));
                    shareResultDialog = CustomDialogUtils.showTextSingleButtonDialog(getContext(), null, ResourceUtils.getString(R.string.share_success), ResourceUtils.getString(R.string.done), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareResultDialog.dismiss();
                        }
                    });
                    shareResultDialog.show();
                }

                @Override
                public void fail(String errorCode) {
                    YzToastUtils.show(getContext().getString(R.string.share_fail));
                    // The failure dialog shows the platform's error code as its message.
                    shareResultDialog = CustomDialogUtils.showTextSingleButtonDialog(getContext(), null, errorCode, ResourceUtils.getString(R.string.done), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareResultDialog.dismiss();
                        }
                    });
                    shareResultDialog.show();
                }
            });
        } else {
            shareLoadingDialog.dismiss();
            if (shareFinishListener != null) {
                shareFinishListener.shareFinishOnClick();
            }
        }
    }

    /**
     * Reports a share of this room to the server. If the response carries no data, its own detail
     * message is toasted.
     */
    private void statShareSpread() {
        HttpUtils.statRoomShareData(roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // Only a response without data shows a toast. A normal response stays silent.
                if (!data.httpRequestHasData())
                    data.toastDetail();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                YzToastUtils.showNetWorkError();
            }
        });
    }


    /**
     * Only the back and follow views route to onClick. Share icons use their own listener.
     */
    private void setViewOnClickListener() {
        findViewById(R.id.yztv_back).setOnClickListener(this);
        yzConcernAnchor.setOnClickListener(this);
    }

    /**
     * Shows the count as plain decimal text, so 1500 becomes "1500".
     */
    public void setYzCircuseeNum(long circuseeNum) {
        yzCircuseeNum.setText(circuseeNum + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yztv_back:
                if (viewListener != null) {
                    viewListener.viewOnClick();
                }
                break;
            case R.id.yztv_concern:
                // The current state picks the request: unfollow when followed, follow otherwise.
                // Only a response code of 1 flips the state and the text. Any other code toasts
                // the server's message and leaves the state as it was.
                if (isLike) {
                    HttpUtils.cancelFollow(roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean data) {
                            if (data.getCode() == 1) {
                                setConcernAnchorText(false);
                            } else {
                                data.toastDetail();
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            YzToastUtils.showNetWorkError();
                        }
                    });
                } else {
                    HttpUtils.followRoom(roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean data) {
                            if (data.getCode() == 1) {
                                setConcernAnchorText(true);
                            } else {
                                data.toastDetail();
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            YzToastUtils.showNetWorkError();
                        }
                    });
                }
                break;
        }
    }


    public void setViewOnClickListener(ViewOnClickListener listener) {
        this.viewListener = listener;
    }


    @Override
    public ImageView getBackgroundView() {
        return iv_live_over_bg;
    }

    public interface ViewOnClickListener {
        public void viewOnClick();
    }

    public interface ShareFinishOnClickListener {
        void shareFinishOnClick();
    }

    public void setShareFinishOnClickListener(ShareFinishOnClickListener listener) {
        this.shareFinishListener = listener;
    }

    /**
     * The third-party listener registered during sharing is an inner class that captures this
     * view. On detach, the shared manager is therefore asked to release its references.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YzShareManager.getInstance().releaseReference();
    }
}

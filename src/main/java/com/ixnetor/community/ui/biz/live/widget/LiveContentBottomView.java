/*
 * Draws the bottom bar of a live room and turns its taps into room actions. The chat button opens
 * an inline input row. The gift/camera button opens the gift dialog for a viewer or the camera
 * menu for the anchor. There are also share, red-packet, close and like buttons. Input mode is
 * tracked in isKeyboardShow, and a 3-second check on mCheckKeyboardHandler drops it again if no
 * KeyboardEvent confirms that the keyboard opened. Gifts go out through HttpUtils, and each reply
 * code picks a follow-up: save the account, refresh gift data, or show a not-enough dialog.
 * onJoinRoom registers this view on the event bus, and onExitRoom unregisters it and clears
 * pending handler callbacks, so the two must be called in pairs.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.biz.ShareBean;
import com.ixnetor.community.entity.eventbus.KeyboardEvent;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.entity.net.room.RespSendGiftNum;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.DynamicIconHelper;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.helper.live.filter.FilterManager;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.adapter.RoomShareAdapter;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;
import com.ixnetor.community.ui.biz.ranklist.fragment.ShareSpreadDialogFragment;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.ChatGiftRechargeDialogUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.PopupWindowUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own buttons, as the camera menu callback and as the text
 * sender callback, and forwards most of these calls to the inherited present object.
 */
public class LiveContentBottomView extends BaseCustomView implements View.OnClickListener, CameraMenuPopView.Callback, SenderEditView.SendCallback {


    /**
     * Input row that is visible only in input mode; its edt_content field is the target of every
     * keyboard show and hide request.
     */
    private SenderEditView sender_view;
    /**
     * Built on the first share popup and reused by later popups, so the share entries are created
     * only once per view.
     */
    private RoomShareAdapter roomShareAdapter;
    /**
     * Wraps beautyFilterSettingsPopupView; clickBeautyFilter refreshes that view from
     * FilterManager each time before it is shown.
     */
    private PopupWindow beautyFilterSettingsPopupWindow;
    private BeautyFilterSettingsPopupView beautyFilterSettingsPopupView;

    public LiveContentBottomView(@NonNull Context context) {
        super(context);
    }

    public LiveContentBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public void ready(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present, BaseLiveContract.BaseLiveModel model) {
        super.ready(view, present, model);
    }

    /**
     * Row of action buttons; it swaps visibility with sender_view and is also the anchor view for
     * the camera and beauty popups.
     */
    private View rl_faction_container;
    private PopupWindow cameraPopMenu;
    public ImageView img_gift_or_camera_menu;
    private ImageView img_share;
    private ImageView img_chat;
    private CameraMenuPopView cameraMenuPopView;
    /**
     * A new dialog is created on every share item click and dismissed in both the success and the
     * failure callback of the config request.
     */
    private CustomDialog shareLoadingDialog;
    private ListPopupWindow sharePopupWindow;
    private ShareSpreadDialogFragment shareSpreadDialog;
    private boolean mHasShownKeyboard;//当前是否已显示过键盘(键盘弹出)

    private LiveLikeButton live_like_btn;
    private View container_send_hongbao;
    /**
     * Dynamic icons loaded by verifyChangeIcon; while one is null, the layout or mipmap default
     * icon stays in place.
     */
    protected Bitmap giftBitmapViewer;
    private Bitmap anchorCameraBitmap;
    private Bitmap shareBitmap;
    private Bitmap chatBitmap;
    /**
     * Created lazily by showSendGiftDialog; sendGift reads its gift check MD5, so a gift dialog
     * must have been opened before sendGift runs.
     */
    private ChatGiftRechargeDialogUtils giftDialogHelper;
    /**
     * Runs the 3-second keyboard check posted by showKeyboard; reset and onExitRoom drop any
     * pending check.
     */
    private Handler mCheckKeyboardHandler;
    /**
     * Runs the 500 ms delayed calls posted by setHongbaoExist; onExitRoom clears them.
     */
    private Handler mDelayShowHandler;

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_content_bottom, this);
        sender_view = (SenderEditView) findViewById(R.id.sender_view);
        img_chat = (ImageView) findViewById(R.id.img_chat);
        img_gift_or_camera_menu = (ImageView) findViewById(R.id.img_gift_or_camera_menu);
        img_share = (ImageView) findViewById(R.id.img_share);
        cameraMenuPopView = new CameraMenuPopView(getContext());
        beautyFilterSettingsPopupView = new BeautyFilterSettingsPopupView(getContext());
        cameraPopMenu = PopupWindowUtils.getPopupWindow2(getContext(), true, cameraMenuPopView, null);
        beautyFilterSettingsPopupWindow = PopupWindowUtils.getPopupWindow2(getContext(), true, beautyFilterSettingsPopupView, null);
        rl_faction_container = findViewById(R.id.rl_faction_container);
        cameraMenuPopView.setCallback(this);
        img_chat.setOnClickListener(this);
        img_gift_or_camera_menu.setOnClickListener(this);
        img_share.setOnClickListener(this);
        sender_view.setCallback(this);
        live_like_btn = (LiveLikeButton) findChildViewById(R.id.live_like_btn);
        // The like container and button are hidden for the anchor; only viewers can like.
        findViewById(R.id.container_like).setVisibility(isAnchor() ? View.GONE : View.VISIBLE);
        live_like_btn.setVisibility(isAnchor() ? View.GONE : View.VISIBLE);
        live_like_btn.setLiveContentBottomView(this);
        // The long-press on the camera button opens the streaming quality chooser only in debug
        // builds and only for the anchor.
        if (CommonConfig.DEBUG_MODE && isAnchor()) {
            img_gift_or_camera_menu.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    view.showChooseStreamingQualityDialog();
                    return true;
                }
            });
        }
        findViewById(R.id.img_hongbao).setOnClickListener(this);
        findViewById(R.id.img_close_bottom).setOnClickListener(this);
        container_send_hongbao = findChildViewById(R.id.container_send_hongbao);
        // Runs after all views are found, because it writes to img_gift_or_camera_menu and the
        // share container.
        setBottomButtonIcon();
        // A private live hides the like button even for a viewer.
        if (present.isPrivateLive()) {
            live_like_btn.setVisibility(View.GONE);
        }
        // Both handlers are created at the end of initView, so reset and onExitRoom check them for
        // null before use.
        mCheckKeyboardHandler = new Handler();
        mDelayShowHandler = new Handler();
    }

    /**
     * A value of 1 shows the bar and -1 hides it; any other value, for example 0, leaves the
     * visibility unchanged.
     */
    public void setAnchorMode(int anchorMode) {
        switch (anchorMode) {
            case 1:
                setVisibility(VISIBLE);
                break;
            case -1:
                setVisibility(GONE);
                break;
            default:
                break;
        }

    }


    /**
     * Shows or hides the red-packet container at once; the two view callbacks follow on
     * mDelayShowHandler 500 ms later instead of at once, and onExitRoom cancels them if the room
     * is left first.
     */
    public void setHongbaoExist(boolean exist) {
        container_send_hongbao.setVisibility(exist ? View.VISIBLE : View.GONE);
        mDelayShowHandler.postDelayed(() -> view.updateBezierViewLocation(), 500);
        if (!isAnchor()) {
            // Only viewers get the send-gift hint, pointed at the gift button.
            mDelayShowHandler.postDelayed(() -> view.showSendGiftHint(img_gift_or_camera_menu), 500);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Applies the role-specific icon and label to the gift/camera button and sets the visibility
     * of the share container from the live type.
     */
    public void setBottomButtonIcon() {
        if (isAnchor()) {
            ((TextView) findViewById(R.id.tv_gift_or_camera_menu)).setText(R.string.room_bar_camera);
            // The anchor gets the downloaded camera bitmap when verifyChangeIcon has loaded it,
            // and the bundled camera icon otherwise.
            if (anchorCameraBitmap != null) {
                img_gift_or_camera_menu.setImageBitmap(anchorCameraBitmap);
            } else {
                img_gift_or_camera_menu.setImageResource(R.mipmap.icon_camera_anchor);
            }
        } else {
            // A viewer keeps the layout's own gift icon until a dynamic gift bitmap exists.
            if (giftBitmapViewer != null) {
                img_gift_or_camera_menu.setImageBitmap(giftBitmapViewer);
            }
        }
        // Share is offered only when getLiveType() returns 0; every other type hides it.
        if (getLiveType() != 0) {
            setShareButtonVisibility(View.GONE);
        } else {
            setShareButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the last value passed to setInputMode, which is the bar's layout state rather than a
     * direct reading of the soft keyboard.
     */
    private boolean isKeyboardShow;

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isKeyboardShow() {
        return isKeyboardShow;
    }

    @Override
    public void reset() {
        super.reset();
        container_send_hongbao.setVisibility(View.GONE);
        if (mCheckKeyboardHandler != null) {
            mCheckKeyboardHandler.removeCallbacksAndMessages(null);
        }
        live_like_btn.release();
        if (giftDialogHelper != null) {
            giftDialogHelper.setGiftNum(1);
        }
    }

    /**
     * Hides the parent of img_share instead of the icon alone, so the whole share cell goes away
     * together.
     */
    private void setShareButtonVisibility(int visibility) {
        ((View) img_share.getParent()).setVisibility(visibility);
    }

    /**
     * 底部切换输入模式，是输入框显示还是能选择礼物、分享显示
     */
    public void setInputMode(boolean inputMode) {
        // Records the state first, because both pager blocks below read isKeyboardShow.
        isKeyboardShow = inputMode;
        if (view instanceof ViewerContract.ViewerView) {
            ViewerContract.ViewerView viewerView = (ViewerContract.ViewerView) this.view;
            // For a viewer whose model allows list scrolling, the room pager is locked while input
            // mode is on; the block at the end of this method unlocks it when input mode ends.
            if (isKeyboardShow && ((ViewerModelImpl) model).canListScroll()) {
                viewerView.setPagerScrollable(false);
            }
        }
        // All three views are hidden first and then only the right one is shown again, so after
        // each call either the input row or the action row is visible, never both.
        sender_view.setVisibility(GONE);
        rl_faction_container.setVisibility(GONE);
        live_like_btn.setVisibility(View.GONE);
        if (inputMode) {
            sender_view.setVisibility(VISIBLE);
            LogUtils.i("setKeyboardShow");
            view.onKeyboardChange(true);
        } else {
            LogUtils.i("setKeyboardHide");
            rl_faction_container.setVisibility(VISIBLE);
            // Leaving input mode shows the like button again only for a viewer in a non-private
            // live, which matches the rule applied in initView.
            if (!isAnchor() && !present.isPrivateLive()) {
                live_like_btn.setVisibility(View.VISIBLE);
            }
            view.onKeyboardChange(false);
        }
        if (!inputMode && view instanceof ViewerContract.ViewerView) {
            ViewerContract.ViewerView viewerView = (ViewerContract.ViewerView) this.view;
            if (!isKeyboardShow && ((ViewerModelImpl) model).canListScroll()) {
                viewerView.setPagerScrollable(true);
            }
        }
    }

    /**
     * 在本地尝试直接弹出键盘
     */
    public void showKeyboard() {
        if (!isKeyboardShow) {
            mHasShownKeyboard = false;
            // Removes an earlier check so that only one timeout is pending at a time.
            mCheckKeyboardHandler.removeCallbacksAndMessages(null);//移除可能还未执行的检测
            mCheckKeyboardHandler.postDelayed(() -> {//开始检测键盘状态，以免弹出后未隐藏
                if (!mHasShownKeyboard && sender_view.getVisibility() == View.VISIBLE) {//键盘未弹出过，并且输入框显示中
                    setInputMode(false);//切换布局状态，相当于隐藏键盘
                }
            }, 3000);
            view.setViewMode(7);//keyboard mode
            setInputMode(true);//切换底部布局，显示输入框
            KeyboardUtil.showKeyboard(sender_view.edt_content);//显示键盘
        }
    }

    /**
     * 在本地尝试直接隐藏键盘
     */
    public void hideKeyboard() {
        // Only asks the system to hide the keyboard; the bar changes back to the action row when
        // onEvent later receives a KeyboardEvent with keyboardShowing false.
        if (isKeyboardShow) {
            KeyboardUtil.hideKeyboard(sender_view.edt_content);
        }
    }

    /**
     * Delivered by the event bus only between onJoinRoom and onExitRoom. A show event only sets
     * the flag that cancels the showKeyboard timeout, because the layout has already been
     * switched. A hide event clears the flag and leaves input mode.
     */
    @Subscribe
    public void onEvent(KeyboardEvent event) {
        if (event.keyboardShowing) {
            mHasShownKeyboard = true;
        } else {
            mHasShownKeyboard = false;
            setInputMode(event.keyboardShowing);
        }
        LogUtils.i("KeyboardEvent:" + event.keyboardShowing);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_chat:
                showKeyboard();
                break;
            case R.id.img_share:
                showSharePopupWindow();
                break;
            case R.id.img_gift_or_camera_menu://打开礼物（主播：摄像机）
                // For the anchor this button opens the camera popup over the action row; for a
                // viewer it opens the gift dialog.
                if (isAnchor()) {
                    PopupWindowUtils.showAtLocation(findViewById(R.id.rl_faction_container), cameraPopMenu);
                } else {
                    showGift();
                }
                break;
            case R.id.img_close_bottom:
                present.close(isAnchor());
                break;
            case R.id.img_hongbao:
                // Stops early when the view has no context, because both branches below need it to
                // open a page or build a dialog.
                if (view.getContext() == null) {
                    return;
                }
                if (canSendHongbao()) {
                    present.goToSendHongbao();
                } else {
                    // The dialog has two buttons: the first only closes it, and the second closes
                    // it and then opens the gift dialog through showGift.
                    view.showDialog(CustomDialogUtils.showCannotSendHongbaoDialog(view.getContext(),
                            present.isAnchor(),
                            TipsMsg.getHongbaoSendTips(true),
                            v1 -> view.cancelDialog(DialogID.ROOM_HONGBAO_CANNOT_SEND),
                            v2 -> {
                                view.cancelDialog(DialogID.ROOM_HONGBAO_CANNOT_SEND);
                                showGift();
                            }), DialogID.ROOM_HONGBAO_CANNOT_SEND);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否能发送红包
     */
    private boolean canSendHongbao() {
        // Allows red packets from user level 1 upward; with no current user, or at level 0, the
        // result is false.
        RespSyncMe.UserEntity userEntity = AccountInfoUtils.getCurrentUser();
        return userEntity != null ? userEntity.level >= 1 : false;
    }

    /**
     * Opens the gift dialog only after the room join succeeded and room data exists; the target is
     * built from the room owner, face and nickname with 1 as its last argument.
     */
    public void showGift() {
        if (present.hasSuccessJoinRoom() && getJoinRoomResult() != null && getJoinRoomResult().room != null) {
            ChatGiftRechargeDialog.GiftTarget giftTarget = new ChatGiftRechargeDialog.GiftTarget(getJoinRoomResult().room.owner, getJoinRoomResult().room.face, getJoinRoomResult().room.nickname, 1);
            showSendGiftDialog(giftTarget);
        }
    }

    /**
     * 主播/圈成员显示并管理送礼窗口，逻辑处理
     * 本方法处理后例如：关闭礼物对话框后的礼物赠送。
     */
    public void showSendGiftDialog(ChatGiftRechargeDialog.GiftTarget targetList) {
        if (giftDialogHelper == null) {
            giftDialogHelper = new ChatGiftRechargeDialogUtils(view);
            giftDialogHelper.setOnSendGiftSuccessListener(new ChatGiftRechargeDialogUtils.OnSendGiftSuccessListener() {
                @Override
                public void onSendGift(ChatGiftRechargeDialog dialog, long toUid) {
                    onSentGift(dialog, toUid);
                }
            });
        }
        giftDialogHelper.setPresent(present);
        ChatGiftRechargeDialog dialog = giftDialogHelper.show(true, model.getmLiveType(), targetList);
        if (dialog != null) {
            view.setViewMode(4);
            giftDialogHelper.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    view.setViewMode(5
                    );
                    RespGiftHotData.DataEntity dataEntity = giftDialogHelper.getCurrentSelectGift();
                    if (dialog instanceof ChatGiftRechargeDialog) {
                        ChatGiftRechargeDialog giftDialog = (ChatGiftRechargeDialog) dialog;
                        int giftNum = giftDialog.getGiftNum();
                        // Example: with 5 gifts chosen, the like button offers that gift with a
                        // count of 5. With 1 chosen, it is offered without a count only when the
                        // gift has price 30 or less and currency 3, so a price of 20 qualifies and
                        // a price of 31 does not.
                        if (giftNum > 1) {
                            live_like_btn.showGiftButton(dataEntity, giftNum);//支持送多个
                        } else {
                            if (dataEntity != null && dataEntity.price <= 30 && dataEntity.currency == 3) {
                                live_like_btn.showGiftButton(dataEntity, null);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 赠送礼物后设置按钮显示与否
     */
    protected void onSentGift(ChatGiftRechargeDialog dialog, long toUid) {
        dialog.showContinousSendButton();
    }

    /**
     * Acts only when asked to hide and only after a gift dialog has been created; a value of true
     * does nothing.
     */
    public void manualSetGiftDialogState(boolean toShowOrHide) {
        if (giftDialogHelper != null) {
            if (!toShowOrHide) {
                giftDialogHelper.dismiss();
            }
        }
    }

    /**
     * 显示分享popupwindow
     */
    private void showSharePopupWindow() {
        if (respJoinRoom != null) {
            sharePopupWindow = new ListPopupWindow(getContext(), 0);
            if (roomShareAdapter == null) {
                List<ShareBean> shareList = new ArrayList<>();
                shareList.add(new ShareBean(view.getResString(R.string.facebook), R.mipmap.icon_share_facebook_press, 1));
                shareList.add(new ShareBean(view.getResString(R.string.twitter), R.mipmap.icon_share_twitter_press, 2));
                shareList.add(new ShareBean(view.getResString(R.string.wechat), R.mipmap.icon_share_wechat_press, 3));
                shareList.add(new ShareBean(view.getResString(R.string.wechat_moment), R.mipmap.icon_share_wechat_moment_press, 4));
                shareList.add(new ShareBean(view.getResString(R.string.copy_link), R.mipmap.icon_share_link, 9));
                roomShareAdapter = new RoomShareAdapter(getContext(), shareList);
            }
            sharePopupWindow.setAdapter(roomShareAdapter);
            sharePopupWindow.setContentBackgroundRes(R.drawable.shape_live_over_nopress);
            sharePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Casts the context to FragmentActivity, so this view must be hosted in one.
                    shareLoadingDialog = CustomDialogUtils.showCommonLoadingDialog((FragmentActivity) getContext());
                    shareLoadingDialog.show();
                    sharePopupWindow.dismiss();
                    UserConfigHelper.getInstance().getUserConfig(new UserConfigHelper.ConfigGetterListener() {
                        @Override
                        public void onSuccess(RespUserConfig userConfig) {
                            shareLoadingDialog.dismiss();
                            ShareContentWebpage shareContentWebpage = null;
                            // The loop has no break, so if several entries match the role (stype 1
                            // for the anchor, 2 for a viewer), the last match wins; when none
                            // matches, the user gets the network error toast.
                            for (RespUserConfig.LiveshareEntity shareEntity : userConfig.liveshare) {
                                if (isAnchor()) {// 如果是主播
                                    if (shareEntity.stype == 1) {
                                        shareContentWebpage = ShareContentHelper.getAnchorShareContent(shareEntity);
                                    }
                                } else {
                                    if (shareEntity.stype == 2) {
                                        shareContentWebpage = ShareContentHelper
                                                .getViewerShareContent(shareEntity, UiTool.getMiddleSizePic(respJoinRoom.room.face), respJoinRoom.room.roomId + "", respJoinRoom.room.nickname);
                                    }
                                }
                            }
                            if (shareContentWebpage != null) {
                                YzShareManager.getInstance().share(LiveContentBottomView.this.view, shareContentWebpage, roomShareAdapter.getItem(position).shareType, respJoinRoom.room.owner + "", 2);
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
                }
            });
            // Cancel footer: full width, 45 dp tall, with 5 dp above and 6 dp below, centred.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(YzApplication.context, 45));
            params.topMargin = DensityUtil.dip2px(YzApplication.context, 5);
            params.bottomMargin = DensityUtil.dip2px(YzApplication.context, 6);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.shape_live_over_nopress);
            textView.setText(R.string.cancel);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ResourceUtils.getColor(R.color.room_cancel_text_red));
            textView.setTextSize(15F);
            textView.setOnClickListener(v -> sharePopupWindow.dismiss());
            sharePopupWindow.addFootView(textView);
            sharePopupWindow.setMargin(DensityUtil.dip2px(YzApplication.context, 10), 0, DensityUtil.dip2px(YzApplication.context, 10), 0);
            sharePopupWindow.setPadding(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 15), 0);
            // The bar is hidden while the popup is open, and it comes back through the dismiss
            // listener whatever closes the popup: an item click, cancel or an outside touch.
            sharePopupWindow.setOnDismissListener(() -> setVisibility(VISIBLE));
            setVisibility(GONE);
            sharePopupWindow.show();
            // Sets the share result listener again on each open, so share stats are reported for
            // the current room.
            listenShareAndStat();
        }
    }

    /**
     * 验证是否更换动态icon
     */
    public void verifyChangeIcon() {
        if (chatBitmap == null || shareBitmap == null || giftBitmapViewer == null || anchorCameraBitmap == null) {
            if (DynamicIconHelper.isActiveOn() && DynamicIconHelper.isAllLiveBottomIconDownLoad()) {
                chatBitmap = DynamicIconHelper.getIconBitmap(DynamicIconHelper.FILEPATH_LIVE_CHAT_DEFAULT, 73, 73);
                shareBitmap = DynamicIconHelper.getIconBitmap(DynamicIconHelper.FILEPATH_LIVE_SHARE_DEFAULT, 73, 73);
                giftBitmapViewer = DynamicIconHelper.getIconBitmap(DynamicIconHelper.FILEPATH_LIVE_SEND_GIFT_DEFAULT, 73, 73);
                anchorCameraBitmap = DynamicIconHelper.getIconBitmap(DynamicIconHelper.FILEPATH_LIVE_CAMERA_DEFAULT, 73, 73);
                if (chatBitmap != null && shareBitmap != null && giftBitmapViewer != null) {
                    img_chat.setImageBitmap(chatBitmap);
                    img_share.setImageBitmap(shareBitmap);
                }
            }
        }

    }

    public void listenShareAndStat() {
        // Replaces the share manager's listener. A successful share of any type reports a share
        // stat for the current room. A reply without data shows its own detail toast, a request
        // failure shows the network error toast, and a failed share is ignored.
        YzShareManager.getInstance().setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {
            @Override
            public void success(int shareType) {
                if (respJoinRoom != null) {
                    HttpUtils.statRoomShareData(respJoinRoom.room.roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            if (!result.httpRequestHasData()) {
                                result.toastDetail();
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            YzToastUtils.showNetWorkError();
                        }
                    });
                }
            }

            @Override
            public void fail(String result) {

            }

        });
    }


    @Override
    public void send(String content, int sendTo) {
        present.sendText(content, sendTo);
    }

    @Override
    public boolean canSendBarrage() {
        return present.canSendDanmu();
    }

    /**
     * Turns the flash on or off without checking the result, unlike clickFlashLight.
     */
    public void setFlashOn(boolean lightOn) {
        present.setFlashLight(lightOn);
    }

    @Override
    public void clickFlashLight(boolean turnOn) {
        boolean setFlashLightResult = present.setFlashLight(turnOn);
        if (!setFlashLightResult) {
            ToastUtils.show(R.string.plz_switch_camera);
        }
    }

    @Override
    public void clickSwitchCamera() {
        present.switchCamera();
    }

    @Override
    public void clickBeautyFilter(boolean beautyFilterOpen) {
        beautyFilterSettingsPopupView.initPresetFilterSettings(FilterManager.getInstance().getCurrentFilterConfig());
        PopupWindowUtils.showAtLocation(findViewById(R.id.rl_faction_container), beautyFilterSettingsPopupWindow);
        cameraPopMenu.dismiss();
    }

    @Override
    public boolean isFlashLightOn() {
        return present.isFlashLightOn();
    }

    @Override
    public boolean isBeautyFilterOn() {
        return present.isBeautyFilterOn();
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        super.joinRoomSuccess(joinRoom);
        LogUtils.debug("dev, praise -> STATE_LIKE_DISABLE");
        live_like_btn.setState(joinRoom.room.praiseSec > 0 ? 2 : 1, true, joinRoom.room.praiseSec);
    }

    /**
     * True when either the join reply or its room is missing.
     */
    public boolean isEnterRoomResultNull() {
        return respJoinRoom == null || respJoinRoom.room == null;
    }

    /**
     * Returns null when no join reply exists.
     */
    public EnterRoomResult getEnterRoomResult() {
        return respJoinRoom == null ? null : respJoinRoom.room;
    }

    /**
     * Sends nothing until room data exists. A number of 1 or less, including 0 or a negative
     * value, takes the single-gift request with a count of 1; a larger number takes the batch
     * request. Both pass the check MD5 from giftDialogHelper.
     */
    public void sendGift(RespGiftHotData.DataEntity dataEntity, boolean sendLike, int number) {
        if (respJoinRoom != null && respJoinRoom.room != null) {
            if (number <= 1) {
                HttpUtils.requestSendGift(respJoinRoom.room.roomId, dataEntity.gid, 1, "", 1, 0, respJoinRoom.room.livingType, giftDialogHelper.getRoomGiftCheckMd5()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGift>() {
                    @Override
                    public void onSuccess(RespSendGift result) {
                        // On success the account change is saved and an UpdateAccountEvent is
                        // posted; the like button moves to state 3 only when sendLike is true.
                        if (result.httpRequestSuccess()) {
                            AccountInfoUtils.saveChange();
                            EventBus.get().post(new UpdateAccountEvent(603));
                            if (sendLike) {
                                live_like_btn.setState(3, true);
                            }
                        } else {
                            switch (result.code) {
                                // -201 starts a refresh of the gift hot data and shows a toast
                                // when it completes; -101 opens the zhaibi shortage dialog; -100
                                // opens the diamond shortage dialog; any other code shows the
                                // reply's own detail.
                                case -201:
                                    ToastUtils.show(R.string.room_gift_updating);
                                    HotDataUpdateHelper.HotDataCallback<RespGiftHotData> callback = new HotDataUpdateHelper.HotDataCallback<RespGiftHotData>() {
                                        @Override
                                        public void fail() {

                                        }

                                        @Override
                                        public void success(RespGiftHotData result) {
                                            ToastUtils.show(R.string.room_gift_update_complete);
                                            LogUtils.debug("dev, hotData -> 送礼接口触发的热数据更新");
                                        }
                                    };
                                    HotDataUpdateHelper.getInstance().updateHotDataByType(RespGiftHotData.class, callback, HotDataUpdateHelper.HotDataType.GIFT_DATA);
                                    break;
                                case -101:
                                    LogUtils.debug("寨币不足");
                                    showZhaibiNotEnough();
                                    break;
                                case -100:
                                    view.showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(view.getBaseActivity(), new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            view.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                                        }
                                    }, view.getContext().getResources().getString(R.string.diamond_insufficient_cannot_gift)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                                    break;

                                default:
                                    result.toastDetail();
                                    break;
                            }
                        }
                    }

                });
            } else {
                // The batch reply goes through a single switch in which code 1 means success. On
                // success the diamond balance is copied into the current user when cv reports a
                // change, and the like button moves to state 3 whatever sendLike is.
                HttpUtils.requestSendGiftNum(respJoinRoom.room.roomId, dataEntity.gid, number, giftDialogHelper.getRoomGiftCheckMd5())
                        .compose(RxSchedulers.io_main())
                        .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGiftNum>() {
                            @Override
                            public void onSuccess(RespSendGiftNum bean) {
                                switch (bean.code) {
                                    case -201:
                                        ToastUtils.show(R.string.room_gift_updating);
                                        HotDataUpdateHelper.HotDataCallback<RespGiftHotData> callback = new HotDataUpdateHelper.HotDataCallback<RespGiftHotData>() {
                                            @Override
                                            public void fail() {

                                            }

                                            @Override
                                            public void success(RespGiftHotData result) {
                                                ToastUtils.show(R.string.room_gift_update_complete);
                                                LogUtils.debug("dev, hotData -> 送礼接口触发的热数据更新");
                                            }
                                        };
                                        HotDataUpdateHelper.getInstance().updateHotDataByType(RespGiftHotData.class, callback, HotDataUpdateHelper.HotDataType.GIFT_DATA);
                                        break;
                                    case -101:
                                        LogUtils.debug("寨币不足");
                                        showZhaibiNotEnough();
                                        break;
                                    case -100:
                                        view.showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(view.getBaseActivity(), new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                view.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                                            }
                                        }, view.getContext().getResources().getString(R.string.diamond_insufficient_cannot_gift)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                                        break;
                                    case 1:
                                        if (bean.cv != null && bean.cv.diamondChanged) {
                                            AccountInfoUtils.getCurrentUser().diamond = bean.cv.changed.diamond;
                                        }
                                        AccountInfoUtils.saveChange();
                                        EventBus.get().post(new UpdateAccountEvent(603));
                                        live_like_btn.setState(3, true);
                                        break;
                                    default:
                                        bean.toastDetail();
                                        break;
                                }
                            }
                        });
            }
        }
    }


    /**
     * The confirm button closes this dialog and then opens the zhaibi exchange page.
     */
    public void showZhaibiNotEnough() {
        view.showDialog(CustomDialogUtils.showYinbiNotEnoughDialogInRoom(view.getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.cancelDialog(DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
                String url = HttpUrls.URL_EXCHANGE_ZHAIBI;
                LogUtils.i(url);
                GoWebHelper.getInstance().goWebShare(view, url, true, false);
            }
        }), DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
    }

    /**
     * Does nothing while shareSpreadDialog is null; hiding also closes the share popup.
     */
    public void setShareSpreadDialogState(boolean toShowOrHide) {
        if (shareSpreadDialog != null) {
            shareSpreadDialog.manualSetDiaLogState(toShowOrHide);
            if (!toShowOrHide) {
                sharePopupWindow.dismiss();
            }
        }
    }

    /**
     * 若弹窗显示中，则清除
     */
    public void dismissShareSpreadDialogIfExist() {
        if (shareSpreadDialog != null) {
            shareSpreadDialog.dismiss();
        }
        if (sharePopupWindow != null) {
            sharePopupWindow.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onJoinRoom() {
        EventBus.get().register(this);
    }

    @Override
    public void onExitRoom() {
        EventBus.get().unregister(this);
        if (mCheckKeyboardHandler != null) {
            mCheckKeyboardHandler.removeCallbacksAndMessages(null);//释放检测
        }
        if (mDelayShowHandler != null) {
            mDelayShowHandler.removeCallbacksAndMessages(null);//释放检测
        }
        live_like_btn.release();
    }
}

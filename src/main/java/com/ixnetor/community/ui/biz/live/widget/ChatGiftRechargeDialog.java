/*
 * Shows a bottom-anchored dialog with a paged grid of gifts and the user's diamond and coin
 * balances, and sends the chosen gift through an OnSendGiftListener. Callers pass gift data with
 * setGiftData before showing it, and may set a target and a listener. Each time the dialog starts
 * it registers on the event bus, rebuilds the grid from that data and selects the first gift. Taps
 * on Give or the continuous button pass the target, the selected gift and a count to the listener.
 * In group mode the count comes from a popup picker or a typed-number panel, and that panel is
 * closed again through KeyboardEvent messages; single-chat mode uses a simpler layout and first
 * checks the friend's status.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.eventbus.KeyboardEvent;
import com.ixnetor.community.entity.eventbus.SendGiftByDeletFriendEvent;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.ui.biz.live.adapter.ChatGiftAdapter;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.widget.YzEditText;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.gridviewpager.AdapterCreator;
import com.ixnetor.community.ui.widget.gridviewpager.FocusableAdapter;
import com.ixnetor.community.ui.widget.gridviewpager.GridViewPager;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

public class ChatGiftRechargeDialog extends Dialog implements View.OnClickListener, SendGiftNumPopupWindow.GiftNumCallback {
    /**
     * Host view that supplies the context, string resources and fragment navigation. It also gets
     * a view-mode change when it is a live view.
     */
    private BaseView baseview;
    /**
     * Main-thread handler used only for the delayed keyboard post. Several methods clear it so
     * that a pending keyboard show cannot run after the panel or dialog has gone.
     */
    private Handler handler;
    /**
     * Set in onDetachedFromWindow and cleared in onStart. The sweep listener checks it and does
     * nothing once the window is detached.
     */
    private boolean dettached;
    private GridViewPager<RespGiftHotData.DataEntity> vpChat;
    private CirclePageIndicator pageIndicator;
    private TextView mDiamondCountTv;
    private TextView mCoinCountTv;
    private ImageView mDiamondCountIv;
    private ImageView mCoinCountIv;
    private View fillView, maskView;
    private TextView tvCharge, tvGive;
    /**
     * The views from here through container_gift_send_number exist only in the group layout. In
     * single-chat mode they stay null, which is why their uses are guarded by isSingleChat or a
     * null check.
     */
    private YzEditText yet_gift_num;
    private YzTextView ytv_gift_send_number;
    private RadarLayout mBtnContinousSend;
    private OnSendGiftListener onSendGiftListener;
    private GiftTarget giftTarget;
    private boolean isSingleChat = false;
    private String mTargetId = "";
    public long testIndex = System.currentTimeMillis();
    private ViewGroup ll_content;
    private RelativeLayout rl_gift_number_input;
    private Button btn_confirm_num;
    private View view_full_dark;
    private View container_gift_send_number;

    /**
     * Gift that Give and the continuous button send. While it is null the Give button stays
     * disabled.
     */
    private RespGiftHotData.DataEntity currentGift;
    /**
     * Must be set before onStart runs, because updateUi reads its size.
     */
    private List<RespGiftHotData.DataEntity> dataList;

    public ChatGiftRechargeDialog(BaseView baseview) {
        super(baseview.getContext(), R.style.animation_from_bottom_dialog);
        this.baseview = baseview;
        handler = new Handler(Looper.getMainLooper());
    }

    public ChatGiftRechargeDialog(BaseView baseview, boolean isSingleChat, String targetId) {
        super(baseview.getContext(), R.style.animation_from_bottom_dialog);
        this.baseview = baseview;
        this.isSingleChat = isSingleChat;
        mTargetId = targetId;
        handler = new Handler(Looper.getMainLooper());
    }

    public void setGiftTarget(GiftTarget giftTarget) {
        this.giftTarget = giftTarget;
    }


    public interface OnSendGiftListener {

        void onSendGift(GiftTarget giftTarget, RespGiftHotData.DataEntity gift, int num);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two layouts differ. Only the group layout holds the count picker and the
        // typed-number panel, so only that branch looks up and wires those views.
        if (isSingleChat) {
            setContentView(R.layout.layout_singlechat_gift_);
        } else {
            setContentView(R.layout.layout_chat_gift_recharge);
            ytv_gift_send_number = (YzTextView) findViewById(R.id.ytv_gift_send_number);
            ytv_gift_send_number.setOnClickListener(this);
            rl_gift_number_input = (RelativeLayout) findViewById(R.id.rl_gift_number_input);
            btn_confirm_num = (Button) findViewById(R.id.btn_confirm_num);
            btn_confirm_num.setOnClickListener(this);

            yet_gift_num = (YzEditText) findViewById(R.id.yet_gift_num);
            ll_content = (ViewGroup) findViewById(R.id.ll_content);
            view_full_dark = findViewById(R.id.view_full_dark);
            container_gift_send_number = findViewById(R.id.container_gift_send_number);
            yet_gift_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a text that is exactly "0" is cleared, so "0" becomes empty while "10"
                    // or "05" stay as typed.
                    if (s.toString().equals("0")) {
                        yet_gift_num.setText("");
                    }
                }
            });
        }
        Window window = getWindow();
        // Stretches the window to the full screen width and pins it to the bottom edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(baseview.getContext());
        lp.gravity = Gravity.BOTTOM;

        fillView = findViewById(R.id.fill_view);
        vpChat = (GridViewPager<RespGiftHotData.DataEntity>) findViewById(R.id.vp_chat);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);
        mDiamondCountTv = (TextView) findViewById(R.id.diamond_count_tv);
        mCoinCountTv = (TextView) findViewById(R.id.coin_count_tv);
        mDiamondCountIv = (ImageView) findViewById(R.id.diamond_count_iv);
        mCoinCountIv = (ImageView) findViewById(R.id.coin_count_iv);
        mBtnContinousSend = (RadarLayout) findViewById(R.id.btn_continuous);
        tvCharge = (TextView) findViewById(R.id.tv_charge);
        tvGive = (TextView) findViewById(R.id.tv_chat_give);
        maskView = findViewById(R.id.mask_view);
        fillView.setOnClickListener(this);
        mCoinCountIv.setOnClickListener(this);
        mDiamondCountTv.setOnClickListener(this);
        mDiamondCountIv.setOnClickListener(this);
        mCoinCountTv.setOnClickListener(this);
        mBtnContinousSend.setOnClickListener(this);
        tvCharge.setOnClickListener(this);
        tvGive.setOnClickListener(this);
        vpChat.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Image loading is paused while the pages are dragged or settling and resumes once
                // scrolling is idle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ImageLoaderHelper.getInstance().resume(baseview.getContext());
                } else ImageLoaderHelper.getInstance().pause(baseview.getContext());

            }
        });
    }

    private void getData() {
        // Shows the balances cached on the current user at once. updateUi replaces them after its
        // server sync succeeds.
        mDiamondCountTv.setText(AccountInfoUtils.getCurrentUser().diamond + "");
        mCoinCountTv.setText(AccountInfoUtils.getCurrentUser().gold + "");
    }

    @Override
    public void show() {
        super.show();
        // The sweep listener is attached only while the dialog is showing, and dismiss detaches it
        // again.
        mBtnContinousSend.setOnSweepCompleteListener(mOnSweepCompleteListener);
    }

    public void setGiftNum(int num) {
        // The null check keeps this a no-op in single-chat mode, where the count view does not
        // exist.
        if (ytv_gift_send_number != null)
            ytv_gift_send_number.setText(String.valueOf(num));
    }

    public int getGiftNum() {
        String numStr;
        // Falls back to a count of 1 when the count picker is hidden, or when its text is empty or
        // 0. For example, "25" gives 25 and "" gives 1.
        if (container_gift_send_number.getVisibility() != View.VISIBLE) {
            return 1;
        } else {
            numStr = ytv_gift_send_number.getText().toString().trim();
            if (TextUtils.isEmpty(numStr)) return 1;
            else {
                int num = Integer.valueOf(numStr);
                return num == 0 ? 1 : num;
            }
        }
    }

    private void onItemSelected() {
        if (currentGift == null) {
            // With no gift chosen the Give button is disabled, and the count picker is left as it
            // was.
            tvGive.setEnabled(false);
        } else {
            tvGive.setEnabled(true);
            // In group mode the count picker shows only for gifts whose level is above 3. A
            // level-4 gift shows it and a level-3 gift hides it.
            if (!isSingleChat)
                if (currentGift.level > 3)
                    container_gift_send_number.setVisibility(View.VISIBLE);
                else container_gift_send_number.setVisibility(View.GONE);
        }
    }

    public RespGiftHotData.DataEntity getCurrentGift() {
        return currentGift;
    }

    private RadarView.OnSweepCompleteListener mOnSweepCompleteListener = new RadarView.OnSweepCompleteListener() {
        @Override
        public void onSweepComplete() {
            // The radar button's sweep ending acts as the end of a continuous-send run. It puts
            // the Give button back and closes the dialog, unless the window has already detached.
            if (!dettached) {
                showSendButton();
                dismiss();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // vpChat is only null before onCreate has run. Once views exist, each start resets to the
        // plain Give button and cancels any pending keyboard post.
        if (vpChat != null) showSendButton();
        dettached = false;
        // Registering here and unregistering in onStop means KeyboardEvent reaches onEvent only
        // while the dialog is started.
        EventBus.get().register(this);
        getData();
        updateUi();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.get().unregister(this);
    }

    public void setGiftData(List<RespGiftHotData.DataEntity> data) {
        dataList = data;
    }

    public void updateUi() {
        // Each grid page gets its own ChatGiftAdapter built for the current mode. Item clicks on
        // any page go to OnGiftItemClickListener.
        vpChat.setDataList(dataList);
        vpChat.setAdapterCreator(new AdapterCreator<RespGiftHotData.DataEntity>() {
            @Override
            public FocusableAdapter createAdapter(GridView grideView, List<RespGiftHotData.DataEntity> dataList) {
                ChatGiftAdapter mAdapter = new ChatGiftAdapter(baseview.getContext(), grideView, isSingleChat);
                mAdapter.setData(dataList);
                return mAdapter;
            }

            @Override
            public AdapterView.OnItemClickListener createOnItemClickListener() {
                return new OnGiftItemClickListener();
            }
        });
        // With ten or fewer gifts the indicator is hidden. Otherwise it is shown.
        if (dataList.size() <= 10) {
            pageIndicator.setVisibility(View.INVISIBLE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
        }
        vpChat.setPageIndicator(pageIndicator);

        // The first item of the current page is focused and taken as the selected gift, so Give is
        // enabled as soon as data exists.
        vpChat.setFocusedItem(0);
        currentGift = vpChat.getItemInCurrentPage(0);
        onItemSelected();
        // Refreshes account info from the server. On success the balances are read again from the
        // current user, not from the response bean.
        SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe bean) {
                mDiamondCountTv.setText(AccountInfoUtils.getCurrentUser().diamond + "");
                mCoinCountTv.setText(AccountInfoUtils.getCurrentUser().gold + "");
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Detaching the listener stops a sweep that ends after closing from reaching this dialog.
        mBtnContinousSend.setOnSweepCompleteListener(null);

        if (!isSingleChat) {
            // If the typed-count panel is open, the pending keyboard request is dropped and the
            // gift grid is restored. KeyboardEvent(false) tells subscribers the keyboard is gone.
            // This dialog has usually stopped listening by then. The same view changes are already applied above.
            if (rl_gift_number_input.getVisibility() != View.GONE) {
                handler.removeCallbacksAndMessages(null);
                ll_content.setVisibility(View.VISIBLE);
                rl_gift_number_input.setVisibility(View.GONE);
                EventBus.get().post(new KeyboardEvent(false));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // fill_view is the area outside the panel, so tapping it closes the dialog.
        if (i == R.id.fill_view) {
            dismiss();
        } else if (i == R.id.tv_chat_give) {
            if (!isSingleChat) {
                String finalNum = ytv_gift_send_number.getText().toString().trim();
                // A typed count is sent only when the picker is visible and its text is neither
                // empty nor "1". Any other case uses the single-gift path, which also sends a
                // count of 1.
                if (container_gift_send_number.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(finalNum) && !finalNum.equals("1"))
                    sendGift(giftTarget, Integer.valueOf(finalNum));
                else
                    sendGift(giftTarget);
            } else sendGiftBySingleChat();
        } else if (i == R.id.diamond_count_iv || i == R.id.diamond_count_tv || i == R.id.coin_count_iv || i == R.id.coin_count_tv) {
            // In single-chat mode the dialog closes before the balance screen opens. In group mode
            // it stays open underneath.
            if (isSingleChat) dismiss();
            baseview.startFragment(MyDiamondFragment.class);
        } else if (i == R.id.tv_charge) {
            if (isSingleChat) dismiss();
            baseview.startFragment(BuyDiamondFragment.class);
        } else if (i == R.id.ytv_gift_send_number) {
            // Dims the background while the count popup is open, and the popup's dismiss listener
            // removes the dimming. The popup reports back through GiftNumCallback, either with a
            // chosen number or by asking for the typed-number panel.
            view_full_dark.setVisibility(View.VISIBLE);
            SendGiftNumPopupWindow popupWindow = new SendGiftNumPopupWindow(baseview.getContext(), 1);
            popupWindow.setOnDismissListener(() -> view_full_dark.setVisibility(View.GONE));
            popupWindow.setCallback(ChatGiftRechargeDialog.this);
            popupWindow.showAbove(ytv_gift_send_number, DensityUtil.dip2px(YzApplication.context, 22));

        } else if (i == R.id.btn_continuous) {
            if (currentGift != null) {
                // Continuous sending needs a selected gift and a target other than the current
                // user. Otherwise a toast names what is missing.
                if (giftTarget != null && !AccountInfoUtils.isMe(giftTarget.getUid())) {
                    if (!isSingleChat) {
                        String finalNum1 = ytv_gift_send_number.getText().toString().trim();
                        if (container_gift_send_number.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(finalNum1) && !finalNum1.equals("1"))
                            sendGift(giftTarget, Integer.valueOf(finalNum1));
                        else sendGift(giftTarget);
                    } else sendGift(giftTarget);
                } else
                    YzToastUtils.show(baseview.getResString(R.string.please_select_send_people));
            } else
                YzToastUtils.show(baseview.getResString(R.string.please_select_give_gift));
        } else if (i == R.id.btn_confirm_num) {
            // input longer than 7 digits is capped at 9999999
            String inputNum = yet_gift_num.getText().toString().trim();
            // Empty input is ignored and the panel stays open. Otherwise the number is applied,
            // the field is cleared, and both the panel and the keyboard are hidden.
            if (!TextUtils.isEmpty(inputNum)) {
                if (inputNum.length() > 7)
                    inputNum = "9999999";
                setGiftNumView(inputNum);
                yet_gift_num.setText("");
                rl_gift_number_input.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(yet_gift_num);
            }
        }
    }

    /**
     * Does nothing when the target id is empty. A friend marked for deletion is handed off through
     * a SendGiftByDeletFriendEvent. A friend flagged by isYourDeFriend only gets a toast, and
     * anyone else receives one gift.
     */
    private void sendGiftBySingleChat() {
        if (mTargetId.length() > 0) {
            if (!DeletFriendListUtils.getInstance().isToBeDeletFriend(mTargetId))
                if (FriendManager.getInstance().isYourDeFriend(mTargetId)) {
                    YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
                } else {
                    sendGift(giftTarget);
                } else
                EventBus.get().post(new SendGiftByDeletFriendEvent(mTargetId));
        }
    }

    /**
     * Sends a count of 1. Without a listener, neither sendGift overload does anything.
     */
    private void sendGift(GiftTarget giftTarget) {
        if (onSendGiftListener != null) {
            onSendGiftListener.onSendGift(giftTarget, currentGift, 1);
        }
    }

    private void sendGift(GiftTarget giftTarget, int num) {
        if (onSendGiftListener != null) {
            onSendGiftListener.onSendGift(giftTarget, currentGift, num);
        }
    }

    /**
     * Lets the owner push new balances, for example after a send, without a server sync.
     */
    public void refreshDiamondAndCoin(int diamond, int coin) {
        LogUtils.i("mDiamondCountTv.setText:" + diamond);
        mDiamondCountTv.setText(diamond + "");
        mCoinCountTv.setText(coin + "");
    }

    public void setOnSendGiftListener(OnSendGiftListener onSendGiftListener) {
        this.onSendGiftListener = onSendGiftListener;
    }

    /**
     * Switches back from continuous mode to the plain Give button and removes the mask. It also
     * drops any pending keyboard post.
     */
    public void showSendButton() {
        mBtnContinousSend.setVisibility(View.GONE);
        tvGive.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the radar button over a mask and starts its sweep. When the sweep completes,
     * mOnSweepCompleteListener restores the Give button and dismisses the dialog.
     */
    public void showContinousSendButton() {
        LogUtils.debug("play showContinousSendButton");
        mBtnContinousSend.setVisibility(View.VISIBLE);
        tvGive.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        mBtnContinousSend.play();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the handler and setting the flag means neither a late keyboard post nor a late
        // sweep end acts on a detached window.
        handler.removeCallbacksAndMessages(null);
        dettached = true;
    }

    @Override
    public void showInputGiftNumView() {
        long start = System.currentTimeMillis();
        ll_content.setVisibility(View.GONE);
        rl_gift_number_input.setVisibility(View.VISIBLE);
        if (baseview instanceof BaseLiveContract.BaseLiveView)
            ((BaseLiveContract.BaseLiveView) baseview).setViewMode(7);
        // Earlier keyboard posts are dropped first, so only one 50 ms delayed keyboard show is
        // pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> KeyboardUtil.showKeyboard(yet_gift_num),
                50);
        long start1 = System.currentTimeMillis();
        LogUtils.debug("tester, number cost " + (start1 - start));
    }
    @Override
    public void setGiftNumber(String num) {
        setGiftNumView(num);
    }

    private void setGiftNumView(String num) {
        ytv_gift_send_number.setText(String.valueOf(num));
    }

    @Subscribe
    public void onEvent(KeyboardEvent event) {
        if (!isSingleChat) {
            // A hidden keyboard closes the typed-number panel and brings back the gift grid. This
            // happens only in group mode, where those views exist.
            if (!event.keyboardShowing) {
                ll_content.setVisibility(View.VISIBLE);
                rl_gift_number_input.setVisibility(View.GONE);
            }
        }
    }

    private class OnGiftItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // currentGift changes before the target check. When the toast is shown, the Give
            // button state and the focused item are left as they were.
            currentGift = vpChat.getItemInCurrentPage(position);
            if (giftTarget == null || AccountInfoUtils.isMe(giftTarget.getUid())) {
                YzToastUtils.show(baseview.getResString(R.string.please_gift_send_other_people));
            } else {
                onItemSelected();
                vpChat.setFocusedItem(position);
            }
        }
    }

    /**
     * Recipient of a gift. Only uid is read in this class, for the self-send checks.
     */
    public static class GiftTarget {
        private long uid;
        private String nickname;
        private int sex;

        public GiftTarget(long uid, String headerUrl, String nickname, int sex) {
            this.uid = uid;
            this.nickname = nickname;
            this.sex = sex;
        }

        public long getUid() {
            return uid;
        }
    }
}

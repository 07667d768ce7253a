/*
 * Builds the one-to-one chat screen from two layouts. The bound layout_chat_main view, holding the
 * history and the call panels, is nested inside a plain frame whose title and input-bar buttons
 * are wired in onCreateView. initView registers the static instance, wraps the message adapter and
 * hands the layout manager, adapter and pre-draw listener to the binding through observable
 * fields, then reloads the history and fetches the partner's call settings. Outgoing gifts, cards,
 * voice clips and locations are each filled by fillOwnMessage and passed to send, after a
 * blockedByDefriend check. Bus events bring picture choices, reloads and name updates, while touch
 * and scroll callbacks close the keyboard and page in older messages.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixnetor.common.base.BaseView;
import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.LayoutChatMainBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.LocationBean;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.eventbus.CallAndAddFriendSuccessEvent;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment;
import com.ixnetor.community.ui.biz.live.widget.ChatGiftRechargeDialog;
import com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.util.ChatGiftRechargeDialogUtils;
import com.ixnetor.community.util.GoogleMapUtils;
import com.ixnetor.community.util.YzToastUtils;
import com.kelin.mvvmlight.base.CustomObservableInt;

import java.util.List;

/**
 * One-to-one chat: the history with the partner ("uid" argument), a top panel with the partner's
 * call offers, and an input bar for text, pictures, gifts and red packets. Launch flag 1 opens a friend's
 * chat, 2 a stranger's.
 */
public class SingleChatFragment extends BaseChatFragment<LayoutChatMainBinding> implements View.OnTouchListener {

    /**
     * Set in initView and cleared on destroy only while it still points at the same fragment, so a
     * closing older chat cannot null out a newer one.
     */
    private static SingleChatFragment instance;

    /**
     * The binding reads the listener, scroll position, layout manager and adapter from these
     * fields; initView fills them before binding.setViewModel.
     */
    public final ObservableField<OnMessageRecycleViewPreDrawListener> ofOnMessageRecycleViewPreDrawListener = new ObservableField<>();
    public final CustomObservableInt ofScrollPosition = new CustomObservableInt(0);
    public final ObservableField<LinearLayoutManager> ofLayoutManager = new ObservableField<>();
    public final ObservableField<HeaderAndFooterWrapper> ofAdapter = new ObservableField<>();
    /**
     * Shows the call panel when at least one of the voice or video offers is on; all three start
     * hidden until the settings arrive.
     */
    public final CustomObservableInt ofCallVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofCallVoiceVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofCallVideoVisible = new CustomObservableInt(View.GONE);

    private HeaderAndFooterWrapper wrapper;
    private LinearLayoutManager layoutManager;
    private Friend friend;
    private EditText etInput;
    private ChatGiftRechargeDialogUtils giftDialogUtils;
    /**
     * Non-null only while a voice clip is recording; toggleVoice uses it as its on/off state.
     */
    private EaseVoiceRecorder recorder;

    /**
     * Returns null when no chat has run initView yet or the last one has been destroyed.
     */
    public static SingleChatFragment getInstance() {
        return instance;
    }

    public static void start(BaseView baseView, String uid) {
        FragmentIntent intent = new FragmentIntent(SingleChatFragment.class);
        intent.setLaunchFlag(1);
        intent.putString("uid", uid);
        baseView.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_main;
    }

    /**
     * The bound history view is placed between a plain title bar and the input bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the bound chat view; it is placed inside fl_chat_main of the outer frame,
        // and the outer root becomes the fragment's view.
        View chatMain = super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_single_chat, container, false);
        ((ViewGroup) root.findViewById(R.id.fl_chat_main)).addView(chatMain,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.findViewById(R.id.iv_chat_back).setOnClickListener(v -> finish());
        TextView title = root.findViewById(R.id.tv_chat_title);
        // The resolved name fills the title and the names on both the voice and the video call
        // panels.
        FriendManager.getInstance().loadDisplayName(mUid, name -> {
            title.setText(name);
            binding.chatCallVoiceTop.tvCallName.setText(name);
            binding.chatCallVideoTop.tvVideoCallName.setText(name);
        });
        etInput = root.findViewById(R.id.et_chat_input);
        root.findViewById(R.id.tv_chat_send).setOnClickListener(v -> {
            // The input is cleared only after sendText reports success.
            if (sendText(etInput.getText().toString())) {
                etInput.setText("");
            }
        });
        root.findViewById(R.id.iv_chat_picture).setOnClickListener(v -> openPicturePicker());
        root.findViewById(R.id.iv_chat_gift).setOnClickListener(v -> showGiftDialog());
        root.findViewById(R.id.iv_chat_card).setOnClickListener(v -> chooseCard());
        root.findViewById(R.id.iv_chat_expression).setOnClickListener(v -> chooseExpression(etInput));
        root.findViewById(R.id.iv_chat_location).setOnClickListener(v -> sendLocation());
        root.findViewById(R.id.tv_chat_voice).setOnClickListener(v -> toggleVoice((TextView) v));
        root.findViewById(R.id.iv_chat_hongbao).setOnClickListener(v -> {
            // The red-packet page opens with the partner's uid, and only when the chat is not
            // blocked.
            if (!blockedByDefriend()) {
                FragmentIntent intent = new FragmentIntent(GivingHongBaoFragment.class);
                intent.putString("uid", mUid);
                startFragment(intent);
            }
        });
        return root;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        instance = this;
        initChat();
        // May be null when the partner is not in FriendManager; getFriendFace, prepareCallTarget
        // and the gift dialog all check for that and fall back.
        friend = FriendManager.getInstance().getFriendByUid(mUid);
        SingleChatMessageAdapter adapter = new SingleChatMessageAdapter(this, messages);
        adapter.setFriend(friend);
        // The wrapper, not the inner adapter, is what the list shows and what shownAdapter
        // returns.
        wrapper = new HeaderAndFooterWrapper(adapter);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short history next to the input bar.
        layoutManager.setStackFromEnd(true);
        ofLayoutManager.set(layoutManager);
        ofAdapter.set(wrapper);
        ofOnMessageRecycleViewPreDrawListener.set(new OnMessageRecycleViewPreDrawListener());
        binding.setViewModel(this);
        reloadMessages();
        loadCallSetting();
    }

    @Override
    public void onDestroyInMyTask() {
        // Cleared only if still this fragment, for the reason given at the field.
        if (instance == this) {
            instance = null;
        }
        // A clip still recording is stopped so the recorder is released; it is not sent.
        if (recorder != null) {
            recorder.stopRecoding();
            recorder = null;
        }
        super.onDestroyInMyTask();
    }

    @Override
    protected RecyclerView.Adapter<?> shownAdapter() {
        return wrapper;
    }

    @Override
    protected RecyclerView messageList() {
        return binding.lvMessageRecord;
    }

    @Override
    protected void scrollToBottom() {
        // The bound scroll position is set to the last index, e.g. 25 messages give 24; an empty
        // list leaves it unchanged before the base-class scroll.
        if (!messages.isEmpty()) {
            ofScrollPosition.set(messages.size() - 1);
        }
        super.scrollToBottom();
    }

    public String getFriendFace() {
        return friend != null ? friend.face : null;
    }

    /**
     * Shows the partner's voice/video call offers with their prices when the partner has them on.
     */
    private void loadCallSetting() {
        // mUid must be numeric, because parseLong throws otherwise. The request is added to
        // manage, and its result updates the call panels on the UI.
        manage.add(HttpUtils.getSingleLiveSettingData(Long.parseLong(mUid)).subscribeUiHttpRequest(new RxCallbackSubscriber<RespSingleLiveSettingBean>() {
            @Override
            public void onSuccess(RespSingleLiveSettingBean bean) {
                // A failed request or an empty result leaves all call panels hidden.
                if (!bean.httpRequestSuccess() || bean.getResult() == null) {
                    return;
                }
                RespSingleLiveSettingBean.ResultBean result = bean.getResult();
                // Only a switch value of 1 shows an offer; any other value hides it.
                ofCallVoiceVisible.set(result.getAudioSwitch() == 1 ? View.VISIBLE : View.GONE);
                ofCallVideoVisible.set(result.getVideoSwitch() == 1 ? View.VISIBLE : View.GONE);
                ofCallVisible.set(result.getAudioSwitch() == 1 || result.getVideoSwitch() == 1 ? View.VISIBLE : View.GONE);
                // An audio price of 30 shows as "30 " followed by the diamond-per-minute text.
                binding.chatCallVoiceTop.voiceDiamond.setText(result.getAudioPrice() + " " + getString(R.string.diamod_min_price));
                binding.chatCallVideoTop.videoDiamond.setText(result.getVideoPrice() + " " + getString(R.string.diamod_min_price));
            }
        }));
    }

    public void callVoice() {
        // The partner's face and name go to CallHelper before the call request; for a non-friend
        // nothing is set here.
        prepareCallTarget();
        CallUtils.requsetCallVoice(0, mUid, this);
    }

    public void callVideo() {
        prepareCallTarget();
        CallUtils.requsetCallVideo(0, mUid, this);
    }

    private void prepareCallTarget() {
        if (friend != null) {
            CallHelper.getInstance().setIcon(friend.face);
            CallHelper.getInstance().setNickName(friend.getDisplayName());
        }
    }

    private void showGiftDialog() {
        if (blockedByDefriend()) {
            return;
        }
        // The dialog helper and its success listener are created once and reused on later taps.
        if (giftDialogUtils == null) {
            giftDialogUtils = new ChatGiftRechargeDialogUtils(this);
            // After a successful gift send, the message is built from whatever gift is selected in
            // the dialog at that moment.
            giftDialogUtils.setOnSendGiftSuccessListener((dialog, toUid) -> {
                SingleGiftMessage gift = new SingleGiftMessage();
                fillOwnMessage(gift);
                gift.gid = giftDialogUtils.getCurrentSelectGift().gid;
                gift.giftname = giftDialogUtils.getCurrentSelectGift().name;
                gift.giftface = giftDialogUtils.getCurrentSelectGift().subimg;
                send(gift);
            });
        }
        // The target uses the numeric partner uid and the friend's face, with the display name or,
        // for a non-friend, the raw uid as the name.
        giftDialogUtils.show_IM(new ChatGiftRechargeDialog.GiftTarget(Long.parseLong(mUid),
                getFriendFace(), friend != null ? friend.getDisplayName() : mUid, 0), mUid);
    }

    /**
     * Sends the card of a friend picked from the friend list.
     */
    private void chooseCard() {
        if (blockedByDefriend()) {
            return;
        }
        // The names array is built index-aligned with friends, so the tapped position maps
        // straight back to the chosen friend.
        final List<Friend> friends = FriendManager.getInstance().getMatchingByFriends("", 0);
        String[] names = new String[friends.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = friends.get(i).getDisplayName();
        }
        // With no friends the dialog opens with an empty list and nothing can be sent.
        new AlertDialog.Builder(getContext()).setTitle(R.string.chat_choose_card).setItems(names, (d, which) -> {
            Friend f = friends.get(which);
            SingleCardMessage card = new SingleCardMessage();
            fillOwnMessage(card);
            card.friendUid = f.uid;
            card.friendface_address = f.face;
            card.friendnickname = f.nickname;
            card.friendsex = f.sex;
            card.friendage = f.age;
            send(card);
        }).show();
    }

    /**
     * The first tap starts a voice clip, the second stops it and sends it.
     */
    private void toggleVoice(TextView button) {
        // No recorder means idle, so this tap starts recording after the block check.
        if (recorder == null) {
            if (blockedByDefriend()) {
                return;
            }
            recorder = new EaseVoiceRecorder(new Handler(), AccountInfoUtils.getCurrentUid(), getContext());
            // A null from startRecording counts as failure; dropping the recorder lets the next
            // tap try again.
            if (recorder.startRecording(getContext()) == null) {
                recorder = null;
                YzToastUtils.show(R.string.chat_voice_failed);
                return;
            }
            button.setText(R.string.chat_voice_stop);
            return;
        }
        // The length in seconds and the file path are read before the recorder reference is
        // dropped.
        int seconds = recorder.stopRecoding();
        String path = recorder.getVoiceFilePath();
        recorder = null;
        button.setText(R.string.chat_voice_record);
        // A clip of zero seconds or less is not sent; the user gets a "too short" toast instead.
        if (seconds <= 0) {
            YzToastUtils.show(R.string.chat_voice_too_short);
            return;
        }
        SingleVoiceMessage voice = new SingleVoiceMessage();
        fillOwnMessage(voice);
        voice.voicePath = path;
        voice.voice_length = seconds;
        send(voice);
    }

    /**
     * Sends the device's position; without a fix GoogleMapUtils asks to turn location on and nothing is sent.
     */
    private void sendLocation() {
        if (blockedByDefriend()) {
            return;
        }
        GoogleMapUtils.getInstance(getContext()).startLocation(new GoogleMapUtils.LocationCallBack() {
            @Override
            public void onSuccess(LocationBean bean) {
                // A position of exactly 0,0 is taken as no fix, and nothing is sent.
                if (bean.latitude == 0 && bean.longitude == 0) {
                    return;
                }
                SingleLocationMessage location = new SingleLocationMessage();
                fillOwnMessage(location);
                location.latitude = bean.latitude;
                location.longitude = bean.longitude;
                location.address = bean.encname;
                send(location);
            }

            @Override
            public void onFailure(String failReason) {
                // On a location failure the user is asked to turn GPS on.
                YzToastUtils.show(R.string.notice_open_gps);
            }
        });
    }

    @Subscribe(tags = {@Tag("chat_send_picture")})
    public void onPictureEvent(Event<List<AlbumPhotoEntity>> event) {
        onSendPicture(event);
    }

    @Subscribe
    public void onEvent(RecentEvent event) {
        reloadMessages();
    }

    /** A friend sync (after a just-accepted request) brings the partner's name for the title. */
    @Subscribe
    public void onEvent(CallAndAddFriendSuccessEvent event) {
        // Only the title is updated; the friend field, adapter and call-panel names keep what they
        // had. Without a view, nothing is touched.
        Friend f = FriendManager.getInstance().getFriendByUid(mUid);
        if (f != null && getView() != null) {
            ((TextView) getView().findViewById(R.id.tv_chat_title)).setText(f.getDisplayName());
        }
    }

    /**
     * Touching the history closes the keyboard.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the first touch-down closes the keyboard; returning false lets the list still
        // handle the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && etInput != null) {
            KeyboardUtil.hideKeyboard(etInput);
        }
        return false;
    }

    public boolean onHookTouch(MotionEvent event) {
        // Always returns false.
        return false;
    }

    public void onMessageRecylerViewScroll(int dx, int dy) {
        // A negative dy, scrolling back toward older messages, closes the keyboard; scrolling down
        // leaves it open.
        if (dy < 0 && etInput != null) {
            KeyboardUtil.hideKeyboard(etInput);
        }
    }

    public void onMessageRecyclerViewScrollStateChanged(int newState) {
        // Reaching the top, with the first item fully visible once scrolling settles, requests
        // older messages.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            loadOlderMessages();
        }
    }

    /**
     * Keeps the newest message in sight when the history shrinks (keyboard opening).
     */
    public class OnMessageRecycleViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        /**
         * Starts at 0, so the first pass only records the height.
         */
        private int lastHeight;

        @Override
        public boolean onPreDraw() {
            int height = binding.lvMessageRecord.getHeight();
            // If the list shrinks, for example from 1600 to 900 pixels as the keyboard opens, it
            // scrolls to the newest message; growing never scrolls.
            if (lastHeight != 0 && height < lastHeight) {
                scrollToBottom();
            }
            lastHeight = height;
            // Returning true lets the frame draw.
            return true;
        }
    }
}

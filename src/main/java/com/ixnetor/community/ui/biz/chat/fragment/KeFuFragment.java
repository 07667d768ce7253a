/*
 * Runs the customer-service conversation on top of BaseChatFragment. That base class supplies
 * initChat, reloadMessages, loadOlderMessages, sendText, openPicturePicker, chooseExpression and
 * onSendPicture. This fragment adds the adapter, the history list and the customer-service picture
 * preparation. The public observable fields are bound into the title, main and input layouts and
 * switch between the send and camera buttons as text comes and goes. Picture choices arrive as the
 * "chat_send_picture" bus event, and every RecentEvent reloads the history.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentKefuChatBinding;
import com.ixnetor.community.databinding.LayoutChatInputBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.helper.picture.PictureUploadPrecess;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter;
import com.kelin.mvvmlight.base.CustomObservableBoolean;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;

import java.util.List;

/**
 * Chat with the official customer-service account (uid "1000"): texts and pictures.
 */
public class KeFuFragment extends BaseChatFragment<FragmentKefuChatBinding> {

    public final ObservableField<String> ofTitle = new ObservableField<>();
    /**
     * Holds the input text; sendTextMessage reads it and empties it after a successful send.
     */
    public final CustomObservableField<String> ofEtInputText = new CustomObservableField<>("");
    /**
     * ofSendVisible and ofCaremaBtVisible are always set as opposites by afterTextChanged, so only
     * one of the two buttons shows at a time.
     */
    public final CustomObservableInt ofSendVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableBoolean ofSendEnable = new CustomObservableBoolean(false);
    public final CustomObservableInt ofCaremaBtVisible = new CustomObservableInt(View.VISIBLE);
    public final CustomObservableBoolean ofHideSoftInput = new CustomObservableBoolean(false);

    private KefuMessageAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * The partner uid travels in the fragment arguments under the key "uid".
     */
    public static void start(BaseView baseView, String uid) {
        FragmentIntent intent = new FragmentIntent(KeFuFragment.class);
        intent.putString("uid", uid);
        baseView.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kefu_chat;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // initChat runs first, so the adapter below is built over the inherited messages list once
        // the chat is set up.
        initChat();
        ofTitle.set(getString(R.string.my_custom_service));
        adapter = new KefuMessageAdapter(this, messages);
        // The history list is looked up by id inside the included main layout rather than through
        // a binding field.
        recyclerView = binding.mainLayout.getRoot().findViewById(R.id.rv_kefu_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short history pinned to the bottom, next to the input bar.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // When scrolling settles with the first item fully visible, the user has reached
                // the top and older messages are requested; each further idle at the top asks
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    loadOlderMessages();
                }
            }
        });
        ViewGroup bottom = (ViewGroup) binding.bottomLayout.getRoot();
        // The input bar is inflated only into an empty container, so repeating this setup cannot
        // stack a second bar.
        if (bottom.getChildCount() == 0) {
            LayoutChatInputBinding input = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_chat_input, bottom, true);
            input.setViewModel(this);
        }
        // The fragment is the view model for every included layout so that their bindings reach
        // the same fields and handlers.
        binding.setViewModel(this);
        binding.headLayout.setViewModel(this);
        binding.mainLayout.setViewModel(this);
        binding.bottomLayout.setViewModel(this);
        reloadMessages();
    }

    @Override
    protected RecyclerView.Adapter<?> shownAdapter() {
        // Gives the base class the adapter built over messages.
        return adapter;
    }

    @Override
    protected RecyclerView messageList() {
        return recyclerView;
    }

    @Override
    protected boolean preparePicture(SinglePictureMessage picture, String path) {
        // The picture is prepared through PictureUploadPrecess.process_kefu, and that call's
        // boolean is returned unchanged.
        return new PictureUploadPrecess().process_kefu(picture, path);
    }

    public void onTitlebarClick(int id) {
        // Only id 0 closes the chat; every other title-bar id is ignored.
        if (id == 0) {
            finish();
        }
    }

    /**
     * Nothing happens before or during an edit; only afterTextChanged reacts.
     */
    public void beforeTextChange(EditText editText, CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The send button replaces the camera button while there is text.
     */
    public void afterTextChanged(Editable s) {
        // Trimming means whitespace alone counts as empty, so typing "   " keeps the camera button
        // showing.
        boolean hasText = s.toString().trim().length() > 0;
        ofSendVisible.set(hasText ? View.VISIBLE : View.GONE);
        ofSendEnable.set(hasText);
        ofCaremaBtVisible.set(hasText ? View.GONE : View.VISIBLE);
    }

    public void sendTextMessage() {
        // The input is cleared only when sendText reports success, so text that failed to send
        // stays in the box.
        if (sendText(ofEtInputText.get())) {
            ofEtInputText.set("");
        }
    }

    public void showCamera() {
        openPicturePicker();
    }

    /**
     * Offers the emoticons; the picked one goes into the input.
     */
    public void showPanel() {
        // The input field is found inside the inflated input bar, so the picked emoticon lands in
        // the text being typed.
        chooseExpression(binding.bottomLayout.getRoot().findViewById(R.id.et_input));
    }

    @Subscribe(tags = {@Tag("chat_send_picture")})
    public void onPictureEvent(Event<List<AlbumPhotoEntity>> event) {
        // The chosen photos are sent through the base class.
        onSendPicture(event);
    }

    @Subscribe
    public void onEvent(RecentEvent event) {
        reloadMessages();
    }
}

/*
 * Shows one official conversation as a plain, bottom-anchored list built in onCreateView. The chat
 * type from the arguments, or defaultChatType, becomes chatId, and load fills messages from the
 * local store and refreshes the adapter. Every RecentEvent reloads the whole list, and the bus
 * registration made at creation is dropped in onDestroyInMyTask. Subclasses change only the
 * default type and the title.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.eventbus.RecentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only messages of an official conversation (chat type 14 official notices, 15 the Yabo
 * chat, 16 red packet notices, 20 notify messages), stored under the chat type as partner id;
 * newest at the bottom. Subclasses re-declare the event subscription (the bus only sees a
 * listener's own methods).
 */
public class YzGuanFangFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    /**
     * Passed to SingleChatMessageManager.getMessages together with 0 on each load.
     */
    private static final int MAX_SHOWN = 200;
    /**
     * Shared by load and the adapter and refilled in place, so the adapter always reads the
     * current contents.
     */
    private final List<BaseSingleMessage> messages = new ArrayList<>();
    /**
     * The chat type as a string, used both as the store's partner id and to match
     * RecentChat.chatType.
     */
    private String chatId;
    private RecyclerView list;
    private TextView empty;

    /**
     * Always opens this class itself, so the title is the official notices one whatever chatType
     * is passed.
     */
    public static FragmentIntent getYzGuanfangFragmentIntent(int chatType) {
        FragmentIntent intent = new FragmentIntent(YzGuanFangFragment.class);
        intent.putInt("chat_type", chatType);
        return intent;
    }

    public static FragmentIntent getYaboWithChatFragmentIntent() {
        return getYzGuanfangFragmentIntent(15);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setViewModePresent(savedInstanceState);
        View root = inflater.inflate(getLayoutId(), container, false);
        root.findViewById(R.id.iv_plain_back).setOnClickListener(v -> finish());
        ((TextView) root.findViewById(R.id.tv_plain_title)).setText(titleId());
        // A chat_type argument wins over defaultChatType. With no arguments or no key the default
        // applies, for example 16 in YbHongBaoNoticeFragment.
        chatId = String.valueOf(getArguments() == null ? defaultChatType() : getArguments().getInt("chat_type", defaultChatType()));
        empty = root.findViewById(R.id.tv_plain_empty);
        empty.setText(R.string.guanfang_empty);
        list = root.findViewById(R.id.rv_plain_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Items stack from the bottom, so a short list sits at the bottom the way a chat does.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanfang_message, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BaseSingleMessage message = messages.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_guanfang_time)).setText(DateUtils.formatDateTime(message.msgTime));
                ((TextView) holder.itemView.findViewById(R.id.tv_guanfang_content)).setText(message instanceof SingleTextMessage
                        ? ((SingleTextMessage) message).content : getString(R.string.chat_plain_unknown));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
        // Paired with unregisterEventBus in onDestroyInMyTask.
        registerEventBus();
        load();
        return root;
    }

    /** Chat type shown when the intent names none. */
    protected int defaultChatType() {
        return 14;
    }

    protected int titleId() {
        return R.string.ixnetor_gf_notify;
    }

    /**
     * Without stored messages the latest notice kept in the recent chats row is shown.
     */
    private void load() {
        // The list is cleared first, so repeated loads from RecentEvent do not duplicate rows.
        messages.clear();
        messages.addAll(SingleChatMessageManager.getInstance().getMessages(chatId, 0, MAX_SHOWN));
        if (messages.isEmpty()) {
            // Each recent chats row of this chat type that has content becomes a text message with
            // that content and time. This keeps the list from being empty when only the recent
            // chats row holds the latest notice.
            for (RecentChat recent : RecentChatManager.getInstance().getRecentChats()) {
                if (String.valueOf(recent.chatType).equals(chatId) && !TextUtils.isEmpty(recent.content)) {
                    SingleTextMessage latest = new SingleTextMessage();
                    latest.content = recent.content;
                    latest.msgTime = recent.time;
                    messages.add(latest);
                }
            }
        }
        // Scrolls to the last index so the newest message is in view; this is skipped when the
        // list is empty, where size - 1 would be -1.
        list.getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            list.scrollToPosition(messages.size() - 1);
        }
        empty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(RecentEvent event) {
        load();
    }

    @Override
    public void onDestroyInMyTask() {
        unregisterEventBus();
        super.onDestroyInMyTask();
    }
}

/*
 * Feeds the one-to-one chat list, using each row's layout id as its view type, chosen by message
 * kind and by whether the user sent it. Bound rows receive the message, its position, a shared
 * view model, the adapter, the fragment and the current friend. Kinds without a bound layout get a
 * plain row that bindPlain fills in code, setting text, click action and alignment. The friend
 * from setFriend is read only at bind time, so rows already shown keep the old value until they
 * are bound again. The message list is the fragment's own and is read live.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.ui.bindingadapter.ChatTipsMessageBindingAdapter;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.util.BusinessHelper;

import java.util.List;

/**
 * Chat history rows. "from" layouts are the user's own messages, "to" layouts the partner's.
 * Kinds without a bound layout (own voice, gift, card, tips ...) are shown as one line of text.
 */
public class SingleChatMessageAdapter extends RecyclerView.Adapter<SingleChatMessageAdapter.Holder> {

    /**
     * Variable ids for setVariable; each must match the generated id of the variable of that name
     * in the item layouts.
     */
    private static final int VAR_ADAPTER = 2, VAR_BASE_VIEW = 5, VAR_FRIEND = 12, VAR_MESSAGE = 16, VAR_POSITION = 21,
            VAR_VIEW_MODEL = 29;

    private final SingleChatFragment fragment;
    private final List<BaseSingleMessage> messages;
    private final SingleChatMessageAdapterViewModel viewModel;
    /**
     * Null until setFriend is called; rows bound before then receive null.
     */
    private Friend friend;

    public SingleChatMessageAdapter(SingleChatFragment fragment, List<BaseSingleMessage> messages) {
        this.fragment = fragment;
        this.messages = messages;
        this.viewModel = new SingleChatMessageAdapterViewModel(fragment);
    }

    public void setFriend(Friend friend) {
        this.friend = friend;
    }

    @Override
    public int getItemViewType(int position) {
        BaseSingleMessage m = messages.get(position);
        boolean mine = m.isFromMe();
        if (m instanceof SingleTextMessage) {
            return mine ? R.layout.item_singlechat_message_text_from : R.layout.item_singlechat_message_text_to;
        } else if (m instanceof SinglePictureMessage) {
            return mine ? R.layout.item_singlechat_message_picture_from : R.layout.item_singlechat_message_picture_to;
        } else if (m instanceof SingleLocationMessage) {
            return mine ? R.layout.item_singlechat_message_location_from : R.layout.item_singlechat_message_location_to;
        } else if (m instanceof SinglePrivateLiveMessage) {
            return mine ? R.layout.item_singlechat_message_private_live_from : R.layout.item_singlechat_message_private_live_to;
        } else if (m instanceof SingleVoiceMessage && !mine) {
            return R.layout.item_singlechat_message_voice_to;
        } else if (m instanceof SingleInviteCallMessage && !mine) {
            return R.layout.item_singlechat_message_invite_call_to;
        } else if (m instanceof SingleHongBaoMessage && !mine) {
            return R.layout.item_singlechat_message_hongbao_to;
        } else if (m instanceof SingleNoticeMessage) {
            return R.layout.item_singlechat_message_black;
        }
        return R.layout.item_singlechat_message_plain;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without binding; the null binding sends onBindViewHolder to bindPlain.
        if (viewType == R.layout.item_singlechat_message_plain) {
            return new Holder(inflater.inflate(viewType, parent, false), null);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new Holder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final BaseSingleMessage message = messages.get(position);
        if (holder.binding == null) {
            bindPlain((TextView) holder.itemView.findViewById(R.id.tv_chat_plain), message, position);
            return;
        }
        holder.binding.setVariable(VAR_MESSAGE, message);
        holder.binding.setVariable(VAR_POSITION, position);
        holder.binding.setVariable(VAR_VIEW_MODEL, viewModel);
        holder.binding.setVariable(VAR_ADAPTER, this);
        holder.binding.setVariable(VAR_BASE_VIEW, fragment);
        // This is the friend as it stands at this bind.
        holder.binding.setVariable(VAR_FRIEND, friend);
        holder.binding.executePendingBindings();
    }

    private void bindPlain(TextView textView, final BaseSingleMessage message, final int position) {
        // Rows are recycled, so any listener left by an earlier voice or card message is cleared
        // first. Otherwise a tap could act on a message no longer shown.
        textView.setOnClickListener(null);
        if (message instanceof SingleTipsMessage) {
            // The tips helper sets the row itself; returning here skips the failed and read
            // suffixes and the alignment below.
            ChatTipsMessageBindingAdapter.setDeletFriendTips(textView, (SingleTipsMessage) message, fragment);
            return;
        }
        String text;
        if (message instanceof SingleVoiceMessage) {
            // The voice length is formatted into the text. A tap goes to the same onItemClick as
            // bound rows, which plays the voice.
            text = fragment.getString(R.string.chat_plain_voice, ((SingleVoiceMessage) message).voice_length);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.onItemClick(v, message, position);
                }
            });
        } else if (message instanceof SingleGiftMessage) {
            text = fragment.getString(R.string.chat_plain_gift, ((SingleGiftMessage) message).giftname);
        } else if (message instanceof SingleCardMessage) {
            text = fragment.getString(R.string.chat_plain_card, ((SingleCardMessage) message).friendnickname);
            // A tap opens the zone of the user the card carries.
            textView.setOnClickListener(v -> BusinessHelper.getInstance().goOtherZone(fragment, ((SingleCardMessage) message).friendUid));
        } else if (message instanceof SingleHongBaoMessage) {
            text = fragment.getString(R.string.chat_plain_hongbao);
        } else {
            text = fragment.getString(R.string.chat_plain_unknown);
        }
        // A failed own message gets the failed suffix, and its tap now resends, replacing any
        // voice or card listener set above. For example, a failed own gift shows the gift text
        // plus the failed note and resends on tap. The read suffix appears only on own messages
        // that have not failed.
        if (message.isFromMe() && message.sendState == 1) {
            text = text + " " + fragment.getString(R.string.chat_plain_send_failed);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.resendMessage(message);
                }
            });
        } else if (message.isFromMe() && message.readState == 1) {
            text = text + " " + fragment.getString(R.string.chat_state_read);
        }
        // Own messages align to the end and the partner's to the start, as the from/to layouts do.
        textView.setGravity(message.isFromMe() ? android.view.Gravity.END : android.view.Gravity.START);
        textView.setText(text);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Null for plain rows.
         */
        final ViewDataBinding binding;

        Holder(View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}

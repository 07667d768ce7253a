/*
 * Feeds the customer-service chat list and uses each row's layout id as its view type, chosen by
 * message kind and direction. Text and picture messages get data-bound rows that receive the
 * message, its position, one shared view model and the adapter. Every other kind gets an unbound
 * plain row showing a fixed "unknown" text. The message list belongs to the caller and is read
 * live, so the caller must notify the adapter after changing it.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;

import java.util.List;

/**
 * Rows of the customer-service chat: texts and pictures; anything else as one line of text.
 */
public class KefuMessageAdapter extends RecyclerView.Adapter<KefuMessageAdapter.Holder> {

    /**
     * Variable ids for setVariable. Each must match the id generated for the variable of that name
     * in the item layouts, or the bound rows receive nothing.
     */
    private static final int VAR_ADAPTER = 2, VAR_MESSAGE = 16, VAR_POSITION = 21, VAR_VIEW_MODEL = 29;

    /**
     * Held by reference, not copied; every count and lookup reads the caller's current list.
     */
    private final List<BaseSingleMessage> messages;
    /**
     * One instance serves all rows, so clicks from any row reach the same fragment.
     */
    private final KefuMessageAdapterViewModel viewModel;

    public KefuMessageAdapter(KeFuFragment fragment, List<BaseSingleMessage> messages) {
        this.messages = messages;
        this.viewModel = new KefuMessageAdapterViewModel(fragment);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning layout ids as view types lets onCreateViewHolder inflate the viewType
        // directly.
        BaseSingleMessage m = messages.get(position);
        if (m instanceof SingleTextMessage) {
            return m.isFromMe() ? R.layout.item_singlechat_message_kefu_text_from : R.layout.item_singlechat_message_kefu_text_to;
        } else if (m instanceof SinglePictureMessage) {
            return m.isFromMe() ? R.layout.item_singlechat_message_kefu_picture_from : R.layout.item_singlechat_message_kefu_picture_to;
        }
        return R.layout.item_singlechat_message_plain;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == R.layout.item_singlechat_message_plain) {
            // The plain layout is inflated without binding; the null binding is how
            // onBindViewHolder recognises it.
            return new Holder(inflater.inflate(viewType, parent, false), null);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new Holder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BaseSingleMessage message = messages.get(position);
        // The same text is shown for every kind that is neither text nor picture.
        if (holder.binding == null) {
            ((TextView) holder.itemView.findViewById(R.id.tv_chat_plain)).setText(R.string.chat_plain_unknown);
            return;
        }
        holder.binding.setVariable(VAR_MESSAGE, message);
        holder.binding.setVariable(VAR_POSITION, position);
        holder.binding.setVariable(VAR_VIEW_MODEL, viewModel);
        holder.binding.setVariable(VAR_ADAPTER, this);
        // Applies the variables now, so a recycled row never shows the previous message for a
        // frame.
        holder.binding.executePendingBindings();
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

        Holder(android.view.View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}

/*
 * Builds each row in code as a horizontal LinearLayout holding an application card and an 80 dp
 * delete label. The card is as wide as the list, so the label starts outside the visible width.
 * Rows read from the adapter's own data list, which setData replaces and addData extends.
 * deleteItem removes one entry and rebinds the rows after it, because each card is given its
 * position when bound. Delete taps are reported with the holder's current position.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.ui.widget.FriendApplyListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the friend-application list: the application card, with a delete button revealed by a
 * swipe to the left.
 */
public class ZhaiyouApplyAdapter extends RecyclerView.Adapter<ZhaiyouApplyAdapter.Holder> {

    public interface OnDeleteItemClickListener {
        void onDeleteItemClick(View v, int position);
    }

    private final RecyclerView recyclerView;
    private final List<RespFriendApplyList.DataEntity> data = new ArrayList<>();
    private OnDeleteItemClickListener onDeleteItemClickListener;
    private FriendApplyListItemView.OnAddFriendsListener onAddFriendListener;

    public ZhaiyouApplyAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener listener) {
        onDeleteItemClickListener = listener;
    }

    public void setOnAddFriendListener(FriendApplyListItemView.OnAddFriendsListener listener) {
        onAddFriendListener = listener;
    }

    /**
     * Clears first, so a null list leaves the adapter empty.
     */
    public void setData(List<RespFriendApplyList.DataEntity> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<RespFriendApplyList.DataEntity> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    public RespFriendApplyList.DataEntity getItemData(int position) {
        return data.get(position);
    }

    public void deleteItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound, so each card gets its new position. Example:
        // with 5 items, deleting position 1 leaves 4 and rebinds positions 1 to 3.
        notifyItemRangeChanged(position, data.size() - position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its content, so it can be wider than the list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FriendApplyListItemView card = new FriendApplyListItemView(parent.getContext());
        // Before the list is laid out its width is 0, so the screen width is used instead.
        row.addView(card, new LinearLayout.LayoutParams(recyclerView.getWidth() > 0 ? recyclerView.getWidth()
                : parent.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(parent.getContext());
        delete.setText(R.string.delete);
        delete.setTextColor(0xFFFFFFFF);
        delete.setBackgroundColor(0xFFFF3B30);
        delete.setGravity(android.view.Gravity.CENTER);
        // The delete label is 80 dp wide and as tall as the card.
        int width = (int) (80 * parent.getResources().getDisplayMetrics().density);
        row.addView(delete, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(row, card, delete);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.card.setData(data.get(position), position);
        holder.card.setOnAddFriendsListener(onAddFriendListener);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after earlier rows are removed.
                    onDeleteItemClickListener.onDeleteItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final FriendApplyListItemView card;
        final TextView delete;

        Holder(View row, FriendApplyListItemView card, TextView delete) {
            super(row);
            this.card = card;
            this.delete = delete;
        }
    }
}

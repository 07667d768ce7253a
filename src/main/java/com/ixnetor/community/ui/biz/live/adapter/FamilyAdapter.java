/*
 * Feeds a room's family members to a list view as FamilyMemberView rows and reuses recycled rows
 * of that type. setData and reset replace the list and refresh the view. Row taps go to one
 * optional listener.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.ui.biz.live.widget.FamilyMemberView;

import java.util.ArrayList;
import java.util.List;

/**
 * The family column of a room: one FamilyMemberView per member; taps go to the listener with the
 * tapped view.
 */
public class FamilyAdapter extends BaseAdapter {
    private final Context context;
    private final List<RoomFamilyMemberEntity.UserEntity> members = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    private ItemOnClickListener itemOnClickListener;

    public interface ItemOnClickListener {
        void itemOnClick(View clickView);
    }

    public FamilyAdapter(Context context) {
        this.context = context;
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void setData(List<RoomFamilyMemberEntity.UserEntity> list) {
        members.clear();
        // A null list just clears the rows; reset relies on this to empty the adapter.
        if (list != null) {
            members.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void reset() {
        setData(null);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of any other type is dropped and a new row is made.
        FamilyMemberView memberView = convertView instanceof FamilyMemberView ? (FamilyMemberView) convertView : new FamilyMemberView(context);
        memberView.setData(members.get(position));
        // A new listener is set on each bind. It reads itemOnClickListener at tap time, so a
        // listener set after the rows are shown still gets taps. It passes the tapped view, not
        // the position.
        memberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.itemOnClick(v);
                }
            }
        });
        return memberView;
    }
}

/*
 * Fills RecyclerView rows in a dialog from a list of guard entries, each showing an avatar, a
 * nickname and a count. The adapter keeps the caller's list by reference, so the owner changes
 * that list and then notifies the adapter. Tapping a row first dismisses the dialog, then asks
 * BusinessHelper to open that user's zone through the given BaseView.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;

import java.util.List;

/**
 * Guard rows (avatar, nickname, guard value); a tap closes the dialog and opens that user's zone.
 */
public class GuardAdapter extends RecyclerView.Adapter<GuardAdapter.Holder> {
    private final BaseView baseView;
    /**
     * The caller's own list is stored, not a copy, so any rows added without a notify call stay
     * invisible until the next bind.
     */
    private final List<GuardDataListEntity.DataEntity> dataList;
    private final DialogFragment dialog;

    public GuardAdapter(BaseView baseView, List<GuardDataListEntity.DataEntity> dataList, DialogFragment dialog) {
        this.baseView = baseView;
        this.dataList = dataList;
        this.dialog = dialog;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guard_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final GuardDataListEntity.DataEntity entity = dataList.get(position);
        holder.name.setText(entity.getNickname());
        // String.valueOf turns the count into text, so setText never treats it as a string
        // resource id, which it would if getNum returned an int.
        holder.num.setText(String.valueOf(entity.getNum()));
        // The face value goes through UiTool.getSrcPic before Glide loads it.
        Glide.with(holder.itemView.getContext()).load(UiTool.getSrcPic(entity.getFace())).into(holder.face);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the zone is opened, so it does not stay on screen
                // over the next page.
                dialog.dismiss();
                BusinessHelper.getInstance().goOtherZone(baseView, entity.getUid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The holder finds the three row views once when a row is inflated, so each later bind reuses
     * them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView face;
        final TextView name;
        final TextView num;

        Holder(View itemView) {
            super(itemView);
            face = (ImageView) itemView.findViewById(R.id.iv_guard_face);
            name = (TextView) itemView.findViewById(R.id.tv_guard_name);
            num = (TextView) itemView.findViewById(R.id.tv_guard_num);
        }
    }
}

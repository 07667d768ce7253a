/*
 * Fills one list row per family member in list order, showing place, nickname, charm and an avatar
 * loaded through Glide; changeData swaps in a new list and redraws.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.util.UiTool;

import java.util.List;

/**
 * Family members ranked by charm: place, avatar, nickname, charm.
 */
public class FamilyDetailAdapter extends BaseAdapter {
    private final Context context;
    /**
     * May be null; getCount then reports 0, so no row is asked for.
     */
    private List<FamilyDetailEntity.MembersEntity> dataList;

    public FamilyDetailAdapter(List<FamilyDetailEntity.MembersEntity> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void changeData(List<FamilyDetailEntity.MembersEntity> dataList) {
        // The list is kept by reference, so later changes to it show only after another notify.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing row is inflated; a recycled row is reused, and every field is rebound
            // below so no earlier member's data remains.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_family_detail_member, parent, false);
        }
        // Place is the position plus one, so the order of the given list is the ranking shown: the
        // first member reads 1.
        FamilyDetailEntity.MembersEntity member = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_member_rank)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.tv_member_name)).setText(member.nickname);
        ((TextView) convertView.findViewById(R.id.tv_member_charm)).setText(String.valueOf(member.charm));
        // The face value goes through UiTool.getSrcPic before loading; Glide drops any earlier
        // load aimed at a reused ImageView.
        Glide.with(context).load(UiTool.getSrcPic(member.face)).into((ImageView) convertView.findViewById(R.id.iv_member_face));
        return convertView;
    }
}

/*
 * Shows share targets as TextViews with the icon above the name, reusing recycled TextViews. The
 * list is held by reference, so the count follows changes made to the caller's list.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ShareBean;

import java.util.List;

/**
 * Share targets in the share popup: icon with the platform name.
 */
public class RoomShareAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShareBean> shareList;

    public RoomShareAdapter(Context context, List<ShareBean> shareList) {
        this.context = context;
        this.shareList = shareList;
    }

    @Override
    public int getCount() {
        return shareList.size();
    }

    @Override
    public ShareBean getItem(int position) {
        return shareList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ShareBean bean = shareList.get(position);
        // Scaled from 10 dp: at density 3 this is 30 px above and below, 6 px at the sides, and a
        // 30 px gap between the icon and the name.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        item.setPadding(pad / 5, pad, pad / 5, pad);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(12);
        item.setTextColor(Color.WHITE);
        item.setBackgroundResource(R.drawable.shape_black_btn_round_rect);
        item.setCompoundDrawablePadding(pad);
        // The top drawable slot with intrinsic bounds puts the icon above the text at its own
        // size. Each attribute is set again on every call, so a recycled view keeps nothing from
        // the previous target.
        item.setCompoundDrawablesWithIntrinsicBounds(0, bean.icon, 0, 0);
        item.setText(bean.name);
        return item;
    }
}

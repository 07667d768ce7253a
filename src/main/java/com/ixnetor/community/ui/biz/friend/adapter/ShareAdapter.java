/*
 * Builds each grid cell as a single TextView, with the item's icon drawn above its name. Cells are
 * reused through convertView. Every property is set again on each call, so a reused cell never
 * keeps the previous item's look. setData swaps the list reference without notifying the grid.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnetor.community.entity.biz.ShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of the invite ways: icon above name.
 */
public class ShareAdapter extends BaseAdapter {

    private final Context context;
    private List<ShareItem> data = new ArrayList<>();

    public ShareAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShareItem> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
        ShareItem item = data.get(position);
        // Uses 10 dp of vertical padding and half of that between the icon and the text.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, pad, 0, pad);
        cell.setCompoundDrawablePadding(pad / 2);
        // item.icon is a drawable resource id, placed in the top slot.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
        cell.setText(item.name);
        return cell;
    }
}

/*
 * Shows bitmaps in a grid, one ImageView per cell, and reuses recycled cells. Only the cell at the
 * last position gets the listener set through setListener, and every other cell has its listener
 * cleared. This means the caller's list order decides which bitmap acts as the button.
 * setmBitmapList only swaps the list reference, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnetor.community.R;

import java.util.List;

/**
 * Report evidence pictures; the last tile is the "add picture" button and reports clicks.
 */
public class ReportGridAdapter extends BaseAdapter {
    private final Context context;
    private List<Bitmap> mBitmapList;
    private View.OnClickListener listener;

    public ReportGridAdapter(List<Bitmap> bitmapList, Context context) {
        this.mBitmapList = bitmapList;
        this.context = context;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setmBitmapList(List<Bitmap> bitmapList) {
        this.mBitmapList = bitmapList;
    }

    @Override
    public int getCount() {
        return mBitmapList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBitmapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_grid, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.grid_view_item);
        image.setImageBitmap(mBitmapList.get(position));
        // The listener is reset to null on every other position, because a recycled view may still
        // carry the listener from its last use. For example, with 3 bitmaps only position 2 reacts
        // to a tap.
        image.setOnClickListener(position == mBitmapList.size() - 1 ? listener : null);
        return convertView;
    }
}

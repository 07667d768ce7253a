/*
 * A grid of square cells built in code shows each path as a Glide thumbnail with a tick box in its
 * top-right corner. Tapping a cell toggles its path in the selected list up to maxCount, and the
 * tick shows the 1-based order in which it was chosen. With showCamera, position 0 is a camera
 * cell and each later position maps to path position - 1. After every change the whole grid is
 * rebound so all order numbers update, then the listener receives the selected list.
 */
package com.ixnetor.community.ui.biz.album.Adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.community.R;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Square thumbnails of local pictures or videos with a numbered tick for the chosen ones. With a
 * camera cell the first square opens the camera instead.
 */
public class AlbumImageGridAdapter extends RecyclerView.Adapter<AlbumImageGridAdapter.Holder> {

    public interface OnSelectChangeListener {
        void onSelectChanged(List<String> selected);

        void onCameraClick();
    }

    /**
     * Replaced as a whole by setPaths; positions index into it after the camera offset.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Kept in the order of choosing, which gives the tick numbers; the listener and getSelected
     * receive this list itself.
     */
    private final List<String> selected = new ArrayList<>();
    private final int maxCount;
    private final boolean showCamera;
    private final OnSelectChangeListener listener;

    public AlbumImageGridAdapter(int maxCount, boolean showCamera, OnSelectChangeListener listener) {
        this.maxCount = maxCount;
        this.showCamera = showCamera;
        this.listener = listener;
    }

    public void setPaths(List<String> list) {
        paths.clear();
        paths.addAll(list);
        notifyDataSetChanged();
    }

    public List<String> getSelected() {
        return selected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A quarter of the parent width, or of the screen width while the parent is not yet laid
        // out; e.g. 1080 px gives 270 px cells and 67 px ticks.
        int side = parent.getWidth() > 0 ? parent.getWidth() / 4 : parent.getResources().getDisplayMetrics().widthPixels / 4;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        cell.setPadding(2, 2, 2, 2);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tick = new TextView(parent.getContext());
        tick.setGravity(Gravity.CENTER);
        tick.setTextColor(Color.WHITE);
        int size = side / 4;
        cell.addView(tick, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new Holder(cell, image, tick);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (showCamera && position == 0) {
            // Holders are recycled between camera and picture cells, so the scale type is set on
            // both paths.
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            // Cancels a thumbnail load still pending for a recycled holder, so it cannot land on
            // the camera cell later.
            Glide.clear(holder.image);
            holder.image.setImageResource(android.R.drawable.ic_menu_camera);
            holder.tick.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> listener.onCameraClick());
            return;
        }
        // Skips the camera cell: with showCamera, position 3 shows path 2.
        final String path = paths.get(showCamera ? position - 1 : position);
        holder.itemView.setContentDescription(new File(path).getName());
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.image.getContext()).load(new File(path)).centerCrop().into(holder.image);
        int index = selected.indexOf(path);
        holder.tick.setVisibility(View.VISIBLE);
        // The third path chosen shows "3" on a pink box; an unchosen one shows an empty, half-dark
        // box.
        holder.tick.setText(index < 0 ? "" : String.valueOf(index + 1));
        holder.tick.setBackgroundColor(index < 0 ? 0x66000000 : 0xFFFF4E7C);
        holder.itemView.setOnClickListener(v -> {
            // Paths compare by equals, so a tap on a chosen cell always frees it, even at the
            // limit.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() < maxCount) {
                selected.add(path);
            } else {
                YzToastUtils.show(v.getContext().getString(R.string.album_select_at_most, maxCount));
                return;
            }
            // The whole grid is rebound because freeing one pick renumbers every later pick, e.g.
            // removing "1" turns "2" and "3" into "1" and "2".
            notifyDataSetChanged();
            listener.onSelectChanged(selected);
        });
    }

    @Override
    public int getItemCount() {
        // One extra item for the camera cell when it is shown.
        return paths.size() + (showCamera ? 1 : 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView tick;

        Holder(View itemView, ImageView image, TextView tick) {
            super(itemView);
            this.image = image;
            this.tick = tick;
        }
    }
}

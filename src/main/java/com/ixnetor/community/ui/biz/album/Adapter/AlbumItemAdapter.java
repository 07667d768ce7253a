/*
 * List adapter for album folders; each row is a LinearLayout built in code holding a square cover
 * and a label, and a recycled row is reused by child index, cover at 0 and label at 1. The cover
 * is a Glide thumbnail of the album's first path and the label reads the name with the path count,
 * e.g. "Camera (12)".
 */
package com.ixnetor.community.ui.biz.album.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The albums (media folders) to choose from: cover, name and count.
 */
public class AlbumItemAdapter extends BaseAdapter {

    /**
     * The name is fixed; the paths list is filled by the caller, and its first entry is used as
     * the cover.
     */
    public static class Album {
        public final String name;
        public final List<String> paths = new ArrayList<>();

        public Album(String name) {
            this.name = name;
        }
    }

    /**
     * Held by reference, so the caller must call notifyDataSetChanged after changing it.
     */
    private final List<Album> albums;

    public AlbumItemAdapter(List<Album> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Album getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(parent.getContext());
            // 8 dp in pixels, truncated; the cover is seven times that, e.g. density 3 gives 24 px
            // padding and a 168 px cover.
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            ImageView cover = new ImageView(parent.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(pad * 7, pad * 7));
            TextView name = new TextView(parent.getContext());
            name.setPadding(pad * 2, 0, 0, 0);
            row.addView(name);
        }
        Album album = albums.get(position);
        // An album with no paths skips the cover load.
        if (!album.paths.isEmpty()) {
            Glide.with(parent.getContext()).load(new File(album.paths.get(0))).centerCrop().into((ImageView) row.getChildAt(0));
        }
        ((TextView) row.getChildAt(1)).setText(album.name + " (" + album.paths.size() + ")");
        return row;
    }
}

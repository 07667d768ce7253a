/*
 * Shows an add-photo button followed by a horizontally scrolling list of photo URLs. The URL list
 * is one list shared with the adapter, so notifyRecycleViewData changes it in place and then tells
 * the adapter; click handling for both parts is handed to callers.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.adapter.ZonePhotoRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The zone's photo strip: an add button (id add_photo) and the photos in a horizontal list.
 */
public class ViewZonePhotoAlbum extends LinearLayout {
    private final ImageView addPhoto;
    private final RecyclerView photoList;
    /**
     * The adapter holds this same list, so it must be changed in place, never replaced.
     */
    private final List<String> photos = new ArrayList<>();
    private final ZonePhotoRvAdapter adapter;

    public ViewZonePhotoAlbum(Context context) {
        this(context, null);
    }

    public ViewZonePhotoAlbum(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = DensityUtil.dip2px(context, 72);
        addPhoto = new ImageView(context);
        // A fixed id lets a shared click listener tell the add button apart.
        addPhoto.setId(R.id.add_photo);
        addPhoto.setImageResource(R.mipmap.icon_add_photo);
        addView(addPhoto, new LayoutParams(size, size));
        photoList = new RecyclerView(context);
        photoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ZonePhotoRvAdapter(photos, context);
        photoList.setAdapter(adapter);
        // Zero width with weight 1 lets the list fill the row after the 72dp button, at the
        // button's height.
        addView(photoList, new LayoutParams(0, size, 1));
    }

    public void notifyRecycleViewData(List<String> urls) {
        photos.clear();
        // A null list simply empties the strip.
        if (urls != null) {
            photos.addAll(urls);
        }
        adapter.notifyDataSetChanged();
    }

    public void setmPhotoRvItemClickListener(ZonePhotoRvAdapter.ItemClickListener listener) {
        adapter.setmItemClickListener(listener);
    }

    public void setAddPhotoClickListener(View.OnClickListener listener) {
        addPhoto.setOnClickListener(listener);
    }
}

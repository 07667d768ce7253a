/*
 * Pager adapter that creates one ImageView per page and has Glide load the local file at that
 * position, scaled to fit inside it. The view itself is the page key, so isViewFromObject compares
 * identity and destroyItem removes that view.
 */
package com.ixnetor.community.ui.biz.album.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Pages of local pictures, each fitted to the screen.
 */
public class LocalPhotoPagerAdapter extends PagerAdapter {

    /**
     * Held by reference; after changing it the adapter must be told with notifyDataSetChanged.
     */
    private final List<String> paths;

    public LocalPhotoPagerAdapter(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        Glide.with(container.getContext()).load(new File(paths.get(position))).fitCenter().into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

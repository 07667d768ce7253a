/*
 * Shows a flat list of cities in a RecyclerView. A sticky-header library groups rows under the
 * first letter of each city's pinyin. Rows and headers are both padded TextViews built in code and
 * differ only in background colour. Header ids are the letter's char code, so each letter forms
 * one group only when the list is already sorted by pinyin.
 */
package com.ixnetor.community.ui.biz.location.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.community.entity.biz.CityEntity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * City names under sticky headers of their pinyin's first letter.
 */
public class LocationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before data arrives. setCityEntities only replaces the
     * reference; nothing here notifies the adapter.
     */
    private List<CityEntity> cityEntities = new ArrayList<>();

    public void setCityEntities(List<CityEntity> cityEntities) {
        this.cityEntities = cityEntities;
    }

    private static RecyclerView.ViewHolder textHolder(ViewGroup parent, int color) {
        TextView text = new TextView(parent.getContext());
        // 12dp converted to pixels and truncated; at density 2.0 this gives 24 px on each side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(color);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // City rows get a white background, which sets them apart from the grey headers.
        return textHolder(parent, 0xFFFFFFFF);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(cityEntities.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return cityEntities.size();
    }

    private String letterOf(int position) {
        String pinyin = cityEntities.get(position).getPinyin();
        // A null or empty pinyin falls under "#"; otherwise the first character is upper-cased, so
        // "beijing" gives "B".
        return TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same letter share an id and therefore one header. For example, "B" gives
        // 66 and "#" gives 35.
        return letterOf(position).charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return textHolder(parent, 0xFFF2F2F2);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(letterOf(position));
    }
}

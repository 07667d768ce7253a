/*
 * Feeds a ListView of country or region entries, each showing its name and code under optional
 * letter captions. A section is the char code of an entry's sort letter. A row shows its caption
 * only if a linear scan finds it to be the first row with that letter. Equal letters form one
 * group only if the list is already sorted by letter.
 */
package com.ixnetor.community.ui.biz.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.CountryRegionInfoBean;

import java.util.List;

/**
 * Countries sorted by first letter; the first row of each letter shows the letter above it.
 */
public class SortGroupMemberAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    /**
     * Replaced as a whole by updateListView. It must not be null, since getCount reads its size.
     */
    private List<CountryRegionInfoBean> list;

    public SortGroupMemberAdapter(Context context, List<CountryRegionInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<CountryRegionInfoBean> list) {
        this.list = list;
        // Without this the ListView would keep showing rows built from the previous list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. The caption visibility and both texts are set on every call,
        // so a reused row never keeps old content.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_code_select, parent, false);
        }
        CountryRegionInfoBean bean = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
        // True only for the first row of its letter. With letters A, A, B, row 1 maps to section
        // 65, whose first row is 0, so row 1's caption is hidden.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(bean.getSortLetters());
        } else {
            catalog.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_country)).setText(bean.getCountry());
        ((TextView) convertView.findViewById(R.id.tv_item_country_code)).setText(bean.getCountryCode());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; only the mapping between positions and sections is used.
        return null;
    }

    /**
     * First row whose sort letter is the given character, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        // A scan from the top, so each getView call costs time in proportion to the list size.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first char without upper-casing it; an empty sort-letter string makes
        // charAt throw.
        return list.get(position).getSortLetters().charAt(0);
    }
}

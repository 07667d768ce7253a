/*
 * Hands a fixed list of fragments to a ViewPager by position, and the page count is the list size.
 * FragmentPagerAdapter asks getItem only for positions that the FragmentManager does not already
 * hold.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a zone (profile) screen.
 */
public class ZoneInfoFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments;

    public ZoneInfoFragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

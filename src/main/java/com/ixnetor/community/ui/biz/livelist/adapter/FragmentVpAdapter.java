/*
 * Serves pages straight from the list passed in, by position, and titles from a parallel array;
 * without an array every title is null.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, with optional page titles in the same order.
 */
public class FragmentVpAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments;
    private final String[] titles;

    public FragmentVpAdapter(FragmentManager fm, List<T> fragments) {
        this(fm, fragments, null);
    }

    public FragmentVpAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is given it needs at least as many entries as there are fragments, or a
        // later position throws ArrayIndexOutOfBoundsException.
        return titles == null ? null : titles[position];
    }
}

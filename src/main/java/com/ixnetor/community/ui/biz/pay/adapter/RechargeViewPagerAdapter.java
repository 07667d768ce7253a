/*
 * Backs a ViewPager with a fragment list built by the caller: getItem and getCount both read that
 * list, so page positions equal list indexes.
 */
package com.ixnetor.community.ui.biz.pay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per payment channel.
 */
public class RechargeViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stored as given; positions asked for run from 0 to size − 1.
     */
    private final List<Fragment> fragments;

    public RechargeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

package com.ixnetor.community.ui.biz.ranklist.fragment;

/**
 * Month charm ranking opened from the user's own zone or info page.
 */
public class ZoneCharmRankFragment extends ZoneRankListFragment {

    @Override
    protected boolean isCharm() {
        return true;
    }
}

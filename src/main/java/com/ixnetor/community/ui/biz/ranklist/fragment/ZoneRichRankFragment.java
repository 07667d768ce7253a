package com.ixnetor.community.ui.biz.ranklist.fragment;

/**
 * Month rich ranking opened from the user's own zone or info page.
 */
public class ZoneRichRankFragment extends ZoneRankListFragment {

    @Override
    protected boolean isCharm() {
        return false;
    }
}

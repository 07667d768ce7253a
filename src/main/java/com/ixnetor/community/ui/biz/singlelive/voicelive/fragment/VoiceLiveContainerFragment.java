/*
 * Fills the container's three tabs with VoiceLiveFragment lists. They are added to mFragmentList
 * in this order: hot (type 2), newest (type 1), followed (type 3).
 */
package com.ixnetor.community.ui.biz.singlelive.voicelive.fragment;

import com.ixnetor.community.ui.biz.singlelive.base.fragment.SingleLiveContainerFragment;

/**
 * Voice tab of the one-to-one lists: hot, newest, followed.
 */
public class VoiceLiveContainerFragment extends SingleLiveContainerFragment {

    @Override
    protected void initFragment() {
        mHotLiveFragment = VoiceLiveFragment.newInstance(2);
        mNewestFragment = VoiceLiveFragment.newInstance(1);
        mCareFragment = VoiceLiveFragment.newInstance(3);
        // All three lists get the same mScrollableLayout reference, the one the container holds
        // when initFragment runs.
        mHotLiveFragment.setmScrollableLayout(mScrollableLayout);
        mNewestFragment.setmScrollableLayout(mScrollableLayout);
        mCareFragment.setmScrollableLayout(mScrollableLayout);
        mFragmentList.add(mHotLiveFragment);
        mFragmentList.add(mNewestFragment);
        mFragmentList.add(mCareFragment);
    }
}

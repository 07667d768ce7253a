/*
 * Fills the container's tab list with the hot, newest and care video-live fragments. Each one is
 * given the container's mScrollableLayout before it is added.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.fragment;

import com.ixnetor.community.ui.biz.singlelive.base.fragment.SingleLiveContainerFragment;

public class VideoLiveContainerFragment extends SingleLiveContainerFragment {


    @Override
    protected void initFragment() {
        // The order of insertion sets each fragment's index in mFragmentList: hot is 0, newest is
        // 1 and care is 2.
        mHotLiveFragment = new HotVideoLiveFragment();
        mHotLiveFragment.setmScrollableLayout(mScrollableLayout);
        mFragmentList.add(mHotLiveFragment);
        mNewestFragment = new NewestVideoLiveFragment();
        mNewestFragment.setmScrollableLayout(mScrollableLayout);
        mFragmentList.add(mNewestFragment);
        mCareFragment = new CareVideoLiveFragment();
        mCareFragment.setmScrollableLayout(mScrollableLayout);
        mFragmentList.add(mCareFragment);

    }
}

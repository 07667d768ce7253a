/*
 * Shows the followed video-live list as a single vertical column inside the shared single-live
 * page. It has its own empty-state text, no filter icon and an empty tip-click handler.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentSingleLiveBaseLayoutBinding;
import com.ixnetor.community.ui.biz.singlelive.videolive.adapter.CareVideoLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.videolive.contract.CareVideoLiveContract;
import com.ixnetor.community.ui.biz.singlelive.videolive.model.CareVideoLiveModel;
import com.ixnetor.community.ui.biz.singlelive.videolive.presenter.CareVideoLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;

public class CareVideoLiveFragment extends VideoLiveBaseFragment<FragmentSingleLiveBaseLayoutBinding, CareVideoLiveModel, CareVideoLivePresenter> implements CareVideoLiveContract.View {

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // A vertical linear manager lays out one item per row.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Created after the layout manager is set, with the inherited presenter and mDataList.
        mAdapter = new CareVideoLiveAdapter(presenter, mDataList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null) {
            // Unlike the hot and newest video tabs, no tips click listener is registered on the
            // empty view here. The two numbers are passed to setlinkTextClick exactly as written.
            commonEmptyView.setlinkTextClick(getString(R.string.single_live_video_care_empty_notice),0,0);
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
    }


    @Override
    public void onTipClick() {

    }

    /**
     * 关注页面没有筛选图标
     * @return
     */
    @Override
    public boolean getFilterIconVisiable() {
        return false;
    }
}

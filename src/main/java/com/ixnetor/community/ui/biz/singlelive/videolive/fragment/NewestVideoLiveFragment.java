/*
 * Shows the newest video-live list as a fixed two-column grid on a white background, with gray
 * dividers between cells and an empty-state tip that opens SingleLiveSetFragment. Unlike the hot
 * tab, it has no banner and no column switching of its own.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentSingleLiveBaseLayoutBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.myinfo.fragment.SingleLiveSetFragment;
import com.ixnetor.community.ui.biz.singlelive.videolive.adapter.NewestVideoLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.videolive.model.NewestVideoLiveModel;
import com.ixnetor.community.ui.biz.singlelive.videolive.presenter.NewestVideoLivePresenter;
import com.ixnetor.community.ui.biz.singlelive.voicelive.contract.NewestVoiceLiveContract;
import com.ixnetor.community.ui.widget.CommonEmptyView;

public class NewestVideoLiveFragment extends VideoLiveBaseFragment<FragmentSingleLiveBaseLayoutBinding, NewestVideoLiveModel, NewestVideoLivePresenter> implements NewestVoiceLiveContract.View {

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mLayoutManager = new GridLayoutManager(getContext(),2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The same drawable sets both the divider and the padding below, so the gaps between cells
        // and the padding at the edges come from one size.
        RecyclerView.ItemDecoration itemDecoration = new GridDecoration(2, getContext(), R.drawable.item_voice_live_recyclerview_divider_gray, true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new NewestVideoLiveAdapter(presenter, mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(getResColor(R.color.white));
        // Each side gets half the divider's intrinsic width, using integer division; for example,
        // a 10 px divider gives 5 px of padding and a 9 px divider gives 4 px.
        int interval = getResources().getDrawable(R.drawable.item_voice_live_recyclerview_divider_gray).getIntrinsicWidth();
        mRecyclerView.setPadding(interval/2, interval/2, interval/2, interval/2);
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null) {
            // The two numbers are passed to setlinkTextClick as written, the same values the hot
            // video tab uses.
            commonEmptyView.setlinkTextClick(getString(R.string.video_singlelive_newest_empty_notice),12,14);
            commonEmptyView.setOnTipsClickListener(this);
        }
    }

    @Override
    public void onTipClick() {
        startFragment(SingleLiveSetFragment.class);
    }
}

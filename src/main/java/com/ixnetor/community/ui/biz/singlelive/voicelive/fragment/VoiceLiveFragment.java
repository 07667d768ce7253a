/*
 * Shows one voice anchor list, built on the video list fragment base. The list type travels in the
 * fragment arguments, and initView hands it to VoiceLivePresenter. The followed list is a single
 * vertical column; the other types use a two-column grid with NewestVoiceLiveAdapter. Both
 * adapters share the presenter and mDataList. An empty list shows a notice whose tip opens
 * SingleLiveSetFragment.
 */
package com.ixnetor.community.ui.biz.singlelive.voicelive.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentSingleLiveBaseLayoutBinding;
import com.ixnetor.community.databinding.ItemCarePrivateLiveLayoutOnlineBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.myinfo.fragment.SingleLiveSetFragment;
import com.ixnetor.community.ui.biz.singlelive.base.adapter.CareSingleLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.base.model.SingleLiveBaseModel;
import com.ixnetor.community.ui.biz.singlelive.videolive.fragment.VideoLiveBaseFragment;
import com.ixnetor.community.ui.biz.singlelive.voicelive.adapter.NewestVoiceLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.voicelive.contract.NewestVoiceLiveContract;
import com.ixnetor.community.ui.biz.singlelive.voicelive.presenter.VoiceLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;

/**
 * One voice anchor list; "type" is the server list type (1 newest, 2 hot, 3 followed).
 */
public class VoiceLiveFragment extends VideoLiveBaseFragment<FragmentSingleLiveBaseLayoutBinding, SingleLiveBaseModel, VoiceLivePresenter>
        implements NewestVoiceLiveContract.View {
    private static final int CARE_LIVE = 3;

    /**
     * The type is kept in the arguments so Android gives it back when it recreates the fragment;
     * the container passes 2, 1 and 3.
     */
    public static VoiceLiveFragment newInstance(int type) {
        VoiceLiveFragment fragment = new VoiceLiveFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        int type = getArguments().getInt("type");
        // The type is set before super.initView, so the presenter already reports it during the
        // base set-up instead of its HOT_LIVE default.
        presenter.setType(type);
        super.initView(savedInstance);
        // Only type 3 takes the followed branch; 1, 2 and any other value get the grid.
        if (type == CARE_LIVE) {
            mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // The anonymous subclass adds only the voice price. Rows bound with a binding other
            // than the online one are left as the parent bound them.
            mAdapter = new CareSingleLiveAdapter(presenter, mDataList) {
                @Override
                public void onBindView(ViewDataBinding binding, int position) {
                    super.onBindView(binding, position);
                    // The voice price, as the video follow list shows the video price.
                    if (binding instanceof ItemCarePrivateLiveLayoutOnlineBinding) {
                        ((ItemCarePrivateLiveLayoutOnlineBinding) binding).livePrice.setText(resultsBean.getAudioPrice() + "");
                    }
                }
            };
        } else {
            // Hot and newest lists both use this grid, with the same adapter and the same divider
            // decoration.
            mLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
            mRecyclerView.addItemDecoration(new GridDecoration(2, getContext(), R.drawable.item_voice_live_recyclerview_divider_gray, true));
            mAdapter = new NewestVoiceLiveAdapter(presenter, mDataList);
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEmptyView(CommonEmptyView emptyView) {
        emptyView.setlinkTextClick(getString(R.string.video_singlelive_newest_empty_notice), 12, 14);
        emptyView.setOnTipsClickListener(this);
    }

    @Override
    public void onTipClick() {
        startFragment(SingleLiveSetFragment.class);
    }

    @Override
    public int getLiveType() {
        // Reports VOICE_LIVE even though the base class is the video list fragment.
        return VOICE_LIVE;
    }
}

/*
 * Shows the fans of the user named in the "user_id" argument, in a list backed by the presenter's
 * userList. initView connects the adapter to that shared list, turns off pull-to-refresh so only
 * load-more remains, and requests the first page. The presenter replies through onFenSiLoaded or
 * onFenSiLoadFail, which update the footer and the empty tip.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZoneRankListBaseBinding;
import com.ixnetor.community.ui.biz.zone.adapter.FenSiAdapter;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;
import com.ixnetor.community.ui.biz.zone.model.FenSiModel;
import com.ixnetor.community.ui.biz.zone.presenter.FenSiPresenter;

/**
 * Fans of the user given as "user_id".
 */
public class ZoneFenSiListFragment extends YzBaseFragment<FragmentZoneRankListBaseBinding, FenSiModel, FenSiPresenter>
        implements FenSiContract.View {
    private FenSiAdapter adapter;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_rank_list_base;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        userId = getArguments().getString("user_id");
        // The adapter reads presenter.userList directly, so the presenter's adds and clears only
        // appear after the notifyDataSetChanged call in onFenSiLoaded.
        adapter = new FenSiAdapter(presenter.userList, presenter);
        binding.rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcvList.setAdapter(adapter);
        binding.layoutEmpty.ytvEmptyTips.setText(R.string.no_fans_yet);
        // The empty tip starts hidden so it does not show while the first page is still loading.
        binding.layoutEmpty.getRoot().setVisibility(View.GONE);
        binding.tkRefresh.setBottomView(new YzFooterView(getContext()));
        binding.tkRefresh.setEnableRefresh(false);
        binding.tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadFenSi(userId, false);
            }
        });
        // refresh is true here, so the presenter starts from page 1 and replaces any old rows once
        // the reply succeeds.
        presenter.loadFenSi(userId, true);
    }

    @Override
    public void onFenSiLoaded(boolean hasMore) {
        adapter.notifyDataSetChanged();
        // When a page comes back empty, hasMore is false and the footer switches to no-more-data,
        // which ends paging.
        binding.tkRefresh.finishLoadmore(hasMore ? YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS : YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
        // If the first page is empty, the tip becomes visible and the footer shows no more data at
        // the same time.
        binding.layoutEmpty.getRoot().setVisibility(presenter.userList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFenSiLoadFail() {
        // On failure only the footer changes; the rows and the tip keep their last state.
        binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }
}

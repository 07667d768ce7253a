/*
 * Shows a month ranking from a zone page; the subclass chooses charm or rich through isCharm.
 * initView builds an adapter over the presenter's dataList and asks for the first page. Load-more
 * asks for each further page, and onRankLoaded redraws, ends the footer and toggles the empty tip.
 * Pull-to-refresh is off, so rows only grow while the fragment lives.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZoneRankListBaseBinding;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.ZoneRankListPresenter;
import com.ixnetor.community.util.BusinessHelper;

/**
 * Ranking list opened from a zone page; rows use view_rank_top_3, a tap opens the user's zone.
 */
public abstract class ZoneRankListFragment extends YzBaseFragment<FragmentZoneRankListBaseBinding, RankListModel, ZoneRankListPresenter>
        implements ZoneRankListPresenter.View {
    private BaseBindingAdapter adapter;

    /**
     * Read on every load, so it must give the same answer for the whole life of the fragment.
     */
    protected abstract boolean isCharm();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_rank_list_base;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        adapter = new BaseBindingAdapter() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.view_rank_top_3;
            }

            @Override
            public void onBindView(ViewDataBinding binding, final int position) {
                binding.setVariable(22, presenter);
                binding.setVariable(15, presenter.dataList.get(position));
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The uid is read from dataList at tap time, at the position bound to this
                        // row, and that user's zone is opened.
                        BusinessHelper.getInstance().goOtherZone(ZoneRankListFragment.this, String.valueOf(presenter.dataList.get(position).uid));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Size comes straight from the presenter's list, which grows only when a loaded
                // page brings rows.
                return presenter.dataList.size();
            }
        };
        binding.rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcvList.setAdapter(adapter);
        binding.layoutEmpty.ytvEmptyTips.setText(R.string.temp_no_rank_list);
        // Hidden until the first load finishes, so the tip does not flash before data arrives.
        binding.layoutEmpty.getRoot().setVisibility(View.GONE);
        binding.tkRefresh.setBottomView(new YzFooterView(getContext()));
        // Only loading more at the bottom is allowed; there is no pull-down reload.
        binding.tkRefresh.setEnableRefresh(false);
        binding.tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadRank(isCharm());
            }
        });
        // First page; the presenter's page count starts at 0, so this request goes out with the
        // cache flag on.
        presenter.loadRank(isCharm());
    }

    @Override
    public void onRankLoaded(boolean hasMore) {
        adapter.notifyDataSetChanged();
        // A failed page or a page with no rows ends the footer with NO_MORE_DATA; otherwise
        // further load-more stays possible.
        binding.tkRefresh.finishLoadmore(hasMore ? YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS : YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
        // Shown only while no row has loaded; a later empty page keeps the earlier rows visible.
        binding.layoutEmpty.getRoot().setVisibility(presenter.dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

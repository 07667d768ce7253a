/*
 * Shows a weekly family ranking with a this-week tab and a last-week tab, in a RecyclerView whose
 * adapter is also given a FamilyListTop1View. The presenter owns the rows and the isThisWeek and
 * isGettingData flags. A tab click clears the rows, sets isThisWeek and calls getData, which turns
 * that flag into a week key for the presenter's request. The remaining methods implement the
 * contract's view side: filling the header, refreshing the list, toggling the empty state and
 * ending a load-more.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.ui.biz.ranklist.adapter.FamilyRankListAdapter;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.FamilyListPresenter;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.rank_list.FamilyListTop1View;

import java.util.List;

public class FamilyRankFragment extends YzBaseFragment<FragmentRankListBaseBinding, RankListModel, FamilyListPresenter>
		implements RankListMainContract.View, RankListTabView.OnTabClickListener {

	private YzFooterView footerView;
	private FamilyRankListAdapter adapter;
	private FamilyListTop1View familyListTop1View;

	@Override protected int getLayoutId() {
		return R.layout.fragment_rank_list_base;
	}


	/**
	 * Pull-to-refresh and load-more are both turned off here, though over-scroll stays on.
	 * onTabClick(0) selects and loads this week's list before the empty layout is hidden.
	 */
	@Override protected void initView(Bundle savedInstance) {
		familyListTop1View = new FamilyListTop1View(getContext());
		binding.rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new FamilyRankListAdapter(getContext(),familyListTop1View);
		binding.rcvList.setAdapter(adapter);
		binding.rcvList.addOnScrollListener(scrollListener);
		binding.layoutEmpty.ytvEmptyTips.setText(getResString(R.string.temp_no_rank_list));
		footerView = new YzFooterView(getContext());
		footerView.setGettingDataText(getResString(R.string.loading_list_tips));
		footerView.setNoMoreText(getResString(R.string.no_more_tips));
		binding.tkRefresh.setEnableLoadmore(false);
		binding.tkRefresh.setEnableRefresh(false);
		binding.tkRefresh.setEnableOverScroll(true);
		binding.tkRefresh.setHeaderView(new YzHeaderView(getContext()));
		familyListTop1View.setTabOnClickListener(this);
		binding.tkRefresh.setBottomView(footerView);
		onTabClick(0);
		showEmpty(false);
	}


	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view= super.onCreateView(inflater, container, savedInstanceState);
		// The adapter lists familyDataList, not dataList; dataList is what setHeaderData reads and
		// cleanData clears.
		adapter.setDataList(presenter.familyDataList);
		return view;
	}

	@Override public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads each time the fragment becomes visible again, for whichever week
		// presenter.isThisWeek currently selects.
		if (!hidden) {
			showEmpty(false);
			getData();
		}
	}

	/**
	 * Maps the week flag to the request key: true gives "0", false gives "1".
	 */
	private String getWeekKey(boolean isThisWeek) {
		return isThisWeek ? "0" : "1";
	}

	@Override public void loadMoreSuccess() {
		binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
	}

	@Override public void loadMoreFailed() {
		binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
	}

	@Override public void loadMoreNoData() {
		binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
	}


	@Override public void setTabTitleList(List<String> tabList) {
	}

	/**
	 * Takes the header entry from the first element of presenter.dataList rather than from list;
	 * with an empty dataList the header is left as it was.
	 */
	@Override public void setHeaderData(List list) {
		if (CollectionsUtils.isNotEmpty(presenter.dataList)) {
			familyListTop1View.setData(presenter.dataList.get(0), 0);
		}
	}


	@Override public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Empties the rows and the header view before a new load; the adapter is null-checked, so this
	 * can run before initView has created it.
	 */
	@Override public void cleanData() {
		showEmpty(false);
		presenter.dataList.clear();
		familyListTop1View.cleanData();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * familyListTop1View.showEmpty() runs on every call, whichever way show goes; the top view's
	 * divider mask is visible only together with the empty layout, e.g. show=false hides both.
	 */
	@Override public void showEmpty(boolean show) {
		familyListTop1View.showEmpty();
		binding.layoutEmpty.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
		familyListTop1View.setDivideMask(!show ? View.GONE : View.VISIBLE);
	}

	@Override public void getData() {
		presenter.getFamilyWeekList(getWeekKey(presenter.isThisWeek), true);
	}

	/**
	 * A result with request code 128 reloads the current week; other codes only reach the base
	 * class.
	 */
	@Override public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 128:
				getData();
				break;
		}
	}

	/**
	 * Pauses Glide image requests while the list is moving and resumes them once scrolling goes
	 * idle, so images are fetched only for rows that have settled.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				Glide.with(getContext()).resumeRequests();
			} else {
				Glide.with(getContext()).pauseRequests();
			}
		}
	};

	/**
	 * Ignored while the presenter is loading, so a tab tap cannot start a second request; the rows
	 * are cleared before the week flag changes. Index 0 sets isThisWeek so getData sends "0",
	 * index 1 sends "1", and any other index only clears the data.
	 */
	@Override public void onTabClick(int index) {
		if(presenter.isGettingData){
			return;
		}
		cleanData();
		switch (index) {
			case 0:
				presenter.isThisWeek = true;
				familyListTop1View.changeToRankListTab(index);
				getData();
				break;
			case 1:
				presenter.isThisWeek = false;
				familyListTop1View.changeToRankListTab(index);
				getData();
				break;
		}
	}
}

/*
 * Base fragment for the ranking-list screens: a RecyclerView whose header is a
 * RichCharmTopThreeView with time tabs, filled from a RankListPresenter. initView wires the
 * header, footer and list, then opens tab 0. Each tab click clears presenter state through
 * cleanData and asks the subclass for a day, week or month request. The presenter then calls back
 * through the contract methods to fill the header, refresh the adapter and finish load-more.
 * Load-more always goes through getData to requestMonthData, and while presenter.isGettingData is
 * true both tab clicks and getData are ignored.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.adapter.HomepageRankListAdapter;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.rank_list.RichCharmTopThreeView;

import java.util.List;

public abstract class RankListBaseFragment<T extends FragmentRankListBaseBinding, M extends RankListModel, P
		extends RankListPresenter> extends YzBaseFragment<T, M, P> implements RankListMainContract.View,
		RankListTabView.OnTabClickListener {

	/**
	 * Set by subclasses in onHiddenChanged; RichRankFragment reads it to skip area refreshes while
	 * hidden.
	 */
	public boolean				hidden;
	protected RichCharmTopThreeView	richCharmTopThreeView;
	protected YzFooterView			footerView;
	protected HomepageRankListAdapter	rankListAdapter;
	/**
	 * True when the next month request is for the first page; getData sets it from
	 * presenter.currentPage and subclasses pass it on to the presenter.
	 */
	protected boolean					cache;
	/**
	 * -1 by default; RichRankFragment treats -1 as the nationwide list and any other id as an area
	 * list.
	 */
	public int							areaId	= -1;
	public boolean						isZoneRank;
	/**
	 * Which time list is shown, set by onTabClick: 4 for tab 0, 3 for tab 1, 1 for tab 2, 0 for
	 * tab 3; subclasses read it to choose the day request and to reload the current list.
	 */
	public int							currentList;
	protected int						viewType;//榜单类型，由initDiff设置

	@Override protected int getLayoutId() {
		return R.layout.fragment_rank_list_base;
	}

	@Override protected void initView(Bundle savedInstance) {
		// Registered so that subclass @Subscribe handlers, such as the one for RankListEvent,
		// receive posted events.
		EventBus.get().register(this);
		// initDiff must run first, because the header view is built with viewType and only the
		// subclass sets it.
		initDiff();
		richCharmTopThreeView = new RichCharmTopThreeView(viewType, getContext());
		richCharmTopThreeView.setOnTabClickListener(this);
		// The shown time tabs are month, week, yesterday, today (1..4); onTabClick counts them the other way.
		richCharmTopThreeView.setTimeOnTabClickListener(timeType -> onTabClick(4 - timeType));
		richCharmTopThreeView.setTabText(getResString(R.string.month_list), getResString(R.string.week_list), getResString(R.string.yesterday), getResString(R.string.today));

		footerView = new YzFooterView(getContext());
		footerView.setGettingDataText(getResString(R.string.loading_list_tips));
		footerView.setNoMoreText(getResString(R.string.no_more_tips));
		rankListAdapter = new HomepageRankListAdapter<>(getContext(), richCharmTopThreeView);

		binding.tkRefresh.setBottomView(footerView);
		binding.tkRefresh.setOnRefreshListener(refreshListenerAdapter);
		// Pull-down refresh is off, so only the footer's load-more is used, and enableAutoLoadMore
		// switches that per tab.
		binding.tkRefresh.setEnableRefresh(false);
		binding.rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.rcvList.addOnScrollListener(scrollListener);
		binding.rcvList.setAdapter(rankListAdapter);
		// Both branches open the first tab, so the first list is requested while the view is being
		// set up.
		if (isZoneRank) {
			onTabClick(0);
		} else {
			onTabClick(0);
		}

	}

	public abstract void initDiff();

	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                                             Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The adapter is given presenter.dataList, the same list that cleanData clears before it
		// calls notifyDataSetChanged.
		rankListAdapter.setDataList(presenter.dataList);
		return view;
	}

	public void showChangeTab(boolean isShow) {
		richCharmTopThreeView.showChangeTab(isShow);
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setZoneRank(boolean zoneRank) {
		isZoneRank = zoneRank;
	}

	/**
	 * Pauses Glide image requests while the list is dragged or flinging and resumes them once
	 * scrolling goes idle.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				Glide
						.with(getContext())
						.resumeRequests();
			} else {
				Glide
						.with(getContext())
						.pauseRequests();
			}

		}
	};

	/**
	 * A footer pull-up or an automatic load-more ends up here and fetches the next page through
	 * getData.
	 */
	private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
		@Override
		public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
			loadMore();
		}
	};

	public abstract void requestDayList();

	public abstract void requestWeekList();

	public void loadMore() {
		getData();
	}

	@Override
	public void setHeaderData(List list) {
		richCharmTopThreeView.setData(list);
	}

	@Override
	public void notifyDataSetChanged() {
		rankListAdapter.notifyDataSetChanged();
	}

	@Override
	public void loadMoreSuccess() {
		binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
	}

	@Override
	public void loadMoreFailed() {
		binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
	}

	@Override
	public void loadMoreNoData() {
		binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
	}

	@Override
	public void cleanData() {
		// Paging restarts at page 0 with the key reset, then the list and header are emptied; the
		// empty layout stays hidden until showEmpty decides again.
		presenter.currentPage = 0;
		presenter.datakey = "";
		presenter.dataList.clear();
		notifyDataSetChanged();
		setEmptyVisibility(View.GONE);
		richCharmTopThreeView.cleanHeaderView();
	}

	@Override
	public void getData() {
		//正在获取数据时不执行操作
		if (!presenter.isGettingData) {
			binding.layoutEmpty.getRoot().setVisibility(View.INVISIBLE);
			//请求第一页时 cache 为 true
			cache = presenter.currentPage == 0;
			requestMonthData();
		}

	}

	public abstract void requestMonthData();

	@Override public void onTabClick(int clickPosition) {
		// Clicks that arrive during a request are dropped, so the list is never cleared while a
		// request is in flight.
		if (!presenter.isGettingData) {
			cleanData();
			switch (clickPosition) {
				case 0:
					// For viewType 7 the position is only stored in RankListHelper and
					// weekStarRankListSwitchTab is called; that method does nothing here, and
					// subclasses may override it to load.
					if (viewType == 7) {
						RankListHelper.getInstance().setWeekStarCurrentList(0);
						enableAutoLoadMore(false);
						weekStarRankListSwitchTab();
					} else {
						currentList = 4;
						enableAutoLoadMore(false);
						requestDayList();
					}
					// The header tabs run in the opposite order: position 0 selects the fourth tab
					// and 3 selects the first, matching the 4 - timeType mapping in initView.
					richCharmTopThreeView.performTabClick(clickPosition);
					richCharmTopThreeView.changeToForthTab();
					break;
				case 1:
					if (viewType == 7) {
						RankListHelper.getInstance().setWeekStarCurrentList(1);
						enableAutoLoadMore(false);
						weekStarRankListSwitchTab();
					} else {
						currentList = 3;
						enableAutoLoadMore(false);
						requestDayList();
					}
					richCharmTopThreeView.performTabClick(clickPosition);
					richCharmTopThreeView.changeToThirdTab();
					break;
				case 2:
					if (viewType == 7) {
						RankListHelper.getInstance().setWeekStarCurrentList(2);
						enableAutoLoadMore(false);
						weekStarRankListSwitchTab();
					} else {
						currentList = 1;
						enableAutoLoadMore(false);
						requestWeekList();
					}
					richCharmTopThreeView.performTabClick(clickPosition);
					richCharmTopThreeView.changeToSecondTab();
					break;
				case 3:
					if (viewType == 7) {
						RankListHelper.getInstance().setWeekStarCurrentList(3);
						enableAutoLoadMore(false);
						weekStarRankListSwitchTab();
					} else {
						currentList = 0;
						// Only this tab turns load-more on, and load-more pages through
						// requestMonthData.
						enableAutoLoadMore(true);
						requestMonthData();
					}
					richCharmTopThreeView.performTabClick(clickPosition);
					richCharmTopThreeView.changeToFirstTab();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 周星榜单不同tab切换的时候空操作
	 */
	protected void weekStarRankListSwitchTab() {
	}

	public void setEmptyVisibility(int visibility) {
		binding.layoutEmpty
				.getRoot()
				.setVisibility(visibility);
		// The header's divider mask follows the same visibility as the empty layout.
		richCharmTopThreeView.setDivideMask(visibility);
	}

	protected void enableAutoLoadMore(boolean isEnable) {
		// Both flags are set together, so load-more is either available and automatic or fully
		// off.
		binding.tkRefresh.setEnableLoadmore(isEnable);
		binding.tkRefresh.setAutoLoadMore(isEnable);
	}
}

/*
 * Shows a paged level-rank list together with the current user's level progress, and lets the user
 * switch between the full list and a list around their own rank. initView connects the
 * RecyclerView to mDataList through the adapter, sets up paging by load-more only, and asks the
 * presenter for data. The presenter replies through the contract callbacks. getOnLineLevelDataSuc
 * replaces the list on page 1 and appends on later pages, while getMyRankSuc replaces it with the
 * own-rank result. loadMoreSuc, loadMoreFail and noMoreData set the footer state for the load-more
 * in progress.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentOnlineLevelRankLayoutBinding;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.zone.adapter.OnLineLevelRankIAdapter;
import com.ixnetor.community.ui.biz.zone.contract.OnLineLevelRankContract;
import com.ixnetor.community.ui.biz.zone.model.OnLineLevelRankModel;
import com.ixnetor.community.ui.biz.zone.presenter.OnLineLevelRankPresenter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLevelRankFragment extends
		YzBaseFragment<FragmentOnlineLevelRankLayoutBinding, OnLineLevelRankModel, OnLineLevelRankPresenter> implements OnLineLevelRankContract.View {

	private YzTextView rankDesc, myRank, updateLevelView;

	private YZTitleBar yz_title_bar;

	private RecyclerView recyclerView;
	private OnLineLevelRankIAdapter mAdapter;
	/**
	 * This list is passed to the adapter in initView and is only ever changed in place with clear
	 * and addAll, each followed by notifyDataSetChanged.
	 */
	private List<OnLineLevelRankEntity.RanklistEntity> mDataList = new ArrayList<OnLineLevelRankEntity.RanklistEntity>();
	private LinearLayout myRankLayout;
	private TwinklingRefreshLayout refreshLayout;
	/**
	 * Time of the last accepted tap on the rank toggle, used to ignore taps that come within 1000
	 * ms of it; starting at 0 lets the first tap through.
	 */
	private long mLastClickTime = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_online_level_rank_layout;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		updateLevelView = binding.updateLevelView;
		myRank = binding.rankCountTv;
		rankDesc = binding.rankContent;
		myRankLayout = binding.myRankLayout;

		yz_title_bar = binding.yzTitleBar;


		refreshLayout = binding.refreshLayout;

		recyclerView = binding.recyclerview;
		//需要设置布局，RecyclerView才能展示
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		mAdapter = new OnLineLevelRankIAdapter(mDataList, getContext(), this);
		recyclerView.setAdapter(mAdapter);
		binding.levelUserIcon.setlevelIcon(AccountInfoUtils.getCurrentUser().level);

		yz_title_bar.getLeftView().setOnClickListener(v -> finish());

		refreshLayout.setAutoLoadMore(true);
		refreshLayout.setEnableLoadmore(true);
		// Pull-to-refresh is disabled, so new pages arrive only through automatic load-more, which
		// calls presenter.getData.
		refreshLayout.setEnableRefresh(false);
		YzFooterView footerView = new YzFooterView(getContext());
		footerView.setFooterText(getString(R.string.loading_data),getString(R.string.no_more_data));
		refreshLayout.setBottomView(footerView);
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				presenter.refresh();
			}

			@Override
			public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				presenter.getData();
			}
		});

		// First load; the presenter's current page decides whether the result replaces or extends
		// the list.
		presenter.getData();
	}

	/**
	 * Returns how far currentValue lies between lastValue and nextValue as a fraction; for
	 * example, last 100, current 150 and next 300 gives 50 / 200 = 0.25. If last and next are
	 * equal, the double division yields infinity or NaN.
	 */
	public double getLevelBarProgress(double lastValue, double currentValue,
			double nextValue) {
		double currentExpLength = (currentValue - lastValue)
				/ (nextValue - lastValue);
		return currentExpLength;

	}

	private void intitViewData(OnLineLevelRankEntity result) {
		updateLevelView.setText(ResourceUtils.getString(R.string.updata_time) + result.getHour() + ResourceUtils.getString(R.string.hour));
		binding.levelIconProgerss.startCountDownTime(getLevelBarProgress(result.getLastexp(), result.getCurexp(), result.getNextexp()));
		// Rank 0 and ranks above 9999 show the not-in-rank text and attach no toggle listener; the
		// listener is set again on every page-1 load.
		if (0 != result.getMyrank() && result.getMyrank() <= 9999) {
			rankDesc.setText(getString(R.string.my_rank));
			myRank.setText(result.getMyrank() + "");
			myRankLayout.setOnClickListener(v -> {
				if (System.currentTimeMillis() - mLastClickTime > 1000) {
					mLastClickTime = System.currentTimeMillis();
					// The label text serves as the toggle state. While it reads my_rank, the full
					// list is showing, so a tap switches to own-rank mode and hides the number.
					// Otherwise the tap resets paging to page 1 and returns to the full list.
					if (rankDesc.getText().toString().equals(getString(R.string.my_rank))) {
						rankDesc.setText(getString(R.string.all_rank));
						myRank.setVisibility(View.GONE);
						presenter.setMyRank(true);
					} else {
						presenter.setmPage(1);
						presenter.setMyRank(false);
						rankDesc.setText(getString(R.string.my_rank));
						myRank.setVisibility(View.VISIBLE);
					}
					presenter.getData();
				}
			});
		} else {
			myRank.setText(getString(R.string.not_in_rank));
		}
	}

	@Override
	public void inCurrentList() {
		// Marks the user's own row at whatever index the presenter finds in the rows already
		// loaded, then scrolls toward it.
		int position = presenter.findSelfRankPosition(mDataList);
		mAdapter.setmRankPosition(position);
		mAdapter.notifyDataSetChanged();
		recyclerView.smoothScrollToPosition(position + 1);
	}

	@Override
	public void getMyRankSuc(MyOnLineRankEntity result) {
		// The own-rank result replaces the list entirely instead of being appended.
		mDataList.clear();
		mDataList.addAll(result.getRanklist());
		int position = presenter.findSelfRankPosition(mDataList);
		mAdapter.notifyDataSetChanged();
		mAdapter.setmRankPosition(position);
		recyclerView.smoothScrollToPosition(position + 1);
	}

	@Override
	public void getMyRankFail(String msg) {
		// An empty message falls back to a generic failure text.
		if (StringUtils.isEmpty(msg)) {
			YzToastUtils.show(getString(R.string.get_data_fail));
		} else {
			YzToastUtils.show(msg);
		}
	}

	@Override
	public void getOnLineLevelDataSuc(OnLineLevelRankEntity result) {
		// On page 1 the highlighted index comes from the server rank (rank 1 is index 0), the
		// header views are refreshed, and the list is replaced and scrolled to the top; later
		// pages only append.
		if (1 == presenter.getmPage()) {
			mAdapter.setmRankPosition(result.getMyrank() - 1);
			intitViewData(result);
			mDataList.clear();
			mDataList.addAll(result.getRanklist());
			mAdapter.notifyDataSetChanged();
			recyclerView.smoothScrollToPosition(0);
		} else {
			mDataList.addAll(result.getRanklist());
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void getOnLineLevelDataFail(String msg) {
		if (StringUtils.isEmpty(msg)) {
			YzToastUtils.showNetWorkError();
		} else {
			YzToastUtils.show(msg);
		}
	}


	@Override
	public void loadMoreSuc() {
		// Each of these three callbacks ends the running load-more with a different footer state.
		refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
	}

	@Override
	public void loadMoreFail() {
		refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
	}

	@Override
	public void noMoreData() {
		refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
	}
}

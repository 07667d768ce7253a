/*
 * Shows yesterday's charm ranking as one non-paged list. initView builds the top-three header and
 * the adapter and wires both to the RecyclerView. Refresh and load-more are disabled, and the data
 * is requested once through HttpUtils. A successful non-empty result is pushed into both the
 * header and the adapter before the adapter is notified. Failures only show a toast and leave the
 * list as it was. Glide image loading is paused while the list scrolls and resumed when it stops.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentCharmYesterdayBinding;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.adapter.HomepageRankListAdapter;
import com.ixnetor.community.ui.widget.rank_list.RichCharmTopThreeView;
import com.ixnetor.community.util.YzToastUtils;

public class CharmYesterdayFragment extends YzBaseFragment<FragmentCharmYesterdayBinding, NullModel, NullPresenter> {

	protected HomepageRankListAdapter rankListAdapter;
	protected YzFooterView footerView;
	protected int viewType;
	private RichCharmTopThreeView richCharmTopThreeView;
	
	/**
	 * Any non-idle state, dragging or settling, pauses Glide requests; reaching idle resumes them,
	 * so images load only once scrolling stops.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			switch (newState) {
			case RecyclerView.SCROLL_STATE_IDLE:
				// 当屏幕停止滚动，加载图片
				Glide.with(getContext()).resumeRequests();

				break;
			default:
				Glide.with(getContext()).pauseRequests();
				break;
			}

		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_charm_yesterday;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		
		// 86400000 ms is 24 hours, so the title starts with the formatted date one day before now.
		String date = DateUtils.formatDateTime4(System.currentTimeMillis()-86400000L);
		((TextView)binding.yzTitleBar.getTitleView()).setText(date+ResourceUtils.getString(R.string.rank_title_name_popularity));
		viewType = 3;
		richCharmTopThreeView = new RichCharmTopThreeView(viewType, getContext());
		// The header's time tab is hidden on this screen.
		richCharmTopThreeView.showChangeTab(false);
		footerView = new YzFooterView(getContext());
		footerView.setGettingDataText(getResString(R.string.loading_list_tips));
		footerView.setNoMoreText(getResString(R.string.no_more_tips));
		// The same header instance becomes the adapter's row 0 view, so data set on it directly
		// also shows in the list.
		rankListAdapter = new HomepageRankListAdapter(getContext(), richCharmTopThreeView);
		binding.tkRefresh.setBottomView(footerView);
		// With refresh and load-more off, the requestData call below is the only load the screen
		// makes.
		binding.tkRefresh.setEnableRefresh(false);
		binding.tkRefresh.setEnableLoadmore(false);
		binding.rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.rcvList.addOnScrollListener(scrollListener);
		binding.rcvList.setAdapter(rankListAdapter);
		
		requestData();
	}

	public void requestData() {
		HttpUtils.getCharmYesterdayRankList()
			.subscribeUiHttpRequest(new RxCallbackSubscriber<OnLineRankListBean>() {
			
			@Override
			public void onSuccess(OnLineRankListBean result) {
				// A failed, null or empty ranking is ignored and whatever is shown stays
				// unchanged.
				if (result.httpRequestHasData() && null != result.ranklist && result.ranklist.size() != 0) {
					// The header is filled right away; the adapter sets the same data on it again
					// when row 0 is bound.
					richCharmTopThreeView.setData(result.ranklist);
					rankListAdapter.setDataList(result.ranklist);
					// setDataList does not notify on its own, so without this call the rows would
					// not refresh.
					rankListAdapter.notifyDataSetChanged();
				}
			}
			@Override
			public void onFailed(int code, String msg) {
				YzToastUtils.showFailed(code, msg);
			}
			@Override
			public void onException(Throwable e) {
				YzToastUtils.showNetWorkError();
			}
		});
	}
}

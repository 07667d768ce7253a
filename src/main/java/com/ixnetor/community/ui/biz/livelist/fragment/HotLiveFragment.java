/*
 * Shows the hot live list under an auto-scrolling banner, in either one or two columns.
 * HotLiveAdapter is wrapped in a HeaderAndFooterWrapper. The presenter builds the banner and hands
 * it back through onAddBanner, which installs it as the only header. The column count is saved in
 * SharedPrefUtils. changeColumn flips the adapter's column count and the saved value, then lets
 * ColumnControlHelper switch the layout. A one-time guide for the column switch is shown on the
 * first upward scroll.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.ColumnControlHelper;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecorationAll;
import com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper;
import com.ixnetor.community.ui.biz.livelist.adapter.HotLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.HotLiveContract;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;
import com.ixnetor.community.ui.biz.livelist.model.HotLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.HotLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.HotLivePageColumnChangeGuide;
import com.ixnetor.community.util.BusinessHelper;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

public class HotLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding
		, HotLiveModel, HotLivePresenter> implements ViewPager.OnPageChangeListener, HotLiveContract
		.View, BannerDisplayListener, AutoScrollViewPager.OnPageClickListener {
	//--------------------------------------------单一列表 多列列表切换 开始-----------------------------------------------------------
	
	private HotLivePageColumnChangeGuide mHotLivePageColumnChangeGuide;
	protected final int SINGLE_COLUMN = 1;//单列
	protected final int MULTI_COLUMN = 2;//双列
	/**
	 * While this flag reads true, which is its default, the column-switch guide has not yet been
	 * shown.
	 */
	private final String GUIDE_FLAG = "guide_flag_key_1";
	/**
	 * Saved column count. It is read in initView and written on every switch, so the choice
	 * survives restarts.
	 */
	private final String COLUMN_KEY = "column_num_hot_live";
	private HotLiveAdapter innerAdapter;
	private HeaderAndFooterWrapper headerAndFooterWrapper;
	
	//--------------------------------------------单一列表 多列列表切换 结束-----------------------------------------------------------
	
	
	//*********************************************************fragment 生命周期***************************************************************
	
	@Override protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		innerAdapter = new HotLiveAdapter(presenter, mRoomList);
		// The RecyclerView gets the wrapper, so the banner header sits above the rooms. The
		// wrapper reference is kept for adding headers and notifying changes.
		mAdapter = headerAndFooterWrapper = new HeaderAndFooterWrapper(innerAdapter);
		// The fragment is passed for each of the three listener parameters.
		presenter.generateBannerHeader(this, this, this);
		//双列时使用的分割线
		mItemDecoration = new GridDecorationAll(MULTI_COLUMN, getContext(), R.drawable
				.item_recyclerview_divider_newest_white, true);
		// The stored count defaults to one column. Any other stored value falls to the two-column
		// branch.
		int columnNum = SharedPrefUtils.readInt(COLUMN_KEY, SINGLE_COLUMN);
		if (SINGLE_COLUMN == columnNum) {
			mLayoutManager = new GridLayoutManager(getContext(), SINGLE_COLUMN, GridLayoutManager.VERTICAL, false);
			innerAdapter.setmColumn(SINGLE_COLUMN);
		} else {
			innerAdapter.setmColumn(MULTI_COLUMN);
			mLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
			// The grid divider is added only in two-column mode. Single-column mode starts without
			// it.
			mRecyclerView.addItemDecoration(mItemDecoration);
		}
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setBackgroundColor(getResColor(R.color.white));
		//新手引导
		mHotLivePageColumnChangeGuide = new HotLivePageColumnChangeGuide(getContext());//新手蒙层列表切换引导
		// The helper needs the layout manager, so it is created after the layout manager is
		// chosen.
		mColumnControlHelper = new ColumnControlHelper(mColumnChange, mLayoutManager, mRecyclerView);
		// The switch control is made visible here only while the guide is still pending.
		if (SharedPrefUtils.readBoolean(GUIDE_FLAG, true)) {
			mColumnChange.setVisibility(View.VISIBLE);
		}
	}
	
	// 如果当前页面可见，直接启动自动轮播
	@Override public void onResume() {
		super.onResume();
		// Banner auto-scroll runs only while the fragment is resumed. onPause stops it.
		presenter.startAutoScroll();
	}
	
	// 页面不可见时在onPause中终止自动轮播
	@Override public void onPause() {
		super.onPause();
		presenter.stopAutoScroll();
	}
	
	/**
	 * A refresh reloads the rooms and rebuilds the banner.
	 */
	@Override protected void onRefreshData() {
		presenter.refreshData();
		presenter.generateBannerHeader(this, this, this);
	}
	
	@Override protected void onLoadMoreData() {
		presenter.loadMoreData();
	}
	
	@Override public void onReFreshSuccess(HomePageRoomDataBean result) {
		super.onReFreshSuccess(result);
		// The wrapper is the adapter set on the RecyclerView, so it is notified to redraw the
		// header along with the refreshed rooms.
		headerAndFooterWrapper.notifyDataSetChanged();
	}
	
	@Override protected void initEmptyView(CommonEmptyView commonEmptyView) {
		if (commonEmptyView != null) {
			commonEmptyView.setlinkTextClick(getResources().getString(R.string
					.home_page_no_live_tips), 7, 11);
			commonEmptyView.setOnTipsClickListener(this);
		}
	}
	
	@Override public void onItemClick(View view, int position, Bitmap bitmap) {
		BusinessHelper.getInstance().goNormalRoom(this, mRoomList.get(position), null, bitmap, mRoomList, position, false);
	}
	
	//--------------------------------------------Banner 监听器 开始-----------------------------------------------------------
	
	@Override public void onAddBanner(View view) {
		// Existing headers are removed first, so each banner rebuild leaves exactly one header.
		if (headerAndFooterWrapper != null) {
			headerAndFooterWrapper.removeAllHeaders();
			headerAndFooterWrapper.addHeaderView(view);
		}
	}
	
	@Override public void onPageClick(AutoScrollViewPager pager, int position) {
		presenter.onPageClick(position, this);
	}
	
	//--------------------------------------------Banner 监听器 结束-----------------------------------------------------------
	
	//--------------------------------------------ViewPager 监听器 开始-----------------------------------------------------------
	
	@Override public void onPageScrolled(int position, float positionOffset, int
			positionOffsetPixels) {
	
	}
	
	@Override public void onPageSelected(int position) {
		// The banner's dot indicator follows the selected page.
		presenter.setBannerDotLayoutViewSelection(position);
	}
	
	@Override public void onPageScrollStateChanged(int state) {
	
	}
	
	//--------------------------------------------ViewPager 监听器 结束-----------------------------------------------------------
	
	//--------------------------------------------单一列表 多列列表切换 开始-----------------------------------------------------------
	
	private ColumnControlHelper mColumnControlHelper;
	
	/**
	 * The flag is written false before the guide is anchored to the switch control, so only the
	 * first upward scroll shows it.
	 */
	@Override protected void scrollUp(int dy) {
		super.scrollUp(dy);
		mColumnControlHelper.scrollUp(dy);
		//新手引导
		if (SharedPrefUtils.readBoolean(GUIDE_FLAG, true)) {
			SharedPrefUtils.write(GUIDE_FLAG, false);
			mHotLivePageColumnChangeGuide.setAnchor(mColumnChange, getActivity());
		}
	}
	
	@Override protected void scrollDown(int dy) {
		super.scrollDown(dy);
		mColumnControlHelper.scrollDown(dy);
	}
	
	/**
	 * The current span count is read before the helper switches the layout. Span 1 sets the
	 * adapter and the saved value to 2, and span 2 sets both to 1. If the layout manager is not a
	 * GridLayoutManager, only the helper runs.
	 */
	@Override protected void changeColumn() {
		super.changeColumn();
		if (mLayoutManager instanceof GridLayoutManager) {
			GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
			if (gridLayoutManager.getSpanCount() == SINGLE_COLUMN) {
				//单列变双列
				innerAdapter.setmColumn(MULTI_COLUMN);
				SharedPrefUtils.write(COLUMN_KEY, MULTI_COLUMN);
			} else if (gridLayoutManager.getSpanCount() == MULTI_COLUMN) {
				//双列变单列
				innerAdapter.setmColumn(SINGLE_COLUMN);
				SharedPrefUtils.write(COLUMN_KEY, SINGLE_COLUMN);
			}
		}
		// The helper receives the two-column divider and the wrapped adapter to apply the layout
		// change.
		mColumnControlHelper.changeColumn(mItemDecoration, mAdapter);
	}
	
	//--------------------------------------------单一列表 多列列表切换 结束-----------------------------------------------------------
}

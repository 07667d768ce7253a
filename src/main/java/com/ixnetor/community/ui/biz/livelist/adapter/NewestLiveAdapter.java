/*
 * Lays out live-room items in a grid where each cell is a square image plus a fixed 30dp strip.
 * The sizes are set once, when each view holder is created. Binding and item handling are left to
 * BaseLiveAdapter.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ItemNewestLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

import java.util.List;

public class NewestLiveAdapter extends BaseLiveAdapter {
	private int mColumnCount;
	
	public NewestLiveAdapter(List<RoomEntity> mRoomList, int mColumnCount, CommonPresenter presenter) {
		super(presenter, mRoomList);
		this.mColumnCount = mColumnCount;
	}
	@Override public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
		Drawable mDivider = ContextCompat.getDrawable(parent.getContext(), R.drawable
				.item_recyclerview_divider_newest);
		// The screen width, minus one divider on each side of every column, is split evenly. With
		// a 1080px screen, a 10px divider and 2 columns: (1080 - 10 * 3) / 2 = 525px per cell.
		// mColumnCount must be non-zero, or this integer division throws ArithmeticException.
		int width = (ScreenUtils.getScreenWidth(parent.getContext()) - (mDivider.getIntrinsicWidth() *
				(mColumnCount + 1))) / mColumnCount;
		// The image is kept square, and the root is made 30dp taller than the image.
		int height = width;
		
		// 修改根布局高度
		viewHolder.binding.getRoot().getLayoutParams().height = DensityUtil.dip2px(presenter
				.getContext(), 30) + height;
		
		// 修改图片布局
		((ItemNewestLiveRecyclerviewBinding) viewHolder.binding).itemImageview.getLayoutParams()
				.height
				= width;
		return viewHolder;
	}
	
	@Override public int getItemLayoutId(int viewType) {
		return R.layout.item_newest_live_recyclerview;
	}
	
	@Override public void onBindView(ViewDataBinding binding, int position) {
		super.onBindView(binding, position);
	}
	
	@Override public void onBindViewHolder(BaseBindingAdapter.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
	}
	
	/**
	 * A null room list reports zero items instead of throwing.
	 */
	@Override public int getItemCount() {
		return mRoomList == null ? 0 : mRoomList.size();
	}
}

/*
 * Lists newly shown live rooms in a fixed two-column grid with a single layout. All binding comes
 * from the base class. onCreateViewHolder sizes each item so the image is square and the whole
 * item is 30dp taller than the image.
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
import com.ixnetor.community.databinding.ItemNewShowLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

import java.util.List;

public class NewShowAdapter extends BaseLiveAdapter {


    public NewShowAdapter(CommonPresenter presenter,List<RoomEntity> mRoomList) {
        super(presenter, mRoomList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_show_live_recyclerview;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        super.onBindView(binding, position);
    }

    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        Drawable mDivider = ContextCompat.getDrawable(parent.getContext(),R.drawable.item_recyclerview_divider_newest);
        // Two columns have three divider gaps; for example, a 1080px screen with a 12px divider
        // gives (1080 − 36) / 2 = 522px for the square image.
        int width = (ScreenUtils.getScreenWidth(parent.getContext()) - mDivider.getIntrinsicWidth()*(3))/2;
        ((ItemNewShowLiveRecyclerviewBinding)holder.binding).itemImageview.getLayoutParams().height = width;
        // For example, at 3x density 30dp is 90px, so the item is 522 + 90 = 612px tall, leaving
        // room below the image.
        int height = width + DensityUtil.dip2px(30);
        holder.binding.getRoot().getLayoutParams().height = height;
        return holder;
    }

    @Override
    public int getItemCount() {
        return mRoomList != null ? mRoomList.size() : 0;
    }



}

/*
 * Shows hot live rooms either in one column with a full-width square cover or in a grid of mColumn
 * columns. The choice depends only on whether mColumn is greater than 1 and applies to every item.
 * getItemViewType picks the type, getItemLayoutId the matching layout, and onCreateViewHolder
 * sizes the cover for that layout. The base class does all the data binding.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ItemHotLiveRecyclerviewForeignBinding;
import com.ixnetor.community.databinding.ItemHotLiveRecyclerviewMultiColumnBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

import java.util.List;

public class HotLiveAdapter extends BaseLiveAdapter {

    private int mColumn = 1;
    private final int SINGLE_COLUMN_TYPE = 2;
    private final int MULTI_COLUMN_TYPE = 3;

    public HotLiveAdapter(CommonPresenter presenter,List<RoomEntity> mRoomList) {
        super(presenter, mRoomList);
    }

    /**
     * The new value applies to view types and cover sizes computed afterwards; holders that
     * already exist keep their sizes.
     */
    public void setmColumn(int mColumn){
        this.mColumn = mColumn;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return (MULTI_COLUMN_TYPE == viewType) ?  R.layout.item_hot_live_recyclerview_multi_column :  R.layout.item_hot_live_recyclerview_foreign;
    }

    @Override
    public int getItemViewType(int position) {
        return isMultiColumn()? MULTI_COLUMN_TYPE : SINGLE_COLUMN_TYPE;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        super.onBindView(binding, position);
    }
    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The branch reads the current mColumn, not viewType. The two agree as long as mColumn
        // doesn't change between the type lookup and holder creation.
        if (isMultiColumn()) {
            Drawable mDivider = ContextCompat.getDrawable(parent.getContext(),R.drawable.item_recyclerview_divider_newest_white);
            // With n columns there are n + 1 divider gaps. For example, a 1080px screen with a
            // 10px divider and 2 columns gives (1080 − 30) / 2 = 525px for the cover height.
            int width = (ScreenUtils.getScreenWidth(parent.getContext()) - mDivider.getIntrinsicWidth()*(mColumn+1))/mColumn;
            ((ItemHotLiveRecyclerviewMultiColumnBinding)holder.binding).coverFace.getLayoutParams().height = width;
        } else {
            // For example, a 1080px screen at 3x density gives 1080 − 48 = 1032px, used as both
            // the width and height of the square cover.
            int width = ScreenUtils.getScreenWidth(YzApplication.context)- DensityUtil.dip2px(8)*2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ItemHotLiveRecyclerviewForeignBinding)holder.binding).coverFace.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mRoomList == null ? 0 :mRoomList.size();
    }

    private boolean isMultiColumn(){
        return mColumn > 1;
    }
}

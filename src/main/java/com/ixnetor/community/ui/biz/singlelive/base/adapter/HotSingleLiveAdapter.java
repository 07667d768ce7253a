/*
 * Adapter for popular single-live rooms that switches between a one-column and a multi-column card
 * based on mColumn. Every position reports the same view type, derived from mColumn, and both
 * holder creation and binding branch on it. Creation sizes a square cover from the screen width,
 * and binding casts to the matching binding class and fills in the online status. The column count
 * should therefore be set before the list lays out items.
 */
package com.ixnetor.community.ui.biz.singlelive.base.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ItemHotPrivateLiveLayoutForeignBinding;
import com.ixnetor.community.databinding.ItemHotPrivateLiveLayoutForeignMultiColumnBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

public class HotSingleLiveAdapter extends SingleLiveBaseAdapter {
    /**
     * View types returned by getItemViewType and matched in getItemLayoutId and
     * onCreateViewHolder.
     */
    private final int SINGLE_COLUMN_TYPE = 1;
    private final int MULTI_COLUMN_TYPE = 2;

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == SINGLE_COLUMN_TYPE) {
            return R.layout.item_hot_private_live_layout_foreign;
        } else {
            return R.layout.item_hot_private_live_layout_foreign_multi_column;
        }
    }

    /**
     * Defaults to 0, which isMultiColumn treats as a single column; in multi-column mode it is
     * also the divisor for the cover width.
     */
    protected int mColumn;

    /**
     * onBindView picks the binding class from the current value, so every holder must have been
     * created under the same column count, otherwise the cast throws ClassCastException.
     */
    public void setmColumn(int mColumn) {
        this.mColumn = mColumn;
    }

    public HotSingleLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }

    @Override
    public int getItemViewType(int position) {
        // No per-item choice is made: the whole list is either multi-column or single-column at
        // any one time.
        return isMultiColumn() ? MULTI_COLUMN_TYPE : SINGLE_COLUMN_TYPE;
    }

    protected boolean isMultiColumn() {
        return mColumn > 1;
    }

    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == MULTI_COLUMN_TYPE) {
            Drawable mDivider = ContextCompat.getDrawable(parent.getContext(), R.drawable.item_recyclerview_divider_newest_white);
            // Subtracts mColumn + 1 divider widths (both edges plus the gaps) and splits the rest
            // evenly; e.g. a 1080px screen, 10px divider and 2 columns give (1080 - 30) / 2 =
            // 525px, plus 30dp for the text below. Integer division drops any remainder.
            int coverFaceWidth = (ScreenUtils.getScreenWidth(parent.getContext()) - mDivider.getIntrinsicWidth() * (mColumn + 1)) / mColumn;
            ((ItemHotPrivateLiveLayoutForeignMultiColumnBinding) holder.binding).coverFace.getLayoutParams().height = coverFaceWidth;
            ((ItemHotPrivateLiveLayoutForeignMultiColumnBinding) holder.binding).itemLayout.getLayoutParams().height = coverFaceWidth + DensityUtil.dip2px(parent.getContext(), 30.0F);
        } else if (viewType == SINGLE_COLUMN_TYPE) {
            // A single column uses 8dp margins on each side and a 75dp text area; e.g. with 8dp =
            // 24px on a 1080px screen, the cover is 1032px and the item 1032 + 225 = 1257px.
            int coverFaceWidth = ScreenUtils.getScreenWidth(parent.getContext()) - DensityUtil.dip2px(parent.getContext(), 8.0F) * 2;
            ((ItemHotPrivateLiveLayoutForeignBinding) holder.binding).coverFace.getLayoutParams().height = coverFaceWidth;
            ((ItemHotPrivateLiveLayoutForeignBinding) holder.binding).itemLayout.getLayoutParams().height = coverFaceWidth + DensityUtil.dip2px(parent.getContext(), 75.0F);
        }
        return holder;
    }


    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        super.onBindView(binding, position);
        binding.setVariable(22, presenter);
        binding.setVariable(21, position);
        // Binds the list element at position, while bindItemVIew reads the inherited resultsBean
        // field.
        binding.setVariable(10, mDataList.get(position));

        if (isMultiColumn()) {
            ItemHotPrivateLiveLayoutForeignMultiColumnBinding tempBinding = (ItemHotPrivateLiveLayoutForeignMultiColumnBinding) binding;
            bindItemVIew(tempBinding);
        } else {
            ItemHotPrivateLiveLayoutForeignBinding tempBinding = (ItemHotPrivateLiveLayoutForeignBinding) binding;
            bindItemVIew(tempBinding);
        }
    }


    /**
     * Same status logic as the overload below; two overloads exist because the fields are reached
     * through different generated binding classes.
     */
    private void bindItemVIew(ItemHotPrivateLiveLayoutForeignMultiColumnBinding tempBinding) {
        // An online state of 1 shows the icon and on_line text; any other value hides the icon and
        // shows the offline time.
        if (resultsBean.getOnlineState() == 1) {
            //直播在线
            tempBinding.iconOnline.setVisibility(View.VISIBLE);
            tempBinding.onlineText.setText(presenter.getContext().getString(R.string.on_line));
        } else {
            //不在线
            tempBinding.iconOnline.setVisibility(View.GONE);
            tempBinding.onlineText.setText(resultsBean.getOfflineTime());
        }
    }

    private void bindItemVIew(ItemHotPrivateLiveLayoutForeignBinding tempBinding) {
        if (resultsBean.getOnlineState() == 1) {
            //直播在线
            tempBinding.iconOnline.setVisibility(View.VISIBLE);
            tempBinding.onlineText.setText(presenter.getContext().getString(R.string.on_line));
        } else {
            //不在线
            tempBinding.iconOnline.setVisibility(View.GONE);
            tempBinding.onlineText.setText(resultsBean.getOfflineTime());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

}

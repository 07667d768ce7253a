/*
 * Adapter for the newest single-live rooms, laid out in a fixed two-column grid with one item
 * layout. Holder creation sizes a square cover from the screen width minus three gray divider
 * widths. Binding sets the shared variables and then the online status on the multi-column
 * binding.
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
import com.ixnetor.community.databinding.ItemHotPrivateLiveLayoutForeignMultiColumnBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

public class NewestSingleLiveAdapter extends SingleLiveBaseAdapter {
    public NewestSingleLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type maps to this one layout, so the casts below always see its binding
        // class.
        return R.layout.item_hot_private_live_layout_foreign_multi_column;
    }

    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        //两列，左右两侧及中间共三条分割线
        Drawable mDivider = ContextCompat.getDrawable(parent.getContext(), R.drawable.item_voice_live_recyclerview_divider_gray);
        // With a divider at each edge and one between the two columns, e.g. a 1080px screen and a
        // 12px divider give (1080 - 36) / 2 = 522px; the item then adds 30dp for the text.
        int coverFaceWidth = (ScreenUtils.getScreenWidth(parent.getContext()) - mDivider.getIntrinsicWidth() * 3) / 2;
        ((ItemHotPrivateLiveLayoutForeignMultiColumnBinding) holder.binding).coverFace.getLayoutParams().height = coverFaceWidth;
        ((ItemHotPrivateLiveLayoutForeignMultiColumnBinding) holder.binding).itemLayout.getLayoutParams().height = coverFaceWidth + DensityUtil.dip2px(parent.getContext(), 30.0F);
        return holder;
    }


    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        super.onBindView(binding, position);
        binding.setVariable(22, presenter);
        binding.setVariable(21, position);
        // Binds the list element at position, while the status below reads the inherited
        // resultsBean field.
        binding.setVariable(10, mDataList.get(position));


        ItemHotPrivateLiveLayoutForeignMultiColumnBinding tempBinding = (ItemHotPrivateLiveLayoutForeignMultiColumnBinding) binding;
        // A state of 1 means live: the icon shows with on_line text. Otherwise the icon is hidden
        // and the offline time is shown.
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
        // A null list yields zero items.
        return mDataList == null ? 0 : mDataList.size();
    }
}

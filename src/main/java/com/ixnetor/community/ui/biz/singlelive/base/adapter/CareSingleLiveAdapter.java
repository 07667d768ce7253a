/*
 * Adapter for followed single-live rooms with two item layouts: view type 1 is the online card and
 * view type 2 the offline card. Only type 1 holders get a square cover sized from the screen width
 * when they are created. Binding fills each card's status text from the bean, and it chooses the
 * branch by the binding's concrete class rather than by view type.
 */
package com.ixnetor.community.ui.biz.singlelive.base.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ItemCarePrivateLiveLayoutOnlineBinding;
import com.ixnetor.community.databinding.ItemCareSingleLiveLineOffLayoutBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

public class CareSingleLiveAdapter extends SingleLiveBaseAdapter {
    public CareSingleLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        // Any view type other than 1 or 2 yields 0, which is not a layout id.
        int layoutId = 0;
        switch (viewType) {
            case 1:
                layoutId = R.layout.item_care_private_live_layout_online;
                break;
            case 2:
                layoutId = R.layout.item_care_single_live_line_off_layout;
                break;
        }
        return layoutId;
    }

    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == 1) {
            ItemCarePrivateLiveLayoutOnlineBinding tempBinding = (ItemCarePrivateLiveLayoutOnlineBinding) holder.binding;
            // The cover spans the screen minus 8dp on each side; e.g. with 8dp = 24px on a 1080px
            // screen, 1080 - 48 = 1032px, and the item becomes 1032 + 255 = 1287px tall with the
            // 85dp text area.
            int coverFaceWidth = ScreenUtils.getScreenWidth(parent.getContext()) - DensityUtil.dip2px(parent.getContext(), 8.0F) * 2;
            tempBinding.coverFace.getLayoutParams().height = coverFaceWidth;
            tempBinding.itemLayout.getLayoutParams().height = coverFaceWidth + DensityUtil.dip2px(parent.getContext(), 85.0F);
        }
        return holder;
    }


    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        super.onBindView(binding, position);
        // Sets presenter, position and the inherited resultsBean field into the layout's binding
        // variables by their generated ids.
        binding.setVariable(22, presenter);
        binding.setVariable(21, position);
        binding.setVariable(10, resultsBean);

        // The offline layout always shows the offline time, with no check of the online state.
        if (binding instanceof ItemCareSingleLiveLineOffLayoutBinding) {
            ItemCareSingleLiveLineOffLayoutBinding tempBinding = (ItemCareSingleLiveLineOffLayoutBinding) binding;
            //离线 文字显示
            tempBinding.offLineText.setText(resultsBean.getOfflineTime());

        }

        if (binding instanceof ItemCarePrivateLiveLayoutOnlineBinding) {
            ItemCarePrivateLiveLayoutOnlineBinding tempBinding = (ItemCarePrivateLiveLayoutOnlineBinding) binding;
            // An online state of 1 means live: the icon shows and the text reads on_line. Any
            // other value hides the icon and shows the offline time instead.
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

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

}

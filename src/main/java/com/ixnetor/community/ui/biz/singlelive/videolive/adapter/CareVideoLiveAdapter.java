/*
 * Adapter for the followed video-live list. It reuses the CareSingleLiveAdapter binding, then
 * writes the entry's video price into the price label, but only for rows that use the online care
 * layout.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.community.databinding.ItemCarePrivateLiveLayoutOnlineBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.adapter.CareSingleLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

public class CareVideoLiveAdapter extends CareSingleLiveAdapter {
    public CareVideoLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }

    @Override
    public void onBindView(ViewDataBinding mBinding, int position) {
        // The parent bind runs first; the price line after it reads the inherited resultsBean
        // field.
        super.onBindView(mBinding, position);
        // Rows with any other binding class keep whatever price text the parent set.
        if (mBinding instanceof ItemCarePrivateLiveLayoutOnlineBinding) {
            ItemCarePrivateLiveLayoutOnlineBinding binding = (ItemCarePrivateLiveLayoutOnlineBinding) mBinding;
            binding.livePrice.setText(resultsBean.getVideoPrice() + "");
        }
    }
}

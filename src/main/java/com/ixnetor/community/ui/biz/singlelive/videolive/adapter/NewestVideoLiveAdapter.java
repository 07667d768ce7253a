/*
 * Adapter for the newest video-live grid. It reuses the newest voice-live adapter's binding, then
 * overwrites the price label with the entry's video price.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.community.databinding.ItemHotPrivateLiveLayoutForeignMultiColumnBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.biz.singlelive.voicelive.adapter.NewestVoiceLiveAdapter;

import java.util.List;

public class NewestVideoLiveAdapter extends NewestVoiceLiveAdapter {

    public NewestVideoLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }

    @Override
    public void onBindView(ViewDataBinding mBinding, int position) {
        super.onBindView(mBinding, position);
        // Unlike the care and hot video adapters, there is no type or column check here, so every
        // row must use the multi-column hot layout binding.
        ItemHotPrivateLiveLayoutForeignMultiColumnBinding binding = (ItemHotPrivateLiveLayoutForeignMultiColumnBinding) mBinding;
        binding.livePrice.setText(resultsBean.getVideoPrice()+"");
    }
}

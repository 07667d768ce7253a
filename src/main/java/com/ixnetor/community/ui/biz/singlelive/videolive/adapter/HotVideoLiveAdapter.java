/*
 * Adapter for the hot video-live list. It binds each row through HotSingleLiveAdapter, then writes
 * the entry's video price, choosing the binding class from the adapter's current column mode.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.community.databinding.ItemHotPrivateLiveLayoutForeignBinding;
import com.ixnetor.community.databinding.ItemHotPrivateLiveLayoutForeignMultiColumnBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.adapter.HotSingleLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

public class HotVideoLiveAdapter extends HotSingleLiveAdapter {
    public HotVideoLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }

    @Override
    public void onBindView(ViewDataBinding mBinding, int position) {
        super.onBindView(mBinding, position);
        // The casts are not checked, so each row's binding class must match isMultiColumn(). A
        // mismatch, for example a single-column binding while the adapter is set to two columns,
        // throws ClassCastException.
        if (isMultiColumn()) {
            ItemHotPrivateLiveLayoutForeignMultiColumnBinding binding = (ItemHotPrivateLiveLayoutForeignMultiColumnBinding) mBinding;
            binding.livePrice.setText(resultsBean.getVideoPrice()+"");
        }else {
            // In single-column mode the plain foreign layout binding is expected.
            ItemHotPrivateLiveLayoutForeignBinding binding = (ItemHotPrivateLiveLayoutForeignBinding) mBinding;
            binding.livePrice.setText(resultsBean.getVideoPrice()+"");
        }
    }
}

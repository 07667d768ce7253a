/*
 * Binds rows of the newest voice grid. NewestSingleLiveAdapter binds each row first, and then this
 * adapter writes the audio price into livePrice.
 */
package com.ixnetor.community.ui.biz.singlelive.voicelive.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.community.databinding.ItemHotPrivateLiveLayoutForeignMultiColumnBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.adapter.NewestSingleLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

/**
 * Newest voice anchors: the shared grid row with the voice price.
 */
public class NewestVoiceLiveAdapter extends NewestSingleLiveAdapter {

    public NewestVoiceLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // This call must come first because it sets resultsBean. The cast below expects the row
        // binding to be ItemHotPrivateLiveLayoutForeignMultiColumnBinding.
        super.onBindView(binding, position);
        ((ItemHotPrivateLiveLayoutForeignMultiColumnBinding) binding).livePrice.setText(resultsBean.getAudioPrice() + "");
    }
}

/*
 * Base for the one-to-one anchor list adapters. It picks each row's view type from the row's
 * online state. On bind it leaves the row in resultsBean, where subclasses read it.
 */
package com.ixnetor.community.ui.biz.singlelive.base.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

/**
 * Base of the one-to-one anchor lists. View type 1 is an online anchor, 2 an offline one;
 * resultsBean is the row being bound.
 */
public abstract class SingleLiveBaseAdapter extends BaseBindingAdapter {
    protected SingleLiveContract.Presenter presenter;
    protected List<RespSingleLiveBean.ResultsBean> mDataList;
    protected RespSingleLiveBean.ResultsBean resultsBean;

    public SingleLiveBaseAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        this.presenter = presenter;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only onlineState 1 gives type 1; 0, 3 or any other value gives type 2.
        return mDataList.get(position).getOnlineState() == 1 ? 1 : 2;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // Subclasses call super.onBindView first and then read resultsBean, which holds the row
        // bound most recently.
        resultsBean = mDataList.get(position);
    }
}

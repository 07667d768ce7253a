/*
 * Shows the wallet from the stored account and refreshes it from the server whenever the screen
 * resumes in its task. initView wires four click targets to onClick and shows the stored balances
 * at once; onResumeInMyTask subscribes to SyncInfoUtils.syncMyInfo and redraws from
 * AccountInfoUtils after a successful response.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMyDiamondBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.net.HttpUrls;

/**
 * My wallet: diamond and coin balances, buying diamonds, exchanging tickets, earning coins.
 */
public class MyDiamondFragment extends YzBaseFragment<FragmentMyDiamondBinding, NullModel, NullPresenter> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_diamond;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.CommonListItemBuyDiamond.setOnClickListener(this);
        binding.commonListItemExchangeDiamond.setOnClickListener(this);
        binding.CommonListItemEarnZhaibi.setOnClickListener(this);
        binding.tvMyDiamondRechargeZhaibi.setOnClickListener(this);
        // Stored values show at once, so the screen is not blank while the sync runs.
        showBalance();
    }

    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        // The subscription is kept in the base class's manage.
        manage.add(SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe bean) {
                // A response with a failure code leaves the stored balances in place and shows no
                // error.
                if (bean.httpRequestSuccess()) {
                    showBalance();
                }
            }
        }));
    }

    private void showBalance() {
        binding.tvMyDiamondCount.setText(AccountInfoUtils.getCurrentDiamondCount());
        binding.tvMyDiamondZhaibi.setText(AccountInfoUtils.getCurrentGoldCount());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.CommonListItemBuyDiamond) {
            startFragment(BuyDiamondFragment.class);
        } else if (v == binding.commonListItemExchangeDiamond) {
            startFragment(MyZhaiQuanExchangeFragment.class);
        } else if (v == binding.CommonListItemEarnZhaibi) {
            startFragment(TaskRoomFragment.class);
        } else {
            GoWebHelper.getInstance().goWebDefault(this, HttpUrls.URL_EXCHANGE_ZHAIBI, true);
        }
    }
}

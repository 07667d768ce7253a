/*
 * Shows the recharge items for one payment type as a vertical list. The type's ordinal is stored
 * in the arguments and turned back into a YzPayType in onCreate. Items come from a static per-type
 * cache or, on a miss, from HotDataUpdateHelper. A click records the item in the PayOrangeItem
 * singleton and forwards its current-country price and pid to the registered IBuyDiamond. Clicks
 * are ignored while no listener is registered. Pay-type analytics fire when the page becomes
 * visible.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentBuyDiamondListBinding;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.firebase.analytics.FALogEvenHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.pay.PayOrangeItem;
import com.ixnetor.community.ui.biz.pay.adapter.BuyDiamondListAdapter;
import com.ixnetor.community.ui.biz.pay.model.YzPayType;
import com.ixnetor.community.util.YzToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyDiamondListFragment extends YzBaseFragment<FragmentBuyDiamondListBinding, NullModel, NullPresenter> {
    RecyclerView rvRecharge;
    private BuyDiamondListAdapter adapter;
    private IBuyDiamond iBuyDiamond;

    private int type;
    private YzPayType payType;
    /**
     * Static, so it is shared by all pages and outlives any one instance; it is filled once per
     * type when a load succeeds.
     */
    private static Map<String, RechargeHotData> rechargeHotData = new HashMap<>();
    /**
     * setUserVisibleHint can run before onCreate, while payType is still null; this flag lets
     * onCreate log the event then instead.
     */
    private boolean mIsVisibleToUser = false;

    public static BuyDiamondListFragment newPayPal() {
        return newInstance(YzPayType.PAYPALPAY.ordinal());
    }

    public static BuyDiamondListFragment newGashP99() {
        return newInstance(YzPayType.GASHP99PAY.ordinal());
    }

    public static BuyDiamondListFragment newGooglePay() {
        return newInstance(YzPayType.GOOGLEPAY.ordinal());
    }

    public static BuyDiamondListFragment newAliPay() {
        return newInstance(YzPayType.ALIPAY.ordinal());
    }

    /**
     * The stored ordinal must be a valid index into YzPayType.values(), since onCreate maps it
     * back that way.
     */
    private static BuyDiamondListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("extra_type", type);
        BuyDiamondListFragment fragment = new BuyDiamondListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("extra_type");
        }
        // If there are no arguments, type stays 0 and the page uses the first YzPayType constant.
        payType = YzPayType.values()[type];
        if (mIsVisibleToUser) {
            FALogEvenHelper.logPayTypeEvent(getBaseActivity(), payType);
        }
    }

    /**
     * Returns this so the factory call and registration can be chained.
     */
    public BuyDiamondListFragment registerIBuyDiamond(IBuyDiamond buyDiamond) {
        this.iBuyDiamond = buyDiamond;
        return this;
    }

    @Override protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        rvRecharge = binding.rvRecharge;
        rvRecharge.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new BuyDiamondListAdapter(activity);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                if (iBuyDiamond != null) {
                    RechargeHotData.DataEntity dataEntity = adapter.getItem(position);
                    // PayOrangeItem is filled before requestBuy2 so that the chosen item's details
                    // are already recorded when the purchase starts.
                    setPayResultData(dataEntity, dataEntity.getPriceEntityByCurrentCountry());
                    iBuyDiamond.requestBuy2(payType, dataEntity.getPriceEntityByCurrentCountry(), dataEntity.pid);
                }
            }
        });
        rvRecharge.setAdapter(adapter);
        loadData();
    }

    /**
     * On a cache hit the list is filled at once. On a miss the helper is asked for this type's
     * data: success caches and shows it, a null result is ignored, and failure shows a network
     * error toast.
     */
    private void loadData() {
        RechargeHotData hotData = rechargeHotData.get(payType.toString());
        if (rechargeHotData.get(payType.toString()) == null) {
            HotDataUpdateHelper.getInstance().checkRechargeHotData(new HotDataUpdateHelper.HotDataCallback<RechargeHotData>() {
                @Override public void fail() {
                    YzToastUtils.showNetWorkError();
                }

                @Override public void success(RechargeHotData hotData) {
                    if (hotData != null) {
                        rechargeHotData.put(payType.name(), hotData);
                        onDataLoaded(hotData.data);
                    }
                }
            }, null, payType);
        } else {
            onDataLoaded(hotData.data);
        }
    }


    /**
     * A null or empty list leaves the adapter unchanged.
     */
    private void onDataLoaded(List<RechargeHotData.DataEntity> data) {
        if (CollectionsUtils.isNotEmpty(data)) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_buy_diamond_list;
    }


    private void setPayResultData(RechargeHotData.DataEntity data, RechargeHotData.DataEntity.PriceEntity priceEntity) {
        PayOrangeItem.getInstance().setNum(data.diamond);
        // Only isdouble == 1 counts as doubled; any other value gives false.
        PayOrangeItem.getInstance().setDoubled(data.isdouble == 1);
        PayOrangeItem.getInstance().setGiveMore(data.addnum);
        PayOrangeItem.getInstance().setPriceEntity(priceEntity);
    }

    /**
     * Logs the pay-type event only when the page is visible and payType is already set.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && payType != null) {
            FALogEvenHelper.logPayTypeEvent(getBaseActivity(), payType);
        }
    }

    /**
     * Implemented by the hosting screen to start a purchase for the tapped item.
     */
    public interface IBuyDiamond {
        void requestBuy2(YzPayType payTypeFragment, RechargeHotData.DataEntity.PriceEntity entity, String pid);
    }

}

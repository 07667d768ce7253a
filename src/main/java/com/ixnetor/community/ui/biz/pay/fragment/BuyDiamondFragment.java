/*
 * Runs the diamond purchase screen. It shows the current diamond count and a ViewPager of four
 * BuyDiamondListFragment pages (PayPal, Alipay, Gash, Google Pay), each with an icon tab. When a
 * page reports a chosen price through requestBuy2, the price is copied into the shared YzPayObject
 * pay entity and a payment implementation for that type is built. YzPayObject then creates the
 * order, with this fragment as the IPay callback. The pay callbacks show toasts and open
 * PayResultFragment. requestBuy2 must run before those callbacks and before a PayPal activity
 * result, because it sets payWayChineseName and mPayPalPayImpl.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentBuyDiamondBinding;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.firebase.analytics.FALogEvenHelper;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.helper.facebook.FaceBookLoginHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.alipay.AlipayPayImpl;
import com.ixnetor.community.pay.googlepay.GooglePayHelper;
import com.ixnetor.community.pay.googlepay.GooglePayImpl;
import com.ixnetor.community.pay.inter.IPay;
import com.ixnetor.community.pay.paypal.PayPalPayImpl;
import com.ixnetor.community.pay.wechat.WeChatPayImpl;
import com.ixnetor.community.ui.biz.pay.adapter.RechargeViewPagerAdapter;
import com.ixnetor.community.ui.biz.pay.model.YzPayObject;
import com.ixnetor.community.ui.biz.pay.model.YzPayType;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.pay.AutoRotateImageView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyDiamondFragment extends YzBaseFragment<FragmentBuyDiamondBinding, NullModel, NullPresenter> implements IPay,
        BuyDiamondListFragment.IBuyDiamond, YZTitleBar.OnTitlebarClickListener {

    private TextView tv_my_diamond_count, tv_contact_service;
    private TabLayout tabLayout;
    private ViewPager vpRecharge;
    private RechargeViewPagerAdapter adapter;
    private GooglePayImpl mGooglePayImpl;
    private PayPalPayImpl mPayPalPayImpl;
    /**
     * Tab i gets icon i, so this order must match the page order in initFragments: PayPal, Alipay,
     * Gash, Google Pay.
     */
    private static final int[] TAB_ICONS = {
            R.mipmap.icon_paypal_logo, R.mipmap.icon_ali_pay_logo, R.mipmap.icon_gash, R.mipmap.icon_google_pay_logo};
    private AutoRotateImageView autoRotateImageView;
    private List<RechargeHotData.DataEntity> itemList = null;
    /**
     * Set in requestBuy2 from getPayTypeString and passed on by goToPayResult; it is null until
     * the first purchase request.
     */
    private String payWayChineseName;
    private View llSafeShield;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        tabLayout = binding.tablayout;
        vpRecharge = binding.vpRecharge;
        tv_my_diamond_count = binding.tvMyDiamondCount;
        tv_contact_service = binding.tvContactService;
        llSafeShield = binding.llSafeShield;
        binding.yzTitleBar.setOnTitlebarClickListener(this);
        autoRotateImageView = (AutoRotateImageView) binding.llSafeShield.findViewById(R.id.iv_auto_rotate_ImageView);
        // Runs last because initData uses the views bound above.
        initData();
    }

    private void initData() {
        FALogEvenHelper.logPayUIOpenEvent(getContext());
        // Fires a request and ignores its result.
        enterBuyDiamondRecord();
        showDiamondNum();
        getResString(R.string.buy_diamond_reminder_tips);
        // Must run before setAdapter, since it is what creates the adapter.
        initFragments();
        vpRecharge.setAdapter(adapter);
        // A limit of 5 is more than the four pages, so every page stays alive once created and
        // keeps its loaded list and registered listener.
        vpRecharge.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(vpRecharge);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Must follow setupWithViewPager, because that call creates the tabs from the adapter's
        // pages; before it, getTabAt would have no tab to return.
        inflateTabLayoutItems();
    }

    private void inflateTabLayoutItems() {
        for (int i = 0; i < TAB_ICONS.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(TAB_ICONS[i]);
            tabLayout.getTabAt(i).setCustomView(imageView);
        }
    }

    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BuyDiamondListFragment.newPayPal().registerIBuyDiamond(this));
        fragments.add(BuyDiamondListFragment.newAliPay().registerIBuyDiamond(this));
        fragments.add(BuyDiamondListFragment.newGashP99().registerIBuyDiamond(this));
        fragments.add(BuyDiamondListFragment.newGooglePay().registerIBuyDiamond(this));
        adapter = new RechargeViewPagerAdapter(getChildFragmentManager(), fragments);
    }

    /**
     * When hidden becomes true, syncs the user's info and redraws the count only if the response
     * reports success; becoming visible does nothing here.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
                @Override public void onSuccess(RespSyncMe bean) {
                    if (bean.httpRequestSuccess()) {
                        showDiamondNum();
                    }
                }

            });
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_buy_diamond;
    }

    /**
     * Every result goes to the Google Pay and Facebook helpers. Only results with request code
     * 6626 go to PayPal, which is the same code given to PayPalPayImpl in requestBuy2.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GooglePayHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6626) {
            mPayPalPayImpl.onPayPalActivityResult(requestCode, resultCode, data, this);
        }
        FaceBookLoginHelper.getInstances().onActivityResult(requestCode, resultCode, data);
    }

    private void showDiamondNum() {
        tv_my_diamond_count.setText(AccountInfoUtils.getCurrentDiamondCount());
    }

    /**
     * Event-bus handler. Only event type 600 refreshes the count, the same way showDiamondNum
     * does; other types are ignored.
     */
    public void onEventMainThread(UpdateAccountEvent event) {
        switch (event.eventType) {
            case 600:
                tv_my_diamond_count.setText(AccountInfoUtils.getCurrentDiamondCount());
                break;

            default:
                break;
        }
    }

    @Override// 跳转支付
    public void requestBuy2(YzPayType payType, RechargeHotData.DataEntity.PriceEntity priceEntity, String pid) {
        payWayChineseName = getPayTypeString(payType);
        // Must come before createOrder so that the shared entity holds this item's amount,
        // recharge id and country.
        setPayInfoToPayObject(priceEntity);
        boolean isStartAnimation = true;
        switch (payType) {
            case GOOGLEPAY:
                // A new implementation is built for each request; Google Pay is keyed by the
                // product pid, PayPal by the price.
                mGooglePayImpl = new GooglePayImpl(pid);
                YzPayObject.getObject().createOrder(this, this, payType, mGooglePayImpl);
                break;
            case PAYPALPAY:
                // Kept in a field so onActivityResult can hand the PayPal result back to this same
                // instance.
                mPayPalPayImpl = new PayPalPayImpl(priceEntity.price, 1, 6626);
                YzPayObject.getObject().createOrder(this, this, payType, mPayPalPayImpl);
                break;
            case ALIPAY:
                YzPayObject.getObject().createOrder(this, this, YzPayType.ALIPAY, new AlipayPayImpl());
                break;
            case WECHATPAY:
                YzPayObject.getObject().createOrder(this, this, YzPayType.WECHATPAY, new WeChatPayImpl());
                break;
            case GASHP99PAY:
                isStartAnimation = false;
                YzPayObject.getObject().createOrder(this, this, YzPayType.GASHP99PAY, null);
                break;
            default:
                break;
        }
        if (isStartAnimation) {
            onStartPay();
        }
        FALogEvenHelper.logPayItemClickEvent(getContext(), payType, priceEntity.currency, priceEntity.price);
    }

    /**
     * Overwrites the amount, recharge id and country on the YzPayObject singleton's pay entity, so
     * the latest request wins; it returns its argument unchanged.
     */
    private RechargeHotData.DataEntity.PriceEntity setPayInfoToPayObject(RechargeHotData.DataEntity.PriceEntity priceEntity) {
        YzPayObject.getObject().getPayEntity().setAmount(Float.valueOf(priceEntity.price));
        YzPayObject.getObject().getPayEntity().setRechargeID(priceEntity.rid);
        YzPayObject.getObject().getPayEntity().setCountryID(priceEntity.country);
        return priceEntity;
    }

    private void enterBuyDiamondRecord() {
        HttpUtils.enterBuyDiamondRecord().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {

            @Override
            public void onSuccess(BaseBean bean) {

            }
        });
    }

    /**
     * Unbinds the Google Pay helper's service when this fragment is torn down.
     */
    @Override
    public void onDestroyInMyTask() {
        super.onDestroyInMyTask();
        GooglePayHelper.getInstance().unBindService();
    }


    @Override public void onStartPay() {

    }

    /**
     * Shows a toast, then opens the result page with an empty message.
     */
    @Override public void onPaySuccess() {
        YzToastUtils.show(R.string.congratulation_pay_suc);
        goToPayResult(PayResultFragment.PayState.onPaySuccess, "");
    }

    /**
     * The same message is shown as a toast and also passed to the result page.
     */
    @Override public void onPayFail(String msg) {
        YzToastUtils.show(msg);
        goToPayResult(PayResultFragment.PayState.onPayFail, msg);
    }

    @Override public void onPayProcessing() {
        goToPayResult(PayResultFragment.PayState.onPayProcessing, "");
    }

    @Override public void loadAlipayConfigSuccess() {

    }

    @Override public void loadAlipayConfigFail() {
        YzToastUtils.show(getString(R.string.get_pay_information_fail));
    }

    /**
     * Only logs the order's pay info.
     */
    @Override public void onPayOrderSuccess(String orderId, String payInfo) {
        LogUtils.debug("payInfo：" + payInfo);
    }

    @Override public void onPayOrderFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override public void loadWeChatConfigSuccess() {

    }

    @Override public void loadWeChatConfigFail() {
        YzToastUtils.show(getString(R.string.get_pay_information_fail));
    }

    /**
     * Opens PayResultFragment with the state, the failure message and the payment method name
     * under the keys payState, failMsg and payWayChineseName.
     */
    private void goToPayResult(PayResultFragment.PayState payState, String payFailmsg) {
        FragmentIntent intent = new FragmentIntent(PayResultFragment.class);

        intent.putSerializable("payState", payState);
        intent.putString("failMsg", payFailmsg);
        intent.putString("payWayChineseName", payWayChineseName);
        startFragment(intent);
    }

    /**
     * Returns an empty string for any type not listed.
     */
    private String getPayTypeString(YzPayType payType) {
        String str = "";
        switch (payType) {
            case GOOGLEPAY:
                str = getString(R.string.google_pay);
                break;
            case PAYPALPAY:
                str = getString(R.string.paypal_ppay);
                break;
            case ALIPAY:
                str = getString(R.string.alipay);
                break;
            case WECHATPAY:
                str = getString(R.string.wechat);
                break;
            case GASHP99PAY:
                str = getString(R.string.gash_pay);
                break;
        }
        return str;
    }


    /**
     * Only clickId 3 is handled: it opens the recharge record URL in a web page and logs the
     * address.
     */
    @Override public void onTitlebarClick(View view, int clickId) {
        switch (clickId) {
            case 3:
                String url = HttpUrls.URL_RECHARGE_RECORD;
                GoWebHelper.getInstance().goWebDefault(this, url, true);

                LogUtils.i("访问地址" + url);
                break;

        }
    }
}

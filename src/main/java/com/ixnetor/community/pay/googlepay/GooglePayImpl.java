/*
 * Runs a Google Play in-app purchase for a server-created order and then has the server verify it.
 * pay checks that Play services and a Google account exist, resends purchases saved earlier, and
 * starts GooglePayHelper. Once billing is ready, pay waits two seconds and launches the purchase
 * flow with the order ID as payload. New purchases, and purchases already owned in the inventory,
 * are consumed and passed to authenOrder. authenOrder posts the signed purchase JSON to the server
 * and retries failures after a delay. Saved purchases stay in PurchaseSaveHelper until the server
 * accepts them.
 */
package com.ixnetor.community.pay.googlepay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.pay.YzPayOrderBean;
import com.ixnetor.community.firebase.analytics.FALogEvenHelper;
import com.ixnetor.community.helper.google.GoogleSignInHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.IPayOperate;
import com.ixnetor.community.pay.googlepay.util.Purchase;
import com.ixnetor.community.pay.inter.IPay;
import com.ixnetor.community.ui.biz.pay.model.YzPayType;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GooglePayImpl implements IPayOperate,PurchaseConsumeListener,PurchaseFinishedListener {

    private BaseView mBaseView;
    private CustomDialog mCustomDialog;
    private Handler                          mHandler     = null;
    private String mProductId = "";
    private final int RETRY_COUNT = 5;

    private String mOrderID = "";
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this object.
     */
    private Handler purchaseHandler = new Handler();

    /**
     * One failure counter serves every purchase this instance verifies, and it goes back to 0 only
     * when RETRY_COUNT is reached.
     */
    private int mOrderAuthTimes = 0;

    public GooglePayImpl(String productID){
        this.mProductId = productID;
    }

    @Override
    public void pay(final BaseView baseView, IPay payActivity, final YzPayOrderBean yzPayOrderBean) {
        mBaseView = baseView;
        if (!GoogleSignInHelper.INSTANCE.isGooglePlayAvailable(baseView.getContext())){
            YzToastUtils.show(ResourceUtils.getString(R.string.not_support_google_pay));
            GoogleSignInHelper.INSTANCE.notSupportGoogleServices(baseView.getBaseActivity());
            return;
        }
        if (GooglePayHelper.getInstance().isNotLoginGoogleAccount(baseView.getContext())){
            notLoginGoogleAccountTips(baseView.getContext());
            return;
        }

        mOrderID = yzPayOrderBean.getOrderId();

        LogUtils.debug("*********yzPayOrderBean.getPayInfo().getKey()************ = " + yzPayOrderBean.getPayInfo().getKey());

         InitIabHelperFinishedLisenter initIabHelperFinishedLisenter  = new InitIabHelperFinishedLisenter() {
             @Override
             public void initIabHelperFinish() {
                 // The launch is postponed by 2000 ms. The order ID passed as payload comes back
                 // inside the purchase JSON, which lets authenOrder tie the purchase to its server
                 // order.
                 purchaseHandler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         GooglePayHelper.getInstance().lauchPurchaseFlow(
                                 baseView.getBaseActivity(),
                                 mProductId,
                                 yzPayOrderBean.getOrderId(),
                                 GooglePayImpl.this);
                     }
                 },2000);
             }
         };
        // Saved purchases are resent before billing setup starts, so earlier unverified payments
        // get another attempt on every new payment.
        authenConsumedPurchase();
        // If the helper is already set up, init calls the listener at once. Otherwise setup first
        // queries the inventory and hands each owned purchase to conSumePurchaseFromGoogle.
        GooglePayHelper.getInstance().init(baseView.getBaseActivity(), yzPayOrderBean.getPayInfo().getKey(),initIabHelperFinishedLisenter, this);
    }

    @Override
    public void purchaseFinished(Purchase purchase) {
        if (purchase != null) {
            GooglePayHelper.getInstance().consumeProduct(purchase);
            // The purchase is saved before verification so that authenConsumedPurchase can resend
            // it later. authenOrder removes the saved copy once the server accepts it.
            PurchaseSaveHelper.getInstances().savePurchase(purchase);
            // Passing true shows the recharge-success toast when the server accepts the purchase.
            authenOrder(purchase, true);
            FALogEvenHelper.logPaySuccessEvent(mBaseView.getBaseActivity(), YzPayType.GOOGLEPAY);
        }
    }

    @Override
    public void conSumePurchaseFromGoogle(Purchase purchase) {
        // Inventory purchases are consumed and verified with false, so no success toast is shown
        // for them.
        GooglePayHelper.getInstance().consumeProduct(purchase);
        authenOrder(purchase,false);
    }

    private void authenConsumedPurchase() {
        Map<String,Purchase> purchaseMap = PurchaseSaveHelper.getInstances().getAllPurChase();
        // The map is null when nothing is stored, and getAllPurChase has already dropped expired
        // entries.
        if (purchaseMap ==null)return;
        Set<Map.Entry<String,Purchase>> entrySet =  purchaseMap.entrySet();
        Iterator<Map.Entry<String,Purchase>>  iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String,Purchase> entry= iterator.next();
            authenOrder(entry.getValue(),false);
        }

    }

    public void authenOrder(final Purchase purchase, final boolean isAuthenOrder) {
        LogUtils.debug("*********** mOrderID ************* = " + mOrderID);
        LogUtils.debug("*********** purchase.getOriginalJson() ************* = " + purchase.getOriginalJson());
        // The developer payload is the order ID given at launch, so it replaces mOrderID and each
        // resent purchase is checked against its own order.
        PurchaseJasonObj purchaseJasonObj = new Gson().fromJson(purchase.getOriginalJson(),PurchaseJasonObj.class);
        mOrderID = purchaseJasonObj.getDeveloperPayload();

        HttpUtils.googlePayAuthen(mOrderID, purchase.getSignature(),purchase.getOriginalJson()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.httpRequestSuccess()){
                    if (isAuthenOrder) {
                        YzToastUtils.show(ResourceUtils.getString(R.string.recharge_suc));
                    }
                    // Only a purchase the server accepts leaves local storage. A rejected purchase
                    // shows the server message and stays saved.
                    PurchaseSaveHelper.getInstances().remvoePurchase(purchase);
                } else {
                    YzToastUtils.show(result.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // Example starting from 0: each failure raises the counter from 1 up to 5 and
                // schedules a retry, so one purchase gets up to six requests. The sixth failure
                // resets the counter to 0 and does not retry.
                if (mOrderAuthTimes < RETRY_COUNT){
                    mOrderAuthTimes = mOrderAuthTimes + 1;
                    reAuthenOrder(purchase,isAuthenOrder);
                } else {
                    mOrderAuthTimes = 0;
                }
            }
        });
    }

    private void reAuthenOrder(final Purchase purchase, final boolean isAuthenOrder) {
        // retry on the main thread after a delay
        if (mHandler == null) {
            // The main looper is used so the retried request starts on the UI thread, whatever
            // thread delivered the failure.
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                authenOrder(purchase,isAuthenOrder);
            }
        },2000);

    }

    /**
     * 提示用户未登录google账号
     * @param activity
     */
    public void notLoginGoogleAccountTips(Context activity){
        View.OnClickListener listener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so this listener can dismiss it.
                mCustomDialog.dismiss();
            }
        };
        mCustomDialog =  CustomDialogUtils.showTextSingleButtonDialog(activity,
                null,
                activity.getString(R.string.not_login_google_account),
                false,
                listener);
    }
}

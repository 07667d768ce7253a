package com.ixnetor.community.pay.googlepay;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import com.ixnetor.community.R;
import com.ixnetor.community.pay.googlepay.util.IabBroadcastReceiver;
import com.ixnetor.community.pay.googlepay.util.IabHelper;
import com.ixnetor.community.pay.googlepay.util.IabResult;
import com.ixnetor.community.pay.googlepay.util.Inventory;
import com.ixnetor.community.pay.googlepay.util.Purchase;

import java.util.List;

/**
 *  Google SDK 之支付辅助类
 *
 */
public class GooglePayHelper implements IabBroadcastReceiver.IabBroadcastListener{
	/**
	 *  (arbitrary) request code for the purchase flow
	 */
	static final int         RC_REQUEST                   = 10001;
	
	static final String TAG = "YaBoLiveGooglePay";

	private Context  mContext;

	private static GooglePayHelper     mInstance;
	
	// The helper object
	private IabHelper		  mHelper;

	// Provides purchase notification while this app is running
	private IabBroadcastReceiver mBroadcastReceiver;

	private InitIabHelperFinishedLisenter initIabHelperFinishedLisenter;
	private PurchaseConsumeListener purchaseConsumeListener;
	private PurchaseFinishedListener purchaseListener;
	
	private void GooglePayHelper(){

	}
	/**
	 * Lazily creates the shared helper; the lock is taken only while the instance is still null.
	 */
	public static GooglePayHelper getInstance(){
		if (mInstance == null){
			synchronized (GooglePayHelper.class) {
				if(mInstance == null){
					mInstance = new GooglePayHelper();
				}
			}
		}
		return mInstance;
	}
	/**
	 * Google SDK 之支付初始化
	 * @param context
	 * @param base64EncodedPublicKey
	 */
	public void init(Context context,String base64EncodedPublicKey,InitIabHelperFinishedLisenter lisenter,PurchaseConsumeListener consumeListener){
		// Context and both listeners are replaced on every call, even when setup already exists,
		// so only the latest caller's callbacks receive inventory and consume events.
		mContext = context;
		initIabHelperFinishedLisenter = lisenter;
		purchaseConsumeListener = consumeListener;
		//如果已经连接，不需要重新连接
		if (mHelper != null) {
			// Setup already exists: the finish callback runs at once on this thread, without a new
			// inventory query.
			if (initIabHelperFinishedLisenter != null) {
				initIabHelperFinishedLisenter.initIabHelperFinish();
			}
			return;
		}
		
		// Create the helper, passing it our context and the public key to verify signatures with
		mHelper = new IabHelper(context, base64EncodedPublicKey);
		
		// debug logging stays off
		mHelper.enableDebugLogging(false);
		
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// On setup failure the init listener is never called, so no purchase flow is
				// started.
				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null) return;

				// IAB is fully set up. 
				Log.d(TAG, "Setup successful. Querying inventory.");
				// The inventory result drives both the consuming of leftover purchases and the
				// init finish callback.
				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (IabHelper.IabAsyncInProgressException e) {
					complain("Error querying inventory. Another async operation in progress.");
				}
					
				// Dynamically register for broadcast messages about updated purchases.
				mBroadcastReceiver = new IabBroadcastReceiver(mInstance);
				// The receiver is registered only after a successful setup, with the shared
				// instance as its listener; unBindService unregisters it.
				IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
				mContext.registerReceiver(mBroadcastReceiver, broadcastFilter);
			}
		});
	}
	/**
	 * Google SDK 之支付
	 * @param acitivity 当前支付Activity
	 * @param productID 商品ID
	 * @param payLoad 开发者的 extra data 将关联至完成的交易
	 * @param listener 用于接收购买操作的结果的监听器
	 */
	public void lauchPurchaseFlow(Activity acitivity,String productID,String payLoad,PurchaseFinishedListener listener){

		// The listener is stored even when mHelper is null; in that case no flow starts and no
		// callback arrives.
		purchaseListener = listener;

		if (mHelper != null) {
			try {
				// RC_REQUEST lets handleActivityResult recognise this result; payLoad comes back
				// later as the purchase's developer payload.
				mHelper.launchPurchaseFlow(acitivity, productID, RC_REQUEST,
						mPurchaseFinishedListener, payLoad);
			} catch (IabHelper.IabAsyncInProgressException e) {
				complain("Error launching purchase flow. Another async operation in progress.");
				e.printStackTrace();
			}
		}
	}

	public void consumeProduct(Purchase purchase) {
		if (mHelper != null) {
			try {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} catch (IabHelper.IabAsyncInProgressException e) {
				complain("Error consuming. Another async operation in progress.");
			}
		}
	}

	/**
	 * 处理在购买流程完成后，由 在线购买框架启动 的回传的结果
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return
	 */
	public boolean onActivityResult(int requestCode, int resultCode,Intent data){
		// Returns false when no helper exists; otherwise the helper decides whether the request
		// code was its own.
		if (mHelper == null) {
			return false;
		}
		if (resultCode == 0 ){
			Toast.makeText(mContext,mContext.getString(R.string.cancle_pay),Toast.LENGTH_LONG).show();
		}
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 当广播接收到Google 库存更新信息后，回调的方法
	 */
	@Override
	public void receivedBroadcast() {
		// Received a broadcast notification that the inventory of items has changed
		Log.d(TAG, "Received broadcast notification. Querying inventory.");
		// Re-queries inventory so purchases made outside this flow reach the consume listener.
		initIabHelperFinishedLisenter = null;
		try {
			mHelper.queryInventoryAsync(mGotInventoryListener);
		} catch (IabHelper.IabAsyncInProgressException e) {
			complain("Error querying inventory. Another async operation in progress.");
		}
	}
	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;

			// Each owned purchase goes to the consume listener, and the init callback fires,
			// before the failure check, so both run whatever the result.
			List<Purchase> purchaseList  =  inventory.getAllPurchases();
			for (Purchase purchase:purchaseList) {
				if (purchaseConsumeListener != null) {
					purchaseConsumeListener.conSumePurchaseFromGoogle(purchase);
				}
			}

			// Fires after the setup's query; the update broadcast's query has no listener.
			if (initIabHelperFinishedLisenter != null) {
				initIabHelperFinishedLisenter.initIabHelperFinish();
			}

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");
		}
	};
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;
			// A failed or cancelled purchase is only printed; purchaseListener is called only on
			// success.
			if (result.isFailure()) {
				System.out.println("-------" + result.getMessage());
			} else if (purchaseListener != null) {
				purchaseListener.purchaseFinished(purchase);
			}
		}
	};
	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;
			
			// The consume outcome is only logged or shown; no listener is told either way.
			if (result.isSuccess()) {
				Log.d(TAG, "Consumption successful. Provisioning.");
			}
			else {
				complain("Error while consuming: " + result);
			}
				Log.d(TAG, "End consumption flow.");

		}
	};

	/**
	 * Shows an AlertDialog on mContext, so mContext must be able to host a dialog, as an Activity
	 * can.
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
	/**
	 * 取消付费服务
	 */
	public void unBindService() {
		// Disposal waits for running async work; clearing mHelper makes callbacks still pending
		// return early.
		if (mHelper != null) {
			mHelper.disposeWhenFinished();

			if (mContext != null){
				mContext.unregisterReceiver(mBroadcastReceiver);
			}
			mHelper = null;
		}
	}

	/**
	 * Returns true when the device has no account of type "com.google"; only the first entry is
	 * checked.
	 */
	public boolean isNotLoginGoogleAccount(Context context){
		boolean isNotLoignGoogleAccount = true;
		AccountManager accountManager = AccountManager.get(context);

		Account[] accounts= accountManager.getAccountsByType("com.google");

		if (accounts.length>0) {
			Account account = accounts[0];
			if (account!=null) {
				isNotLoignGoogleAccount = false;
			}
		}
		return isNotLoignGoogleAccount;
	}

}

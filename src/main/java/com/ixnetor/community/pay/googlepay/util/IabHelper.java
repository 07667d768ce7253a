// Stand-in for Google Play in-app billing, which this build cannot reach: setup reports billing
// unavailable, so no purchase is ever made (answers unpaid).
package com.ixnetor.community.pay.googlepay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Google Play billing client.
 */
public class IabHelper {

    private static final int BILLING_UNAVAILABLE = 3;
    private static final String UNAVAILABLE = "Billing service unavailable on device.";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE, UNAVAILABLE));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        listener.onQueryInventoryFinished(new IabResult(BILLING_UNAVAILABLE, UNAVAILABLE), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
            String extraData) throws IabAsyncInProgressException {
        listener.onIabPurchaseFinished(new IabResult(BILLING_UNAVAILABLE, UNAVAILABLE), null);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        listener.onConsumeFinished(purchase, new IabResult(BILLING_UNAVAILABLE, UNAVAILABLE));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void disposeWhenFinished() {
    }
}

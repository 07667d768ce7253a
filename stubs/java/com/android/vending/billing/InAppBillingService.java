// Stand-in for the Play Store's billing service: billing is supported, nothing is owned, and the purchase
// screen (PurchaseActivity) answers unpaid.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Unlike the Play Store service, answers here ignore their arguments: nothing is ever owned, and
 * the buy intent opens the local PurchaseActivity rather than a real checkout.
 */
public class InAppBillingService extends IInAppBillingService.Stub {
    private final Context context;

    public InAppBillingService(Context context) {
        this.context = context;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle buy = new Bundle();
        buy.putInt("RESPONSE_CODE", 0);
        buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, new Intent(context, PurchaseActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return buy;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle owned = new Bundle();
        owned.putInt("RESPONSE_CODE", 0);
        owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new java.util.ArrayList<String>());
        owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new java.util.ArrayList<String>());
        return owned;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return 8;
    }
}

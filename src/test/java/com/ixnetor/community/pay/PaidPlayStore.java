/*
 * Replaces the in-app billing service with one whose buyer always pays. getBuyIntent returns a
 * pending intent to PaidScreen, which builds a purchase JSON for the developer payload, signs it
 * with the static key, sets it as the activity result and broadcasts a purchases-updated intent.
 * The key is static so that PaidScreen, created by the framework without a store reference, and
 * the package-level purchase and sign helpers can reach it; constructing a store sets it. Owned
 * purchases are reported empty and consumption returns 0.
 */
package com.ixnetor.community.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;

/** A Play Store whose buyer pays, set by a test: purchases are signed with the app's Google Play key. */
public class PaidPlayStore extends IInAppBillingService.Stub {
    /**
     * Set by the most recently constructed store; sign needs one to have been constructed first.
     */
    private static PrivateKey key;
    private final Context context;
    /**
     * Counts buy screens handed out, so PayTest can check that a purchase was started exactly
     * once.
     */
    int screensOpened;

    public PaidPlayStore(Context context, PrivateKey key) {
        this.context = context;
        PaidPlayStore.key = key;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // 0 is the billing response code for OK.
        return 0;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        // Incremented first and used as the request code, so each pending intent is distinct and
        // not merged with an earlier one.
        screensOpened++;
        Intent screen = new Intent(context, PaidScreen.class).putExtra("payload", developerPayload);
        Bundle buy = new Bundle();
        buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, screensOpened, screen, PendingIntent.FLAG_IMMUTABLE));
        return buy;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle owned = new Bundle();
        // Both lists are present but empty, so the app finds no purchases owned from before.
        owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return owned;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return 0;
    }

    /** A purchase's JSON for the order, made daysAgo days ago. */
    static String purchase(String orderId, int daysAgo) {
        // The developer payload doubles as the order id; purchaseTime is now minus whole days, so
        // 8 days ago is 8 × 86400000 = 691200000 ms earlier.
        return new JSONObject().fluentPut("orderId", "GPA." + orderId).fluentPut("productId", "diamonds")
                .fluentPut("purchaseTime", System.currentTimeMillis() - daysAgo * 86400000L)
                .fluentPut("purchaseToken", "token." + orderId).fluentPut("developerPayload", orderId).toJSONString();
    }

    static String sign(String json) throws Exception {
        // SHA1withRSA over the UTF-8 bytes, Base64-encoded without line breaks, is what a verifier
        // holding the matching public key checks.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key);
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /** The purchase screen: the buyer pays, Play answers with the signed purchase and announces it. */
    public static class PaidScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // daysAgo 0 makes the purchase current.
            String json = purchase(getIntent().getStringExtra("payload"), 0);
            try {
                setResult(RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", json).putExtra("INAPP_DATA_SIGNATURE", sign(json)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Sent after the result is set; PayTest checks that this update does not start a
            // second purchase.
            sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
            finish();
        }
    }
}

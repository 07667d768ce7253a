/*
 * Talks to the Play Store billing service over AIDL. startSetup binds the service and reports
 * through its listener whether billing is supported, and the query, buy and consume calls work
 * only while it is connected; disposeWhenFinished unbinds it. Each call reports through its
 * listener on the calling thread, and a null service ends up in the catch as ERROR. A purchase
 * spans launchPurchaseFlow, which stores the request code and listener, and handleActivityResult,
 * which uses them once. Returned JSON becomes a Purchase only after purchase() checks its
 * signature against the public key.
 */
package com.ixnetor.community.pay.googlepay.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * Google Play billing client (API 3, one-time products): binds the Play Store's billing service, buys
 * through its purchase screen and accepts only purchases signed for the app's public key.
 */
public class IabHelper {

    private static final int API = 3;
    private static final String INAPP = "inapp";
    /**
     * These are billing API response codes; VERIFICATION_FAILED is a local code used only when a
     * returned purchase fails its signature check.
     */
    private static final int OK = 0, USER_CANCELED = 1, UNAVAILABLE = 3, ERROR = 6, VERIFICATION_FAILED = -1003;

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

    private final Context context;
    private final String publicKey;
    /**
     * Set on connect, and cleared on disconnect, on dispose or when isBillingSupported throws.
     */
    private IInAppBillingService service;
    private ServiceConnection connection;
    private int requestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                // Starting at UNAVAILABLE means a thrown check is still reported, so the listener
                // fires exactly once per connection.
                int response = UNAVAILABLE;
                try {
                    response = service == null ? UNAVAILABLE : service.isBillingSupported(API, context.getPackageName(), INAPP);
                } catch (Exception e) {
                    service = null;
                }
                // Only response 0 counts as success; any other code is passed into the IabResult
                // unchanged.
                listener.onIabSetupFinished(new IabResult(response, response == OK ? "Setup successful." : "Billing service unavailable on device."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        // The explicit package is needed because Android rejects implicit intents for binding
        // services from API 21 on.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // When the bind fails the connection callback never runs, so the listener is called here,
        // synchronously inside startSetup.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onIabSetupFinished(new IabResult(UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /** Owned purchases whose signature holds; the inventory is empty when the query fails. */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        Inventory inventory = new Inventory();
        int response = ERROR;
        try {
            Bundle owned = service.getPurchases(API, context.getPackageName(), INAPP, null);
            response = owned.getInt("RESPONSE_CODE");
            List<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The response check stops the loop for a non-zero code. Entries whose signature fails
            // are dropped, so the inventory can hold fewer purchases than the service listed.
            for (int i = 0; response == OK && i < data.size(); i++) {
                Purchase purchase = purchase(data.get(i), signatures.get(i));
                if (purchase != null) {
                    inventory.getAllPurchases().add(purchase);
                }
            }
        } catch (Exception e) {
            // An exception partway through the loop keeps the purchases already added, and the
            // result still reports ERROR.
            response = ERROR;
        }
        listener.onQueryInventoryFinished(new IabResult(response, response == OK ? "Inventory refresh successful." : "Error refreshing inventory."), inventory);
    }

    /** Opens the Play purchase screen for sku; the outcome arrives through handleActivityResult. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
            String extraData) throws IabAsyncInProgressException {
        try {
            // extraData is sent as the developer payload, which the Play Store returns inside the
            // purchase JSON.
            Bundle buy = service.getBuyIntent(API, context.getPackageName(), sku, INAPP, extraData);
            int response = buy.getInt("RESPONSE_CODE");
            if (response != OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item."), null);
                return;
            }
            // Stored before the screen starts so handleActivityResult can match its result to this
            // flow.
            this.requestCode = requestCode;
            purchaseListener = listener;
            PendingIntent pending = buy.getParcelable("BUY_INTENT");
            activity.startIntentSenderForResult(pending.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            // Clearing the listener keeps a later result with this code from being taken as this
            // flow's outcome.
            purchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(ERROR, "Failed to launch the purchase screen."), null);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        int response;
        try {
            String token = JSON.parseObject(purchase.getOriginalJson()).getString("purchaseToken");
            response = service.consumePurchase(API, context.getPackageName(), token);
        } catch (Exception e) {
            response = ERROR;
        }
        listener.onConsumeFinished(purchase, new IabResult(response, response == OK ? "Successful consume." : "Error consuming."));
    }

    /** Returns false when the result is not the purchase screen's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for another request code, or with no flow pending, are left to the caller.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the call so each launch is answered at most once.
        purchaseListener = null;
        // A missing RESPONSE_CODE extra counts as OK, but a missing Intent counts as ERROR.
        int response = data == null ? ERROR : data.getIntExtra("RESPONSE_CODE", OK);
        if (resultCode != Activity.RESULT_OK || response != OK) {
            // Example: the user backs out, giving RESULT_CANCELED, which is reported as
            // USER_CANCELED (1) whatever the extra says. RESULT_OK with a non-zero response passes
            // that response on.
            listener.onIabPurchaseFinished(new IabResult(resultCode == Activity.RESULT_CANCELED ? USER_CANCELED : response, "Purchase not completed."), null);
            return true;
        }
        Purchase purchase = purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
        listener.onIabPurchaseFinished(purchase == null ? new IabResult(VERIFICATION_FAILED, "Signature verification failed.")
                : new IabResult(OK, "Success"), purchase);
        return true;
    }

    public void disposeWhenFinished() {
        // The null check keeps a second dispose, or one after a failed bind, from calling
        // unbindService on a connection that is not bound, which would throw.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }

    /** The purchase in json when signature is the app key's signature of it, else null. */
    private Purchase purchase(String json, String signature) {
        try {
            // Verifies SHA1withRSA over the UTF-8 bytes of the exact JSON string. A null input, a
            // bad key or parse error, and a wrong signature all return null, so callers can't tell
            // them apart.
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            check.update(json.getBytes(StandardCharsets.UTF_8));
            if (!check.verify(Base64.decode(signature, Base64.DEFAULT))) {
                return null;
            }
            JSONObject fields = JSON.parseObject(json);
            Purchase purchase = new Purchase();
            purchase.setOrderId(fields.getString("orderId"));
            purchase.setPurchaseTime(fields.getLongValue("purchaseTime"));
            purchase.setOriginalJson(json);
            purchase.setSignature(signature);
            return purchase;
        } catch (Exception e) {
            return null;
        }
    }
}

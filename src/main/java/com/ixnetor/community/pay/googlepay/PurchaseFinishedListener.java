package com.ixnetor.community.pay.googlepay;

import com.ixnetor.community.pay.googlepay.util.Purchase;

/**
 * Called with a successful Google purchase.
 */
public interface PurchaseFinishedListener {
    void purchaseFinished(Purchase purchase);
}

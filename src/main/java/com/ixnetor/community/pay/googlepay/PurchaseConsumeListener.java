/*
 * Callback that receives each already-owned purchase for consumption.
 */
package com.ixnetor.community.pay.googlepay;

import com.ixnetor.community.pay.googlepay.util.Purchase;

public interface PurchaseConsumeListener {

    void conSumePurchaseFromGoogle(Purchase purchase);
}

/*
 * Holds one verified Play purchase. IabHelper fills orderId and purchaseTime from the JSON and
 * keeps that JSON and its signature unchanged. consumeAsync later reads the purchase token back
 * out of originalJson, so that field must hold the exact returned text.
 */
package com.ixnetor.community.pay.googlepay.util;

/**
 * A Google Play purchase as stored by the app (JSON round trip through its setters).
 */
public class Purchase {
    private String orderId;
    private long purchaseTime;
    private String originalJson;
    private String signature;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}

package com.ixnetor.community.pay.googlepay;

/**
 * The fields of a Google purchase's original JSON that the app reads.
 */
public class PurchaseJasonObj {
    private String developerPayload;

    public String getDeveloperPayload() {
        return developerPayload;
    }
}

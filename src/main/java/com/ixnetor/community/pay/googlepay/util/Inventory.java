package com.ixnetor.community.pay.googlepay.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchases the user owns and has not consumed yet.
 */
public class Inventory {
    private final List<Purchase> purchases = new ArrayList<>();

    public List<Purchase> getAllPurchases() {
        return purchases;
    }
}

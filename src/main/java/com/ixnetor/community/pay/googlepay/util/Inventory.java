package com.ixnetor.community.pay.googlepay.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchases owned by the user (none without Play billing).
 */
public class Inventory {

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>();
    }
}

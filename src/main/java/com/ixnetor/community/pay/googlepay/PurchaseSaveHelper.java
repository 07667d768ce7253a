/*
 * Keeps Google purchases awaiting server verification in shared preferences, stored as one JSON
 * map from purchaseTime+orderId to each purchase's JSON. The in-memory map is loaded when the
 * singleton is built, and commitChange rewrites it in full after every save or removal.
 * getAllPurChase reloads the stored map, drops entries older than MAX_VALID_TIME and returns the
 * purchases that remain.
 */
package com.ixnetor.community.pay.googlepay;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.pay.googlepay.util.Purchase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PurchaseSaveHelper {
    // saved purchases expire after seven days
    private final long MAX_VALID_TIME = 1000 * 60 *60 * 24 * 7;
    private final String PURCHASE_KEY = "purchase_key";
    private static PurchaseSaveHelper mInstances;
    private Map<String,String> purchaseStrMap = new HashMap<>();

    private PurchaseSaveHelper(){
        getAllPurChase();
    }

    public static PurchaseSaveHelper getInstances(){
        if (mInstances == null) {
            synchronized (PurchaseSaveHelper.class) {
                if (mInstances == null) {
                    mInstances = new PurchaseSaveHelper();
                }
            }
        }
        return mInstances;
    }

    public void savePurchase(Purchase purchase) {
        // The key joins purchase time and order ID, so 1234 and "A1" give "1234A1". Saving the
        // same purchase twice overwrites a single entry.
        String key = purchase.getPurchaseTime()+purchase.getOrderId();
        purchaseStrMap.put(key,JsonUtils.formatToJson(purchase));
        commitChange();
    }

    public void remvoePurchase(Purchase purchase) {
        // This uses the same key formula as savePurchase, so the Purchase must carry the same time
        // and order ID to be found.
        String key = purchase.getPurchaseTime()+purchase.getOrderId();
        purchaseStrMap.remove(key);
        commitChange();
    }

    public  Map<String,Purchase> getAllPurChase () {
        String str = SharedPrefUtils.readString(PURCHASE_KEY);
        Map<String,Purchase> purChaseMap = null;
        // When nothing is stored, the method returns null and leaves the in-memory map unchanged.
        if (!StringUtils.isEmpty(str)) {
            purChaseMap = new HashMap<>();
            Purchase purchase;
            purchaseStrMap = JsonUtils.getBean(purchaseStrMap.getClass(),str);
            Iterator<String> iterator = purchaseStrMap.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                String purchareStr = purchaseStrMap.get(key);
                purchase = JsonUtils.getBean(Purchase.class,purchareStr);
                long currentTile = System.currentTimeMillis();
                if ( (currentTile - purchase.getPurchaseTime()) > MAX_VALID_TIME){
                    // Expired entries are removed only from the in-memory map and stay in
                    // preferences until the next commitChange.
                    iterator.remove();
                    continue;
                }
                purChaseMap.put(key,purchase);
            }
        }
        return purChaseMap;
    }

    public void  commitChange() {
        String str = JsonUtils.formatToJson(purchaseStrMap);
        SharedPrefUtils.write(PURCHASE_KEY, str);
    }

}

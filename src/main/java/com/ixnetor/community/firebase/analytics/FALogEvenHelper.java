/*
 * Static wrappers that log Firebase Analytics events for login, sign-up and the payment flow:
 * opening the pay screen, viewing a pay type, choosing an item, completing a purchase and tapping
 * a sign-up type. Each call builds a fresh Bundle and logs it through
 * FirebaseAnalytics.getInstance(context), so no state is kept between calls.
 */
package com.ixnetor.community.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.ui.biz.pay.model.YzPayType;

public class FALogEvenHelper {


    /**
     * 在用户登陆的时候记录Events
     *
     * @param signUpMethod 登陆类型
     * @param uid 用户唯一标识
     */
    public static void logLoginEvent(Context context, String signUpMethod, String uid) {
        LogUtils.debug("Firebase Analytics : logLoginEvent -> " + signUpMethod + " - " + uid);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, signUpMethod);
        // "user_id" is a custom parameter key, not a FirebaseAnalytics.Param constant, so it must
        // match whatever reports read it.
        bundle.putString("user_id", uid);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * 注册
     *
     * @param signUpMethod 注册类型
     */
    public static void logSignUpEvent(Context context, String signUpMethod, String uid) {
        LogUtils.debug("Firebase Analytics : logSignUpEvent -> " + signUpMethod + " - " + uid);
        Bundle bundle = new Bundle();
        // Carries the same parameters as the login event but is logged as SIGN_UP, so the two can
        // be told apart only by event name.
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, signUpMethod);
        bundle.putString("user_id", uid);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    public static void logPayUIOpenEvent(Context context) {
        Bundle bundle = new Bundle();
        // The category is fixed to "pay", which marks this list view as the pay screen.
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "pay");
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }


    public static void logPayTypeEvent(Context context, YzPayType payType) {
        Bundle bundle = new Bundle();
        // The pay type's toString() becomes the item id, so a null payType throws
        // NullPointerException before anything is logged.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, payType.toString());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public static void logPayItemClickEvent(Context context, YzPayType payType, String currency, String price) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, payType.toString());
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        // The price string is parsed before logging: "4.99" becomes 4.99, while a non-numeric
        // string throws NumberFormatException and a null throws NullPointerException, and no event
        // is sent in either case.
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, Double.valueOf(price));
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    public static void logPaySuccessEvent(Context context, YzPayType payType) {
        Bundle bundle = new Bundle();
        // The transaction id is the pay type name, not a per-order id, so every purchase of the
        // same type reports the same id.
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, payType.toString());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
    }

    public static void logClickSignUpTypeEvent(Context context, String loginType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, loginType);
        // Uses the literal event name "join_group", with the login type carried as GROUP_ID.
        FirebaseAnalytics.getInstance(context).logEvent("join_group", bundle);
    }

}

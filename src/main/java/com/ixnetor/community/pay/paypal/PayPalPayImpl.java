/*
 * Opens PayPal's PaymentActivity for an order and turns its activity result into IPay callbacks.
 * The same instance must receive the result, because onPayPalActivityResult matches it by the
 * request code given at construction. A completed screen only reports processing, so a finished
 * PayPal screen is not yet a success.
 */
package com.ixnetor.community.pay.paypal;

import android.app.Activity;
import android.content.Intent;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.pay.YzPayOrderBean;
import com.ixnetor.community.pay.IPayOperate;
import com.ixnetor.community.pay.inter.IPay;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;

/**
 * PayPal payment of an order of price (count items) on PayPal's payment screen, which answers to
 * requestCode; the server confirms the order afterwards.
 */
public class PayPalPayImpl implements IPayOperate {

    private final String price;
    private final int count;
    private final int requestCode;

    public PayPalPayImpl(String price, int count, int requestCode) {
        this.price = price;
        this.count = count;
        this.requestCode = requestCode;
    }

    @Override
    public void pay(BaseView baseView, IPay iPay, YzPayOrderBean order) {
        // The amount is price times count in exact decimal arithmetic, e.g. "0.99" × 3 = 2.97 USD.
        // A price that BigDecimal can't parse throws NumberFormatException here. The order id is
        // the payment's short description.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(price).multiply(BigDecimal.valueOf(count)), "USD",
                order.getOrderId(), PayPalPayment.PAYMENT_INTENT_SALE);
        baseView.startActivityForResult(new Intent(baseView.getContext(), PaymentActivity.class)
                .putExtra(PaymentActivity.EXTRA_PAYMENT, payment), requestCode);
    }

    public void onPayPalActivityResult(int requestCode, int resultCode, Intent data, IPay iPay) {
        // Results for other screens return here, so the caller can pass every activity result in.
        if (requestCode != this.requestCode) {
            return;
        }
        // Anything but RESULT_OK, whether a cancel or a PayPal error, is reported with the
        // cancle_pay text.
        if (resultCode == Activity.RESULT_OK) {
            iPay.onPayProcessing();
        } else {
            iPay.onPayFail(ResourceUtils.getString(R.string.cancle_pay));
        }
    }
}

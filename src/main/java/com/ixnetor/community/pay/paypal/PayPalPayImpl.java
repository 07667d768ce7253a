// Stand-in for the PayPal SDK, which this build does not include: every payment answers unpaid.
package com.ixnetor.community.pay.paypal;

import android.app.Activity;
import android.content.Intent;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.pay.YzPayOrderBean;
import com.ixnetor.community.pay.IPayOperate;
import com.ixnetor.community.pay.inter.IPay;

/**
 * PayPal payment of an order of price (count items); the PayPal screen answers to requestCode.
 */
public class PayPalPayImpl implements IPayOperate {

    private final int requestCode;

    public PayPalPayImpl(String price, int count, int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void pay(BaseView baseView, IPay iPay, YzPayOrderBean order) {
        iPay.onStartPay();
        iPay.onPayFail(ResourceUtils.getString(R.string.pay_fail));
    }

    public void onPayPalActivityResult(int requestCode, int resultCode, Intent data, IPay iPay) {
        if (requestCode != this.requestCode) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            iPay.onPayProcessing();
        } else {
            iPay.onPayFail(ResourceUtils.getString(R.string.cancle_pay));
        }
    }
}

/*
 * Pays an order through the Alipay SDK. The blocking payV2 call runs inside fromCallable on the IO
 * scheduler, and the result map comes back on the main thread, where its "resultStatus" picks
 * which IPay callback fires. Any exception from the call or its delivery ends in onPayFail with
 * the generic failure text.
 */
package com.ixnetor.community.pay.alipay;

import com.alipay.sdk.app.PayTask;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.pay.YzPayOrderBean;
import com.ixnetor.community.pay.IPayOperate;
import com.ixnetor.community.pay.inter.IPay;

import java.util.Map;

import rx.Observable;

/**
 * Alipay payment of an order's signed pay info, off the main thread; status 9000 is paid, 8000 is
 * waiting for Alipay, 6001 is cancelled.
 */
public class AlipayPayImpl implements IPayOperate {

    @Override
    public void pay(final BaseView baseView, final IPay iPay, final YzPayOrderBean order) {
        // A missing pay-info wrapper gives null here instead of throwing, and that null is handed
        // to payV2 as it is.
        final String payInfo = order.getPayInfo() == null ? null : order.getPayInfo().getPayInfo();
        Observable.fromCallable(() -> new PayTask(baseView.getBaseActivity()).payV2(payInfo, true))
                .compose(RxSchedulers.<Map<String, String>>io_main())
                .subscribe(result -> {
                    String status = result.get("resultStatus");
                    // Example: "9000" gives onPaySuccess and "8000" gives onPayProcessing. "6001"
                    // gives onPayFail with the cancle_pay text, and any other status, including a
                    // missing one, gives the pay_fail text.
                    if ("9000".equals(status)) {
                        iPay.onPaySuccess();
                    } else if ("8000".equals(status)) {
                        iPay.onPayProcessing();
                    } else {
                        iPay.onPayFail(ResourceUtils.getString("6001".equals(status) ? R.string.cancle_pay : R.string.pay_fail));
                    }
                }, e -> iPay.onPayFail(ResourceUtils.getString(R.string.pay_fail)));
    }
}

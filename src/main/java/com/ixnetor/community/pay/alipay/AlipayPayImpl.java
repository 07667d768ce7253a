// Stand-in for the Alipay payment SDK, which this build does not include: every payment answers unpaid.
package com.ixnetor.community.pay.alipay;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.pay.YzPayOrderBean;
import com.ixnetor.community.pay.IPayOperate;
import com.ixnetor.community.pay.inter.IPay;

/**
 * Alipay payment of an order.
 */
public class AlipayPayImpl implements IPayOperate {

    @Override
    public void pay(BaseView baseView, IPay iPay, YzPayOrderBean order) {
        iPay.onStartPay();
        iPay.onPayFail(ResourceUtils.getString(R.string.pay_fail));
    }
}

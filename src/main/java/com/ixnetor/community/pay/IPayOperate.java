package com.ixnetor.community.pay;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.pay.YzPayOrderBean;
import com.ixnetor.community.pay.inter.IPay;

/**
 * One payment channel: pays an order the server has created.
 */
public interface IPayOperate {
    void pay(BaseView baseView, IPay iPay, YzPayOrderBean order);
}

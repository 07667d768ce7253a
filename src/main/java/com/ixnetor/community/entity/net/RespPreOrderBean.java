/*
 * Pre-order response with an order id, a price and a fees ratio, all ints read through getters, so
 * any fee computation happens elsewhere.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespPreOrderBean extends BaseBean {
    private int preId;
    private int price;
    private int feesRatio;

    public int getFeesRatio() {
        return feesRatio;
    }

    public int getPreId() {
        return preId;
    }

    public int getPrice() {
        return price;
    }
}

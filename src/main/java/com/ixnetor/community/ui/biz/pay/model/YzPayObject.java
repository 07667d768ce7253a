/*
 * Holds one app-wide purchase: a single YzPayObject with one PayEntity that callers fill before
 * createOrder. createOrder sends amount, recharge id, country and channel name to
 * HttpUtils.requestPay; on a successful response it stores the order id, tells the IPay callback,
 * and then either hands the order to payOperate or opens the returned web page. Because the entity
 * is shared, a new purchase overwrites the fields of the previous one.
 */
package com.ixnetor.community.ui.biz.pay.model;

import com.alibaba.fastjson.JSONObject;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.pay.YzPayOrderBean;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.IPayOperate;
import com.ixnetor.community.pay.inter.IPay;

/**
 * The purchase in progress: what is bought, and the order the server made for it.
 */
public class YzPayObject {
    private static final YzPayObject INSTANCE = new YzPayObject();
    /**
     * Set amount, recharge id and country through the setters before createOrder; fields never set
     * go out as 0.
     */
    private final PayEntity payEntity = new PayEntity();

    public static YzPayObject getObject() {
        return INSTANCE;
    }

    public PayEntity getPayEntity() {
        return payEntity;
    }

    /**
     * Asks the server for an order, then hands it to the channel. A channel without its own
     * implementation (Gash) pays on the web page the server returns.
     */
    public void createOrder(final BaseView view, final IPay iPay, final YzPayType payType, final IPayOperate payOperate) {
        JSONObject info = new JSONObject();
        info.put("amount", payEntity.amount);
        info.put("rid", payEntity.rechargeID);
        info.put("country", payEntity.countryID);
        // toString on an enum gives its constant name, e.g. GOOGLEPAY.
        info.put("paytype", payType.toString());
        HttpUtils.requestPay(info.toJSONString()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<YzPayOrderBean>() {
            @Override
            public void onSuccess(YzPayOrderBean bean) {
                if (!bean.httpRequestSuccess()) {
                    iPay.onPayOrderFail(bean.getMsg());
                    return;
                }
                payEntity.orderId = bean.getOrderId();
                // payInfo may be missing, in which case the callback receives null.
                String payInfo = bean.getPayInfo() == null ? null : bean.getPayInfo().getPayInfo();
                iPay.onPayOrderSuccess(bean.getOrderId(), payInfo);
                // With neither a payOperate nor payInfo, only onPayOrderSuccess runs.
                if (payOperate != null) {
                    payOperate.pay(view, iPay, bean);
                } else if (bean.getPayInfo() != null) {
                    GoWebHelper.getInstance().goWebDefault(view, bean.getPayInfo().getReturnUrl(), true);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                iPay.onPayOrderFail(e.getMessage());
            }
        });
    }

    /**
     * Written by the setters and createOrder and read only inside YzPayObject, apart from
     * getOrderId.
     */
    public static class PayEntity {
        private float amount;
        private int rechargeID;
        private int countryID;
        private String orderId;

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setRechargeID(int rechargeID) {
            this.rechargeID = rechargeID;
        }

        public void setCountryID(int countryID) {
            this.countryID = countryID;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}

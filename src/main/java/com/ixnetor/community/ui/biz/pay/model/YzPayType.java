package com.ixnetor.community.ui.biz.pay.model;

/**
 * Payment channels; the name is what the server and analytics receive.
 */
public enum YzPayType {
    PAYPALPAY, GASHP99PAY, ALIPAY, WECHATPAY, GOOGLEPAY
}

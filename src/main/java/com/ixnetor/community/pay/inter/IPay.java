package com.ixnetor.community.pay.inter;

/**
 * The screen that runs a payment and hears its steps.
 */
public interface IPay {
    void onStartPay();

    void onPaySuccess();

    void onPayFail(String msg);

    void onPayProcessing();

    void loadAlipayConfigSuccess();

    void loadAlipayConfigFail();

    void onPayOrderSuccess(String orderId, String payInfo);

    void onPayOrderFail(String msg);

    void loadWeChatConfigSuccess();

    void loadWeChatConfigFail();
}

// Stand-in for the PayPal SDK's payment description (amount, currency, item, intent).
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPalPayment implements Serializable {
    public static final String PAYMENT_INTENT_SALE = "sale";
    private final BigDecimal amount;
    private final String currency;

    /**
     * The item and intent are dropped; PayPal's class keeps both.
     */
    public PayPalPayment(BigDecimal amount, String currency, String item, String intent) {
        this.amount = amount;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return amount + " " + currency;
    }
}

package com.ixnetor.community.entity.eventbus;

/**
 * Income of a paid call: this call's and the running total.
 */
public class CallIncomeEvent {
    public double bonds;
    public double bondsTotal;

    public CallIncomeEvent(double bonds, double bondsTotal) {
        this.bonds = bonds;
        this.bondsTotal = bondsTotal;
    }
}

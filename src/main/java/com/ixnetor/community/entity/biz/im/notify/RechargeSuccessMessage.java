/*
 * Holds seven titled Items. Most carry display text, but rechargeDiamond and freeOfCharge carry
 * IconNum, an icon plus an int count, so those two rows show an amount next to an icon. Each field
 * is null until its setter runs.
 */
package com.ixnetor.community.entity.biz.im.notify;

/**
 * Type 2: a recharge succeeded.
 */
public class RechargeSuccessMessage extends NotifyMessage {
    private Item<String> rechargeMoney;
    private Item<String> rechargeType;
    private Item<String> dealOrder;
    /**
     * The content holds an icon and an int num. Because num is an int, a count above
     * Integer.MAX_VALUE cannot be held.
     */
    private Item<IconNum> rechargeDiamond;
    private Item<IconNum> freeOfCharge;
    /**
     * Named chargeTime here, unlike rechargeTime in RechargeFailMessage, so code handling both
     * types must read each through its own getter.
     */
    private Item<String> chargeTime;
    private Item<String> kindlyReminder;

    public Item<String> getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(Item<String> rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public Item<String> getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(Item<String> rechargeType) {
        this.rechargeType = rechargeType;
    }

    public Item<String> getDealOrder() {
        return dealOrder;
    }

    public void setDealOrder(Item<String> dealOrder) {
        this.dealOrder = dealOrder;
    }

    public Item<IconNum> getRechargeDiamond() {
        return rechargeDiamond;
    }

    public void setRechargeDiamond(Item<IconNum> rechargeDiamond) {
        this.rechargeDiamond = rechargeDiamond;
    }

    public Item<IconNum> getFreeOfCharge() {
        return freeOfCharge;
    }

    public void setFreeOfCharge(Item<IconNum> freeOfCharge) {
        this.freeOfCharge = freeOfCharge;
    }

    public Item<String> getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(Item<String> chargeTime) {
        this.chargeTime = chargeTime;
    }

    public Item<String> getKindlyReminder() {
        return kindlyReminder;
    }

    public void setKindlyReminder(Item<String> kindlyReminder) {
        this.kindlyReminder = kindlyReminder;
    }
}

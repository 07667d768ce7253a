/*
 * Holds five titled string Items: the amount, the order number, the cause, the time and a
 * reminder. Every value is display text, so the amount and time are not typed numbers or dates.
 */
package com.ixnetor.community.entity.biz.im.notify;

/**
 * Type 3: a recharge failed.
 */
public class RechargeFailMessage extends NotifyMessage {
    private Item<String> rechargeMoney;
    private Item<String> dealOrder;
    private Item<String> cause;
    /**
     * Time kept as display text; it is separate from the inherited long time field.
     */
    private Item<String> rechargeTime;
    private Item<String> kindlyReminder;

    public Item<String> getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(Item<String> rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public Item<String> getDealOrder() {
        return dealOrder;
    }

    public void setDealOrder(Item<String> dealOrder) {
        this.dealOrder = dealOrder;
    }

    public Item<String> getCause() {
        return cause;
    }

    public void setCause(Item<String> cause) {
        this.cause = cause;
    }

    public Item<String> getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(Item<String> rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public Item<String> getKindlyReminder() {
        return kindlyReminder;
    }

    public void setKindlyReminder(Item<String> kindlyReminder) {
        this.kindlyReminder = kindlyReminder;
    }
}

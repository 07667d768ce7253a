/*
 * Holds one recharge option: the amount paid as a float, whether it is doubled, how many extra
 * units are given, and the server price entry, plus a separate diamond bonus count. Plain getters
 * and setters read and write each value. getInstance creates one shared empty item on its first
 * call and returns that same item afterwards. The four-argument constructor widens the int amount
 * into the float field and leaves giveDiamondNum at 0.
 */
package com.ixnetor.community.pay;

import com.ixnetor.community.entity.net.RechargeHotData;

public class PayOrangeItem {
	private int	            giveDiamondNum;
	private static PayOrangeItem payOrangeItem;
	public int getGiveDiamondNum() {
		return giveDiamondNum;
	}

	public void setGiveDiamondNum(int val) {
		this.giveDiamondNum = val;
	}

	/***
	 *
	 * num (float) ：支付的数量
	 * doubled (boolean) : 是否翻倍
	 * giveMore (Int) : 送出的数量
	 * */
	private float	          num;

	private boolean           doubled;

	private int               giveMore;

	private RechargeHotData.DataEntity.PriceEntity price;

	public PayOrangeItem(int num, boolean doubled, int giveMore, RechargeHotData.DataEntity.PriceEntity price) {
		super();
		this.num = num;
		this.doubled = doubled;
		this.giveMore = giveMore;
		this.price = price;
	}

    /**
     * Item实体为空构造
     */
	public PayOrangeItem(){
	}
	public static PayOrangeItem getInstance(){
		if (payOrangeItem == null){
			payOrangeItem = new PayOrangeItem();
		}
		return payOrangeItem;
	}

	public float getNum() {
		return num;
	}

	public void setNum(float num) {
		this.num = num;
	}

	public boolean isDoubled() {
		return doubled;
	}

	public void setDoubled(boolean doubled) {
		this.doubled = doubled;
	}

	public int getGiveMore() {
		return giveMore;
	}

	public void setGiveMore(int giveMore) {
		this.giveMore = giveMore;
	}

	public RechargeHotData.DataEntity.PriceEntity getPrice() {
		return price;
	}

	public void setPriceEntity(RechargeHotData.DataEntity.PriceEntity price) {
		this.price = price;
	}
}

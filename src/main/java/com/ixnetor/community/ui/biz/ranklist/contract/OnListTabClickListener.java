/*
 * Callback fired when the user picks the day or week time tab.
 */
package com.ixnetor.community.ui.biz.ranklist.contract;

public interface OnListTabClickListener {
	/**
	 * 点击按天 还是按周tab
	 */
	void onTimeTabClick(int timeType);
}

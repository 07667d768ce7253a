/*
 * Callback for a lookup that yields an IP address and lat string, or fails.
 */
package yz.utils;

public abstract interface ipaddressListener {

	public abstract void onCallBack(String ipAddress, String lat);

	public abstract void onFail();
}

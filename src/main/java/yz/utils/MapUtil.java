/*
 * Builds the request parameter maps sent by the app: one carrying the user id and one with login
 * fields, including a channel id read from the manifest's application meta-data.
 */
package yz.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import yz.model.UserInfo;

public class MapUtil {

	public static final String platid = "1077";
	/**
	 * Read once when the class is first loaded, so ContextHelper.getContext() must already return
	 * a context then; without the meta-data key the value is 'tgdz_gf'.
	 */
	public static String Cid = getMetaDataStringApplication(
			"CARDGAME_CHANNEL", "tgdz_gf");
	public static final String Version = "1.0";

	private static Bundle getAppMetaDataBundle(PackageManager packageManager, String packageName)
	{
		Bundle bundle = null;
		try
		{
			// 128 is PackageManager.GET_META_DATA, needed for metaData to be filled; an unknown
			// package leaves the bundle null.
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(packageName, 128);
			bundle = applicationInfo.metaData;
			return bundle;
		} catch (NameNotFoundException e)
		{
		}
		return bundle;
	}

	public static Map getBaseMap() {

		Map map = new HashMap();
		map.put("uid", UserInfo.getInstance().getUid() + "");
		return map;
	}

	public static Map getLoginMap() {

		Map map = new HashMap();

		map.put("plat", platid);
		map.put("cid", Cid);
		GameLog.log("Cid=" + Cid);
		map.put("deviceid", DeviceInfoHelper.defaultHelper().getDriverId());
		map.put("imsi", DeviceInfoHelper.defaultHelper().getImei());
		map.put("appversion", Version);
		map.put("ssid", "1");
		map.put("iszjh", "1");

		return map;

	}

	/**
	 * 读取Application节点的meta-data值，不存在时返回默认值
	 */
	public static String getMetaDataStringApplication(String key,
			String defaultValue) {

		Context mcontext = ContextHelper.getContext();

		PackageManager mPackageManager = mcontext.getPackageManager();
		Bundle mBundle = getAppMetaDataBundle(mPackageManager,
				mcontext.getPackageName());

		if (mBundle != null) {
			// A key present with a non-string value gives null here, not the default.
			if (mBundle.containsKey(key)) {
				String result = mBundle.getString(key);
				return result;
			}
		}

		return defaultValue;

	}
}

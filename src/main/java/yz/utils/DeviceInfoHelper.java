package yz.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device ids sent with the game login.
 */
public class DeviceInfoHelper {
    private static DeviceInfoHelper instance;
    private final Context context = ContextHelper.getContext();

    public static synchronized DeviceInfoHelper defaultHelper() {
        if (instance == null) {
            instance = new DeviceInfoHelper();
        }
        return instance;
    }

    public String getDriverId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The IMEI, or "" where the system does not give it out (no permission, or Android 10 and later). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}

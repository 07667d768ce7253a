/*
 * Reads the CHANNEL meta-data entry from the app's own manifest and returns it as text. It falls
 * back to the given default when the entry or the meta-data bundle is missing, or when the package
 * lookup fails.
 */
package com.ixnetor.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest's "CHANNEL" meta-data.
 */
public class ChannelUtil {

    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf also turns a numeric meta-data value, which the bundle stores as
                // a number, into text.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.toString());
        }
        return defaultChannel;
    }
}

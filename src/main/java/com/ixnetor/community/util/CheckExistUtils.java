/*
 * Reports whether a package is installed by asking the package manager for its info.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for installed apps.
 */
public class CheckExistUtils {

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

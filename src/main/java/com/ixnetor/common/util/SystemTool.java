/*
 * Answers questions about the device, the network, running processes and the installed app through
 * Android system services, and performs small actions such as copying text, hiding the keyboard,
 * opening the SMS app and vibrating. getNetWorkType reduces network state to one of three private
 * codes, which isNetAvailable, isWiFi and transNetWorkToString interpret. Several methods read
 * BaseApplication.context instead of taking a context, so that field must be set first. The
 * version name and code share packageInfo, which turns a failed lookup into an unchecked
 * exception.
 */
package com.ixnetor.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnetor.common.base.BaseApplication;

import java.util.List;

/**
 * Facts about the device and the app, and small system actions.
 */
public class SystemTool {
    /**
     * Codes returned by getNetWorkType. They are private, so outside code reads them through
     * isNetAvailable, isWiFi or transNetWorkToString.
     */
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the process named like the package counts, so the app's other named processes are
        // ignored. A null list or no match means not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * @return {@link #NETWORK_NONE}, {@link #NETWORK_WIFI} or {@link #NETWORK_MOBILE}
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not connected, gives NETWORK_NONE. Any connected type other
        // than Wi-Fi, such as Ethernet, is reported as mobile.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static String transNetWorkToString(int type) {
        switch (type) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_MOBILE:
                return "mobile";
            // Any code outside the three known ones reads as "none".
            default:
                return "none";
        }
    }

    public static boolean isNetAvailable(Context context) {
        return getNetWorkType(context) != NETWORK_NONE;
    }

    public static boolean isWiFi(Context context) {
        return getNetWorkType(context) == NETWORK_WIFI;
    }

    /** The device's Android id. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // Uses the application context, so BaseApplication.context must already be set.
        return Settings.Secure.getString(BaseApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The phone's IMEI, or "" without the permission. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIMEI(Context context) {
        try {
            // Without the phone-state permission the call throws a SecurityException, which is
            // caught with every other exception and yields "". A null id also gives "".
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The SIM's subscriber id, or "" without the permission. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, which makes the height
        // 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getAppVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getAppVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // A failed lookup of the app's own package is rethrown unchecked, so both version
            // getters throw rather than return a default.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getCurProcessName(Context context) {
        // Finds this process in the running list by pid. The result is null when the list is null
        // or has no entry for it.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public static void hideKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closes the keyboard through the focused view's window token; with no focused view
            // nothing happens.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Whether the app's task currently shows an activity of this class on top.
     */
    public static boolean isActivityTaskTop(Class<? extends Activity> cls) {
        ActivityManager am = (ActivityManager) BaseApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        // Compares class names as strings against the top activity of each of the app's tasks, so
        // any task counts, not only the one in front.
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.topActivity != null && info.topActivity.getClassName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the SMS app with the numbers (comma separated) and the text. */
    public static void sendSMS(Context context, String phones, String text) {
        // The smsto uri carries the recipients and sms_body pre-fills the message; nothing is sent
        // until the user sends it.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones));
        intent.putExtra("sms_body", text);
        // Needed when context is not an Activity, since starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("MissingPermission")
    public static void doVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates once for 200 milliseconds.
            vibrator.vibrate(200);
        }
    }
}

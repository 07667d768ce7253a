// Stands in for TalkingData GA SDK internals: platform and asset helpers.
package com.tendcloud.tenddata.game;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public final class af {
    public static boolean a(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static boolean b(String s) {
        return s == null || s.isEmpty();
    }

    /** Whether the app's manifest asks for the permission. */
    public static boolean b(Context context, String permission) {
        try {
            String[] asked = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return asked != null && Arrays.asList(asked).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The "channelId" of a JSON file in the assets, "" when the file is absent or unreadable. */
    public static String a(Context context, String asset) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) text.append(line);
            return new JSONObject(text.toString()).optString("channelId");
        } catch (IOException | JSONException e) {
            return "";
        }
    }

    /** The activity-manager hook for API levels below 14; this build's minSdk is 16, so it is not provided. */
    public static void a(Class<?> owner, dg hook, String field, String iface) {
        throw new UnsupportedOperationException("activity manager hook (" + owner.getName() + "." + field + ") is not part of this stand-in");
    }
}

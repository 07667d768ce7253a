/*
 * Keeps process-wide state in statics: a Context that must be assigned before getResource runs,
 * and the list that addActivity appends activities to.
 */
package com.ixnetor.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Application-wide context and the list of open activities.
 */
public class BaseApplication {
    public static Context context;
    private static final List<Activity> activityStacks = new ArrayList<>();

    public static Resources getResource() {
        return context.getResources();
    }

    public static List<Activity> getActivityStacks() {
        // Hands out the live list itself, not a copy, so a caller's edits change the shared stack.
        return activityStacks;
    }

    public static void addActivity(Activity activity) {
        activityStacks.add(activity);
    }
}

// Stands in for TalkingData GA SDK internals: lifecycle callbacks that report each activity as a page.
package com.tendcloud.tenddata.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tendcloud.tenddata.TalkingDataGA;

public final class cx implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        TalkingDataGA.a(activity.getApplicationContext(), activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TalkingDataGA.b(activity.getApplicationContext(), activity.getLocalClassName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

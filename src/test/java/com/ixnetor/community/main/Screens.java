package com.ixnetor.community.main;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** What the main-area tests read off the screen, and the user's leaving the app for the home screen. */
final class Screens {
    private Screens() {
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The fragment at the top of the activity's stack. */
    static Fragment top(AppDriver app) {
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    /** The class of the main screen's shown tab. */
    static String shownTab(AppDriver app) {
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (tab.getTag() != null && tab.getTag().startsWith("main_tab_") && !tab.isHidden()) {
                        return tab.getClass().getSimpleName();
                    }
                }
            }
        }
        return null;
    }

    /** The user presses home: the activity stops and the app's process drops to the background. */
    static void leaveApp(AppDriver app) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    /** The newest posted notification with this title, or null. */
    static Notification notification(String title) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }
}

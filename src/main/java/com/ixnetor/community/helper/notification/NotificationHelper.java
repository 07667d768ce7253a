/*
 * Posts status-bar notifications on one high-importance channel, each opening an activity or
 * starting a service when tapped, and cancels them by id. On Android 8 and later the channel is
 * created on first use. The id serves as both the notification id and the PendingIntent request
 * code, so posting again with the same id replaces the shown notification and updates the earlier
 * intent's extras.
 */
package com.ixnetor.community.helper.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;

/**
 * Posts and removes the app's status-bar notifications.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "yz_messages";

    /**
     * Plain form for intents that open an activity.
     */
    public static void showNotification(int id, String title, String msg, Intent intent) {
        showNotification(id, title, msg, intent, false);
    }

    /**
     * @param toService true when the intent starts a service (e.g. YzService) instead of an activity
     */
    public static void showNotification(int id, String title, String msg, Intent intent, boolean toService) {
        Context context = YzApplication.context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the lookup finds the channel after its first creation,
        // so it is created once.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // FLAG_UPDATE_CURRENT writes the new intent's extras into an existing pending intent with
        // the same request code; FLAG_IMMUTABLE exists only from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pending = toService ? PendingIntent.getService(context, id, intent, flags)
                : PendingIntent.getActivity(context, id, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }

    /**
     * Removes the notification posted under this id; when none is shown, nothing changes.
     */
    public static void removeNotifycation(int id) {
        NotificationManager manager = (NotificationManager) YzApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}

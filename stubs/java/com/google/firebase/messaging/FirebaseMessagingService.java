// Stand-in for Firebase Cloud Messaging's service: the device's push service stand-in (FirebaseInstanceId) starts it with
// each push (data as extras, the notification under gcm.notification.*), which it hands to onMessageReceived; on creation
// it hands on the stand-in token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        onNewToken(FirebaseInstanceId.getInstance().getToken());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction()) && intent.getExtras() != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : intent.getExtras().keySet()) {
                if (!key.equals("from") && !key.startsWith("gcm.notification.")) {
                    data.put(key, intent.getStringExtra(key));
                }
            }
            RemoteMessage.Notification notification = intent.hasExtra("gcm.notification.title")
                    ? new RemoteMessage.Notification(intent.getStringExtra("gcm.notification.title"), intent.getStringExtra("gcm.notification.body")) : null;
            onMessageReceived(new RemoteMessage(intent.getStringExtra("from"), data, notification));
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

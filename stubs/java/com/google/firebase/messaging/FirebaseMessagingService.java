// Stand-in for Firebase Cloud Messaging's service: no push channel exists, so messages arrive only when something calls
// onMessageReceived; on creation it hands on the stand-in token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessagingService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        onNewToken(FirebaseInstanceId.getInstance().getToken());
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

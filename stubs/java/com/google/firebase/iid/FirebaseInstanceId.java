// Stand-in for Firebase's instance id and the device's push service: the device's token is a stand-in value, one per run.
// Once the token is asked for, the device fetches the pushes sent to it from the backend replacement (system property
// community.backend, GET /fcm/receive?token=T, once a second) and, while Google Play services are on the device, hands each
// to the app's messaging service (the service that takes com.google.firebase.MESSAGING_EVENT) as the push service does.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = "stand-in-" + UUID.randomUUID();
    private Thread receiver;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (receiver == null) {
            receiver = new Thread(this::receive, "push-receiver");
            receiver.setDaemon(true);
            receiver.start();
        }
        return token;
    }

    private void receive() {
        while (true) {
            try {
                Thread.sleep(1000);
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("community.backend")
                        + "/fcm/receive?token=" + token).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] chunk = new byte[4096];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buffer.write(chunk, 0, n);
                    }
                }
                JSONArray messages = new JSONObject(buffer.toString("UTF-8")).getJSONArray("messages");
                for (int i = 0; i < messages.length(); i++) {
                    final Intent push = intent(messages.getJSONObject(i));
                    new Handler(Looper.getMainLooper()).post(() -> deliver(push));
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // the backend is not reachable now: try again
            }
        }
    }

    /** A push as the push service hands it to the app: data as extras, the notification under gcm.notification.*. */
    private static Intent intent(JSONObject message) throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "push-server")
                .putExtra("gcm.notification.title", message.optString("title"))
                .putExtra("gcm.notification.body", message.optString("body"));
        JSONObject data = message.getJSONObject("data");
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            push.putExtra(key, data.getString(key));
        }
        return push;
    }

    private static void deliver(Intent push) {
        Application app = ActivityThread.currentApplication();
        try {
            app.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return; // no Google Play services: no push reaches the device
        }
        ResolveInfo service = app.getPackageManager().resolveService(push.setPackage(app.getPackageName()), 0);
        if (service != null) {
            app.startService(push.setClassName(app, service.serviceInfo.name));
        }
    }
}

package com.ixnetor.community.main;

import android.app.Notification;

import com.google.firebase.messaging.RemoteMessage;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.fcm.MyFirebaseMessagingService;
import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B5: a push through the Firebase stand-in and a notice on the socket post notifications whose tap opens their screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend();
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    private static void push(String type, String title) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("uid", "100009");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("fcm", data, new RemoteMessage.Notification(title, "Tap to see")));
    }

    private void tap(Notification n) throws Exception {
        n.contentIntent.send();
        app.settle(5000);
    }

    @Test
    public void firebasePushOpensFriendRequests() throws Exception {
        app.launchSignedIn("Anna");
        push("2010", "Friend request");
        assertNull("shown only while the app is away", Screens.notification("Friend request"));
        Screens.leaveApp(app);
        push("2010", "Friend request");
        tap(Screens.notification("Friend request"));
        assertEquals(app.screen(), "ZhaiyouApplyFragment", Screens.top(app).getClass().getSimpleName());
    }

    /** On a phone without Google Play the socket notices (a general one, a friend request) are the ones that notify. */
    @Test
    public void socketNoticeOpensNotifications() throws Exception {
        Accounts.User user = app.launchSignedIn("Anna");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.google.android.gms");
        Screens.leaveApp(app);
        app.server().im.push(user.uid, 2031, "{\"msgid\":\"n2\",\"content\":\"Your live room was approved\"}");
        app.settle(3000);
        Notification n = Screens.notification("Notifications");
        assertNotNull(n);
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).endsWith("Your live room was approved"));
        tap(n);
        assertEquals(app.screen(), "YzNotificationFragment", Screens.top(app).getClass().getSimpleName());
        assertNotNull("the list holds the notice\n" + app.screen(), app.find("Your live room was approved"));
        app.server().im.push(user.uid, 2010, "{\"msgid\":\"n3\",\"content\":\"Bob: hi\"}");
        app.settle(3000);
        assertNotNull("a friend request on the socket notifies", Screens.notification("Friend requests"));
    }
}

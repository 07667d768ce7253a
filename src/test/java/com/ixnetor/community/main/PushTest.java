/*
 * Checks three routes to a notification and where its tap leads. A backend push while the app is
 * in the background, a followed anchor going live, and notices sent on the IM socket without
 * Google Play each post a notification. The test then fires the notification's content intent and
 * checks the top fragment. Screens.leaveApp marks the app's process as cached so the app sees
 * itself in the background.
 */
package com.ixnetor.community.main;

import android.app.Notification;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.pay.Client;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.LiveListEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B5: a push from the backend through the push service stand-in and a notice on the socket post notifications whose tap opens their screen. */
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

    /**
     * Fires the notification's content PendingIntent as a tap would, then settles 5000 ms for the
     * new screen.
     */
    private void tap(Notification n) throws Exception {
        n.contentIntent.send();
        app.settle(5000);
    }

    @Test
    public void firebasePushOpensFriendRequests() throws Exception {
        Accounts.User anna = app.launchSignedIn("Anna");
        Accounts.User bob = app.server().accounts.create();
        bob.nickname = "Bob";
        // The first request is sent while the app is in front and must not notify.
        Client.post(app.server(), bob, "/friend/apply.html", "fid", "" + anna.uid, "reason", "hi");
        app.settle(5000);
        assertNull("shown only while the app is away", Screens.notification("Bob"));
        Screens.leaveApp(app);
        Client.post(app.server(), bob, "/friend/apply.html", "fid", "" + anna.uid, "reason", "hi again");
        // The push arrives asynchronously, so this polls up to 40 times with 500 ms each.
        for (int i = 0; i < 40 && Screens.notification("Bob") == null; i++) {
            app.settle(500);
        }
        tap(Screens.notification("Bob"));
        assertEquals(app.screen(), "ZhaiyouApplyFragment", Screens.top(app).getClass().getSimpleName());
    }

    /** A followed anchor's live start is pushed (type 2033, shown also in the foreground); its tap enters his room. */
    @Test
    public void followedAnchorsLiveOpensHisRoom() throws Exception {
        Accounts.User anna = app.launchSignedIn("Anna");
        LiveListEndpoints.Anchor mia = app.server().liveLists.anchor("Mia");
        app.server().liveLists.follow(anna.uid, mia.user.uid);
        // Mia goes live after Anna follows her, and the app stays in the foreground.
        app.server().liveLists.setLive(mia, true, 10);
        for (int i = 0; i < 40 && Screens.notification("Mia") == null; i++) {
            app.settle(500);
        }
        tap(Screens.notification("Mia"));
        assertEquals(app.screen(), "ViewerFragment", Screens.top(app).getClass().getSimpleName());
    }

    /** On a phone without Google Play the socket notices (a general one, a friend request) are the ones that notify. */
    @Test
    public void socketNoticeOpensNotifications() throws Exception {
        Accounts.User user = app.launchSignedIn("Anna");
        // Removing this package from Robolectric's package manager makes the device look as if it
        // has no Google Play services.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.google.android.gms");
        Screens.leaveApp(app);
        // Type 2031 carries a general notice; its content becomes the notification's text.
        app.server().im.push(user.uid, 2031, "{\"msgid\":\"n2\",\"content\":\"Your live room was approved\"}");
        app.settle(3000);
        Notification n = Screens.notification("Notifications");
        assertNotNull(n);
        // Only the end of the text is checked, because the notice's content may come after a
        // prefix.
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).endsWith("Your live room was approved"));
        tap(n);
        assertEquals(app.screen(), "YzNotificationFragment", Screens.top(app).getClass().getSimpleName());
        assertNotNull("the list holds the notice\n" + app.screen(), app.find("Your live room was approved"));
        // Type 2010 is sent while the notifications screen is open, and must still post its own
        // notification.
        app.server().im.push(user.uid, 2010, "{\"msgid\":\"n3\",\"content\":\"Bob: hi\"}");
        app.settle(3000);
        assertNotNull("a friend request on the socket notifies", Screens.notification("Friend requests"));
    }
}

/*
 * Checks two start paths in Robolectric, driven through AppDriver against a backend started before
 * and stopped after each test: a logged-out first launch, and a share link opened from outside the
 * app. The first test counts the media players the app creates; the second resolves a browsable
 * link through the package manager as a device would.
 */
package com.ixnetor.community;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A1: a first launch, logged out, passes the splash (B3: playing the launch sound) and ends on the guide's sign-in buttons. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * One driver per test instance; setUp and tearDown start and stop its backend around each
     * test.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend();
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    @Test
    public void firstLaunchEndsOnGuide() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered before launch so every MediaPlayer the app creates while starting is counted;
        // the check below expects exactly one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.launch();
        String screen = app.screen();
        // The screen dump is the failure message, so a wrong activity shows what was actually
        // displayed.
        assertEquals(screen, "MainActivity", app.top().getClass().getSimpleName());
        for (String button : new String[]{"iv_phone", "iv_id", "iv_facebook", "iv_google", "iv_twitter", "yztv_agreement"}) {
            assertNotNull(button + " missing in\n" + screen, app.find(button));
        }
        assertEquals("the launch sound", 1, players.size());
    }

    /** A2: a share link opened on the device reaches the splash through the manifest and opens that zone. */
    @Test
    public void shareLinkOpensZone() {
        app.launchSignedIn("Anna");
        // Mia exists only on the backend, so seeing her nickname later proves the zone was loaded
        // by the link's fid.
        Accounts.User mia = app.server().accounts.create();
        mia.nickname = "Mia";
        Application context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/share.html?action_type=1&fid=" + mia.uid))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving with flags 0 goes through the manifest's intent filters; a null result means
        // no activity declares this URL.
        ResolveInfo handler = context.getPackageManager().resolveActivity(link, 0);
        assertNotNull("no activity takes the link", handler);
        // The resolved activity is pinned by class, and FLAG_ACTIVITY_NEW_TASK is required because
        // an application context, not an activity, starts it.
        context.startActivity(link.setClassName(context, handler.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.settle(8000);
        assertTrue(app.screen(), app.screen().contains("fragment: OtherZonePageNewFragment"));
        assertNotNull(app.screen(), app.find("Mia"));
    }
}

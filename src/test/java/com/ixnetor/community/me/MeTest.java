package com.ixnetor.community.me;

import android.support.v7.widget.RecyclerView;

import android.webkit.WebView;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URL;

import static org.junit.Assert.assertTrue;

/** Me page jobs, from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private final AppDriver app = new AppDriver();
    private Accounts.User me;

    @Before
    public void setUp() throws Exception {
        app.startBackend();
        me = app.launchSignedIn("Nick");
        me.diamonds = 42;
        assertTrue(app.tap("btn_myinfo"));
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    /** K1: the me tab shows the account's name, ID and diamonds. */
    @Test
    public void meTabShowsAccount() {
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"Nick\""));
        assertTrue(screen, screen.contains(String.valueOf(me.uid)));
        assertTrue(screen, screen.contains("\"42\""));
    }

    /** K3: turning video calls on saves them at the default price; they load back and put me in the video call list. */
    @Test
    public void callSettingsSaveAndLoadBack() {
        openItem("Call settings");
        app.find("video_live_item_switch").findViewById(R.id.right_switch).performClick();
        app.settle(1000);
        assertTrue(app.tap("Save"));
        app.settle(3000);
        openItem("Call settings");
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"5 orange diamonds\""));
        app.back();
        assertTrue(app.tap("video_live_layout"));
        assertTrue(app.screen(), app.screen().contains("\"Nick\""));
    }

    /** K6: the store opens in the web page with uid, token and language; its _zone link opens that zone. */
    @Test
    public void storePageFollowsZoneLink() throws Exception {
        openItem("Store");
        WebView web = (WebView) app.find("web_view");
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/share/store.html?uid=" + me.uid + "&token=" + me.token + "&lang="));
        String page;
        try (java.util.Scanner in = new java.util.Scanner(new URL(System.getProperty("community.backend") + url.substring(url.indexOf("/share/"))).openStream(), "UTF-8")) {
            page = in.useDelimiter("\\A").next();
        }
        int mia = app.server().liveLists.anchor("Mia").user.uid;
        assertTrue(page, page.contains("/go_" + mia + "_zone"));
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(new URL(url), "/go_" + mia + "_zone").toString()));
        app.settle(3000);
        String screen = app.screen();
        assertTrue(screen, screen.contains("zone_user_nickname YzTextView \"Mia\""));
    }

    /** K6: an in-app page's room link enters that room. */
    @Test
    public void storePageFollowsRoomLink() throws Exception {
        openItem("Store");
        WebView web = (WebView) app.find("web_view");
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        int mia = app.server().liveLists.anchor("Mia").user.uid;
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(new URL(url), "/go_" + mia + "_room").toString()));
        app.settle(3000);
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: ViewerFragment") && app.find("Mia") != null);
    }

    /** K2: applying for voice verification without a voice introduction opens my zone's recorder. */
    @Test
    public void officialVerifyWithoutVoiceOpensMyZone() {
        openItem("Call settings");
        app.find("voice_live_item_switch").findViewById(R.id.right_switch).performClick();
        assertTrue(app.tap("Save"));
        app.settle(3000);
        openItem("Official verification");
        assertTrue(app.tap("voice_live_btn"));
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: MyZonePageNewFragment") && screen.contains("\"Tap to record\""));
    }

    /** Opens a grid entry of the me page, scrolling the grid to it first. */
    private void openItem(String name) {
        if (!app.tap(name)) {
            ((RecyclerView) app.find("recyclerview")).scrollToPosition(5);
            app.settle(500);
            assertTrue(app.screen(), app.tap(name));
        }
    }
}

package com.ixnetor.community.zone;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Another user's zone, reached from the online-level ranking, as a second signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class OtherZoneTest {
    private final AppDriver app = new AppDriver();
    private Accounts.User anna;

    @Before
    public void setUp() throws Exception {
        String url = app.startBackend();
        anna = app.server().accounts.create();
        anna.nickname = "Anna";
        post(url, "/zone/updateinfo.html", "sign=Hi from Anna");
        app.launchSignedIn("Ben");
        assertTrue(app.tap("btn_myinfo"));
        assertTrue(app.tap("layout_header"));
        assertTrue(app.tap("level_rl"));
        assertTrue(app.tap("Anna"));
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    /** I12: Anna's zone shows her name, ID and signature, and the bottom bar for a visitor. */
    @Test
    public void otherZoneShowsProfileAndBottomBar() {
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: OtherZonePageNewFragment"));
        assertTrue(screen, screen.contains("zone_user_nickname YzTextView \"Anna\""));
        assertTrue(screen, screen.contains("ID: " + anna.uid));
        assertTrue(screen, screen.contains("zone_user_sign_tv YzTextView \"Hi from Anna\""));
        assertTrue(screen, screen.contains("id_tab_add_zhai_you_ll"));
        assertTrue(screen, screen.contains("id_take_care YzTextView \"Follow\""));
    }

    /** I13: follow, seen in her fans list, then unfollow. */
    @Test
    public void followThenUnfollow() {
        assertTrue(app.tap("id_tab_take_care_ll"));
        assertTrue(app.screen().contains("id_take_care YzTextView \"Following\""));
        assertTrue(app.tap("fan_num_rl"));
        assertTrue(app.screen(), app.screen().contains("Ben"));
        app.back();
        assertTrue(app.tap("id_tab_take_care_ll"));
        assertTrue(app.screen().contains("id_take_care YzTextView \"Follow\""));
        assertTrue(app.tap("fan_num_rl"));
        assertFalse(app.screen(), app.screen().contains("Ben"));
    }

    /** I7: Ken, once followed, is in my following list. */
    @Test
    public void followingListShowsFollowedAnchor() {
        app.back();
        assertTrue(app.tap("Ken"));
        assertTrue(app.tap("id_tab_take_care_ll"));
        app.back();
        app.back();
        assertTrue(app.tap("follow_rl"));
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: TakeCareContainerFragment"));
        assertTrue(screen, screen.contains("Ken"));
        assertFalse(screen, screen.contains("Mia"));
    }

    /** I14: add friend opens the friend request screen for her. */
    @Test
    public void addFriendOpensRequest() {
        assertTrue(app.tap("id_tab_add_zhai_you_ll"));
        assertTrue(app.screen(), app.screen().contains("fragment: AddFriendVerifyInfoFragment"));
    }

    /** I17: a report needs a reason; with a reason and two photos it is sent, and the backend keeps both photos. */
    @Test
    public void reportWithReasonAndPhotos() {
        assertTrue(app.tap("icon_setting"));
        assertTrue(app.tap("Report"));
        assertTrue(app.tap("Report"));
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        assertTrue(app.type("room_report_reason_et", "Spam"));
        for (int n = 1; n <= 2; n++) {
            ViewGroup grid = (ViewGroup) app.find("pic_show_gridview");
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.grid_view_item).performClick();
            app.settle(500);
            assertTrue(app.tap("Choose from album"));
            app.answer(Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, n)));
        }
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            assertTrue(app.tap("Report"));
        } finally {
            System.setOut(out);
        }
        assertEquals("Report submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(log.toString(), log.toString().matches("(?s).*photos=\\[/\\d+/\\d+\\.jpg, /\\d+/\\d+\\.jpg\\].*"));
    }

    /** I15: a one-to-one anchor's zone offers a paid call at her prices and hands the choice on (the call itself is the calls issue's). */
    @Test
    public void anchorZoneOffersCall() {
        app.back();
        assertTrue(app.tap("Mia"));
        assertTrue(app.tap("id_one_on_one_ll"));
        String choices = app.screen();
        assertTrue(choices, choices.contains("Video live (30/min)") && choices.contains("Voice live (15/min)"));
        assertTrue(app.tap("Video live (30/min)"));
        assertFalse(app.screen(), app.screen().contains("Voice live (15/min)"));
    }

    /** I16: a live anchor's zone shows the live badge, which leaves the zone for her room; a user who is not live has none. */
    @Test
    public void liveBadgeOnlyForLiveAnchor() {
        assertFalse(app.screen().contains("zone_live_icon"));
        app.back();
        assertTrue(app.tap("Mia"));
        assertTrue(app.screen().contains("zone_live_icon"));
        assertTrue(app.tap("zone_live_icon"));
        assertFalse(app.screen(), app.screen().contains("fragment: OtherZonePageNewFragment"));
    }

    /** Anna's own phone calling the backend. */
    private void post(String base, String path, String form) throws Exception {
        String token = app.server().accounts.login(anna);
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("uid=" + anna.uid + "&token=" + token + "&" + form.replace(" ", "+")).getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            assertTrue(s.useDelimiter("\\A").next().contains("\"code\":1"));
        }
    }
}

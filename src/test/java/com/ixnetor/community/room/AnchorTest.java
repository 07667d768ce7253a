/*
 * Drives an anchor's whole live session under Robolectric: the start page, the refusals that block
 * going live, real-name verification, streaming with a viewer, the camera menu and the closing
 * summary. setUp starts a fresh backend, keeps a handle to it and sets a connected Wi-Fi network
 * on Robolectric's shadow ConnectivityManager. Tests change the server's anchor rules or the
 * network before tapping start. A RoomPeer acts as a second user on the same server, reading the
 * hot list and the messages the room sends, so the anchor's actions are checked from both sides.
 * tearDown stops the backend after each test.
 */
package com.ixnetor.community.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.live.filter.AbsFilterConfig;
import com.ixnetor.community.helper.live.filter.FilterManager;
import com.ixnetor.community.pay.Client;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1-E5: going live from the start page, streaming, the camera menu, a viewer, the end and its summary. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest {
    private final AppDriver app = new AppDriver();
    /**
     * Set in setUp from the driver; tests toggle anchor rules on it between taps, and one test
     * stops it mid-test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app.startBackend();
        server = app.server();
        // Every test starts on connected Wi-Fi unless it calls network again.
        network(ConnectivityManager.TYPE_WIFI, 0);
    }

    /**
     * Replaces the active network the app sees; any negative type means no network and sets null,
     * otherwise a connected network of the given type and subtype.
     */
    private void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    /**
     * Resolves a string resource through the top activity, so labels are matched in whatever text
     * the resources hold.
     */
    private String text(int id) {
        return app.top().getString(id);
    }

    /** Opens the start page from the main room button, gives the title and starts. */
    private Accounts.User startPage(String title) {
        return startPage(title, 3000);
    }

    /**
     * Signs in as Ann, opens the start page, types the title and clicks start directly rather than
     * through tap, then lets the given milliseconds of looper time pass; returns the signed-in
     * account.
     */
    private Accounts.User startPage(String title, long settle) {
        Accounts.User me = app.launchSignedIn("Ann");
        assertTrue(app.tap("btn_room"));
        assertTrue(app.screen(), app.screen().contains("StartStreamFragment"));
        assertTrue(app.type("yzet_broadcast_live_title", title));
        app.find("yztv_start_broadcast_live").performClick();
        app.settle(settle);
        return me;
    }

    @Test
    public void goesLiveIsWatchedAndEndsWithTheSummary() throws Exception {
        // No settle after start, so the countdown can be caught: polls in 100 ms steps for up to 4
        // s, and its text must be 1, 2 or 3.
        Accounts.User me = startPage("Evening talk", 0);
        View countdown = null;
        for (int i = 0; i < 40 && countdown == null; i++) {
            app.settle(100);
            countdown = app.find("live_countdown_view");
        }
        assertTrue(((TextView) countdown).getText().toString().matches("[123]"));
        // Waits up to another 4 s for the countdown to go; streaming is then shown by the room
        // stamp and the absence of the slow-network notice.
        for (int i = 0; i < 40 && app.find("live_countdown_view") != null; i++) {
            app.settle(100);
        }
        assertNull(app.find("live_countdown_view"));
        assertNotNull("streaming: the room stamp shows", app.find("tv_live_stamp"));
        assertFalse(app.screen().contains(text(R.string.internet_slow)));

        // A second user on the same backend must see the new room on its hot list before it enters
        // by the anchor's uid.
        RoomPeer bob = new RoomPeer(server, "Bob");
        assertTrue(hotList(bob).contains("Evening talk"));
        bob.enter(me.uid);
        app.find("img_chat").performClick();
        assertTrue(app.type("edt_content", "welcome"));
        assertTrue(app.tap("tv_send"));
        // The viewer's first received message of the 9999 kind must carry the anchor's typed line.
        assertEquals("the anchor's own line reaches the viewer", "welcome", bob.received(9999).get(0).getString("msg"));
        // One like and one praise, the praise answering code 1, are expected to raise the room
        // heat to 1 within 3 s.
        bob.post("/room/like.html", "roomId", "" + me.uid);
        assertEquals(1, bob.post("/live/sendPraise.html", "roomid", "" + me.uid).getIntValue("code"));
        app.settle(3000);
        assertNotNull(app.screen(), app.find(text(R.string.room_heat) + " 1"));

        // Closing asks for confirmation; the summary then shows 1 for both counts, the viewer gets
        // exactly one 11001 message, and the room leaves the hot list.
        assertTrue(app.tap("img_close_bottom"));
        assertTrue(app.tap(text(R.string.confirm)));
        assertEquals("1", ((TextView) app.find("yztv_circusee_num")).getText().toString());
        assertEquals("1", ((TextView) app.find("yztv_add_attention")).getText().toString());
        assertEquals(1, bob.received(11001).size());
        assertFalse(hotList(bob).contains("Evening talk"));
        // Back on the summary asks again; a second OK must not stack another summary, so the id
        // appears once and the dump splits into two parts.
        app.back();
        assertTrue("back on the summary asks again", app.tap(text(R.string.confirm)));
        assertEquals("a repeated OK adds no summary", 2, app.screen().split("yztv_circusee_num").length);
        assertTrue(app.tap("yztv_back_room"));
        assertFalse(app.screen().contains("AnchorFragment"));
    }

    /**
     * Fetches the hot list's first page of 20 as raw JSON, so callers check titles by substring.
     */
    private static String hotList(RoomPeer client) throws Exception {
        return client.post("/room/type.html", "type", "1", "pageSize", "20").toJSONString();
    }

    @Test
    public void flipsTheCameraAndChangesTheBeautyLevelWithTheUnlicensedEngineFallingBack() throws Exception {
        // A licence the PG engine cannot read makes beauty fall back to the built-in filter,
        // filterType 2.
        server.anchors.pgLicence = "licence blob";
        startPage("");
        app.settle(5000);
        assertTrue("an empty title keeps the room's name", hotList(new RoomPeer(server, "Bob")).contains("Ann's room"));
        assertTrue(app.tap("img_gift_or_camera_menu"));
        assertTrue(app.tap("tv_flash_on_off"));
        String screen = app.screen();
        // The front camera is active at first, so flash asks to switch camera; after switching,
        // flash toggles and shows the off label.
        assertTrue("front camera: no flash", screen.contains(text(R.string.plz_switch_camera)));
        assertTrue(app.tap("tv_switch_camera"));
        assertTrue(app.tap("tv_flash_on_off"));
        assertNotNull(app.find(text(R.string.flash_light_off)));
        assertTrue(app.tap("tv_beauty_on_off"));
        AbsFilterConfig config = FilterManager.getInstance().getCurrentFilterConfig();
        assertEquals("the PG engine refuses without a readable licence: built-in filter", 2, config.filterType);
        assertNull("the built-in filter has no pink", app.find("seekBar_pink"));
        // Level 4 sets the beauty level and the whiten slider to 80; level 0 removes the sliders.
        assertTrue(app.tap("tv_leve4"));
        assertEquals(4, config.beautyFilterLevel);
        assertEquals(80, ((SeekBar) app.find("seekBar_whiten")).getProgress());
        assertTrue(app.tap("tv_leve0"));
        assertNull("level 0: no sliders", app.find("seekBar_whiten"));
        // Back closes the camera popup; a 400 swipe then clears the anchor screen and a -400 swipe
        // brings the controls back.
        app.back();
        assertNotNull("the popup is closed", app.find("img_close_bottom"));
        assertTrue(app.swipe("content_center", 400));
        assertNull("anchor mode: a clean screen", app.find("img_close_bottom"));
        assertTrue(app.swipe("content_center", -400));
        assertNotNull(app.find("img_close_bottom"));
    }

    @Test
    public void refusalsGetTheirRemedies() {
        // Each rule is set alone, with the previous one lifted first, so every tap of start meets
        // exactly one refusal and its remedy screen.
        server.anchors.minLevel = 1;
        Accounts.User me = startPage("x");
        assertNotNull(app.screen(), app.find("Your level must reach 1 to go live"));
        // Tapping the level refusal's button leaves it before the next rule is set.
        assertTrue(app.tap(text(R.string.rich_level_no_create_room_btn)));
        server.anchors.minLevel = 0;
        server.anchors.avatarRequired = true;
        assertTrue(app.tap("yztv_start_broadcast_live"));
        assertTrue(app.screen().contains("fragment: ZoneInfoEditFragment"));
        app.back();
        server.anchors.avatarRequired = false;
        server.anchors.phoneRequired = true;
        // With phoneRequired on, a null phone sends the user to a web page.
        me.phone = null;
        assertTrue(app.tap("yztv_start_broadcast_live"));
        assertTrue(app.screen(), app.screen().contains("fragment: WebViewFragment"));
        app.back();
        me.phone = "13800000000";
        // Real-name rule 1 shows the verification prompt with a next button that lets the live
        // start unverified.
        server.anchors.realNameRule = 1;
        assertTrue(app.tap("yztv_start_broadcast_live"));
        assertTrue(app.tap(text(R.string.live_real_name_approve_next)));
        assertTrue(app.screen(), app.screen().contains("fragment: AnchorFragment"));
    }

    @Test
    public void realNameIsVerifiedThroughAlipayOrWaitsForReview() {
        // Rule 2 removes the next button, so verification cannot be skipped.
        server.anchors.realNameRule = 2;
        Accounts.User me = startPage("x");
        assertNull("no skipping", app.find(text(R.string.live_real_name_approve_next)));
        assertTrue(app.tap(text(R.string.live_real_name_approve_now)));
        // Submitting the empty form must show the fill-all message.
        assertTrue(app.tap("btn_live_approve_submit"));
        assertTrue(app.screen().contains(text(R.string.verify_fill_all)));
        assertTrue(app.type("yzedit_user_name", "Ann Lee"));
        assertTrue(app.type("yzedit_user_idnumber", "A123456789"));
        // The account's own phone needs no code; changing the phone shows the code field, and
        // another number without its code is refused.
        assertNull("the bound phone needs no code", app.find("yzedit_verification_code"));
        assertTrue(app.tap(text(R.string.verify_change_phone)));
        assertNotNull(app.find("yzedit_verification_code"));
        assertTrue(app.type("yzedit_withdraw_phone_number", "13912345678"));
        assertTrue(app.tap("btn_live_approve_submit"));
        assertTrue("another phone needs its SMS code", app.screen().contains("Wrong verification code"));
        // Typing back the bound phone drops the code need, so the form reaches the Alipay step.
        assertTrue(app.type("yzedit_withdraw_phone_number", me.phone));
        assertTrue(app.tap("btn_live_approve_submit"));
        assertTrue(app.tap("btn_live_alipay_approve"));
        app.settle(3000);
        // After Alipay the server stores 2 for this user, unlike the photo route's 1, and start
        // then opens the anchor page.
        assertEquals(2, (int) server.anchors.realName.get(me.uid));
        assertNotNull(app.screen(), app.find(text(R.string.live_approve_success)));
        assertTrue(app.tap(text(R.string.finish)));
        assertTrue(app.tap("yztv_start_broadcast_live"));
        assertTrue(app.screen(), app.screen().contains("fragment: AnchorFragment"));
    }

    @Test
    public void idPhotosAreUploadedAndTheLiveWaitsForTheReview() throws Exception {
        server.anchors.realNameRule = 2;
        Accounts.User me = startPage("x");
        assertTrue(app.tap(text(R.string.live_real_name_approve_now)));
        assertTrue(app.type("yzedit_user_name", "Ann Lee"));
        // This ID number makes the server offer the credit check, and the tapped link declines it
        // in favour of photo upload.
        assertTrue(app.type("yzedit_user_idnumber", "11010519491231002X"));
        assertTrue(app.tap("btn_live_approve_submit"));
        assertNotNull("the server offers the credit check for this ID\n" + app.screen(), app.find(text(R.string.live_approve_zhima)));
        assertTrue(app.tapLink("yztv_not_alipay_approve"));
        // Confirming with no photos shows the needs-photos message.
        assertTrue(app.tap("btn_confirm"));
        assertTrue(app.screen().contains(text(R.string.verify_need_photos)));
        // Each slot is tapped and the picker answered with the same content URI, filling all three
        // photo slots.
        for (String slot : new String[]{"img_photo_up", "img_photo_down", "img_photo"}) {
            assertTrue(app.tap(slot));
            app.answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        }
        assertTrue(app.tap("btn_confirm"));
        // The submission is stored as 1, under review; until it is passed, start shows the waiting
        // page again.
        assertEquals(1, (int) server.anchors.realName.get(me.uid));
        assertNotNull(app.screen(), app.find(text(R.string.verify_submitted_waiting)));
        assertTrue(app.tap(text(R.string.finish)));
        assertTrue(app.tap("yztv_start_broadcast_live"));
        assertNotNull("under review: the result page again", app.find(text(R.string.verify_submitted_waiting)));
        // The review is passed through the server's operator endpoint as the user, so the next
        // start reaches the anchor page.
        Client.post(server, me, "/operator/realNameReview", "pass", "1");
        assertTrue(app.tap(text(R.string.finish)));
        assertTrue(app.tap("yztv_start_broadcast_live"));
        assertTrue("approved: the live starts\n" + app.screen(), app.screen().contains("fragment: AnchorFragment"));
    }

    @Test
    public void endingWithoutTheServerStillEndsTheLive() {
        startPage("x");
        app.settle(5000);
        // The server stops once the live is running, so the close request fails: the app shows the
        // connect error yet still ends on a summary with a zero count.
        server.stop();
        assertTrue(app.tap("img_close_bottom"));
        assertTrue(app.tap(text(R.string.confirm)));
        String screen = app.screen();
        assertTrue(screen, screen.contains(text(R.string.connect_error)));
        assertEquals("no summary from the server", "0", ((TextView) app.find("yztv_circusee_num")).getText().toString());
    }

    @Test
    public void aSlowNetworkIsToldAndNoNetworkEndsTheLive() throws Exception {
        // EDGE mobile is expected to count as slow and bring the slow-network notice.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        startPage("x");
        app.settle(5000);
        String screen = app.screen();
        assertTrue(screen, screen.contains(text(R.string.internet_slow)));
        // Back and confirm end this live, and yztv_back_room returns to the main page for a second
        // start.
        app.back();
        assertTrue(app.tap(text(R.string.confirm)));
        assertTrue(app.tap("yztv_back_room"));

        // With no network the second start is expected to show the error-reasons dialog;
        // confirming ends the live with a summary and leaves no room on the hot list.
        network(-1, 0);
        assertTrue(app.tap("btn_room"));
        assertTrue(app.tap("yztv_start_broadcast_live"));
        app.settle(5000);
        assertNotNull(app.screen(), app.find(text(R.string.live_error_reasons)));
        assertTrue(app.tap(text(R.string.confirm)));
        assertNotNull("ended: the summary", app.find("yztv_circusee_num"));
        assertFalse(hotList(new RoomPeer(server, "Bob")).contains("Ann's room"));
    }
}

/*
 * Checks a viewer's basic life in Mia's room: entering, chat and barrage, likes, following, the
 * paged viewer list, swiping between rooms, leaving, being kicked and the end page. Each test
 * signs the app in as Viewer through openMia, which also checks that the room screen opened. Other
 * users are often put in the room first as RoomPeer clients, so their socket pushes show what the
 * backend broadcast. Waits go through app.settle, so pushes and network results reach the views
 * before they are checked.
 */
package com.ixnetor.community.room;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;
import com.ixnetor.community.server.LiveListEndpoints.Anchor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** D1-D4, D10, D11, D14: a viewer in a live room opened from the hot list, with other clients in the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    private final AppDriver app = new AppDriver();
    private BackendServer server;
    private Anchor mia;

    @Before
    public void setUp() throws Exception {
        app.startBackend();
        server = app.server();
        mia = server.liveLists.anchor("Mia");
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    private Accounts.User openMia() {
        Accounts.User me = app.launchSignedIn("Viewer");
        assertTrue(app.tap("Mia's room"));
        assertTrue(app.screen(), app.screen().contains("fragment: ViewerFragment"));
        return me;
    }

    private String text(int id) {
        return app.top().getString(id);
    }

    /** Opens the chat line; the keyboard comes up as the device's would. */
    private void openChat() {
        app.find("img_chat").performClick();
        app.keyboardShown();
    }

    private int viewersShown() {
        // Counts the adapter's items, not the rows on screen, so loaded rows scrolled out of view
        // are counted too.
        return ((RecyclerView) app.find("recycler_view_viewer")).getAdapter().getItemCount();
    }

    @Test
    public void entersRoomWithHeaderViewersAndStream() throws Exception {
        RoomPeer bob = new RoomPeer(server, "Bob").enter(mia.user.uid);
        Accounts.User me = openMia();
        String screen = app.screen();
        assertTrue(screen, screen.contains("\"Mia\"") && screen.contains("\"122\""));
        assertTrue(screen, screen.contains("\"Lv.1\""));
        // Two viewers: Bob and Viewer.
        assertEquals(2, viewersShown());
        assertNull("the stream plays: no loading cover", app.find("live_wait_view"));
        assertTrue(server.rooms.viewers(mia).contains(me.uid));
        // Bob's second 10024 push carries Viewer's uid.
        assertEquals(me.uid, bob.received(10024).get(1).getJSONObject("user").getIntValue("uid"));
    }

    @Test
    public void chatLinesAndBarrageAreSentAndOthersLinesShow() throws Exception {
        RoomPeer bob = new RoomPeer(server, "Bob").enter(mia.user.uid);
        Accounts.User me = openMia();
        openChat();
        assertTrue(app.type("edt_content", "hello room"));
        assertTrue(app.tap("tv_send"));
        // The app's own line shows with a full-width colon between name and text.
        assertNotNull(app.screen(), app.find("Viewer：hello room"));
        assertEquals("hello room", bob.received(9999).get(0).getString("msg"));

        bob.post("/live/sendSpeak.html", "roomid", "" + mia.user.uid, "danmu", "0", "message", "hi from Bob");
        app.settle(3000);
        assertNotNull(app.screen(), app.find("Bob：hi from Bob"));

        // iv_toggle switches the line to barrage, which costs diamonds Viewer lacks, so the dialog
        // shows and nothing is sent.
        assertTrue(app.tap("iv_toggle"));
        assertTrue(app.type("edt_content", "big news"));
        assertTrue(app.tap("tv_send"));
        assertNotNull("no diamonds for a barrage", app.find(text(R.string.diamond_insufficient_cannot_barrage)));
        // Bob's two 9999 pushes are Viewer's line and his own; the barrage added none.
        assertEquals("only the two chat lines", 2, bob.received(9999).size());
    }

    @Test
    public void emptyLineIsNotSentAndTheServerRefusesOne() throws Exception {
        RoomPeer bob = new RoomPeer(server, "Bob").enter(mia.user.uid);
        openMia();
        openChat();
        assertTrue(app.type("edt_content", ""));
        // An empty line disables send, and tapping anyway sends nothing; the server also refuses a
        // blank line with code 0.
        assertFalse(app.find("tv_send").isEnabled());
        app.tap("tv_send");
        assertEquals(0, bob.received(9999).size());
        assertEquals(0, bob.post("/live/sendSpeak.html", "roomid", "" + mia.user.uid, "danmu", "0", "message", " ").getIntValue("code"));
    }

    @Test
    public void likeCountsHeatThenCoolsDownToAGiftOffer() throws Exception {
        RoomPeer bob = new RoomPeer(server, "Bob").enter(mia.user.uid);
        openMia();
        int likes = mia.likes;
        assertTrue(app.tap("circle_progressbar"));
        // One tap adds one like on the backend, pushes 11003 to Bob once, and shows a heat of 1.
        assertEquals(likes + 1, mia.likes);
        assertEquals(1, bob.received(11003).size());
        assertNotNull(app.screen(), app.find(text(R.string.room_heat) + " 1"));

        // A second tap right away falls in the cool-down: the app offers a gift and the like count
        // stays the same.
        assertTrue(app.tap("circle_progressbar"));
        assertNotNull("cooling down: a gift is offered", app.find(text(R.string.tips_try_to_send_gift)));
        assertEquals(likes + 1, mia.likes);
    }

    @Test
    public void followsTheAnchorFromTheHeader() {
        Accounts.User me = openMia();
        assertTrue(app.tap("Follow"));
        assertTrue(server.liveLists.follows(me.uid, mia.user.uid));
        assertNull(app.find("Follow"));
    }

    @Test
    public void viewerListPagesAndFollowsEntriesAndExits() throws Exception {
        RoomPeer first = null;
        // Twenty-five fans enter, and first keeps the earliest of them.
        for (int i = 0; i < 25; i++) {
            RoomPeer p = new RoomPeer(server, "Fan" + i).enter(mia.user.uid);
            first = first == null ? p : first;
        }
        openMia();
        assertEquals("first page", 20, viewersShown());
        // Swipes the list up to five times until a second page loads; with Viewer there are 26
        // entries.
        for (int i = 0; i < 5 && viewersShown() == 20; i++) {
            app.swipe("recycler_view_viewer", -600);
        }
        assertEquals(26, viewersShown());

        // The earliest fan leaves, and after the push the list holds 25.
        first.post("/live/exitRoom.html", "roomid", "" + mia.user.uid);
        app.settle(3000);
        assertEquals(25, viewersShown());
        assertTrue(app.screen().contains("\"145\""));
    }

    /** Drags the room pager, then draws the window as a device does each frame, which lets its scroll settle. */
    private void swipeRoom(View pager, int dy) {
        assertTrue(app.drag("live_root", dy));
        for (int i = 0; i < 3; i++) {
            // Draws the whole window onto a bitmap of the pager's size three times, half a second
            // apart.
            pager.getRootView().draw(new Canvas(Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888)));
            app.settle(500);
        }
    }

    @Test
    public void swipesToTheNextRoomsAndBack() {
        Accounts.User me = openMia();
        Anchor yuki = server.liveLists.anchor("Yuki");
        View pager = app.find("live_root");
        // Dragging up half the pager's height moves to the next room, from Mia to Yuki to Leo, and
        // dragging down goes back to Yuki. Each move takes Viewer out of one room and into the
        // next on the backend.
        swipeRoom(pager, -pager.getHeight() / 2);
        assertFalse(app.screen(), server.rooms.viewers(mia).contains(me.uid));
        assertTrue(server.rooms.viewers(yuki).contains(me.uid));
        assertNotNull(app.screen(), app.find("Yuki"));
        swipeRoom(pager, -pager.getHeight() / 2);
        assertTrue(server.rooms.viewers(server.liveLists.anchor("Leo")).contains(me.uid));
        swipeRoom(pager, pager.getHeight() / 2);
        assertTrue(app.screen(), server.rooms.viewers(yuki).contains(me.uid));
    }

    @Test
    public void leavesWithConfirmIsKickedAndSeesTheEndPage() throws Exception {
        Accounts.User me = openMia();
        // Back asks for confirmation, and confirming leaves the room on the backend.
        app.back();
        assertTrue(app.screen(), app.tap(text(R.string.confirm)));
        assertFalse(server.rooms.viewers(mia).contains(me.uid));
        assertFalse(app.screen().contains("ViewerFragment"));

        RoomPeer anchor = new RoomPeer(server, mia.user);
        assertTrue(app.tap("Mia's room"));
        // The anchor's kick shows a dialog whose confirm takes Viewer out.
        anchor.post("/live/kickUser.html", "roomid", "" + mia.user.uid, "toUid", "" + me.uid);
        app.settle(3000);
        assertTrue(app.screen(), app.tap(text(R.string.confirm)));
        assertFalse(app.screen().contains("ViewerFragment"));

        assertTrue(app.tap("Mia's room"));
        // When Mia's live ends, the room shows the end page with yztv_concern.
        server.rooms.endLive(mia);
        app.settle(3000);
        assertNotNull(app.screen(), app.find("yztv_concern"));
        app.back();
        assertTrue(app.tap(text(R.string.confirm)));
        // The hot list still shows Mia's room after the end, and opening it leads to the end page
        // again.
        assertTrue("the list is older than the end", app.tap("Mia's room"));
        assertNotNull(app.screen(), app.find("yztv_concern"));
    }
}

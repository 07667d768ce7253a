/*
 * Checks the name card, the patron and heat ranks, sharing, the family recommendation, and
 * gagging, kicking and manager rights in Mia's room. The app runs under Robolectric against an
 * in-process backend. Bob enters in setUp over his own socket before the app signs in, so he is
 * the earliest viewer and the first row of the viewer list. Tests make the anchor a RoomPeer when
 * they need her rights. They compare HTTP result codes for allowed and refused actions with what
 * the app shows and with the backend's room state afterwards.
 */
package com.ixnetor.community.room;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;
import com.ixnetor.community.server.LiveListEndpoints.Anchor;
import com.ixnetor.community.ui.biz.live.fragment.LiveManagerFragment;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D9, D11 (patrons, heat), D12, D13, D15: name card, share, family and room management in Mia's room. */
@RunWith(RobolectricTestRunner.class)
public class RoomManageTest {
    private final AppDriver app = new AppDriver();
    private BackendServer server;
    private Anchor mia;
    private RoomPeer bob;
    private String room;

    @Before
    public void setUp() throws Exception {
        app.startBackend();
        server = app.server();
        mia = server.liveLists.anchor("Mia");
        // The room id is the anchor's uid, so a toUid of room targets Mia herself.
        room = "" + mia.user.uid;
        bob = new RoomPeer(server, "Bob").enter(mia.user.uid);
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    private Accounts.User openMia() {
        Accounts.User me = app.launchSignedIn("Viewer");
        assertTrue(app.tap("Mia's room"));
        return me;
    }

    /** Opens the name card of the first viewer in the list (the earliest to enter). */
    private void openFirstViewersCard() {
        // Lets a second of main-looper time pass so the viewer list has rows before its first
        // child is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RecyclerView) app.find("recycler_view_viewer")).getChildAt(0).performClick();
        app.settle(3000);
        assertNotNull(app.screen(), app.find("nick_name_tv"));
    }

    /** Waits until the app's room socket hears the room: a line Bob says shows in its chat. */
    private void waitForRoomSocket() throws Exception {
        // Bob's line travels from the backend to the app over the room socket, so seeing it proves
        // the app's socket is in the room before a test relies on pushes.
        bob.post("/live/sendSpeak.html", "roomid", room, "danmu", "0", "message", "ready");
        // Polls at most 20 times, half a second each, ten seconds in all; if the line never shows
        // it returns without failing, and the next assertion fails instead.
        for (int i = 0; i < 20 && app.find("Bob：ready") == null; i++) {
            app.settle(500);
        }
    }

    /**
     * Formats a string resource of the top activity with the given arguments.
     */
    private String text(int id, Object... args) {
        return app.top().getString(id, args);
    }

    @Test
    public void nameCardFollowsTheViewerAndOpensTheReport() throws Exception {
        // Sets Bob's signature before the room opens, so the card loaded for him shows it.
        bob.post("/zone/updateinfo.html", "sign", "Jazz at night");
        Accounts.User me = openMia();
        openFirstViewersCard();
        assertTrue(app.screen().contains("\"Bob\""));
        assertNotNull("his signature", app.find("Jazz at night"));
        // Following from the card is checked both on the backend and by the button switching to
        // the followed text.
        assertTrue(app.tap("care_about_btn"));
        assertTrue(server.liveLists.follows(me.uid, bob.user.uid));
        assertNotNull(app.find(text(R.string.followed)));
        assertTrue(app.tap("report_btn"));
        assertTrue(app.screen(), app.screen().contains("fragment: ReportFragment"));
        // Going back closes the card along with the report page, so the card is opened again
        // before each of its buttons.
        app.back();
        openFirstViewersCard();
        assertTrue(app.tap(text(R.string.room_add_friend)));
        assertTrue(app.screen(), app.screen().contains("fragment: AddFriendVerifyInfoFragment"));
        app.back();
        openFirstViewersCard();
        assertTrue(app.tap("zone_btn"));
        assertTrue(app.screen(), app.screen().contains("fragment: OtherZonePageNewFragment"));
        app.back();
        // Bob applies and Viewer accepts with result 1, which makes them friends; only then is the
        // private message button tried.
        bob.post("/friend/apply.html", "fid", "" + me.uid, "reason", "hi");
        com.ixnetor.community.pay.Client.post(server, me, "/friend/add.html", "fid", "" + bob.user.uid, "result", "1");
        openFirstViewersCard();
        assertTrue(app.tap("private_msg_btn"));
        assertTrue(app.screen(), app.screen().contains("fragment: SingleChatFragment"));
    }

    @Test
    public void patronsAndHeatRankShowServerData() throws Exception {
        // Records a gift of 50 from Bob to Mia in the ranks, so Bob is listed among the patrons;
        // his praise gives the room a heat of 1.
        server.ranks.gift(bob.user, mia.user, 50, 0);
        bob.post("/live/sendPraise.html", "roomid", room);
        openMia();
        assertTrue(app.tap("tv_zhai_quan_count"));
        assertNotNull(app.screen(), app.find("Bob"));
        app.back();
        assertTrue(app.tap("heat_num_view"));
        // room_heat_rank formatted with 1 and 1 is the text the heat card shows here.
        assertNotNull(app.screen(), app.find(text(R.string.room_heat_rank, 1, 1)));
        // Rotation recreates the activity; the card is made again on turning and closes, so its
        // text is gone.
        app.rotate();
        assertNull("the card made again on turning closes", app.find(text(R.string.room_heat_rank, 1, 1)));
    }

    @Test
    public void sharesTheRoomWithTheConfiguredLinkAndCountsIt() {
        openMia();
        assertTrue(app.tap("img_share"));
        assertTrue(app.screen(), app.tap(text(R.string.copy_link)));
        ClipboardManager clip = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link carries action_type=2 and the room id as fid.
        assertEquals("https://portal.example/share/room.html?action_type=2&fid=" + room, link);
        assertTrue(app.tap("img_share"));
        assertTrue(app.tap(text(R.string.twitter)));
        // Choosing a share target counts one share for Mia's room on the backend.
        assertEquals(1, server.roomManage.shares(mia.user.uid));
        app.back();
        // After coming back from the share target, the confirm dialog opened by back leaves the
        // room.
        assertTrue(app.tap(text(R.string.confirm)));
        assertFalse(app.screen().contains("ViewerFragment"));
        Context context = app.top().getApplicationContext();
        // Resolves which of the app's activities handles the link and starts it explicitly;
        // starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(context, context.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Eight seconds for the link to be handled and the room to open again.
        app.settle(8000);
        assertTrue(app.screen(), app.screen().contains("fragment: ViewerFragment") && app.find("Mia") != null);
    }

    @Test
    public void familyListShowsMembersAndTheRecommendationFollowsTheirLive() throws Exception {
        Anchor yuki = server.liveLists.anchor("Yuki");
        openMia();
        // The recommendation comes over the room socket, so the socket must be in the room first.
        waitForRoomSocket();
        assertNotNull(app.screen(), app.find("view_family_recommend"));
        // Ending Yuki's live hides the recommendation; setting her live again and reporting the
        // change through roomManage shows it again.
        server.rooms.endLive(yuki);
        app.settle(3000);
        assertNull(app.find("view_family_recommend"));
        server.liveLists.setLive(yuki, true, 1);
        server.roomManage.liveChanged(yuki);
        app.settle(3000);
        assertNotNull(app.find("view_family_recommend"));
        assertTrue(app.tap("yiv_open_family"));
        assertNotNull(app.screen(), app.find("Ken"));
    }

    @Test
    public void anchorGagsAndKicksTheViewerWhoseClientReacts() throws Exception {
        Accounts.User me = openMia();
        waitForRoomSocket();
        RoomPeer anchor = new RoomPeer(server, mia.user);
        // Code -20069 refuses a viewer who is not a manager; the anchor's call returns 1.
        assertEquals("a viewer manages no one", -20069, bob.post("/live/forbidSpeak.html", "roomid", room, "toUid", "" + me.uid).getIntValue("code"));
        assertEquals(1, anchor.post("/live/forbidSpeak.html", "roomid", room, "toUid", "" + me.uid).getIntValue("code"));
        app.settle(3000);
        assertNotNull(app.screen(), app.find("Viewer was muted"));
        // Viewer tries to speak after the mute: the app shows the muted toast, and Bob's 9999
        // pushes hold no such line.
        app.find("img_chat").performClick();
        app.keyboardShown();
        app.type("edt_content", "let me talk");
        app.tap("tv_send");
        assertTrue(app.screen().contains("toast: You are muted in this room"));
        assertTrue(bob.received(9999).stream().noneMatch(m -> "let me talk".equals(m.getString("msg"))));

        // The anchor makes Bob a manager, and his socket gets one 10041 push.
        assertEquals(1, anchor.post("/live/inviteControl.html", "roomid", room, "toUid", "" + bob.user.uid).getIntValue("code"));
        app.settle(1000);
        assertEquals(1, bob.received(10041).size());
        // Even as a manager Bob gets -20069 when he aims at the anchor. Kicking Viewer returns 1,
        // and the app shows a confirm dialog that leaves the room.
        assertEquals(-20069, bob.post("/live/kickUser.html", "roomid", room, "toUid", room).getIntValue("code"));
        assertEquals(1, bob.post("/live/kickUser.html", "roomid", room, "toUid", "" + me.uid).getIntValue("code"));
        app.settle(3000);
        assertTrue(app.screen(), app.tap(text(R.string.confirm)));
        assertFalse(app.screen().contains("ViewerFragment"));
    }

    @Test
    public void managerInTheAppGagsAndKicksButNotAnotherManager() throws Exception {
        RoomPeer anchor = new RoomPeer(server, mia.user);
        RoomPeer ann = new RoomPeer(server, "Ann").enter(mia.user.uid);
        Accounts.User me = app.launchSignedIn("Viewer");
        // Viewer is made a manager before entering, so the card shows the manager button for Bob.
        anchor.post("/live/inviteControl.html", "roomid", room, "toUid", "" + me.uid);
        assertTrue(app.tap("Mia's room"));
        openFirstViewersCard();
        assertTrue(app.tap("yztv_manager"));
        assertTrue(app.tap(text(R.string.room_gag)));
        // The gag on Bob is stored on the backend and pushed to him once as 10017.
        assertTrue(server.roomManage.gagged(mia.user.uid, bob.user.uid));
        assertEquals(1, bob.received(10017).size());
        openFirstViewersCard();
        assertTrue(app.tap("yztv_manager"));
        // Removing Bob needs the tips_remove_confirm choice and then a confirm; he gets one 10019
        // push and is no longer a viewer.
        assertTrue(app.tap(text(R.string.tips_remove_confirm)));
        assertTrue(app.tap(text(R.string.confirm)));
        assertEquals(1, bob.received(10019).size());
        assertFalse(server.rooms.viewers(mia).contains(bob.user.uid));

        // With Bob gone, Ann is the earliest viewer, so the next card is hers. As a manager she
        // cannot be removed: she stays in the room and the app shows the cannot-kick text.
        anchor.post("/live/inviteControl.html", "roomid", room, "toUid", "" + ann.user.uid);
        openFirstViewersCard();
        assertTrue(app.tap("yztv_manager"));
        assertTrue(app.tap(text(R.string.tips_remove_confirm)));
        assertTrue(app.tap(text(R.string.confirm)));
        assertTrue(server.rooms.viewers(mia).contains(ann.user.uid));
        assertNotNull(app.screen(), app.find(text(R.string.live_cannot_kick_out_btn)));
    }

    @Test
    public void managerListShowsManagersAndOnlyTheAnchorRemovesThem() throws Exception {
        RoomPeer anchor = new RoomPeer(server, mia.user);
        anchor.post("/live/inviteControl.html", "roomid", room, "toUid", "" + bob.user.uid);
        // Bob, though a manager, gets code 0 when he invites the anchor.
        assertEquals("only the anchor", 0, bob.post("/live/inviteControl.html", "roomid", room, "toUid", room).getIntValue("code"));
        openMia();
        Fragment viewer = null;
        // Keeps the last ViewerFragment among the activity's fragments, or null if there is none.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            viewer = f instanceof ViewerFragment ? f : viewer;
        }
        // The anchor's manage pop-up opens it (the anchor's screen is another issue's).
        LiveManagerFragment.start((BaseView) viewer, mia.user.uid);
        app.settle(3000);
        View bobsRow = ((RecyclerView) app.find("recycler_view")).getChildAt(0);
        assertTrue(app.screen().contains("\"Bob\""));
        ((ViewGroup) bobsRow).getChildAt(2).performClick();
        assertTrue(app.tap(text(R.string.tips_remove_confirm)));
        assertTrue(app.screen().contains("toast: Only the anchor can remove room managers"));
        assertTrue(server.roomManage.isManager(mia.user.uid, bob.user.uid));
        // The anchor's cancel for uid 1 returns 0. For Bob it returns 1, pushes 10043 to him once,
        // and ends his manager role.
        assertEquals(0, anchor.post("/live/cancelControl.html", "roomid", room, "toUid", "1").getIntValue("code"));
        assertEquals(1, anchor.post("/live/cancelControl.html", "roomid", room, "toUid", "" + bob.user.uid).getIntValue("code"));
        app.settle(1000);
        assertEquals(1, bob.received(10043).size());
        assertFalse(server.roomManage.isManager(mia.user.uid, bob.user.uid));
    }
}

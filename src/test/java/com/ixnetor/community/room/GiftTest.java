/*
 * Drives the app under Robolectric against an in-process backend to check gift sending, gift
 * effects, red packets and the room activity bar in Mia's room. Each test starts the backend and
 * puts Bob in the room as a second client with his own socket. It then signs the app in as Viewer
 * and opens the room through openMia. Bob's HTTP calls make other users' gifts and packets happen,
 * and his socket pushes show what the backend broadcast. Assertions read both the app's views and
 * the backend's account fields, so socket-driven steps are followed by app.settle before their
 * results are checked.
 */
package com.ixnetor.community.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;
import com.ixnetor.community.server.LiveListEndpoints.Anchor;
import com.ixnetor.community.surface_animation.base.WorldSurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** D5-D8: gifts, gift effects, red packets and room activities in a live room opened from the hot list. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh driver and carries no
     * app state over from another.
     */
    private final AppDriver app = new AppDriver();
    private BackendServer server;
    private Anchor mia;
    private RoomPeer bob;

    @Before
    public void setUp() throws Exception {
        app.startBackend();
        server = app.server();
        mia = server.liveLists.anchor("Mia");
        // Bob enters before the app signs in, so he is already in the room when Viewer arrives and
        // hears every push sent there.
        bob = new RoomPeer(server, "Bob").enter(mia.user.uid);
        // A phone number on Bob's account; grabRefusalsAndAPacketInAnotherRoom shows that a user
        // without one is sent to bind a phone instead of grabbing.
        bob.user.phone = "13900000001";
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    /**
     * Sets the balance on the backend account before the room opens, so the gift panel reads it:
     * openMia(100) shows "100" in diamond_count_tv.
     */
    private Accounts.User openMia(long diamonds) {
        Accounts.User me = app.launchSignedIn("Viewer");
        me.diamonds = diamonds;
        assertTrue(app.tap("Mia's room"));
        return me;
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Adds 10000 diamonds first so Bob can afford any gift id passed in. He sends with the table's
     * current md5, since a send made against a changed table is refused (see the price test). The
     * one-second settle lets the push reach the app.
     */
    private void bobSends(int gid, int num) throws Exception {
        bob.user.diamonds += 10000;
        bob.post("/gift/send.html", "fid", "" + mia.user.uid, "gift", "" + gid, "num", "" + num, "md5", md5());
        app.settle(1000);
    }

    /**
     * Asked of the backend on each send, so it matches the table the server holds at that moment.
     */
    private String md5() throws Exception {
        return bob.post("/setting/gift.html").getString("giftMd5");
    }

    @Test
    public void sendsTenAtOnceThenAgainByContinuousSend() {
        Accounts.User me = openMia(100);
        assertTrue("the word under the gift button opens the panel too", app.tap("Gift"));
        assertEquals("100", text("diamond_count_tv"));
        assertTrue(app.tap("Heart"));
        assertTrue(app.tap("ytv_gift_send_number"));
        assertTrue(app.screen(), app.tap("10"));
        // Heart costs one diamond here: ten of them take the balance from 100 to 90, as asserted
        // below.
        assertTrue(app.tap("tv_chat_give"));
        // his own bar stands above the open panel (a dialog at the screen's bottom)
        View panel = app.find("ll_content");
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        // Turns the panel's top into screen coordinates. The dialog window sits at the bottom, so
        // its top is the decor view's height minus the dialog root's height, plus the panel's
        // offset in the dialog. With a decor 1920 high, a root 800 high and an offset of 100, the
        // panel starts at 1220, and the bar's bottom must not pass it.
        int panelTop = app.top().getWindow().getDecorView().getHeight() - panel.getRootView().getHeight() + at[1];
        ViewGroup bar = (ViewGroup) app.top().findViewById(R.id.gift_popup_view1);
        assertEquals("Viewer sent Heart", ((TextView) bar.getChildAt(1)).getText().toString());
        bar.getLocationOnScreen(at);
        assertTrue(at[1] + bar.getHeight() + " > " + panelTop, at[1] + bar.getHeight() <= panelTop);
        assertEquals(90, me.diamonds);
        assertEquals("90", text("diamond_count_tv"));
        // Bob's socket gets the gift as a 10036 push; the Heart tapped above must arrive as gid
        // 20002 with the chosen count of 10.
        JSONObject gift = bob.received(10036).get(0);
        assertEquals(20002, gift.getIntValue("gid"));
        assertEquals(10, gift.getIntValue("num"));
        // Continuous send repeats the last choice of ten Hearts, so 90 drops to 80.
        assertTrue(app.screen(), app.tap("btn_continuous"));
        assertEquals(80, me.diamonds);
        // Five seconds lets the continuous-send countdown end and close the dialog.
        app.settle(5000);
        assertNull("the countdown ran out: the dialog is closed", app.find("btn_continuous"));
    }

    @Test
    public void tooFewDiamondsOrCoinsGetTheirDialogsAndAChangedTableIsReloaded() throws Exception {
        // Three diamonds are not enough for Kiss, so the insufficient-diamonds dialog shows; its
        // right button leads to the diamond shop.
        Accounts.User me = openMia(3);
        assertTrue(app.tap("img_gift_or_camera_menu"));
        assertTrue(app.tap("Kiss"));
        assertTrue(app.tap("tv_chat_give"));
        assertNotNull(app.screen(), app.find(app.top().getString(R.string.diamond_insufficient_cannot_gift)));
        assertTrue(app.tap("tv_right_button"));
        assertTrue(app.screen(), app.screen().contains("fragment: BuyDiamondFragment"));
        app.back();

        // Raises Heart's price to 2 on the backend, which changes the table's md5 on the server
        // while the app still holds the old table.
        bob.post("/operator/giftPrice", "gid", "20002", "price", "2");
        assertTrue(app.screen(), app.tap("img_gift_or_camera_menu"));
        assertTrue(app.tap("Heart"));
        assertTrue(app.tap("tv_chat_give"));
        // The first send carries the old md5 and is refused with nothing charged; the refusal
        // makes the app reload the table.
        assertEquals("refused: the table changed", 3, me.diamonds);
        assertTrue(app.tap("Heart"));
        assertTrue(app.tap("tv_chat_give"));
        // At the reloaded price of 2, the balance goes from 3 to 1.
        assertEquals("the reloaded price", 1, me.diamonds);

        // Waits out the continuous-send countdown so the panel is closed before it is opened
        // again.
        app.settle(5000);
        assertTrue(app.tap("img_gift_or_camera_menu"));
        // Rose is paid in coins and Viewer has none, so the coins dialog opens and its right
        // button opens the exchange web page.
        assertTrue(app.tap("Rose"));
        assertTrue(app.tap("tv_chat_give"));
        assertNotNull(app.screen(), app.find(app.top().getString(R.string.you_zhai_bi_insufficient)));
        assertTrue(app.tap("tv_right_button"));
        assertTrue(app.webPage(), app.webPage().contains("You have 0 coins and 1 diamonds."));
        // Asking for 10 diamonds with 1 in the account is refused; exchanging the single diamond
        // then gives 10 coins, as the page text shows.
        app.follow("/withdraw/coin/exchange.html?diamond=10&uid=" + me.uid + "&token=" + me.token);
        assertTrue(app.webPage(), app.webPage().contains("Not enough diamonds"));
        app.follow("/withdraw/coin/exchange.html?diamond=1&uid=" + me.uid + "&token=" + me.token);
        assertTrue(app.webPage().contains("You have 10 coins and 0 diamonds."));
        // Backs out of every web page layer until the room shows again.
        while (app.screen().contains("WebViewFragment")) {
            app.back();
        }
        assertTrue(app.tap("img_gift_or_camera_menu"));
        assertTrue(app.tap("Rose"));
        assertTrue(app.tap("tv_chat_give"));
        // Rose costs the 10 coins, leaving 0.
        assertEquals("the coin gift is sent", 0, me.gold);
    }

    @Test
    public void othersGiftsShowBarsEffectsAndBroadcastsFromOtherRooms() throws Exception {
        openMia(0);
        List<CharSequence> banners = new ArrayList<>();
        ((ViewGroup) app.find("content_center")).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                banners.add(((TextView) child).getText());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        Anchor yuki = server.liveLists.anchor("Yuki");
        RoomPeer ann = new RoomPeer(server, "Ann").enter(yuki.user.uid);
        ann.user.diamonds = 1000;
        // Ann sends in Yuki's room, not Mia's; the first banner in Mia's room names Yuki's room
        // through global_gift_in_room.
        ann.post("/gift/send.html", "fid", "" + yuki.user.uid, "gift", "20010", "num", "1", "md5", md5());
        app.settle(1000);
        assertEquals(app.top().getString(R.string.global_gift_in_room, yuki.user.uid), banners.get(0).toString());

        bobSends(20003, 1);
        assertNotNull(app.screen(), app.find("Bob sent Kiss"));
        bobSends(20009, 1);
        assertNotNull(app.screen(), app.find("Bob sent Pig"));
        // Pig's effect plays on the world surface view, which must be showing after it.
        assertTrue(((WorldSurfaceView) app.find("world_surface_view")).isShown());
        List<Object> played = new ArrayList<>();
        ((LottieAnimationView) app.find("lottie_view")).addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                played.add(animation);
            }
        });
        bobSends(20148, 1);
        assertEquals("the Lottie ferris wheel", 1, played.size());
    }

    @Test
    public void sendsARedPacketOthersGrabItAndTheDetailShowsTheSplit() throws Exception {
        Accounts.User me = openMia(100);
        // Level 1 lets Bob grab; the refusal test shows a level-0 user being refused.
        bob.user.level = 1;
        assertTrue(app.tap("img_hongbao"));
        // At level 0 the app refuses to open the red packet dialog and names the level needed; the
        // right button opens the gift panel.
        assertNotNull(app.find(app.top().getString(R.string.tips_hongbao_necessary_level)));
        assertTrue(app.tap("tv_right_button"));
        assertTrue(app.tap("Heart"));
        // Heart takes the balance from 100 to 99, and that spend lifts Viewer's level on the
        // backend.
        assertTrue("spending a diamond raises the level", app.tap("tv_chat_give"));
        app.settle(5000);
        assertTrue("the continuous-send countdown closed the panel", app.tap("img_gift_or_camera_menu"));
        // Opening the gift dialog makes the app fetch the level, so the red packet button works
        // next time.
        assertNotNull("the gift dialog, which syncs the level", app.find("tv_chat_give"));
        app.back();
        assertTrue(app.tap("img_hongbao"));
        assertTrue(app.type("et_diamond_count", "10"));
        assertTrue(app.type("et_diamond_number", "3"));
        assertTrue(app.tap("btn_send_hongbao"));
        // Ten diamonds are split into three shares: 99 minus 10 is 89.
        assertEquals(89, me.diamonds);
        // Bob's socket gets the packet's key in a 10050 push, and he grabs his share by HTTP with
        // that key before Viewer does.
        String key = bob.received(10050).get(0).getString("key");
        int bobGot = bob.post("/redPacket/receive.html", "roomid", "" + mia.user.uid, "key", key).getIntValue("num");
        assertTrue(app.tap("view_hongbao_available"));
        // Viewer's share is whatever grabbing added above 89: a balance of 92 gives 3. That number
        // feeds both the plural message and the detail row.
        int iGot = (int) (me.diamonds - 89);
        assertNotNull(app.screen(), app.find(app.top().getResources().getQuantityString(R.plurals.hongbao_grab_got, iGot, iGot)));
        app.back();
        assertTrue(app.tap("Viewer sent a red packet, tap to grab"));
        assertTrue(app.screen().contains("fragment: DiamondHBDetailFragment"));
        assertNotNull(app.find(bobGot + " orange diamonds"));
        assertNotNull(app.find(iGot + " orange diamonds"));
    }

    @Test
    public void grabRefusalsAndAPacketInAnotherRoom() throws Exception {
        Accounts.User me = openMia(0);
        bob.user.level = 1;
        bob.user.diamonds = 100;
        // Bob sends a 10-diamond packet of 2 shares with type 1 in Mia's room, which the app shows
        // as view_hongbao_available.
        bob.post("/redPacket/send.html", "roomid", "" + mia.user.uid, "title", "hi", "num", "2", "diamond", "10", "type", "1");
        app.settle(1000);
        assertTrue(app.tap("view_hongbao_available"));
        // Viewer is still level 0, so grabbing is refused and the right button offers the gift
        // panel instead.
        assertTrue("level 0", app.tap("tv_right_button"));
        assertNotNull("offered the gifts instead", app.find("tv_chat_give"));
        app.back();
        me.level = 1;
        // At level 1 but with no phone, grabbing asks Viewer to bind a phone first.
        me.phone = null;
        assertTrue(app.tap("view_hongbao_available"));
        assertTrue(app.tap(app.top().getString(R.string.go_to_bind)));
        assertTrue(app.screen().contains("fragment: VerifyMobileFragment"));
        app.back();

        Anchor yuki = server.liveLists.anchor("Yuki");
        RoomPeer ann = new RoomPeer(server, "Ann").enter(yuki.user.uid);
        ann.user.level = 1;
        ann.user.diamonds = 100;
        // The same packet with type 2 in Yuki's room reaches Mia's room as a notice naming Ann and
        // the amount.
        ann.post("/redPacket/send.html", "roomid", "" + yuki.user.uid, "title", "hi", "num", "2", "diamond", "10", "type", "2");
        app.settle(1000);
        assertTrue(app.tap("Ann sent a red packet of 10 diamonds in another room, tap to go"));
        assertTrue("offered to go to the packet's room", app.tap("tv_right_button"));
        // Accepting the offer moves Viewer into Yuki's room on the backend.
        assertTrue(server.rooms.viewers(yuki).contains(me.uid));
    }

    @Test
    public void activitiesOpenTheirPagesAndAFullEnergyBarOpensItsRedPacket() throws Exception {
        Accounts.User me = openMia(0);
        // The activity bar starts with 100 still missing; Bob's one-diamond Heart takes it to 99.
        assertEquals(app.top().getString(R.string.hai_cha) + 100, text("tv_act_text"));
        bobSends(20002, 1);
        assertEquals(app.top().getString(R.string.hai_cha) + 99, text("tv_act_text"));
        // Two Pigs fill the bar, which then offers its red packet; opening it gives Viewer, who
        // had 0, ten diamonds.
        bobSends(20009, 2);
        assertTrue(app.tap(app.top().getString(R.string.open_hongbao)));
        assertEquals(10, me.diamonds);
        ((ViewGroup) app.find("vp_activities")).getChildAt(0).performClick();
        app.settle(3000);
        assertTrue(app.screen(), app.screen().contains("fragment: WebViewFragment"));
    }
}

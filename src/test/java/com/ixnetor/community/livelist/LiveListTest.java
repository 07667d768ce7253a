/*
 * Checks the home live lists against a backend whose LiveListEndpoints already holds the anchors
 * Mia, Yuki, Leo, Ken and Ava, and live adds more. Each test starts the backend and signs in a
 * viewer, then reads the lists through helpers: tab switches the home tab and forces frames, shown
 * collects every text of the visible RecyclerView row by row, and listOf climbs from a row up to
 * its list. RoomRequests is installed through @Config on some tests and replaces BusinessHelper's
 * room and zone openers, so those tests can read which room, swipe list or zone was asked for.
 */
package com.ixnetor.community.livelist;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.LiveListEndpoints;
import com.ixnetor.community.server.LiveListEndpoints.Anchor;
import com.ixnetor.community.util.BusinessHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C4: the home live tabs, the hot list, the followed list and the nearby page, logged in. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {
    private final AppDriver app = new AppDriver();
    private LiveListEndpoints lists;

    @Before
    public void setUp() throws Exception {
        app.startBackend();
        lists = app.server().liveLists;
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    /**
     * Each anchor made here is live at once with the given viewer count, and newcomer decides
     * whether it belongs in the New tab.
     */
    private Anchor live(String name, int viewers, boolean newcomer) {
        Anchor a = lists.addAnchor(name, 1);
        a.newcomer = newcomer;
        lists.setLive(a, true, viewers);
        return a;
    }

    /**
     * Walks up the parents until it reaches a RecyclerView; row must sit inside one, or the loop
     * fails with an exception at the top of the tree.
     */
    static RecyclerView listOf(View row) {
        View v = row;
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return (RecyclerView) v;
    }

    /** Every text of the list now on screen, scrolled through row by row as a person would. */
    static Set<String> shown(AppDriver app) {
        // findOnScreen picks the list shown on screen, not some other view with the same id.
        RecyclerView list = listOf(app.findOnScreen("recyclerview"));
        Set<String> texts = new HashSet<>();
        // A RecyclerView binds only the rows near its scroll position, so the loop scrolls to each
        // position and measures and lays out the list at its current size before collecting; the
        // set keeps each text once across all passes.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            collect(list, texts);
        }
        return texts;
    }

    /**
     * Adds the text when v is a TextView and recurses into the children of any ViewGroup; for a
     * plain View the loop stops at once.
     */
    private static void collect(View v, Set<String> texts) {
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    @Test
    public void liveTabsListTheRoomsOfEachKind() {
        // Zed is added live with 500 viewers and as a newcomer before sign-in, so the first load
        // of every tab already includes him.
        live("Zed", 500, true);
        app.launchSignedIn("Viewer");
        Set<String> hot = shown(app);
        assertTrue(hot.toString(), hot.containsAll(Arrays.asList("Zed's room", "Mia's room", "Yuki's room", "Leo's room")));
        assertFalse("offline rooms are not hot", hot.contains("Ken's room"));
        tab(app, "Newest");
        // The Newest and New tabs show anchor names rather than room titles.
        assertTrue(shown(app).containsAll(Arrays.asList("Zed", "Mia")));
        tab(app, "New");
        Set<String> newShow = shown(app);
        assertTrue(newShow.toString(), newShow.containsAll(Arrays.asList("Zed", "Leo", "Yuki")));
        assertFalse("Mia is no newcomer", newShow.contains("Mia"));
    }

    /** Records the rooms the lists ask BusinessHelper to open (the room itself is the viewer issue's). */
    @Implements(BusinessHelper.class)
    public static class RoomRequests {
        /**
         * These lists are static and never cleared here, so asked and swipeLists are read at their
         * last entry.
         */
        static final List<RoomLiveEntity> asked = new ArrayList<>();
        static final List<List<RoomEntity>> swipeLists = new ArrayList<>();
        static final List<String> zones = new ArrayList<>();

        @Implementation
        protected void goNormalRoom(BaseView view, RoomLiveEntity room, String introduce, Bitmap bitmap,
                                    List<RoomEntity> list, int position, boolean autoHostAfterCalling) {
            // Only records the room and its swipe list; no room is opened.
            asked.add(room);
            swipeLists.add(list);
        }

        @Implementation
        protected void goOtherZone(BaseView view, String uid) {
            zones.add(uid);
        }
    }

    /**
     * Fails if the tab title cannot be tapped, then idles the main looper 400 ms three times,
     * drawing the decor view into a throwaway bitmap each time to run draw passes that idling
     * alone does not, and settles 2 s for the list to load.
     */
    static void tab(AppDriver app, String title) {
        assertTrue(app.tap(title));
        View root = app.top().getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        app.settle(2000);
    }

    @Test
    @Config(shadows = RoomRequests.class)
    public void hotListBannerColumnSwitchRefreshPagingAndRoomTap() throws Exception {
        app.launchSignedIn("Viewer");
        assertNotNull(app.screen(), app.find("adver_viewpager"));
        ViewPager banner = (ViewPager) app.find("adver_viewpager");
        // Integer division rounds the current item down to a multiple of 4, and + 1 takes the next
        // page, so item 1002 becomes 1000 + 1 = 1001.
        banner.setCurrentItem(banner.getCurrentItem() / 4 * 4 + 1, false);
        assertTrue(app.tap("adver_viewpager"));
        // The tap must open the backend's store share URL, quoted in the screen dump, and the web
        // page title must be Store.
        assertTrue(app.screen(), app.screen().contains("\"" + app.server().baseUrl() + "/share/store.html?"));
        assertTrue(app.webPage().contains("<title>Store</title>"));
        app.back();
        RecyclerView list = listOf(app.find("Mia's room"));
        // The hot list starts with one column; the switch makes it two and stores 2 under
        // column_num_hot_live.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(app.tap("column_change_btn"));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, SharedPrefUtils.readInt("column_num_hot_live", 1));

        for (int i = 0; i < 25; i++) {
            live("Fan" + i, 100 + i, false);
        }
        // Dragging the banner down 600 px pulls to refresh, so the 25 new rooms reach the first
        // page.
        assertTrue(app.drag("adver_viewpager", 600));
        assertEquals("banner + first page of 20", 21, list.getAdapter().getItemCount());
        // The banner is adapter item 0, so 21 items means 20 rooms; the test drags up until the
        // count changes, trying at most 20 times.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 21; i++) {
            app.drag("recyclerview", -1500);
        }
        assertEquals("25 + 3 seeded live rooms + banner", 29, list.getAdapter().getItemCount());

        // Fan24 has the most viewers among the Fans (100 + 24 = 124), and the test taps it from
        // the top of the list.
        list.scrollToPosition(0);
        app.settle(1000);
        assertTrue(app.tap("Fan24's room"));
        // The room id asked for must equal Fan24's uid.
        assertEquals("the room is asked for", lists.anchor("Fan24").user.uid, RoomRequests.asked.get(RoomRequests.asked.size() - 1).getRoomId());
    }

    /** Two banners take turns: the fourth page shows the second banner again. */
    @Test
    @Config(shadows = RoomRequests.class)
    public void twoBannersTakeTurns() throws Exception {
        app.launchSignedIn("Viewer");
        ViewPager banner = (ViewPager) app.find("adver_viewpager");
        // + 3 takes the fourth page of each group of four, which with two banners shows the second
        // one; it too links to the store page.
        banner.setCurrentItem(banner.getCurrentItem() / 4 * 4 + 3, false);
        assertTrue(app.tap("adver_viewpager"));
        assertTrue(app.screen(), app.screen().contains("\"" + app.server().baseUrl() + "/share/store.html?"));
    }

    @Test
    @Config(shadows = RoomRequests.class)
    public void careListRecommendsAnchorsAndFollowsTheChosenOnesInBulk() {
        Accounts.User me = app.launchSignedIn("Viewer");
        tab(app, "Following");
        // Ken is among the recommended anchors; clicking the parent of his name unselects him, so
        // care_btn follows only the anchors still chosen.
        View ken = app.findOnScreen("Ken");
        assertNotNull(app.screen(), ken);
        ((View) ken.getParent()).performClick();
        assertTrue(app.tap("care_btn"));
        assertTrue(lists.follows(me.uid, lists.anchor("Mia").user.uid));
        assertFalse("Ken was unselected", lists.follows(me.uid, lists.anchor("Ken").user.uid));
        // Afterwards the list shows the followed anchors: Mia's live room, and Ava without a room.
        Set<String> care = shown(app);
        assertTrue(care.toString(), care.containsAll(Arrays.asList("Mia's room", "Ava")));
        assertNull("the recommendation is gone", app.find("care_btn"));

        assertTrue(app.tap("Ava"));
        // Tapping the offline Ava asks for her zone, with her uid as a string.
        assertEquals("an offline anchor opens the zone", String.valueOf(lists.anchor("Ava").user.uid), RoomRequests.zones.get(0));
        listOf(app.findOnScreen("recyclerview")).scrollToPosition(0);
        app.settle(1000);
        assertTrue(app.tap("Mia's room"));
        assertEquals(lists.anchor("Mia").user.uid, RoomRequests.asked.get(RoomRequests.asked.size() - 1).getRoomId());
        // Every room in the swipe list passed with Mia's room must have getHaveMC equal to 1.
        for (RoomEntity room : RoomRequests.swipeLists.get(RoomRequests.swipeLists.size() - 1)) {
            assertEquals("only live rooms to swipe through", 1, room.getHaveMC());
        }
    }

    @Test
    public void bulkFollowWithNobodyChosenOnlyAsksToChoose() {
        Accounts.User me = app.launchSignedIn("Viewer");
        tab(app, "Following");
        // Clicking all five recommended anchors unselects each one, so none is left chosen.
        for (String name : new String[]{"Mia", "Yuki", "Leo", "Ken", "Ava"}) {
            ((View) app.findOnScreen(name).getParent()).performClick();
        }
        assertTrue(app.tap("care_btn"));
        // The follow button then only shows the please-select toast, follows nobody and keeps the
        // recommendation on screen.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_select_fond_anchor),
                ShadowToast.getTextOfLatestToast());
        assertFalse(lists.follows(me.uid, lists.anchor("Mia").user.uid));
        assertNotNull("still recommending", app.find("care_btn"));
    }

    @Test
    public void nearbyPageListsRoomsNearestFirst() {
        app.launchSignedIn("Viewer");
        assertTrue(app.tap("filter_layout"));
        // Before any location is known, the nearby page lists no rooms.
        assertNull("no position, no list", app.find("Mia"));

        Context context = RuntimeEnvironment.getApplication();
        // Grants fine location, enables GPS in the shadow LocationManager and sends a fix at
        // 25.04, 121.55 stamped with the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.04);
        here.setLongitude(121.55);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
        // A pull to refresh reloads the list with the new position.
        assertTrue(app.drag("recyclerview", 600));
        View first = listOf(app.find("Mia")).getChildAt(0);
        // The first child is the nearest room, and its distance must read 1.01km.
        assertEquals(app.screen(), "1.01km", ((TextView) first.findViewById(R.id.dis_tv)).getText().toString());
    }
}

/*
 * Drives the logged-in one-to-one anchor lists through the app's UI against a local backend and
 * checks which anchor names each list and filter shows. Each test adds anchors to the backend's
 * live-list endpoints, signs in a viewer, opens the video tab and reads the rows. Reading rows,
 * locating the RecyclerView and switching tabs go through helpers on LiveListTest. The backend
 * must be started before `lists` is read, and it is stopped after each test.
 */
package com.ixnetor.community.livelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.LiveListEndpoints;
import com.ixnetor.community.server.LiveListEndpoints.Anchor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C5, C6: the one-to-one video and voice anchor lists, logged in. */
@RunWith(RobolectricTestRunner.class)
public class SingleLiveListTest {
    private final AppDriver app = new AppDriver();
    private LiveListEndpoints lists;

    @Before
    public void setUp() throws Exception {
        app.startBackend();
        // The endpoints come from the running backend, so this must follow startBackend.
        lists = app.server().liveLists;
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    /**
     * Opens the filter panel, picks one option and confirms. The second assertion prints the
     * screen dump if the option is not on screen.
     */
    private void filter(String item) {
        assertTrue(app.tap("filter_btn"));
        assertTrue(app.screen(), app.tap(item));
        assertTrue(app.tap("confirm_btn"));
    }

    @Test
    public void videoAnchorsFilteredBySexFollowedAndPaged() {
        Anchor max = lists.addAnchor("Max", 1);
        // Max is priced before the viewer signs in, so the first load of the video list already
        // includes him.
        max.videoPrice = 40;
        Accounts.User me = app.launchSignedIn("Viewer");
        assertTrue(app.tap("video_live_layout"));
        Set<String> all = LiveListTest.shown(app);
        assertTrue(all.toString(), all.containsAll(Arrays.asList("Mia", "Max", "Ava")));
        assertFalse("no video calls offered", all.contains("Leo"));

        // After each filter the shown texts are narrowed to anchor names, which drops any other
        // text on screen.
        filter("sex_man_item");
        assertEquals(Collections.singleton("Max"), names(LiveListTest.shown(app)));
        filter("sex_women_item");
        assertEquals(new HashSet<>(Arrays.asList("Mia", "Yuki", "Ava")), names(LiveListTest.shown(app)));
        filter("all_sex_item");
        assertTrue(LiveListTest.shown(app).contains("Max"));

        // These 55 anchors are added after the list first loaded, so only the pull-down below
        // brings them in.
        for (int i = 0; i < 55; i++) {
            lists.addAnchor("Caller" + i, 0).videoPrice = 10;
        }
        assertTrue(app.drag("recyclerview", 600));
        RecyclerView list = LiveListTest.listOf(app.findOnScreen("recyclerview"));
        // Counts the rows beyond the first page of 50 anchors. For example, 51 items give banner =
        // 1, and the loop then waits for the count to leave 51.
        int banner = list.getAdapter().getItemCount() - 50;
        // Drags up at most 30 times, stopping as soon as a further page has been appended.
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() == 50 + banner; i++) {
            app.drag("recyclerview", -1500);
        }
        assertEquals("55 + 4 video anchors", 59 + banner, list.getAdapter().getItemCount());

        LiveListTest.tab(app, "Following");
        // The follow is made after the Following tab has opened empty, so only a pull on its empty
        // view can show Max.
        lists.follow(me.uid, max.user.uid);
        assertTrue("a pull on the empty page refreshes it", app.drag("empty_view", 600));
        assertEquals(Collections.singleton("Max"), names(LiveListTest.shown(app)));
    }

    /** The anchors' names among a list's texts. */
    private Set<String> names(Set<String> texts) {
        Set<String> names = new HashSet<>();
        for (String t : texts) {
            // Texts that the backend does not know as anchor names, such as prices, are skipped
            // here.
            if (lists.anchor(t) != null) {
                names.add(t);
            }
        }
        return names;
    }

    @Test
    public void voiceAnchorsListed() {
        Anchor vera = lists.addAnchor("Vera", 0);
        vera.audioPrice = 13;
        vera.online = true;
        // Vera is priced, set online and followed before the list opens, so both the voice tab and
        // the Following tab load her.
        lists.follow(app.launchSignedIn("Viewer").uid, vera.user.uid);
        assertTrue(app.tap("video_live_layout"));
        LiveListTest.tab(app, "Voice call");
        Set<String> voice = LiveListTest.shown(app);
        assertTrue(voice.toString(), voice.containsAll(Arrays.asList("Vera", "Yuki", "Mia")));
        assertFalse("no voice calls offered", voice.contains("Ken"));
        LiveListTest.tab(app, "Following");
        Set<String> following = LiveListTest.shown(app);
        assertTrue("the followed anchor's voice price: " + following, following.contains("13"));
        View row = app.findOnScreen("item_layout"), online = row.findViewById(com.ixnetor.community.R.id.online_text);
        // Each array receives a view's screen x and y. The label's bottom edge (o[1] plus its
        // height) must not fall below the row's bottom edge.
        int[] r = new int[2], o = new int[2];
        row.getLocationOnScreen(r);
        online.getLocationOnScreen(o);
        assertTrue("price and online state within the row", o[1] + online.getHeight() <= r[1] + row.getHeight());
    }
}

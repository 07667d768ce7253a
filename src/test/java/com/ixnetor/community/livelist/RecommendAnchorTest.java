/*
 * Opens the recommended-anchor notice and the recommend cards directly on the running RootActivity
 * and checks the resulting follows on the backend. The notice gets its anchors as JSON under
 * json_key; following them must follow both and close the notice. The card page must then skip
 * anchors already followed and show the next card after next_anchor.
 */
package com.ixnetor.community.livelist;

import android.os.Looper;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootActivity;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.LiveListEndpoints;
import com.ixnetor.community.ui.biz.other.fragment.NotifyRecommendAnchorFragmentContainer;
import com.ixnetor.community.ui.biz.other.fragment.RecommendAnchorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C7: recommended anchors from a notice (its json_key), and the swipe cards of recommended anchors. */
@RunWith(RobolectricTestRunner.class)
public class RecommendAnchorTest {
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
     * The top activity must be a RootActivity; the fragment is then given 3 s to load.
     */
    private void open(FragmentIntent intent) {
        ((RootActivity) app.top()).startFragment(intent);
        app.settle(3000);
    }

    @Test
    public void noticeFollowsItsAnchorsThenCardsSwipeToTheNext() {
        Accounts.User me = app.launchSignedIn("Viewer");
        // The uids of two anchors the backend already has go into the notice as anchorList
        // entries.
        int mia = lists.anchor("Mia").user.uid, yuki = lists.anchor("Yuki").user.uid;
        FragmentIntent notice = new FragmentIntent(NotifyRecommendAnchorFragmentContainer.class);
        notice.putString("json_key", "{\"anchorList\":[{\"uid\":" + mia + ",\"nickname\":\"Mia\"},{\"uid\":"
                + yuki + ",\"nickname\":\"Yuki\"}]}");
        open(notice);
        assertNotNull(app.screen(), app.find("Yuki"));
        assertTrue(app.tap("care_btn"));
        assertTrue(lists.follows(me.uid, mia) && lists.follows(me.uid, yuki));
        assertFalse("closed after following", app.screen().contains("NotifyRecommendAnchorFragmentContainer"));

        open(new FragmentIntent(RecommendAnchorFragment.class));
        // Mia and Yuki are followed by now, so the cards start at Leo.
        assertNotNull("the most watched anchor not followed yet\n" + app.screen(), app.find("Leo"));
        assertNull("followed ones are not recommended", app.find("Mia"));
        assertTrue(app.tap("next_anchor"));
        // Idles the main looper a second so the delayed work of the card change runs before Leo is
        // checked gone and Ken shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(app.screen(), app.find("Leo"));
        assertNotNull(app.find("Ken"));
    }
}

/*
 * Checks the signed-in main screen: its default tab, the broadcast bar's text, and each of the
 * four tab buttons showing its tab fragment. The second test posts a tab-switch FragmentIntent on
 * the app's EventBus and checks which tab becomes shown.
 */
package com.ixnetor.community.main;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A1 (signed in) and B1: the main screen, its four tabs, the broadcast bar and the tab switch action. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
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
    public void signedInLaunchShowsTabsAndBroadcast() {
        app.launchSignedIn("Anna");
        assertEquals(app.screen(), "MainFragment", Screens.top(app).getClass().getSimpleName());
        assertEquals("LiveListContainerFragment", Screens.shownTab(app));
        assertEquals("Welcome! Start your own live room with the + button", Screens.text(app, "roomHomepageBroadcastView"));
        // Each pair is a tab button's view id and the class of the tab it must show. The last pair
        // returns to the first tab.
        String[][] tabs = {{"video_live_layout", "BaseContainerFragment"}, {"relative_content_zhaixin", "ZhaiRelatedMainFragment"},
                {"layout_my_info", "MyInfoFragment"}, {"live_layout", "LiveListContainerFragment"}};
        for (String[] tab : tabs) {
            app.tap(tab[0]);
            assertEquals(app.screen(), tab[1], Screens.shownTab(app));
        }
    }

    /** AddFriendFragment's "go to hot" sends index 2: the tab with the 1-to-1 hot list. */
    @Test
    public void switchActionOpensTabByIndex() {
        app.launchSignedIn("Anna");
        // Builds the same intent, with the same action, index and launch flag, that the app posts
        // when switching tabs.
        FragmentIntent intent = new FragmentIntent(MainFragment.class);
        intent.setAction("com.ixnetor.community.ACTION_SWITCH_FRAGMENT");
        intent.putInt("extra_fragment_index", 2);
        intent.setLaunchFlag(4);
        EventBus.get().post(intent);
        // The event is handled asynchronously, so the test settles before reading the tab.
        app.settle(3000);
        assertEquals("BaseContainerFragment", Screens.shownTab(app));
    }
}

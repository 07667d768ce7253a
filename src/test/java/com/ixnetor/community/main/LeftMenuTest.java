/*
 * Checks that the signed-in drawer shows the nickname, balances and uid the backend holds when it
 * opens, and that a row opens its screen. It then checks that returning from that screen shows
 * balances changed on the backend in the meantime.
 */
package com.ixnetor.community.main;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B2: the drawer shows the account's summary as the server has it now, and its rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {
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
    public void drawerShowsServerSummary() {
        Accounts.User user = app.launchSignedIn("Anna");
        // The balances change on the backend after launch, so the drawer must read them when it
        // opens.
        user.diamonds = 120;
        user.gold = 35;
        assertTrue(app.openDrawer());
        assertEquals("Anna", Screens.text(app, "tv_nickname"));
        assertEquals("120", Screens.text(app, "tv_diamond_count"));
        assertEquals("35", Screens.text(app, "tv_gold_count"));
        assertTrue(Screens.text(app, "tv_zhai_id").endsWith(String.valueOf(user.uid)));
        // A height above zero shows the row is laid out, not merely present in the view tree.
        assertTrue(app.find("My income").getHeight() > 0);
        app.tap("My income");
        assertEquals(app.screen(), "MyIncomeFragment", Screens.top(app).getClass().getSimpleName());
        // The change is made while the income screen is on top; going back must show the new
        // value.
        user.diamonds = 150;
        app.back();
        assertEquals("150", Screens.text(app, "tv_diamond_count"));
    }
}

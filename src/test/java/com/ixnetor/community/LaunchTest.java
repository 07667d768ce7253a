package com.ixnetor.community;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A1: a first launch, logged out, passes the splash and ends on the guide's sign-in buttons. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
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
    public void firstLaunchEndsOnGuide() {
        app.launch();
        String screen = app.screen();
        assertEquals(screen, "MainActivity", app.top().getClass().getSimpleName());
        for (String button : new String[]{"iv_phone", "iv_id", "iv_facebook", "iv_google", "iv_twitter", "yztv_agreement"}) {
            assertNotNull(button + " missing in\n" + screen, app.find(button));
        }
    }
}

package com.ixnetor.community.main;

import com.hyphenate.chat.EMClient;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A10: log out from the settings: IM and server sessions end, the account is cleared, the guide shows. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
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
    public void logOutReturnsToGuide() {
        Accounts.User user = app.launchSignedIn("Anna");
        app.openDrawer();
        app.tap("tv_setting");
        app.tap("view_exit_login");
        app.tap("Quit");
        assertNotNull(app.screen(), app.find("iv_phone"));
        assertNull(user.token);
        assertFalse(AccountInfoUtils.isHasLoginAccount());
        assertFalse(EMClient.getInstance().isConnected());
    }
}

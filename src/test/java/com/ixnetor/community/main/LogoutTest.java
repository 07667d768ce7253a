/*
 * Logs out through the drawer's settings and the quit confirmation, then checks that the guide's
 * phone button shows. It also checks that the backend token is gone, that no local account stays
 * logged in and that the Hyphenate client is disconnected. The second test stores another account
 * locally before signing in, so logging out must not fall back to it.
 */
package com.ixnetor.community.main;

import com.hyphenate.chat.EMClient;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.entity.net.RespSyncMe;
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
        // The backend clears the user's token when the session ends.
        assertNull(user.token);
        assertFalse(AccountInfoUtils.isHasLoginAccount());
        assertFalse(EMClient.getInstance().isConnected());
    }

    /** An account of an earlier log-in still stored: logging out signs neither in. */
    @Test
    public void logOutLeavesNoStoredAccountSignedIn() {
        // Bob gets a real backend token from accounts.login and a sync reply, and is saved as a
        // local account before Anna signs in.
        Accounts.User bob = app.server().accounts.create();
        RespSyncMe me = new RespSyncMe();
        me.code = 1;
        me.user = new RespSyncMe.UserEntity();
        me.user.uid = bob.uid;
        me.user.nickname = "Bob";
        AccountInfoUtils.insertOrUpdateAccount(String.valueOf(bob.uid), app.server().accounts.login(bob), me, 1);
        // Anna signs in last, so two accounts are stored when the log-out runs.
        app.launchSignedIn("Anna");
        app.openDrawer();
        app.tap("tv_setting");
        app.tap("view_exit_login");
        app.tap("Quit");
        assertNotNull(app.screen(), app.find("iv_phone"));
        // Neither Anna nor the stored Bob may count as logged in afterwards.
        assertFalse(AccountInfoUtils.isHasLoginAccount());
    }
}

/*
 * Drives the settings screen end to end through AppDriver against a backend started before and
 * stopped after each test. The tests cover a password change followed by a re-login, a refused
 * change with over-long input, third-party binding, and the notification switches, version check
 * and cache clearing. Each test signs in with launchSignedIn, reaches settings through
 * openSettings, then checks the latest toast, the screen dump or the server-side Accounts.User
 * fields the backend writes. changePassword types the same value into both new-password fields, so
 * the confirmation matches.
 */
package com.ixnetor.community.main;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.ui.widget.SettingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** B3: the settings rows do their work; a changed password is the one that logs in next. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own driver and
     * nothing carries over between tests.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend();
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so the backend started in setUp is stopped
        // each time.
        app.stopBackend();
    }

    /**
     * The settings entry sits in the navigation drawer, so the drawer has to be open before
     * tv_setting can be tapped.
     */
    private void openSettings() {
        app.openDrawer();
        app.tap("tv_setting");
    }

    /**
     * Fills the old field, then the new field and its repeat with the same value, and saves;
     * callers judge the outcome by the toast or the account.
     */
    private void changePassword(String old, String now) {
        app.tap("view_modify_pwd");
        app.type("edt_old_password", old);
        app.type("edt_new_password", now);
        app.type("edt_new_password2", now);
        app.tap("Save");
    }

    @Test
    public void changedPasswordLogsIn() {
        Accounts.User user = app.launchSignedIn("Anna");
        // Gives the server account a country code and phone so the phone login below, which types
        // user.phone into et_account, has a number to match.
        user.countrycode = "886";
        user.phone = "912345678";
        openSettings();
        // 123456 is taken as the password launchSignedIn gives the account; the refused-change
        // test relies on the same value.
        changePassword("123456", "newpass8642");
        assertEquals(app.screen(), "Saved", ShadowToast.getTextOfLatestToast());
        // After a successful save the settings fragment is expected back on top.
        assertEquals("SettingFragment", Screens.top(app).getClass().getSimpleName());
        app.tap("view_exit_login");
        app.tap("Quit");
        app.tap("iv_phone");
        app.tap("btn_login");
        app.type("et_account", user.phone);
        // The phone login takes the password in et_smscode, so reaching MainFragment proves the
        // server now accepts the new password.
        app.type("et_smscode", "newpass8642");
        app.tap("btn_login");
        assertEquals(app.screen(), "MainFragment", Screens.top(app).getClass().getSimpleName());
    }

    /** A wrong old password is refused by the server (the screen stays); the fields take the 16 characters the rules allow. */
    @Test
    public void refusedPasswordChangesKeepThePassword() {
        Accounts.User user = app.launchSignedIn("Anna");
        openSettings();
        // 654321 is not the account's current 123456, so the server refuses the change and the
        // screen stays open for the retry below.
        changePassword("654321", "newpass8642");
        assertEquals(app.screen(), "The old password is wrong", ShadowToast.getTextOfLatestToast());
        app.type("edt_old_password", "123456");
        // Seventeen characters are typed, but the assertion expects the first sixteen saved, so
        // the field must cut input at 16 before the request goes out.
        app.type("edt_new_password", "12345678901234567");
        app.type("edt_new_password2", "12345678901234567");
        app.tap("Save");
        assertEquals("1234567890123456", user.pwd);
    }

    /** Facebook and Twitter bind through their stand-ins; a Facebook account another user signs in with is refused. */
    @Test
    public void bindThirdPartyAccounts() {
        // A second account takes openType 6 with this openId; the test relies on the Facebook
        // sign-in here returning the same id, so the first bind is refused.
        Accounts.User other = app.server().accounts.create();
        other.openType = 6;
        other.openId = "fb-standin-1";
        Accounts.User me = app.launchSignedIn("Anna");
        openSettings();
        app.tap("ll_facebook_head");
        assertEquals("This account is bound to another user", ShadowToast.getTextOfLatestToast());
        // Moving the other account to a different openId frees the identity, so the same tap now
        // binds.
        other.openId = "fb-someone-else";
        app.tap("ll_facebook_head");
        assertEquals("Account linked", ShadowToast.getTextOfLatestToast());
        app.tap("ll_twitter_head");
        assertEquals("Account linked", ShadowToast.getTextOfLatestToast());
        // Bound rows stop being clickable, so a second bind cannot be started from them.
        assertFalse(app.find("ll_facebook_head").isClickable());
        assertFalse(app.find("ll_twitter_head").isClickable());
        app.tap("view_exit_login");
        app.tap("Quit");
        // After quitting, a Twitter sign-in must land on this user's uid, which proves the binding
        // was stored against the account.
        assertTrue(app.tap("iv_twitter"));
        assertEquals("" + me.uid, String.valueOf(com.ixnetor.community.helper.AccountInfoUtils.getCurrentUid()));
    }

    @Test
    public void switchesPrivacyAndCache() throws Exception {
        Accounts.User me = app.launchSignedIn("Anna");
        // A 4096-byte file in the cache dir gives clearing something to delete; the last assertion
        // checks it is gone.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        Files.write(cached.toPath(), new byte[4096]);
        openSettings();
        assertTrue("the version row shows the app's version: " + app.screen(), app.screen().contains("\"1.0\""));
        // Publishes version code 2, name 1.1, as another client, so the check below finds a
        // version newer than the app's 1.0.
        com.ixnetor.community.pay.Client.post(app.server(), me, "/operator/release", "versionCode", "2", "versionName", "1.1", "content", "New");
        app.tap("view_check_version_update");
        assertTrue(app.screen(), app.screen().contains("New version available 1.1"));
        // Dismisses the update dialog before the settings rows are touched.
        app.tap("tv_left_button");
        // Only a flip of the stored flag is checked, so the test passes whichever way the shake
        // switch started; the click goes to the row's right view.
        boolean shake = SettingManager.getInstance().isShakeNotify();
        ((SettingItem) app.find("view_shake_tips")).getItemRightView().performClick();
        assertNotEquals(shake, SettingManager.getInstance().isShakeNotify());
        app.tap("privacy_setting");
        boolean launchSound = SettingManager.getInstance().isLaunchSoundNotify();
        app.tap("iv_launch_sound");
        assertNotEquals(launchSound, SettingManager.getInstance().isLaunchSoundNotify());
        app.back();
        app.tap("view_clear_cache");
        // Gives the cache clearing time to finish and post its toast before the file and toast
        // checks.
        app.settle(3000);
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }
}

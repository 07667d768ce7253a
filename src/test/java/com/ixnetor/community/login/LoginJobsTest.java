/*
 * Walks the guide screen's sign-in and registration flows the way a person would, by tapping and
 * typing view ids against a local backend. All standard output is copied into `log`, so tests can
 * read the SMS codes and account lines the backend prints. setUp clears static sign-in state left
 * by an earlier test, starts the backend and launches the app. tearDown restores System.out and
 * stops the backend. The helper `await` polls the screen dump and toasts, so each step waits for
 * the app's asynchronous response before the next tap.
 */
package com.ixnetor.community.login;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.chat.ImPeer;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.ImServer;
import com.ixnetor.community.util.DefaultAccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A3-A9: signing in and registering from the guide screen, as a person types it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private final AppDriver app = new AppDriver();
    /**
     * This holds every byte written to System.out during the test; smsCode and the log assertions
     * search it.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        out = System.out;
        // Each byte goes both to the real console and to `log`, and the stream flushes
        // automatically.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        // Each test is a first launch: forget the log-in an earlier test left in static fields.
        if (AccountInfoUtils.getAccountSet() != null) {
            AccountInfoUtils.exitCurrentUser();
        }
        // This static flag is reset so that an offline state left by an earlier test does not
        // carry into this launch.
        YzConfig.userOffline = false;
        app.startBackend();
        app.launch();
    }

    @After
    public void tearDown() {
        // System.out is restored first, so nothing printed while the backend stops lands in this
        // test's log.
        System.setOut(out);
        app.stopBackend();
    }

    private Accounts.User user(String countrycode, String phone, String pwd) {
        // The account exists only on the backend; the app learns of it when the test signs in.
        Accounts.User user = app.server().accounts.create();
        user.countrycode = countrycode;
        user.phone = phone;
        user.pwd = pwd;
        user.nickname = "Lin";
        return user;
    }

    /** Settles until the screen shows the text (view id, text or "fragment: X") or a toast says it. */
    private void await(String text) {
        // Tries 20 times with a 1000 ms settle between tries, then fails with the current screen
        // dump.
        for (int i = 0; i < 20; i++) {
            if (app.screen().contains(text) || ShadowToast.showedToast(text)) {
                return;
            }
            app.settle(1000);
        }
        throw new AssertionError("no \"" + text + "\" in\n" + app.screen());
    }

    /** The last SMS code the backend printed. */
    private String smsCode() {
        // The log keeps every SMS the test triggered, so the loop keeps the last match. For
        // example, after two sends the second code wins.
        Matcher m = Pattern.compile("verification code is (\\d{6})").matcher(log.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no SMS printed", code);
        return code;
    }

    private void loggedIn(Accounts.User user) {
        await("fragment: MainFragment");
        // Both sides are compared as strings because the app stores the uid as text.
        assertEquals(String.valueOf(user.uid), AccountInfoUtils.getCurrentUid());
    }

    /** A user with phone +886 912345678 opens the reset screen from the guide and has a code sent. */
    private Accounts.User resetCodeSent() {
        Accounts.User user = user("886", "912345678", "secret77");
        app.tap("iv_phone");
        app.tap("btn_login");
        app.tap("yztv_forget_pwd");
        app.type("edtPhoneNumber", "912345678");
        app.tap("tv_getsmscode");
        await("Code sent");
        return user;
    }

    private boolean hidden(String id) {
        // A field counts as hidden only while its transformation method is a
        // PasswordTransformationMethod.
        return ((EditText) app.find(id)).getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Test
    public void a3GuideOpensEachWayIn() {
        app.tap("iv_phone");
        app.tap("btn_login");
        await("fragment: UserPhoneLoginFragment");
        app.back();
        app.tap("iv_phone");
        app.tap("btn_registe");
        await("fragment: RegisterInputPhoneFragment");
        app.back();
        app.tap("iv_id");
        await("fragment: UserIDLoginFragment");
    }

    @Test
    public void a4PhoneLogin() {
        Accounts.User user = user("886", "912345678", "secret77");
        app.tap("iv_phone");
        app.tap("btn_login");
        app.type("et_account", "912345678");
        // On this screen the password goes into et_smscode; the first attempt is deliberately off
        // by one character.
        app.type("et_smscode", "secret78");
        assertTrue("the typed password is hidden", hidden("et_smscode"));
        app.tap("btn_login");
        await("Wrong password");
        app.type("et_smscode", "secret77");
        app.tap("btn_login");
        loggedIn(user);
        // A successful phone sign-in also stores the phone number as the default for the next
        // launch.
        assertEquals("912345678", DefaultAccountUtils.getDefaultPhone());
    }

    @Test
    public void a5IdLogin() throws Exception {
        Accounts.User user = user("886", "912345678", "secret77");
        ImPeer bob = new ImPeer(app.server(), "Bob");
        // Bob must befriend a signed-in user, so the backend logs the account in before the app
        // does.
        app.server().accounts.login(user);
        bob.befriend(user);
        // the friendship's notices reached the user's other phone: none waits for this one's sign-in
        java.lang.reflect.Field pending = ImServer.class.getDeclaredField("pending");
        pending.setAccessible(true);
        ((java.util.Map<?, ?>) pending.get(app.server().im)).clear();
        app.tap("iv_id");
        app.type("et_account", String.valueOf(user.uid));
        app.tap("btn_login");
        // Tapping log-in with only the ID filled in brings up this prompt.
        await("Please enter your Yabo ID and password");
        app.type("et_smscode", "secret77");
        app.tap("btn_login");
        loggedIn(user);
        assertEquals(String.valueOf(user.uid), DefaultAccountUtils.getDefaultID());
        // The friend list fills after sign-in, so this polls up to 20 times with 500 ms each.
        for (int i = 0; i < 20 && !FriendManager.getInstance().isYourFriend("" + bob.user.uid); i++) {
            app.settle(500);
        }
        assertTrue(FriendManager.getInstance().isYourFriend("" + bob.user.uid));
    }

    @Test
    public void a6NewFacebookAccountCompletesNicknameSexAndPassword() {
        app.tap("iv_facebook");
        await("fragment: RegisterSexNicknameFragment");
        app.type("edt_nickname", "Fay");
        app.tap("tv_woman");
        app.tap("tv_finish");
        await("fragment: BindingAccountFragment");
        app.type("edt_pwd", "fbpass12");
        app.type("edt_sure_pwd", "fbpass12");
        app.tap("tv_sure");
        await("fragment: MainFragment");
        // The backend prints this line when the binding screen's password is saved for the current
        // uid.
        assertTrue(log.toString().contains("password set for " + AccountInfoUtils.getCurrentUid()));
    }

    @Test
    public void a6GoogleNewAccountMayLeavePasswordUnset() {
        app.tap("iv_google");
        await("fragment: RegisterSexNicknameFragment");
        app.tap("tv_man");
        app.tap("tv_finish");
        await("fragment: BindingAccountFragment");
        app.back();
        await("fragment: MainFragment");
        // Leaving the binding screen with back still signs in, and the backend's registration line
        // shows no password step.
        assertTrue(log.toString().contains("registered " + AccountInfoUtils.getCurrentUid() + " (open type 4) \"Google Stand-in\""));
    }

    @Test
    public void a6KnownTwitterAccountLogsStraightIn() {
        Accounts.User user = app.server().accounts.create();
        // The account is created with these open fields before the tap, so the social sign-in
        // finds it and goes straight to the main screen.
        user.openType = 5;
        user.openId = "7001";
        user.nickname = "Tess";
        app.tap("iv_twitter");
        loggedIn(user);
    }

    @Test
    public void a7RegisterWithPhone() {
        app.tap("iv_phone");
        app.tap("btn_registe");
        app.tap("tv_getsmscode");
        await("Please enter the phone number");
        app.type("edt_phone_number", "912345678");
        app.tap("tv_getsmscode");
        await("Code sent");
        // Types a code that is sure to differ from the one sent: 000001 if the sent code is
        // 000000, otherwise 000000.
        app.type("et_smscode", smsCode().equals("000000") ? "000001" : "000000");
        app.tap("btn_next");
        await("Wrong verification code");
        app.type("et_smscode", smsCode());
        app.tap("btn_next");
        await("fragment: RegisterInputPasswordFragment");
        app.type("edt_pwd", "aaaaaa");
        app.tap("tv_start_register");
        await("The password is too simple");
        app.type("edt_pwd", "secret77");
        app.tap("tv_start_register");
        await("fragment: RegisterSexNicknameFragment");
        app.tap("tv_finish");
        await("Please choose an avatar");
        // Avatar picking needs the real-time setting of the driver from here on.
        app.followRealTime();
        app.tap("iv_avatar");
        app.tap("photo1.jpg");
        app.tap("tv_sending");
        // the picked photo shows, faded in
        ImageView avatar = (ImageView) app.find("iv_avatar");
        assertNotNull(avatar.getDrawable());
        assertNull(avatar.getAnimation());
        app.type("edt_nickname", "Mei");
        app.tap("tv_woman");
        app.tap("tv_finish");
        await("fragment: MainFragment");
        assertTrue(log.toString().contains("registered " + AccountInfoUtils.getCurrentUid() + " +886 912345678 \"Mei\""));
    }

    @Test
    public void a8PickedCountryCodeIsTheOneTheSmsGoesTo() {
        app.tap("iv_phone");
        app.tap("btn_registe");
        // The country-code label is found by its text, +886, and opens the picker.
        app.tap("+886");
        await("activity: CountryCodeSelectActivity");
        app.type("filter_edit", "Sing");
        app.tap("Singapore");
        await("+65");
        app.type("edt_phone_number", "81234567");
        app.tap("tv_getsmscode");
        await("Code sent");
        // The backend's SMS line shows the code picked in the list, not the default.
        assertTrue(log.toString().contains("SMS to +65 81234567"));
    }

    @Test
    public void a9ResetPasswordNeedsTheSentCode() {
        Accounts.User user = resetCodeSent();
        String code = smsCode();
        // The passwords match, so only the wrong code can make this attempt fail.
        app.type("et_smscode", code.equals("000000") ? "000001" : "000000");
        app.type("edt_password", "tiger999");
        app.type("edt_password_2", "tiger999");
        assertTrue(hidden("edt_password") && hidden("edt_password_2"));
        app.tap("iv_see_pwd");
        assertFalse("shown once its toggle is tapped", hidden("edt_password"));
        app.tap("btn_confirm");
        await("Wrong verification code");
        // A rejected code must leave the backend password unchanged.
        assertEquals("secret77", user.pwd);
        app.type("et_smscode", code);
        app.tap("btn_confirm");
        await("Saved");
        // After saving, the app returns to the phone log-in screen.
        await("fragment: UserPhoneLoginFragment");
        assertEquals("tiger999", user.pwd);
    }

    /** A space typed after the new password is dropped, as log-in drops it. */
    @Test
    public void resetPasswordIgnoresTrailingSpace() {
        Accounts.User user = resetCodeSent();
        app.type("et_smscode", smsCode());
        // Both fields carry the trailing space, so they match each other, and only the stored
        // value shows the trim.
        app.type("edt_password", "tiger999 ");
        app.type("edt_password_2", "tiger999 ");
        app.tap("btn_confirm");
        await("Saved");
        assertEquals("tiger999", user.pwd);
    }

    /** The reset screen's country code label opens the picker, and a country sharing the code is taken. */
    @Test
    public void resetScreenTakesACountryWithTheSameCode() {
        app.tap("iv_phone");
        app.tap("btn_login");
        app.tap("yztv_forget_pwd");
        // Each country is filtered by its first three letters, e.g. "Uni" and "Can", and the label
        // must show the name picked.
        for (String country : new String[]{"United States", "Canada"}) {
            app.tap("yztv_countrycode");
            app.type("filter_edit", country.substring(0, 3));
            app.tap(country);
            await(country);
        }
        // The later pick is stored even though both countries share one code.
        assertEquals("Canada", DefaultAccountUtils.getDefaultCountryName());
    }
}

/*
 * Tests the personal verification rows reached from the me tab, for an account whose phone and
 * password are cleared so it looks like a third-party sign-in. setUp tees System.out into an
 * in-memory log before starting the backend, because the phone test reads the SMS code the backend
 * prints; tearDown restores the original stream. Each test starts on the identity verification
 * page and checks toasts, the screen dump and server-side account fields. The identity test
 * approves its submission with an operator post sent through Client.
 */
package com.ixnetor.community.me;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.server.Accounts;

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
import static org.junit.Assert.assertTrue;

/** K4 personal verification, from the me tab, signed in as a user without a phone (a third-party sign-in). */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    private final AppDriver app = new AppDriver();
    /**
     * Holds everything written to System.out during one test; smsCode scans it.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;
    private Accounts.User me;

    @Before
    public void setUp() throws Exception {
        out = System.out;
        // Each byte goes both to the original stream and to log, so output stays visible while it
        // is captured; autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        // The backend starts after the tee is in place, so everything it prints is captured.
        app.startBackend();
        me = app.launchSignedIn("Nick");
        // Clearing phone and password on the server account makes the app treat the user as having
        // no phone, so phone verification binds a number and sets a password.
        me.phone = null;
        me.pwd = null;
        assertTrue(app.tap("btn_myinfo"));
        assertTrue(app.tap("Identity verification"));
    }

    @After
    public void tearDown() {
        System.setOut(out);
        app.stopBackend();
    }

    /** Phone: the printed code binds it (a wrong code and a number another account has are refused). */
    @Test
    public void phoneBindsWithPrintedCode() {
        // An existing account holding +86 13900000001 makes the first code request for that number
        // fail.
        Accounts.User other = app.server().accounts.create();
        other.countrycode = "86";
        other.phone = "13900000001";
        assertTrue(app.tap("Phone verification"));
        assertTrue(app.type("edt_phone_number", "13900000001"));
        assertTrue(app.tap("btn_get_sms_code"));
        assertEquals("This phone number is bound to an account already", ShadowToast.getTextOfLatestToast());
        assertTrue(app.type("edt_phone_number", "13912345678"));
        assertTrue(app.tap("btn_get_sms_code"));
        assertTrue(app.type("edt_password", "abc123"));
        // Picks a code sure to differ from the real one: 111111 if the printed code is 000000,
        // otherwise 000000.
        assertTrue(app.type("edt_sms_code", "000000".equals(smsCode()) ? "111111" : "000000"));
        assertTrue(app.tap("btn_confirm"));
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertTrue(app.type("edt_sms_code", smsCode()));
        assertTrue(app.tap("btn_confirm"));
        assertEquals("Phone number bound", ShadowToast.getTextOfLatestToast());
        // A successful bind writes both the phone and the typed password onto the server account.
        assertEquals("13912345678", me.phone);
        assertEquals("abc123", me.pwd);
        assertTrue(app.screen().contains("tv_state YzTextView \"Verified\""));
    }

    /** ID: a number not of its type is refused; the sent certificate is then under review. */
    @Test
    public void identityIsSentForReview() throws Exception {
        assertTrue(app.tap("ID card verification"));
        // Each of the three photo slots is filled by picking photo1.jpg and confirming with
        // tv_sending.
        for (String photo : new String[]{"img_photo", "img_photo_up", "img_photo_down"}) {
            assertTrue(app.tap(photo));
            assertTrue(app.tap("photo1.jpg"));
            assertTrue(app.tap("tv_sending"));
        }
        // 12345 does not fit the certificate type's format, while A123456789 does, so only the
        // second submission goes through.
        assertTrue(app.type("edt_certificate_number", "12345"));
        assertTrue(app.tap("btn_confirm"));
        assertEquals("The certificate number does not match its type", ShadowToast.getTextOfLatestToast());
        assertTrue(app.type("edt_certificate_number", "A123456789"));
        assertTrue(app.tap("btn_confirm"));
        assertTrue(app.screen().contains("\"Your verification has been submitted and is being reviewed.\""));
        app.back();
        assertTrue(app.tap("ID card verification"));
        assertTrue(app.screen().contains("\"Your verification has been submitted and is being reviewed.\""));
        app.back();
        // An operator post with pass 1 approves the review; a reply code of 1 means it was
        // accepted.
        assertEquals(1, com.ixnetor.community.pay.Client.post(app.server(), me, "/operator/identityReview", "uid", "" + me.uid, "pass", "1").getIntValue("code"));
        assertTrue(app.tap("ID card verification"));
        assertTrue(app.screen(), app.screen().contains("tv_state YzTextView \"Verified\""));
    }

    /** WeChat and Weibo bind through their sign-in; credit needs a verified identity first. */
    @Test
    public void weChatAndWeiboBindCreditNeedsIdentity() {
        for (String row : new String[]{"WeChat verification", "Weibo verification"}) {
            assertTrue(app.tap(row));
            assertTrue(app.tap("tv_right_button"));
            assertEquals("Verified", ShadowToast.getTextOfLatestToast());
        }
        // Splitting on the label and subtracting one counts its occurrences, so exactly the two
        // rows just bound may show "Verified".
        assertEquals(2, app.screen().split("\"Verified\"").length - 1);
        assertTrue(app.tap("Zhima credit verification"));
        assertTrue(app.tap("Verify identity"));
        assertTrue(app.screen().contains("fragment: VerifyIdentityFragment"));
    }

    /** The last SMS code the backend printed. */
    private String smsCode() {
        // Scans the whole captured log and keeps the last six-digit match, so the newest code wins
        // after repeated requests; returns null if none was printed.
        Matcher m = Pattern.compile("verification code is (\\d{6})").matcher(log.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}

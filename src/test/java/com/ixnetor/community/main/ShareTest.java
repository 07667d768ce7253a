/*
 * Calls the share manager directly on the top screen for each social type and records, in order,
 * the listener's callbacks and the latest toast after each share. It then compares the whole
 * sequence as one joined string. System.out is captured during the shares so that the backend's
 * printed share reports can be matched against the user's uid afterwards. The WeChat types 3 and 4
 * run first without the WeChat package and again after it is installed in the shadow package
 * manager, so the same types give two outcomes.
 */
package com.ixnetor.community.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B6: a share per social type (Facebook, Twitter, copy link, WeChat and Moments without and with the WeChat app), reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final AppDriver app = new AppDriver();
    /**
     * Both the listener and share() add to this list, so a listener result comes before the toast
     * recorded after that share settles.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app.startBackend();
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    private void share(int... types) {
        // Every share uses room 7 and source 1, which the log check at the end expects as "room 7,
        // stype 1".
        ShareContentWebpage content = new ShareContentWebpage("My room", "Come and watch", "http://share.example/room/7");
        for (int type : types) {
            // The top screen must be a BaseView for this cast to hold.
            YzShareManager.getInstance().share((BaseView) Screens.top(app), content, type, "7", 1);
            app.settle(3000);
            results.add(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void sharePerSocialType() {
        Accounts.User user = app.launchSignedIn("Anna");
        YzShareManager.getInstance().setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {
            @Override
            public void success(int socialType) {
                results.add("ok " + socialType);
            }

            @Override
            public void fail(String error) {
                results.add(error);
            }
        });
        // Swaps System.out for a buffer; the finally block restores the console even if a share
        // throws.
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            // Going by the expected string, types 1 and 2 each give a listener ok and "Shared", 9
            // gives "Copied", and 3 and 4 are refused until WeChat is present.
            share(1, 2, 9, 3, 4);
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            // Registering a package under WeChat's package name makes the app see WeChat as
            // installed, so the second run of types 3 and 4 succeeds.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
            share(3, 4);
        } finally {
            System.setOut(console);
        }
        assertEquals("ok 1|Shared|ok 2|Shared|Copied|Please install WeChat first|Please install WeChat first|ok 3|Shared|ok 4|Shared",
                String.join("|", results));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/room/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Each of these four modes must appear in the log as "share <uid> <mode> (room 7, stype
        // 1): 1"; no other entries are checked.
        for (String entry : new String[]{"MODE_FACEBOOK asked", "MODE_TWITTER asked", "MODE_WEIXIN done", "MODE_PENGYOUQUAN done"}) {
            assertTrue(log.toString(), log.toString().contains("share " + user.uid + " " + entry + " (room 7, stype 1): 1"));
        }
    }
}

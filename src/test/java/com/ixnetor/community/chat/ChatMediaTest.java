/*
 * Robolectric tests that drive the app as the signed-in user Anna through AppDriver, while ImPeer
 * clients act as Bob or the uid-1000 customer-service account over the backend's HTTP endpoints.
 * The setUp method prunes IM listeners, resets database singletons, starts the backend, signs Anna
 * in and waits for the IM connection, then brings Bob online as her friend. Each test either
 * triggers a send by taps and polls what Bob received, or sends from Bob and waits for the screen
 * to change. MicrophoneStandIn replaces MediaRecorder so that recording produces a real AMR file.
 */
package com.ixnetor.community.chat;

import android.graphics.drawable.AnimationDrawable;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.DBCacheManager;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.util.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Chat media, customer service and official notices between the app's user Anna and Bob, a second IM client. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MicrophoneStandIn.class)
public class ChatMediaTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own driver and its
     * own backend.
     */
    private final AppDriver app = new AppDriver();
    private Accounts.User anna;
    private ImPeer bob;

    @Before
    public void setUp() throws Exception {
        // Requires at least one listener, since an empty list would make subList(0, -1) throw;
        // only the last one, registered by this test's application, is kept.
        List<?> listeners = imListeners();
        listeners.subList(0, listeners.size() - 1).clear();
        // Both managers are getInstance singletons, so connections and cached rows from an earlier
        // test would otherwise carry over.
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
        DBCacheManager.getInstance().cleanCache();
        app.startBackend();
        anna = app.launchSignedIn("Anna");
        // Bob's messages are only received once Anna's IM client is connected, so this must come
        // before Bob acts.
        waitFor(() -> EMClient.getInstance().isConnected());
        bob = new ImPeer(app.server(), "Bob").online();
        bob.befriend(anna);
        // Friendship is checked by uid as a string, so the chat opened later belongs to a friend.
        waitFor(() -> FriendManager.getInstance().isYourFriend("" + bob.user.uid));
    }

    private static List<?> imListeners() throws Exception {
        // Reads EMChatManager's private listeners list by reflection, since there is no public
        // accessor for it.
        Field listeners = EMChatManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return (List<?>) listeners.get(EMClient.getInstance().chatManager());
    }

    @After
    public void tearDown() throws Exception {
        app.stopBackend();
        // Clears every listener, so the next setUp starts from just the one its new application
        // registers.
        imListeners().clear();
    }

    /** Settles until the condition holds, for up to ten seconds of the app's clock (however slow the machine). */
    private void waitFor(BooleanSupplier condition) {
        // Caps the wait on the app's clock: starting at an uptime of 3000 ms, the deadline is
        // 13000 ms, which is 20 rounds if each settle advances the clock by 500 ms.
        long end = android.os.SystemClock.uptimeMillis() + 10000;
        // The 200-round cap stops the loop even if the clock never moves, and the loop ends early
        // once the condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean() && android.os.SystemClock.uptimeMillis() < end; i++) {
            app.settle(500);
        }
        // A failed assertion prints the screen dump, which shows what the app displayed instead.
        assertTrue(app.screen(), condition.getAsBoolean());
    }

    private void openChatWithBob() throws Exception {
        // Bob's text creates the conversation row that Anna then opens from the messages tab.
        bob.sendText(anna, "Hi");
        app.tap("relative_content_zhaixin");
        waitFor(() -> app.find("Hi") != null);
        app.tap("Hi");
    }

    private static JSONObject file(String name, byte[] data) {
        // NO_WRAP keeps the Base64 text free of line breaks inside the JSON string.
        return new JSONObject().fluentPut("fileName", name).fluentPut("data", Base64.encodeToString(data, Base64.NO_WRAP));
    }

    private static byte[] download(String url) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            byte[] chunk = new byte[4096];
            // Copies until read returns -1; for a non-empty buffer read blocks rather than
            // returning 0.
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** F4, F5: Anna sends a gallery picture; Bob's picture is downloaded into Anna's chat and opens in the preview. */
    @Test
    public void picturesTravelBothWays() throws Exception {
        openChatWithBob();
        app.tap("iv_chat_picture");
        app.tap("photo1.jpg");
        app.tap("tv_send");
        // get(0) assumes at least one IMAGE arrived within poll's wait, otherwise it throws.
        JSONObject sent = bob.poll("IMAGE").get(0);
        File photo = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "photo1.jpg");
        // The size of the uploaded file fetched from its remoteUrl must equal the gallery file's
        // size.
        assertEquals(photo.length(), download(sent.getJSONObject("body").getString("remoteUrl")).length);
        // Bob returns the same bytes inline as sea.jpg, with an empty ext.
        bob.send(anna, "IMAGE", file("sea.jpg", java.nio.file.Files.readAllBytes(photo.toPath())), new JSONObject());
        // A clickable picture view is taken as the sign that the download has finished.
        waitFor(() -> app.find("pic_image_view") != null && app.find("pic_image_view").isClickable());
        app.tap("pic_image_view");
        assertTrue(app.screen(), app.screen().contains("fragment: ZonePhotoPreViewFragment"));
    }

    /** F5: a received picture is kept whole beside its small preview. */
    @Test
    public void receivedPictureKeepsItsFullFile() throws Exception {
        openChatWithBob();
        File photo = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "photo1.jpg");
        bob.send(anna, "IMAGE", file("sea.jpg", java.nio.file.Files.readAllBytes(photo.toPath())), new JSONObject());
        waitFor(() -> app.find("pic_image_view") != null && app.find("pic_image_view").isClickable());
        // Only files whose size equals the original are counted, which separates the full copy
        // from its smaller preview; listFiles returns null when the directory is missing.
        File[] whole = StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP).listFiles(f -> f.length() == photo.length());
        assertTrue(app.screen(), whole != null && whole.length > 0);
    }

    /** F5, F6: a picture whose file the server no longer has shows the reload mark; such a voice clip is refused. */
    @Test
    public void lostFilesShowReloadOrRefuse() throws Exception {
        openChatWithBob();
        String gone = app.server().baseUrl() + "/im/file?id=gone";
        // The body carries only a remoteUrl that points at a missing id, with no inline data.
        bob.send(anna, "IMAGE", new JSONObject().fluentPut("fileName", "x.jpg").fluentPut("remoteUrl", gone), new JSONObject());
        waitFor(() -> app.find("!") != null);
        bob.send(anna, "VOICE", new JSONObject().fluentPut("fileName", "x.amr").fluentPut("length", 4).fluentPut("remoteUrl", gone),
                new JSONObject().fluentPut("isClick", "0"));
        waitFor(() -> app.find("iv_voice_play") != null);
        app.tap("iv_voice_play");
        waitFor(() -> "Could not load the voice".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** F6: a recorded clip reaches Bob with its length; Bob's clip is fetched and played, one the server lost is refused. */
    @Test
    public void voiceClipsAreSentAndPlayed() throws Exception {
        openChatWithBob();
        app.tap("tv_chat_voice");
        app.settle(2500);
        app.tap("Stop and send");
        JSONObject voice = bob.poll("VOICE").get(0);
        // A clip of about 2.5 s must report a length of at least 2.
        assertTrue(voice.toString(), voice.getJSONObject("body").getIntValue("length") >= 2);
        byte[] clip = download(voice.getJSONObject("body").getString("remoteUrl"));
        assertEquals("#!AMR\n", new String(clip, 0, 6, "US-ASCII"));
        // Reuses Anna's clip as Bob's, with a stated length of 3, which shows as 3" in the chat.
        bob.send(anna, "VOICE", file("b.amr", clip).fluentPut("length", 3), new JSONObject().fluentPut("isClick", "0"));
        waitFor(() -> app.find("3\"") != null);
        assertNotNull(app.find("item_singlechat_message_voice_to_v6"));
        app.tap("iv_voice_play");
        // The voice cache directory lists as non-null only once it exists, that is, after the clip
        // is fetched.
        waitFor(() -> new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice").list() != null);
        assertNull("played: the unread dot goes", app.find("item_singlechat_message_voice_to_v6"));
        waitFor(() -> speaker(1).isRunning());
        waitFor(() -> !speaker(1).isRunning());
        // After playback the drawable must rest on frame 0.
        assertEquals("played to its end: the speaker stands on its first frame", speaker(1).getFrame(0), speaker(1).getCurrent());
        bob.send(anna, "VOICE", file("c.amr", clip).fluentPut("length", 3), new JSONObject().fluentPut("isClick", "0"));
        waitFor(() -> speaker(2) != null);
        // Taps the second iv_voice_play match, which is the newer clip.
        app.tap("iv_voice_play", 2);
        waitFor(() -> speaker(2).isRunning());
        assertFalse("only the played row's speaker runs", speaker(1).isRunning());
    }

    /** The speaker of the nth received voice row. */
    private AnimationDrawable speaker(int nth) {
        ViewGroup list = (ViewGroup) app.find("lv_message_record");
        // Walks only the rows currently attached to the list, top to bottom.
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView speaker = list.getChildAt(i).findViewById(R.id.animation_voice);
            // Counts down over rows that hold an animation_voice view; for nth = 2 the first such
            // row leaves 1 and the second returns at 0, and fewer matching rows yield null.
            if (speaker != null && --nth == 0) {
                return (AnimationDrawable) speaker.getDrawable();
            }
        }
        return null;
    }

    /** F7: without a position nothing is sent and location is asked for; with one Bob gets its coordinates. */
    @Test
    public void locationNeedsAPosition() throws Exception {
        openChatWithBob();
        app.tap("iv_chat_location");
        // Without a position the first tap only shows a toast, and poll is not called for it.
        assertEquals("Please turn on location services", ShadowToast.getTextOfLatestToast());
        app.setLocation(25.04, 121.55);
        app.tap("iv_chat_location");
        JSONObject location = bob.poll("LOCATION").get(0).getJSONObject("body");
        // The tolerance of 1e-6 allows for double rounding in the JSON transfer.
        assertEquals(25.04, location.getDoubleValue("latitude"), 1e-6);
        assertEquals(121.55, location.getDoubleValue("longitude"), 1e-6);
    }

    /** F12: Anna writes to customer service from the me page, with an emoticon picked; it reaches uid 1000, is kept (reopened from the messages tab), and an official picture arrives. */
    @Test
    public void customerServiceChat() throws Exception {
        // The customer-service constructor neither logs in nor creates an account; it only fixes
        // uid 1000.
        ImPeer kefu = new ImPeer(app.server());
        app.tap("layout_my_info");
        // Drags the page by -400 starting from the My income row, so that the Customer service
        // entry can be tapped.
        app.drag("My income", -400);
        app.tap("Customer service");
        assertTrue(app.screen(), app.screen().contains("fragment: KeFuFragment"));
        // A height above zero shows the message list was actually laid out.
        assertTrue(app.find("rv_kefu_messages").getHeight() > 0);
        app.type("et_input", "My payment is missing");
        app.tap("iv_face_normal");
        app.tap("[开心]");
        app.tap("btn_send");
        // The emoticon picker appends the bracketed mark to the typed text.
        assertEquals("My payment is missing[开心]", kefu.poll("TXT").get(0).getJSONObject("body").getString("text"));
        app.back();
        app.tap("relative_content_zhaixin");
        // Reopening from the messages tab checks that the conversation and its message were
        // stored.
        app.tap("Customer service");
        assertTrue(app.screen(), app.screen().contains("fragment: KeFuFragment"));
        assertNotNull(app.screen(), app.find("My payment is missing[开心]"));
        File photo = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "photo2.jpg");
        kefu.send(anna, "IMAGE", file("receipt.jpg", java.nio.file.Files.readAllBytes(photo.toPath())), new JSONObject());
        waitFor(() -> app.find("pic_image_view") != null && app.find("pic_image_view").isClickable());
        int[] own = new int[2], answer = new int[2];
        app.find("tv_text_bg").getLocationOnScreen(own);
        app.find("pic_image_view").getLocationOnScreen(answer);
        // Compares x coordinates on screen: Anna's bubble must start to the right of the received
        // picture.
        assertTrue("own bubble at the right, the answer at the left", own[0] > answer[0]);
    }

    /** F14: an official rank notice shows in the notification list from the messages tab, and its link opens the rank list. */
    @Test
    public void officialNoticeLinkOpensRank() throws Exception {
        // Push info of type 6 carrying rank, change, value and a tips text; the tips content
        // becomes the tappable link.
        JSONObject info = JSON.parseObject("{\"type\":6,\"title\":\"Weekly rich rank\",\"rank\":{\"title\":\"Rank\",\"content\":\"3\"},"
                + "\"change\":{\"title\":\"Change\",\"content\":{\"content\":\"+2\",\"color\":\"ff0000\"}},"
                + "\"value\":{\"title\":\"Spent\",\"content\":\"120\"},\"topLevel\":2,\"tips\":{\"content\":\"See the rank\"}}");
        // The form is posted with Anna's uid and token, not Bob's, and carries her uid as the
        // notice target.
        bob.post(anna, "/official/notify", "uid", "" + anna.uid, "pushInfo", info.toJSONString());
        app.tap("relative_content_zhaixin");
        waitFor(() -> app.find("Weekly rich rank") != null);
        app.tap("Weekly rich rank");
        assertNotNull(app.screen(), app.find("top_msg_title"));
        app.tap("See the rank");
        assertTrue(app.screen(), app.screen().contains("fragment: ZoneRichRankFragment"));
    }
}

package com.ixnetor.community.call;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.chat.ImPeer;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.DBCacheManager;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paid one-to-one calls between the app's user Anna and Bob, a test-side client of the IM replacement and the call channel. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private final AppDriver app = new AppDriver();
    private Accounts.User anna;
    private ImPeer bob;
    /** The channel Bob's client stays in (it polls it each second, as the engine does), or null. */
    private volatile String bobChannel;
    private volatile boolean running = true;

    @Before
    public void setUp() throws Exception {
        List<?> listeners = imListeners();
        listeners.subList(0, listeners.size() - 1).clear();
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
        DBCacheManager.getInstance().cleanCache();
        app.startBackend();
        anna = app.launchSignedIn("Anna");
        anna.diamonds = 100;
        waitFor(() -> EMClient.getInstance().isConnected());
        bob = new ImPeer(app.server(), "Bob").online();
        bob.user.diamonds = 100;
        bob.befriend(anna);
        for (Accounts.User u : new Accounts.User[]{anna, bob.user}) {
            bob.post(u, "/chatWith/setting.html", "audioSwitch", "1", "audioPrice", "5", "videoSwitch", "1",
                    "videoPrice", "10", "defaultType", "1");
        }
        waitFor(() -> FriendManager.getInstance().isYourFriend("" + bob.user.uid));
        Thread engine = new Thread(() -> {
            while (running) {
                try {
                    if (bobChannel != null) {
                        bobInChannel(bobChannel);
                    }
                    Thread.sleep(1000);
                } catch (Exception e) {
                    return;
                }
            }
        });
        engine.setDaemon(true);
        engine.start();
    }

    private static List<?> imListeners() throws Exception {
        Field listeners = EMChatManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return (List<?>) listeners.get(EMClient.getInstance().chatManager());
    }

    @After
    public void tearDown() throws Exception {
        running = false;
        app.stopBackend();
        imListeners().clear();
    }

    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            app.settle(500);
        }
        assertTrue(app.screen(), condition.getAsBoolean());
    }

    /** Anna opens Bob's zone from the 1-to-1 video list and picks a call type; returns Bob's ring command. */
    private JSONObject callBobFromZone(String option) throws Exception {
        app.tap("video_live_layout");
        app.tap("Bob");
        app.find("One-on-one calls are open, tap to call").getRootView()
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        app.tap("id_one_on_one_ll");
        assertTrue(app.screen(), app.tap(option));
        return cmdToBob();
    }

    /** The next command Bob gets from the app. */
    private JSONObject cmdToBob() throws Exception {
        app.settle(2000);
        return bob.poll("CMD").get(0).getJSONObject("ext");
    }

    private void cmdToAnna(String type, String... keyValues) throws Exception {
        JSONObject ext = new JSONObject().fluentPut("cmd_type", type);
        for (int i = 0; i < keyValues.length; i += 2) {
            ext.put(keyValues[i], keyValues[i + 1]);
        }
        bob.send(anna, "CMD", new JSONObject().fluentPut("action", ""), ext);
    }

    /** Bob in the call's channel (each call also keeps him from being dropped); returns the others there. */
    private List<JSONObject> bobInChannel(String preId) throws Exception {
        bobChannel = preId;
        return bob.post(bob.user, "/agora/channel", "channel", preId, "user", "" + bob.user.uid, "muted", "0",
                "back", "0").getJSONArray("members").toJavaList(JSONObject.class);
    }

    private JSONObject bobPost(String path, String preId) throws Exception {
        return bob.post(bob.user, path, "preId", preId, "fromUid", "" + bob.user.uid, "toUid", "" + anna.uid,
                "category", "1");
    }

    /** Anna's video call to Bob, answered by him; returns the order id. */
    private String talkingVideoCall() throws Exception {
        JSONObject ring = callBobFromZone("Video live (10/min)");
        assertEquals("12", ring.getString("cmd_type"));
        String preId = ring.getString("cmd_call_orderId");
        assertEquals(1, bob.post(bob.user, "/chatWith/checkIsCall.html", "preId", preId).getIntValue("code"));
        assertEquals(1, bob.post(bob.user, "/chatWith/answerCall.html", "preId", preId).getIntValue("code"));
        assertEquals("" + anna.uid, bobInChannel(preId).get(0).getString("uid"));
        waitFor(() -> app.find("btn_hang_up_video") != null);
        return preId;
    }

    /** Bob calls Anna by voice: pre-order, join the channel, CMD 11; returns the order id once her phone rings. */
    private String bobCallsAnna() throws Exception {
        String preId = bob.post(bob.user, "/chatWith/preOrder.html", "fromUid", "" + bob.user.uid, "toUid",
                "" + anna.uid, "category", "1").getString("preId");
        bobInChannel(preId);
        cmdToAnna("11", "cmd_other_icon", "", "cmd_other_nick", "Bob", "cmd_call_orderId", preId);
        waitFor(() -> app.find("btn_answer_call_voice") != null);
        return preId;
    }

    /** G1: a video call from Bob's zone rings Bob (CMD 12 with the order); once he answers, Anna's call runs at his price. */
    @Test
    public void videoCallFromZoneIsAnswered() throws Exception {
        talkingVideoCall();
        assertTrue(app.screen(), app.screen().contains("call_price YzTextView \"10 diamonds/min\""));
        assertNotNull(app.find("call_time"));
    }

    /** G2: Bob's voice call rings Anna, no longer his friend; she answers and adds him, and both are in the call's channel. */
    @Test
    public void incomingVoiceCallRingsAndIsAnswered() throws Exception {
        bob.post(anna, "/friend/delete_v2.html", "fid", "" + bob.user.uid);
        waitFor(() -> !FriendManager.getInstance().isYourFriend("" + bob.user.uid));
        String preId = bobCallsAnna();
        assertNotNull(app.screen(), app.find("Invites you to a voice call"));
        assertTrue(app.screen(), app.tap("Answer and add friend"));
        assertEquals("" + anna.uid, bobInChannel(preId).get(0).getString("uid"));
        waitFor(() -> app.find("btn_hang_up_voice") != null);
        assertNotNull(app.find("btn_quiet"));
        waitFor(() -> FriendManager.getInstance().isYourFriend("" + bob.user.uid));
        waitFor(() -> SingleChatMessageManager.getInstance().getMessages("" + bob.user.uid, 0, 20).stream().anyMatch(m ->
                m instanceof SingleTextMessage && "We are friends now, let's chat!".equals(((SingleTextMessage) m).content)));
    }

    /** G2, G5: Anna refuses Bob's call: he gets CMD 13, the order is over and her chat keeps "Declined". */
    @Test
    public void refusedCallIsRecorded() throws Exception {
        String preId = bobCallsAnna();
        app.tap("btn_refuse_call_voice");
        assertEquals("13", bob.poll("CMD").get(0).getJSONObject("ext").getString("cmd_type"));
        assertEquals(-3007, bobPost("/chatWith/answerCall.html", preId).getIntValue("code"));
        app.settle(3000);
        app.tap("relative_content_zhaixin");
        waitFor(() -> app.find("Declined") != null);
    }

    /** G2, G5: Bob refuses Anna's voice call (CMD 13): her call closes unpaid and her chat keeps "Rejected". */
    @Test
    public void callerSeesRefusal() throws Exception {
        assertEquals("11", callBobFromZone("Voice live (5/min)").getString("cmd_type"));
        cmdToAnna("13");
        waitFor(() -> app.find("btn_cancle_voice") == null);
        app.back();
        app.tap("relative_content_zhaixin");
        waitFor(() -> app.find("Rejected") != null);
        assertEquals(100, anna.diamonds);
    }

    /** G3: Anna switches the camera and goes from video to voice (CMD 19), mutes and turns on the speaker; Bob sees it. */
    @Test
    public void inCallControls() throws Exception {
        String preId = talkingVideoCall();
        app.tap("btn_change_camera");
        app.tap("btn_change_mode");
        assertEquals("19", cmdToBob().getString("cmd_type"));
        app.tap("btn_quiet");
        app.tap("btn_hands_free");
        app.settle(1000);
        JSONObject anna = bobInChannel(preId).get(0);
        assertEquals(1, anna.getIntValue("back"));
        assertEquals(1, anna.getIntValue("muted"));
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
    }

    /** G4: each minute Anna pays Bob's price; with diamonds for one more minute only, the call ends a minute later. */
    @Test
    public void chargedPerMinuteUntilDiamondsRunOut() throws Exception {
        anna.diamonds = 25;
        String preId = talkingVideoCall();
        waitFor(() -> anna.diamonds == 15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        bobInChannel(preId);
        app.settle(2000);
        assertEquals(5, anna.diamonds);
        assertEquals(16L, (long) app.server().pay.bonds.get(bob.user.uid));
        assertTrue(app.screen(), app.screen().contains("Not enough diamonds to continue the call"));
        app.back();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("17", cmdToBob().getString("cmd_type"));
        assertEquals(5, anna.diamonds);
    }

    /** G4: Anna's voice call on her last minute: the countdown ring sits around Bob's avatar and her controls stay on screen. */
    @Test
    public void lowBalanceVoiceCallKeepsItsControls() throws Exception {
        anna.diamonds = 5;
        JSONObject ring = callBobFromZone("Voice live (5/min)");
        String preId = ring.getString("cmd_call_orderId");
        assertEquals(1, bob.post(bob.user, "/chatWith/answerCall.html", "preId", preId).getIntValue("code"));
        bobInChannel(preId);
        waitFor(() -> app.screen().contains("Not enough diamonds to continue the call"));
        app.back();
        View progress = app.find("yz_progressview");
        assertNotNull(app.screen(), progress);
        assertTrue(progress.getHeight() <= 2 * app.find("Yz_user_mid_icon").getHeight());
        assertTrue(app.find("btn_hang_up_voice").getGlobalVisibleRect(new Rect()));
    }

    /** G4: as callee Anna sees each minute's income Bob's charge brings her. */
    @Test
    public void calleeSeesEarnings() throws Exception {
        String preId = bobCallsAnna();
        app.tap("btn_answer_call_voice");
        waitFor(() -> app.find("btn_hang_up_voice") != null);
        assertEquals(1, bobPost("/chatWith/callConsume.html", preId).getIntValue("code"));
        waitFor(() -> app.screen().contains("\"Estimated earnings: 4 yuan\""));
        assertEquals(95, bob.user.diamonds);
    }

    /** G5: Bob hangs up (CMD 17): Anna's call closes, she leaves the channel and her chat lists the call record. */
    @Test
    public void hangUpByPeerIsRecorded() throws Exception {
        String preId = talkingVideoCall();
        cmdToAnna("17");
        waitFor(() -> app.find("btn_hang_up_video") == null);
        waitFor(() -> {
            try {
                return bobInChannel(preId).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        app.back();
        app.tap("relative_content_zhaixin");
        waitFor(() -> app.find("tv_recent_content") != null);
    }

    /** A phone call ringing during a call hangs the call up. */
    @Test
    public void ringingPhoneHangsUpTheCall() throws Exception {
        talkingVideoCall();
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        waitFor(() -> app.find("btn_hang_up_video") == null);
    }

    /** G6: back shrinks the answered call to a floating window with its timer; a tap on the window reopens the call. */
    @Test
    public void minimisedToFloatingWindowAndBack() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        talkingVideoCall();
        app.back();
        View timer = app.findOverlay("window_call_time");
        assertNotNull(app.screen(), timer);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            timer.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        waitFor(() -> app.find("btn_hang_up_video") != null);
        assertNull(app.findOverlay("window_call_time"));
    }

    /** Error paths: too few diamonds opens the code's dialog and places no call; a callee without voice calls gets the invite tip; a user who blocked Anna refuses her, with no tip. */
    @Test
    public void callRefusedForFewDiamondsOrBlock() throws Exception {
        anna.diamonds = 5;
        app.tap("video_live_layout");
        app.tap("Bob");
        app.find("One-on-one calls are open, tap to call").getRootView()
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        app.tap("id_one_on_one_ll");
        app.tap("Video live (10/min)");
        assertNotNull(app.screen(), app.find("Not enough diamonds to start a call"));
        app.back();
        bob.post(bob.user, "/chatWith/setting.html", "audioSwitch", "0", "audioPrice", "0", "videoSwitch", "1",
                "videoPrice", "10", "defaultType", "2");
        app.tap("id_one_on_one_ll");
        app.tap("Voice live (5/min)");
        assertEquals("only this refusal invites Bob to turn voice calls on", "9", bob.poll("CMD").get(0).getJSONObject("ext").getString("cmd_type"));
        bob.post(bob.user, "/friend/black.html", "fid", "" + anna.uid);
        app.tap("id_one_on_one_ll");
        app.tap("Voice live (5/min)");
        String screen = app.screen();
        assertTrue(screen, screen.contains("toast: Blocked"));
        assertTrue(bob.poll("CMD").isEmpty());
    }

    /** F1, G1: the chat with a partner who offers video calls alone shows a "Video call" row, which rings him by video. */
    @Test
    public void chatWithAVideoOnlyPartnerCallsHimByVideo() throws Exception {
        bob.post(bob.user, "/chatWith/setting.html", "audioSwitch", "0", "audioPrice", "0", "videoSwitch", "1",
                "videoPrice", "10", "defaultType", "1");
        app.tap("relative_content_zhaixin");
        app.tap("Friends");
        app.tap("Bob");
        waitFor(() -> app.find("Video call") != null);
        assertTrue(app.screen(), app.tap("Video call"));
        assertEquals("12", cmdToBob().getString("cmd_type"));
    }
}

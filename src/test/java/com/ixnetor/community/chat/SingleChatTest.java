package com.ixnetor.community.chat;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.DBCacheManager;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.ui.widget.gifspantextview.GifImageSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** One-to-one chat between the app's user Anna and Bob, a second client of the IM replacement. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatTest {
    private final AppDriver app = new AppDriver();
    private Accounts.User anna;
    private ImPeer bob;

    @Before
    public void setUp() throws Exception {
        List<?> listeners = imListeners();
        listeners.subList(0, listeners.size() - 1).clear();
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
        DBCacheManager.getInstance().cleanCache();
        app.startBackend();
        anna = app.launchSignedIn("Anna");
        waitFor(() -> EMClient.getInstance().isConnected());
        bob = new ImPeer(app.server(), "Bob").online();
        bob.befriend(anna);
        waitFor(() -> FriendManager.getInstance().isYourFriend("" + bob.user.uid));
    }

    /** The IM listeners; the shared test JVM keeps those of earlier tests' applications, the last is this test's. */
    private static List<?> imListeners() throws Exception {
        Field listeners = EMChatManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return (List<?>) listeners.get(EMClient.getInstance().chatManager());
    }

    @After
    public void tearDown() throws Exception {
        app.stopBackend();
        imListeners().clear();
    }

    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            app.settle(500);
        }
        assertTrue(app.screen(), condition.getAsBoolean());
    }

    /** Bob writes first; Anna opens the chat from the messages tab. */
    private void openChatWithBob(String firstText) throws Exception {
        bob.sendText(anna, firstText);
        app.tap("relative_content_zhaixin");
        waitFor(() -> app.find(firstText) != null);
        app.tap(firstText);
    }

    /** F2, F13, F1, F10: a message received in the background is listed unread and, once opened, acknowledged as read. */
    @Test
    public void receivedMessageIsListedOpenedAndAcked() throws Exception {
        String msgid = bob.sendText(anna, "Hello Anna");
        app.tap("relative_content_zhaixin");
        waitFor(() -> app.find("Hello Anna") != null);
        assertEquals("Bob", ((TextView) app.find("tv_recent_title")).getText().toString());
        assertEquals("1", ((TextView) app.find("tv_recent_unread")).getText().toString());
        app.tap("Hello Anna");
        assertEquals(app.screen(), "SingleChatFragment", fragmentName());
        assertNotNull(app.find("Hello Anna"));
        JSONObject ack = bob.poll("READ_ACK").get(0);
        assertEquals(msgid, ack.getJSONObject("ext").getString("msgid"));
        app.back();
        assertTrue(app.screen(), app.find("tv_recent_unread") == null);
    }

    private String fragmentName() {
        String screen = app.screen();
        return screen.substring(screen.indexOf("fragment: ") + 10, screen.indexOf('\n', screen.indexOf("fragment: ")));
    }

    /** F3: text with an emoticon mark reaches Bob as a TXT message of text_type 1 and shows the emoticon's picture; an empty text is not sent. */
    @Test
    public void sendsTextWithEmoticonButNotEmptyText() throws Exception {
        openChatWithBob("Hi");
        app.type("et_chat_input", "   ");
        app.tap("tv_chat_send");
        app.tap("iv_chat_expression");
        app.tap("[开心]");
        assertEquals("   [开心]", ((TextView) app.find("et_chat_input")).getText().toString());
        app.type("et_chat_input", "Nice to meet you [开心]");
        app.tap("tv_chat_send");
        List<JSONObject> got = bob.poll("TXT");
        assertEquals(got.toString(), 1, got.size());
        assertEquals("Nice to meet you [开心]", got.get(0).getJSONObject("body").getString("text"));
        assertEquals("1", got.get(0).getJSONObject("ext").getString("text_type"));
        waitFor(() -> app.find("Delivered") != null);
        Spanned shown = (Spanned) ((TextView) app.find("Nice to meet you [开心]")).getText();
        assertEquals(1, shown.getSpans(0, shown.length(), GifImageSpan.class).length);
    }

    /** F10: Bob's read receipt marks Anna's message read; his reply shows in the open chat. */
    @Test
    public void readReceiptShowsRead() throws Exception {
        openChatWithBob("Hi");
        app.type("et_chat_input", "Are you there?");
        app.tap("tv_chat_send");
        JSONObject sent = bob.poll("TXT").get(0);
        bob.send(anna, "READ_ACK", new JSONObject(), new JSONObject().fluentPut("msgid",
                sent.getJSONObject("ext").getString("msgid")));
        waitFor(() -> app.find("Read") != null);
        bob.sendText(anna, "Yes, here");
        waitFor(() -> app.find("Yes, here") != null);
        View mine = app.find("Are you there?"), his = app.find("Yes, here");
        assertTrue("own line on the right, Bob's on the left", left(mine) > left(his) + his.getWidth());
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    /** F8: a gift paid with gold reaches Bob as text_type 3 carrying the gift id; without the gold nothing is sent. */
    @Test
    public void sendsGiftOnlyWhenPaid() throws Exception {
        openChatWithBob("Hi");
        app.tap("iv_chat_gift");
        app.tap("tv_chat_give");
        assertNotNull(app.screen(), app.find("Your coins are not enough"));
        assertTrue(bob.poll("TXT").isEmpty());
        app.back();
        anna.gold = 5;
        app.tap("iv_chat_gift");
        app.tap("tv_chat_give");
        JSONObject gift = bob.poll("TXT").get(0);
        assertEquals("3", gift.getJSONObject("ext").getString("text_type"));
        assertEquals("2001", gift.getJSONObject("body").getString("text"));
        assertEquals(4, anna.gold);
        app.back();
        assertNotNull(app.screen(), app.find("[Gift] Rose"));
    }

    /** F8: the gift panel opens on the first tap also while the chat gift list is still being fetched. */
    @Test
    public void giftPanelOpensOnFirstTapBeforeGiftListIsStored() throws Exception {
        openChatWithBob("Hi");
        SharedPrefUtils.remove("hot_data_single_chat_gif_version2");
        app.tap("iv_chat_gift");
        waitFor(() -> app.find("tv_chat_give") != null);
    }

    /** F9: Anna sends Carol's card to Bob: text_type 2, the body is Carol's uid, her nickname rides along. */
    @Test
    public void sendsFriendCard() throws Exception {
        ImPeer carol = new ImPeer(app.server(), "Carol").online();
        carol.befriend(anna);
        waitFor(() -> FriendManager.getInstance().isYourFriend("" + carol.user.uid));
        openChatWithBob("Hi");
        app.tap("iv_chat_card");
        app.tap("Carol");
        JSONObject card = bob.poll("TXT").get(0);
        assertEquals("2", card.getJSONObject("ext").getString("text_type"));
        assertEquals("" + carol.user.uid, card.getJSONObject("body").getString("text"));
        assertEquals("Carol", card.getJSONObject("ext").getString("card_nick"));
        assertNotNull(app.screen(), app.find("[Card] Carol"));
    }

    /** F11: Bob's call invite (CMD 9) and his deleting Anna (CMD 2) become tips; the tip's link reopens a friend request. */
    @Test
    public void commandsBecomeTips() throws Exception {
        openChatWithBob("Hi");
        bob.send(anna, "CMD", new JSONObject().fluentPut("action", ""), new JSONObject().fluentPut("cmd_type", "9"));
        waitFor(() -> app.find("Your voice calls are off. Turn on voice calls") != null);
        bob.send(anna, "CMD", new JSONObject().fluentPut("action", ""), new JSONObject().fluentPut("cmd_type", "2"));
        String tip = "Bob is no longer your friend. Send friend request";
        waitFor(() -> app.find(tip) != null);
        app.tapLink(tip);
        assertEquals(app.screen(), "AddFriendVerifyInfoFragment", fragmentName());
    }

    /** A link in Bob's text opens its page in the app, with the language added to the address. */
    @Test
    public void linkInTextOpensItsPage() throws Exception {
        String link = app.server().baseUrl() + "/archive/agreement.html";
        openChatWithBob("Our rules: " + link);
        assertTrue(app.screen(), app.tapLink(link));
        assertTrue(app.screen(), app.screen().contains("/archive/agreement.html?lang="));
        assertTrue(app.webPage().contains("<title>User agreement</title>"));
    }

    /** F11: Anna deletes Bob; her command names her, so the app that dropped the friend first still names the deleter. */
    @Test
    public void deletedFriendTipNamesTheDeleter() throws Exception {
        app.tap("relative_content_zhaixin");
        app.tap("Friends");
        app.swipe("Bob", -300);
        app.tap("bt_child_swipe_left");
        JSONObject ext = bob.poll("CMD").get(0).getJSONObject("ext");
        assertEquals("Anna", ext.getString("cmd_other_nick"));
        bob.send(anna, "CMD", new JSONObject().fluentPut("action", ""), ext.fluentPut("cmd_other_nick", "Bob"));
        app.tap("Messages");
        waitFor(() -> app.find("Bob is no longer your friend. Send friend request") != null);
    }

    /** F13: a swipe deletes a conversation from the messages tab. */
    @Test
    public void swipeDeletesConversation() throws Exception {
        bob.sendText(anna, "Hello Anna");
        app.tap("relative_content_zhaixin");
        waitFor(() -> app.find("Hello Anna") != null);
        app.swipe("Hello Anna", -300);
        assertNotNull(app.screen(), app.find("No conversations yet"));
    }

    /** F11: blocking Bob puts a notice with an unblock link into the chat, and nothing can be sent to him. */
    @Test
    public void blockedFriendGetsNoticeAndNoMessages() throws Exception {
        bob.sendText(anna, "Hi");
        app.tap("relative_content_zhaixin");
        waitFor(() -> app.find("Hi") != null);
        app.tap("Friends");
        app.tap("bt_child_swipe_right");
        System.out.println("BLOCK\n" + app.screen());
        app.tap("Messages");
        app.tap("Hi");
        String notice = "You blocked Bob. Unblock";
        assertNotNull(app.screen(), app.find(notice));
        app.type("et_chat_input", "Still there?");
        app.tap("tv_chat_send");
        assertTrue(app.screen().contains("toast: Unblock this user before chatting"));
        assertTrue(bob.poll("TXT").isEmpty());
        app.tapLink(notice);
        assertEquals(app.screen(), "DefriendFragment", fragmentName());
    }

    /** F1, F3: Anna opens a chat from her friend list; a send that fails shows resend, and resending delivers it. */
    @Test
    public void failedSendIsResent() throws Exception {
        ImPeer carol = new ImPeer(app.server(), "Carol");
        carol.befriend(anna);
        waitFor(() -> FriendManager.getInstance().isYourFriend("" + carol.user.uid));
        app.tap("relative_content_zhaixin");
        app.tap("Friends");
        app.tap("Carol");
        assertNotNull(app.screen(), app.find("tv_chat_title"));
        assertEquals("Carol", ((TextView) app.find("tv_chat_title")).getText().toString());
        app.type("et_chat_input", "Are you new here?");
        app.tap("tv_chat_send");
        waitFor(() -> app.find("iv_resend_icon") != null);
        assertTrue("resend dot beside the bubble", left(app.find("iv_resend_icon")) + app.find("iv_resend_icon").getWidth() <= left(app.find("tv_text_bg")));
        carol.online();
        app.tap("iv_resend_icon");
        assertEquals("Are you new here?", carol.poll("TXT").get(0).getJSONObject("body").getString("text"));
        waitFor(() -> app.find("Delivered") != null);
    }

    /** F2, F11: a stranger's deleted-friend command still leaves a tip, named by uid; his row and chat show his nickname. */
    @Test
    public void strangerTipNamedByUidChatByNickname() throws Exception {
        ImPeer dan = new ImPeer(app.server(), "Dan").online();
        dan.send(anna, "CMD", new JSONObject().fluentPut("action", ""), new JSONObject().fluentPut("cmd_type", "2"));
        app.tap("relative_content_zhaixin");
        String tip = dan.user.uid + " is no longer your friend. Send friend request";
        waitFor(() -> app.find(tip) != null);
        waitFor(() -> app.find("Dan") != null);
        app.tap("Dan");
        waitFor(() -> "Dan".equals(((TextView) app.find("tv_chat_title")).getText().toString()));
    }
}

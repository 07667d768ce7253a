/*
 * Drives the app through AppDriver as the signed-in user Anna, while a second account, Bob, acts
 * only through HTTP form posts to the backend. The tests check friend search, requests, contact
 * invites, groups, deletion and blocking, both on screen and in the server's replies. setUp
 * empties the local friend database and cache, starts the backend, signs Anna in, waits for the
 * chat client to connect, and then creates and logs in Bob; tearDown stops the backend. Screen
 * steps go through app.tap, type, find and screen, and server state is read back with post, which
 * returns the parsed JSON reply. befriendBob makes the two friends on the server and waits for
 * Anna's local list to sync before it opens the Friends page.
 */
package com.ixnetor.community.friend;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.DBCacheManager;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.ui.widget.SearchAddFriendPullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends between the app's user Anna and Bob, a second user who talks to the backend directly. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and no driver
     * state carries over between tests.
     */
    private final AppDriver app = new AppDriver();
    /**
     * anna is the account signed in on the device; bob exists on the server only and acts through
     * post.
     */
    private Accounts.User anna, bob;

    @Before
    public void setUp() throws Exception {
        // Closes and empties the local user database and cache first, so friends synced in an
        // earlier test are not read by this test's isYourFriend checks.
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
        DBCacheManager.getInstance().cleanCache();
        app.startBackend();
        anna = app.launchSignedIn("Anna");
        // Friend syncs and chat go through this client, so later waits assume it is connected;
        // waitFor fails setUp if it is not connected after about ten seconds.
        waitFor(() -> EMClient.getInstance().isConnected());
        // Bob gets his nickname before login, so searches and request lists show him as Bob; posts
        // made as Bob send his uid and token.
        bob = app.server().accounts.create();
        bob.nickname = "Bob";
        app.server().accounts.login(bob);
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    /**
     * Polls up to 20 times and lets the app settle 500 ms between checks (about 10 s at most),
     * stopping as soon as the condition holds; the final check fails the test with the screen dump
     * as its message.
     */
    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            app.settle(500);
        }
        assertTrue(app.screen(), condition.getAsBoolean());
    }

    /** Posts a form to the backend as user. */
    private JSONObject post(Accounts.User as, String path, String... keyValues) throws Exception {
        // Every form starts with the caller's uid and token; keyValues must come in key, value
        // pairs, and an odd count throws ArrayIndexOutOfBoundsException. Values are URL-encoded
        // and keys are not, so "reason", "hi there" becomes "&reason=hi+there".
        StringBuilder form = new StringBuilder("uid=" + as.uid + "&token=" + as.token);
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + path).openConnection();
        // With doOutput set, HttpURLConnection sends the form below as a POST body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // getInputStream throws an IOException on an HTTP error status, so a failing endpoint
        // fails the test instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                buffer.write(b);
            }
        }
        // The body is parsed as one JSON object; callers read code, msg, data or list from it.
        return JSON.parseObject(buffer.toString("UTF-8"));
    }

    /** The phone's address book stand-in: the rows (name, number) a test puts in. */
    public static class Contacts extends android.content.ContentProvider {
        /**
         * The field is static because Robolectric creates the provider from the class, not from
         * the test; a test sets rows before setupContentProvider, and the value then stays for any
         * later test in the same JVM.
         */
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns all rows whatever the uri, selection or order, under the columns
            // the caller asked for; each row must have as many values as the projection has
            // columns, or addRow throws IllegalArgumentException.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            for (String[] row : rows) {
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The type and write methods do nothing, so the provider can only be queried.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Bob asks, Anna accepts: friends on the backend; Anna's app syncs its list. */
    private void befriendBob() throws Exception {
        // Bob applies and Anna accepts with result 1 into group 2, the setId that the block test
        // expects to see again after an unblock.
        post(bob, "/friend/apply.html", "fid", "" + anna.uid, "from", "1", "reason", "hi");
        post(anna, "/friend/add.html", "fid", "" + bob.uid, "result", "1", "remark", "", "group", "2");
        // The accept happens only on the server, so the test waits for Anna's app to sync before
        // it drives the UI; without the wait, the Friends page could open empty.
        waitFor(() -> FriendManager.getInstance().isYourFriend("" + bob.uid));
        app.tap("relative_content_zhaixin");
        app.tap("Friends");
    }

    /**
     * Takes the text after "fragment: " in the screen dump, up to the end of that line; the + 10
     * skips those ten characters, so "fragment: SingleChatFragment" gives SingleChatFragment.
     */
    private String fragment() {
        String screen = app.screen();
        int at = screen.indexOf("fragment: ") + 10;
        return screen.substring(at, screen.indexOf('\n', at));
    }

    /** H2, H5: Anna finds Bob by his ID, opens his zone and sends a request with her message. */
    @Test
    public void searchesByIdAndSendsRequestWithMessage() throws Exception {
        // The search finds Bob by his uid, then opens his zone and its add tab, where the message
        // is typed and sent.
        app.tap("ib_home_search_friend");
        app.type("et_search_add_friend", "" + bob.uid);
        app.submit("et_search_add_friend");
        app.tap("Bob");
        app.tap("id_tab_add_zhai_you_ll");
        app.type("verify_info_input_et", "Hi Bob, Anna here");
        app.tap("Send");
        // Anna's request is the only one Bob has, so it is entry 0 of page 1 of his apply list.
        JSONObject apply = post(bob, "/friend/applylist.html", "page", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("Anna", apply.getString("nickname"));
        assertEquals("Hi Bob, Anna here", apply.getString("reason"));
        // After sending, the app is expected to stay on Bob's zone page.
        assertEquals("OtherZonePageNewFragment", fragment());
    }

    /** H2: no match says so; an empty keyword clears the results and shows the tips; the friends search finds friends only. */
    @Test
    public void searchWithoutMatchEmptyKeywordAndLocalSearch() throws Exception {
        app.tap("ib_home_search_friend");
        app.type("et_search_add_friend", "Bob");
        app.submit("et_search_add_friend");
        // A nickname search for Bob finds exactly one row; rows counts nickname views in the
        // screen dump.
        assertEquals(1, rows());
        app.type("et_search_add_friend", "Nobody");
        app.submit("et_search_add_friend");
        assertNotNull(app.screen(), app.find("No matching user"));
        // Only typing an empty keyword, with no submit, must bring the tips text back.
        app.type("et_search_add_friend", "");
        assertNotNull(app.find("Search users by nickname or ID"));
        app.back();
        // Bob becomes a friend, but Bobby is only created on the server, so the friends search for
        // "Bob" must find Bob alone even though both nicknames contain it.
        befriendBob();
        Accounts.User bobby = app.server().accounts.create();
        bobby.nickname = "Bobby";
        app.tap("yziv_search_my_friend");
        app.type("et_search_add_friend", "Bob");
        assertEquals(app.screen(), 1, rows());
        assertEquals("Bob", ((TextView) app.find("yztv_add_friend_nickname")).getText().toString());
    }

    /** H2: a search sent twice before its answer comes still loads the second page on a pull. */
    @Test
    public void searchSentTwiceStillLoadsTheSecondPage() throws Exception {
        // Together with Bob, these 25 users named Bob0 to Bob24 make 26 matches, which is more
        // than one page of 20.
        for (int i = 0; i < 25; i++) {
            app.server().accounts.create().nickname = "Bob" + i;
        }
        app.tap("ib_home_search_friend");
        app.type("et_search_add_friend", "Bob");
        EditText field = (EditText) app.find("et_search_add_friend");
        // Two search actions are fired in a row, before the first reply is handled; the settle
        // lets both answers arrive.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(3000);
        ListView list = ((SearchAddFriendPullToRefreshListView) app.find("search_add_friend_listview")).getRefreshableView();
        assertEquals(20, list.getCount());
        // Scrolls to the last row so that the upward drag reaches the end of the list and asks for
        // more; drag returns whether it was performed.
        list.setSelection(list.getCount() - 1);
        app.settle(500);
        assertTrue(app.drag("search_add_friend_listview", -400));
        // The second page adds the remaining 6 of the 26 matches, giving 20 + 6 = 26 rows.
        assertEquals(26, list.getCount());
    }

    /** Search results shown. */
    private int rows() {
        // Splitting on n occurrences gives n + 1 pieces, so two results give three pieces and a
        // count of 2; the count relies on the dump not ending with the id, since split drops
        // trailing empty strings.
        return app.screen().split("yztv_add_friend_nickname").length - 1;
    }

    /** H3: the add-friend page shows my ID and finds users by nickname; a miss offers the live list. */
    @Test
    public void addFriendPageShowsIdAndSearches() throws Exception {
        app.tap("relative_content_zhaixin");
        app.tap("Friends");
        app.tap("Add friends");
        // The page shows "ID: " followed by Anna's uid, and the search box must be laid out with a
        // height, not merely exist.
        assertNotNull(app.find("ID: " + anna.uid));
        assertTrue(app.find("search_view").getHeight() > 0);
        app.tap("search_view");
        app.type("et_search", "zzz");
        app.submit("et_search");
        // "zzz" matches no user, so the page offers the live list instead.
        assertNotNull(app.find("Nothing found. Tap to see who is live now."));
        // "bo" matches part of Bob's nickname; the result row reads the nickname, two spaces, then
        // the uid in brackets.
        app.type("et_search", "bo");
        app.submit("et_search");
        app.tap("Bob  (" + bob.uid + ")");
        // Bob's zone opens with Add friend, because the two are not friends yet.
        assertEquals("OtherZonePageNewFragment", fragment());
        assertNotNull(app.find("Add friend"));
    }

    /** H4: a contact who has joined cannot be invited; inviting another opens an SMS to that number. */
    @Test
    public void invitesContactBySms() throws Exception {
        // The first contact has Bob's server phone number written with spaces, and the page must
        // show it as already joined; Dora's number belongs to no account.
        bob.phone = "13912345678";
        Contacts.rows = new String[][]{{"Bob Phone", "139 1234 5678"}, {"Dora", "13700000000"}};
        // Registers Contacts under the contacts authority so that the app's address-book queries
        // get these rows, and grants READ_CONTACTS so that the app queries at all.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        app.tap("relative_content_zhaixin");
        app.tap("Friends");
        app.tap("Add friends");
        app.tap("Contacts");
        assertNotNull(app.find("Already joined"));
        // Tapping the joined contact must not select it; Invite(1) appears only after Dora is
        // picked.
        app.tap("Bob Phone");
        assertNull(app.find("Invite(1)"));
        app.tap("Dora");
        app.tap("Invite(1)");
        // The intent from app.request() must address Dora's number with smsto and carry an
        // sms_body that contains an http link.
        Intent sms = app.request();
        assertEquals("smsto:13700000000", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("http://"));
    }

    /** H7: Bob's request shows under friend requests; accepting opens the chat and makes both friends; a deleted request cannot be accepted. */
    @Test
    public void acceptsOneRequestAndDeletesAnother() throws Exception {
        // Carol is a third account, and her request is the one deleted in the UI.
        Accounts.User carol = app.server().accounts.create();
        carol.nickname = "Carol";
        app.server().accounts.login(carol);
        post(bob, "/friend/apply.html", "fid", "" + anna.uid, "from", "1", "reason", "Hello Anna");
        post(carol, "/friend/apply.html", "fid", "" + anna.uid, "from", "1", "reason", "Carol here");
        app.tap("relative_content_zhaixin");
        // The messages list shows the latest request as "Carol: Carol here", so the wait holds
        // until Carol's request, the later of the two, reaches the app.
        waitFor(() -> app.find("Carol: Carol here") != null);
        app.tap("Friend requests");
        assertNotNull(app.screen(), app.find("Bob\nHello Anna"));
        // The first Delete on screen is expected to remove Carol's request, leaving Bob's in
        // place.
        app.tap("Delete");
        assertNull(app.screen(), app.find("Carol\nCarol here"));
        // Accepting the deleted request on the server gets code 0, the refusal code these tests
        // expect.
        assertEquals(0, post(anna, "/friend/add.html", "fid", "" + carol.uid, "result", "1", "group", "2").getIntValue("code"));
        // OK accepts Bob's request and must open a single chat with him, titled Bob once his
        // friendship has synced.
        app.tap("OK");
        assertEquals("SingleChatFragment", fragment());
        waitFor(() -> FriendManager.getInstance().isYourFriend("" + bob.uid));
        waitFor(() -> "Bob".equals(((TextView) app.find("tv_chat_title")).getText().toString()));
        // Bob's own server sync lists Anna as his friend.
        assertEquals("Anna", post(bob, "/sync/friend.html").getJSONArray("list").getJSONObject(0).getString("nickname"));
    }

    /** H1: a swipe moves Bob into close friends, then deletes him on both sides; no other group than 1-4 is taken. */
    @Test
    public void movesFriendToGroupThenDeletes() throws Exception {
        befriendBob();
        // Swiping Bob's row 300 px to the left shows its buttons: the centre one picks a group,
        // the left one deletes and the right one blocks.
        app.swipe("Bob", -300);
        app.tap("bt_child_swipe_centre");
        app.tap("it_familiar_close");
        // The server now holds Bob in set 1, and the count view shows "#1".
        assertEquals("1", post(anna, "/sync/friend.html").getJSONArray("list").getJSONObject(0).getString("setId"));
        assertEquals("#1", ((TextView) app.find("count_view")).getText().toString());
        // Group 5 lies outside 1 to 4, so the server refuses it with code 0.
        assertEquals(0, post(anna, "/friend/upgroup.html", "fid", "" + bob.uid, "gid", "5").getIntValue("code"));
        app.swipe("Bob", -300);
        app.tap("bt_child_swipe_left");
        // Deleting removes Bob on both sides: Anna's page shows no friends, and Bob's server sync
        // is empty.
        assertNotNull(app.find("No friends yet"));
        assertTrue(post(bob, "/sync/friend.html").getJSONArray("list").isEmpty());
    }

    /** H8: Anna blocks Bob, whose requests and messages are then refused; she unblocks him from the privacy settings' block list, which asks the server (nothing stored, as after a new login). */
    @Test
    public void blocksThenUnblocksFromPrivacySettings() throws Exception {
        befriendBob();
        app.swipe("Bob", -300);
        app.tap("bt_child_swipe_right");
        // Blocking shows a toast, and from then on the server refuses Bob's friend request with
        // this message.
        assertTrue(app.screen().contains("toast: Blocked"));
        assertEquals("This user does not accept your requests",
                post(bob, "/friend/apply.html", "fid", "" + anna.uid, "from", "1", "reason", "why?").getString("msg"));
        // Empties the local friend table and the FriendManager cache, so the block list below has
        // to come from the server, as after a new login.
        UserDatabaseOpenHelper.getInstance().getWritableDatabase().delete(UserDatabaseOpenHelper.TABLE_FRIEND, null, null);
        FriendManager.getInstance().cleanCache();
        // A text message from Bob to Anna is answered with code 210.
        assertEquals(210, post(bob, "/im/send", "body", "{from:'" + bob.uid + "',to:'" + anna.uid + "',type:'TXT'}").getIntValue("code"));
        app.openDrawer();
        app.tap("tv_setting");
        app.tap("privacy_setting");
        app.tap("black_list");
        assertNotNull(app.find("Bob"));
        app.tap("Unblock");
        // After the unblock the list is empty and the server has Bob in set 2 again; cancelling
        // the block a second time gets code 0.
        assertNotNull(app.find("Nobody is blocked"));
        assertEquals("2", post(anna, "/sync/friend.html").getJSONArray("list").getJSONObject(0).getString("setId"));
        assertEquals(0, post(anna, "/friend/cancel/black.html", "fid", "" + bob.uid).getIntValue("code"));
    }
}

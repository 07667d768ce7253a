/*
 * Checks the work the app starts after sign-in. The first test covers cached hot data, the launch
 * ad, the Hyphenate connection and a socket notice reaching the recent chats. The second test
 * speaks the IM socket's binary protocol directly. It asks the backend for the socket port over
 * HTTP, then logs in with a wrong token and then the right one. It checks that the second log-in
 * for the same account puts the app off line with a dialog that leads back to the guide.
 */
package com.ixnetor.community.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.net.LevelHotData;
import com.ixnetor.community.helper.AdvertisePicHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** B4: after sign-in YzService syncs hot data, config and ad, and the IM socket and Hyphenate IM log in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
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
    public void serviceStartSyncsAndConnects() {
        Accounts.User user = app.launchSignedIn("Anna");
        // Hot data for levels must have been synced and cached by the service after sign-in.
        assertNotNull(HotDataUpdateHelper.getInstance().getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper.HotDataType.LEVEL_DATA));
        // Reads the cached launch ad for a 360 by 640 screen, blocking until the observable gives
        // its first item.
        assertNotNull(AdvertisePicHelper.getInstance().getLocalLaunchAdPic(360, 640).toBlocking().first());
        assertTrue(EMClient.getInstance().isConnected());
        app.server().im.push(user.uid, 2031, "{\"msgid\":\"n1\",\"content\":\"Welcome aboard\"}");
        app.settle(3000);
        // The newest recent chat sits at index 0 and must carry the pushed notice's content.
        assertEquals("Welcome aboard", RecentChatManager.getInstance().getRecentChats().get(0).content);
    }

    /** A second log-in with the same account on the socket puts the app off line (confirm: the guide); a wrong token is refused. */
    @Test
    public void secondSocketLogInForcesAppOffline() throws Exception {
        Accounts.User user = app.launchSignedIn("Anna");
        // The backend answers with the port of the IM socket for this uid and token.
        int port = post("/sync/scoket.html", "uid=" + user.uid + "&token=" + user.token).getIntValue("port");
        // A wrong token gets code -1 and leaves the app's session alone. The right token gets code
        // 1 and displaces the app's own socket log-in.
        assertEquals(-1, logIn(port, user.uid, "wrong").getIntValue("code"));
        assertEquals(1, logIn(port, user.uid, user.token).getIntValue("code"));
        app.settle(3000);
        assertEquals(app.screen(), "ServiceDialogActivity", app.top().getClass().getSimpleName());
        assertNotNull(app.find("Your account signed in on another device"));
        // OK is tapped at most 3 times, for as long as the dialog's message is still found.
        for (int i = 0; i < 3 && app.find("Your account signed in on another device") != null; i++) {
            app.tap("OK");
        }
        assertNotNull(app.screen(), app.find("iv_phone"));
    }

    /**
     * Writes one frame. The length is 12 plus the body size, followed by three ints (1000, the
     * uid, 0) and the JSON body. For example, token "abc" gives a 15-byte body and a length of 27.
     * The reply is read the same way, subtracting 12 from its length to size the body.
     */
    private JSONObject logIn(int port, int uid, String token) throws IOException {
        Socket socket = new Socket("127.0.0.1", port);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        byte[] body = ("{\"token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8);
        out.writeInt(12 + body.length);
        out.writeInt(1000);
        out.writeInt(uid);
        out.writeInt(0);
        out.write(body);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] reply = new byte[in.readInt() - 12];
        assertEquals(1000, in.readInt());
        // The reply's second and third header ints are read only to reach the body.
        in.readInt();
        in.readInt();
        in.readFully(reply);
        return JSON.parseObject(new String(reply, StandardCharsets.UTF_8));
    }

    private JSONObject post(String path, String form) throws IOException {
        // setDoOutput makes this connection send the form as a POST body.
        HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes the Scanner return the whole response as one token.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}

/*
 * Robolectric tests of the signed-in user's own zone, driven through AppDriver against a backend
 * that each test starts and stops. setUp starts the backend first, because launchSignedIn signs
 * "Anna" in against it, then taps through to her zone, so every test begins on that page. Tests
 * act by tapping views found by id name or visible text, then check the text dump from
 * app.screen(), the latest toast, the user record `me`, or the backend's answers fetched directly
 * through Client.post. The private helpers openEditor and addPhoto both expect to be called from
 * the zone page.
 */
package com.ixnetor.community.zone;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.SurfaceStandIn;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.ui.biz.zone.view.ZoneAudioRecorderHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Own zone jobs, from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SurfaceStandIn.class)
public class MyZoneTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();
    /**
     * Several tests read nickname, sex and face from this record after saving in the UI and expect
     * the new values, so it must be the user object the backend updates.
     */
    private Accounts.User me;

    @Before
    public void setUp() throws Exception {
        app.startBackend();
        me = app.launchSignedIn("Anna");
        // Each navigation tap is asserted, so a missing view fails in setup instead of later in a
        // confusing assertion.
        assertTrue(app.tap("btn_myinfo"));
        assertTrue(app.tap("layout_header"));
    }

    @After
    public void tearDown() {
        // Stopping the backend here means the next test starts from a fresh backend.
        app.stopBackend();
    }

    /** I1: the zone header shows my name, ID and counts; copy puts the ID on the clipboard. */
    @Test
    public void myZonePageShowsHeaderAndCopiesId() {
        // Lines in the dump have the form `idName ViewClass "text"`, as the contains checks below
        // rely on.
        String screen = app.screen();
        assertTrue(screen, screen.contains("zone_user_nickname YzTextView \"Anna\""));
        assertTrue(screen, screen.contains("ID: " + me.uid));
        assertTrue(screen, screen.contains("zone_user_level YzTextView \"Lv.1\""));
        assertTrue(app.tap("copy_btn"));
        // The clipboard is read from the Robolectric application, which is where the copy button's
        // ClipboardManager writes.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(me.uid), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    /** I3: two photos from the gallery, one set as avatar, one deleted. */
    @Test
    public void albumAddsSetsAvatarAndDeletes() {
        assertTrue(app.tap("Album"));
        addPhoto("photo1.jpg");
        addPhoto("photo2.jpg");
        RecyclerView grid = (RecyclerView) app.find("album_recyclerview");
        // Adapter position 0 is the add tile that addPhoto clicks, so two uploads give 1 + 2 = 3
        // items.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 1 is the first uploaded photo. The long click opens its menu, and settle gives
        // the menu time to show before "Set avatar" is looked up.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.ixnetor.community.R.id.photo_view).performLongClick();
        app.settle(1000);
        assertTrue(app.tap("Set avatar"));
        assertEquals("Avatar set", ShadowToast.getTextOfLatestToast());
        // The avatar is checked on the backend's record: its face path must end in "_mini".
        assertTrue(me.face, me.face.endsWith("_mini"));
        // Position 2 is the second photo. Deleting it leaves the add tile plus one photo, which is
        // the 2 checked below.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(com.ixnetor.community.R.id.photo_view).performLongClick();
        app.settle(1000);
        assertTrue(app.tap("Delete photo"));
        assertEquals("Picture deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** I3: a photo deleted on another device is gone from the album when the zone is shown again. */
    @Test
    public void photoDeletedElsewhereLeavesAlbum() throws Exception {
        // The upload goes straight to the backend, so the app has not seen it yet. The returned
        // path is kept for the later delete call.
        String photo = com.ixnetor.community.pay.Client.post(app.server(), me, "/zone/upload/img.html", "file", "jpg").getString("path");
        assertTrue(app.tap("Album"));
        // Opening the level page and going back makes the zone show again. The album then holds
        // the add tile plus the uploaded photo, so the count is 2.
        assertTrue(app.tap("level_rl"));
        app.back();
        // The same RecyclerView instance is reused after the zone is shown again, so the grid must
        // refresh in place.
        RecyclerView grid = (RecyclerView) app.find("album_recyclerview");
        assertEquals(2, grid.getAdapter().getItemCount());
        com.ixnetor.community.pay.Client.post(app.server(), me, "/zone/delete/img.html", "resource", photo);
        assertTrue(app.tap("level_rl"));
        app.back();
        // After the server-side delete and one more re-show, only the add tile is left.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /** I2: record, upload and play a voice introduction, then delete it. */
    @Test
    public void voiceIntroRecordsPlaysAndDeletes() throws Exception {
        assertTrue(app.tap("icon_setting"));
        assertTrue(app.tap("Record voice"));
        assertTrue(app.tap("Tap to record"));
        assertTrue(app.tap("Stop"));
        // The recorder helper is a singleton, so it returns the path of the clip just recorded.
        String clip = ZoneAudioRecorderHelper.getInstances().getVoiceFilePath();
        // The recording is replaced with fixed content, an AMR header plus 150 * 32 = 4800 zero
        // bytes, so the duration shown after "Done" is always the same: 3".
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            out.write(new byte[150 * 32]);
        }
        assertTrue(app.tap("Done"));
        assertEquals("3\"", ((TextView) app.find("zone_voice_introduce")).getText().toString());
        assertTrue(app.tap("zone_voice_introduce"));
        // This only checks that playing did not end with the failure toast.
        assertNotEquals("Could not play the voice", ShadowToast.getTextOfLatestToast());
        // Playback must leave at least one file in the cache's voice folder.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice").list().length > 0);
        assertTrue(app.tap("icon_setting"));
        assertTrue(app.tap("Delete voice"));
        assertEquals("Voice deleted", ShadowToast.getTextOfLatestToast());
        // find gives null once the voice view is gone from the zone.
        assertNull(app.find("zone_voice_introduce"));
    }

    /** I9: nickname, sex, birthday, region and signature, each saved and shown on the zone. */
    @Test
    public void editorSavesProfileShownOnZone() {
        openEditor();
        assertTrue(app.tap("item_nick_name"));
        assertTrue(app.type("et_edit_name", "Anna Lee"));
        assertTrue(app.tap("Save"));
        assertEquals("Anna Lee", me.nickname);
        assertTrue(app.tap("item_sex"));
        assertTrue(app.tap("Male"));
        // Choosing "Male" stores sex 1 on the backend.
        assertEquals(1, me.sex);
        assertTrue(app.tap("item_birthday"));
        // Only the year is tapped, yet the editor shows "1995-01-01", so the month and day must
        // stay at January 1.
        assertTrue(app.tap("1995"));
        assertTrue(app.tap("bt_confirm"));
        assertTrue(app.tap("item_district"));
        assertTrue(app.tap("Hong Kong"));
        assertTrue(app.tap("bt_confirm"));
        assertTrue(app.tap("personal_des_layout"));
        assertTrue(app.type("et_edit_personal_des", "Hello zone"));
        assertTrue(app.tap("Save"));
        String editor = app.screen();
        assertTrue(editor, editor.contains("\"1995-01-01\""));
        assertTrue(editor, editor.contains("Hong Kong"));
        assertTrue(editor, editor.contains("personal_des_tv EmojiconTextView \"Hello zone\""));
        // Going back to the zone checks that the edits show there as well as in the editor.
        app.back();
        String zone = app.screen();
        assertTrue(zone, zone.contains("zone_user_nickname YzTextView \"Anna Lee\""));
        assertTrue(zone, zone.contains("zone_user_sign_tv YzTextView \"Hello zone\""));
        // Only the age view's presence is checked, since its value depends on the current date.
        assertTrue(zone, zone.contains("zone_user_age_tv"));
    }

    /** I9: an editor opened and closed before does not take the signature event; a cleared signature shows the empty text. */
    @Test
    public void signatureClearedAfterEditorReopened() {
        // The first editor is opened and closed before a second one, so the signature saved below
        // must reach the editor that is still open.
        openEditor();
        app.back();
        openEditor();
        assertTrue(app.tap("personal_des_layout"));
        assertTrue(app.type("et_edit_personal_des", "Hello zone"));
        assertTrue(app.tap("Save"));
        assertTrue(app.tap("personal_des_layout"));
        // Typing an empty string clears the signature. The editor then shows its empty-text
        // placeholder.
        assertTrue(app.type("et_edit_personal_des", ""));
        assertTrue(app.tap("Save"));
        String editor = app.screen();
        assertTrue(editor, editor.contains("personal_des_tv EmojiconTextView \"Nothing about me yet\""));
    }

    /** I9: the sex can change only once; an over-long nickname is cut to the editor's 30, an empty one refused. */
    @Test
    public void editorRefusesSecondSexChangeAndLongNickname() {
        openEditor();
        assertTrue(app.tap("item_sex"));
        assertTrue(app.tap("Male"));
        // The second change, to "Female", must be refused with a toast, and sex stays 1.
        assertTrue(app.tap("item_sex"));
        assertTrue(app.tap("Female"));
        assertEquals("The sex can be changed only once", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.sex);
        assertTrue(app.tap("item_nick_name"));
        // 36 characters are typed; the field keeps only the first 30 (26 letters + "abcd").
        assertTrue(app.type("et_edit_name", "abcdefghijklmnopqrstuvwxyzabcdefghij"));
        assertEquals("abcdefghijklmnopqrstuvwxyzabcd", ((TextView) app.find("et_edit_name")).getText().toString());
        assertTrue(app.tap("Save"));
        assertEquals("abcdefghijklmnopqrstuvwxyzabcd", me.nickname);
        assertTrue(app.tap("item_nick_name"));
        // A nickname of spaces only counts as empty. It is refused, and the saved name is
        // unchanged.
        assertTrue(app.type("et_edit_name", "   "));
        assertTrue(app.tap("Save"));
        // The expected toast comes from the app's string resource, so the check follows
        // translations.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nickname_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("abcdefghijklmnopqrstuvwxyzabcd", me.nickname);
    }

    /** I10: school, height, weight and salary rows of the editor save and show their values. */
    @Test
    public void editorSavesSchoolHeightWeightSalary() {
        openEditor();
        assertTrue(app.tap("item_school"));
        assertTrue(app.type("et_edit_school", "Ocean University"));
        assertTrue(app.tap("Save"));
        assertTrue(app.tap("item_height"));
        assertTrue(app.tap("172cm"));
        assertTrue(app.tap("bt_confirm"));
        assertTrue(app.tap("item_weight"));
        // Weight is confirmed without choosing a value, and the check below expects "60kg", so
        // that is the picker's starting value.
        assertTrue(app.tap("bt_confirm"));
        assertTrue(app.tap("item_income"));
        assertTrue(app.tap("2000-5000"));
        assertTrue(app.tap("bt_confirm"));
        String screen = app.screen();
        // Each value must appear as the right-hand text of some editor row.
        for (String value : new String[]{"Ocean University", "172cm", "60kg", "2000-5000"}) {
            assertTrue(screen, screen.contains("tv_right_text TextView \"" + value + "\""));
        }
    }

    /** I11: the unlocked honor titles are offered; the chosen one is kept and shown on the zone. */
    @Test
    public void honorTitleIsChosen() {
        openEditor();
        assertTrue(app.tap("item_honor"));
        assertTrue(app.tap("Newcomer"));
        assertTrue(app.tap("bt_confirm"));
        assertTrue(app.screen().contains("tv_right_text TextView \"Newcomer\""));
        app.back();
        String zone = app.screen();
        // Views without an id appear in the dump as "-" followed by their class.
        assertTrue(zone, zone.contains("- TextView \"My titles\"") && zone.contains("- ShaderTextView \"Newcomer\""));
        // Reopening the editor shows the title still chosen, so it was stored and not just shown.
        openEditor();
        assertTrue(app.screen().contains("tv_right_text TextView \"Newcomer\""));
    }

    /** I18: the owned mounts are listed and one is equipped. */
    @Test
    public void mountWarehouseEquipsMount() {
        openEditor();
        assertTrue(app.tap("zuojia_layout"));
        assertTrue(app.tap("Scooter"));
        app.back();
        // Reopening the warehouse shows whether the equip was kept.
        assertTrue(app.tap("zuojia_layout"));
        String screen = app.screen();
        // Splitting on the marker and subtracting one counts how often it occurs, so exactly one
        // mount must be marked selected.
        assertEquals(screen, 1, screen.split("yiv_select").length - 1);
        // The single marker must come after "Scooter" in the dump, that is, on Scooter's row or
        // below it.
        assertTrue(screen, screen.indexOf("yiv_select") > screen.indexOf("Scooter"));
    }

    /** I4: the device's video is uploaded twice, with a cover made from its picture, one is played and deleted, and the grid drops it. */
    @Test
    public void videoUploadsPlaysAndDeletes() throws Exception {
        assertTrue(app.tap("Videos"));
        for (int i = 0; i < 2; i++) {
            assertTrue(app.tap("video_face"));
            assertTrue(app.tap("movie1.mp4"));
            assertTrue(app.tap("tv_sending"));
            assertEquals("Video uploaded", ShadowToast.getTextOfLatestToast());
        }
        // The backend is asked for the media list directly, so the check below sees the stored
        // cover URL. The first argument to assertNotEquals is only the failure message.
        com.alibaba.fastjson.JSONObject medias = com.ixnetor.community.pay.Client.post(app.server(), me, "/zone/getMedias.html", "fid", "" + me.uid);
        assertNotEquals(medias.toJSONString(), "", medias.getJSONArray("videos").getJSONObject(0).getString("coverImgUrl"));
        RecyclerView videos = (RecyclerView) app.find("video_recyclerview");
        // Two uploads give 3 items and one delete later gives 2, so the grid holds one item
        // besides the videos.
        assertEquals(3, videos.getAdapter().getItemCount());
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Time is allowed for the player activity to start before top() is read.
        app.settle(3000);
        assertEquals("ZoneVideoPlayActivity", app.top().getClass().getSimpleName());
        assertTrue(app.tap("play_btn"));
        assertTrue(app.tap("delete_btn"));
        // Two views labelled "Delete" are tapped in turn; the "Video deleted" toast comes only
        // after the second.
        assertTrue(app.tap("Delete"));
        assertTrue(app.tap("Delete"));
        assertEquals("Video deleted", ShadowToast.getTextOfLatestToast());
        // Back on the zone, the grid instance found earlier must have dropped the deleted video.
        app.back();
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    /** I5, I6: the info tab's rows open their screens; the guard list shows its empty tip. */
    @Test
    public void infoTabRowsOpenScreens() {
        // Each pair is a row id and the simple name of the fragment it must open. The dump names
        // the shown fragment as "fragment: Name".
        String[][] rows = {{"item_private_setting", "SingleLiveSetFragment"}, {"item_offical_verify", "OfficialVerifyFragment"},
                {"item_diamond", "MyDiamondFragment"}, {"item_setting", "SettingFragment"}};
        for (String[] row : rows) {
            assertTrue(row[0], app.tap(row[0]));
            assertTrue(app.screen(), app.screen().contains("fragment: " + row[1]));
            // Going back after each row returns to the info tab, so the next row can be tapped.
            app.back();
        }
        assertTrue(app.tap("item_guard"));
        String guards = app.screen();
        assertTrue(guards, guards.contains("fragment: GuardDialogFragment"));
        assertTrue(guards, guards.contains("tv_empty_tips YzTextView \"No guardians yet\""));
    }

    /** I6: the guard list holds the users I gave gifts to, most given first; gifts I received are not in it. */
    @Test
    public void guardListShowsWhomIGaveMost() {
        Accounts.User mia = app.server().liveLists.anchor("Mia").user;
        Accounts.User yuki = app.server().liveLists.anchor("Yuki").user;
        // Anna gives Mia 50 and Yuki 30 + 40 = 70. Mia's 500 goes to Anna, so it must not count.
        // The list therefore has 2 entries, with Yuki (70) ahead of Mia (50).
        app.server().ranks.gift(me, mia, 50, 0);
        app.server().ranks.gift(me, yuki, 30, 0);
        app.server().ranks.gift(me, yuki, 40, 3);
        app.server().ranks.gift(mia, me, 500, 0);
        assertTrue(app.tap("item_guard"));
        String guards = app.screen();
        assertTrue(guards, guards.contains("yztv_guard_total YzTextView \"2\""));
        assertTrue(guards, guards.indexOf("\"Yuki\"") < guards.indexOf("\"Mia\"") && guards.contains("\"70\""));
        // Tapping a guard opens that user's zone.
        assertTrue(app.tap("Mia"));
        assertTrue(app.screen().contains("zone_user_nickname YzTextView \"Mia\""));
    }

    /** I8: my online level and rank; the rank row switches to the list around me and back. */
    @Test
    public void levelRankShowsMeAndToggles() {
        assertTrue(app.tap("level_rl"));
        String screen = app.screen();
        assertTrue(screen, screen.contains("fragment: MyLevelRankFragment"));
        assertTrue(screen, screen.contains("user_name YzTextView \"Anna\""));
        // The first tap switches the label to the all-ranks string, and the second tap switches it
        // back to my-rank.
        assertTrue(app.tap("my_rank_layout"));
        assertTrue(app.screen().contains("rank_content YzTextView \"" + RuntimeEnvironment.getApplication().getString(R.string.all_rank) + "\""));
        // The driver lets 1200 ms pass before the second tap.
        app.settle(1200);
        assertTrue(app.tap("my_rank_layout"));
        assertTrue(app.screen().contains("rank_content YzTextView \"" + RuntimeEnvironment.getApplication().getString(R.string.my_rank) + "\""));
    }

    /**
     * Expects the zone page. It opens the settings menu and picks "Edit profile".
     */
    private void openEditor() {
        assertTrue(app.tap("icon_setting"));
        assertTrue(app.tap("Edit profile"));
    }

    /**
     * Expects the album grid on screen. It clicks the add tile at position 0, picks "Choose from
     * album", checks that the app sent an ACTION_PICK request, then answers with a file Uri in the
     * public Pictures folder. The upload toast confirms the result was taken.
     */
    private void addPhoto(String name) {
        // The grid is looked up again on each call, because it is used after every photo is added.
        RecyclerView grid = (RecyclerView) app.find("album_recyclerview");
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ixnetor.community.R.id.photo_view).performClick();
        app.settle(1000);
        assertTrue(app.tap("Choose from album"));
        Intent pick = app.request();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("Photo uploaded", ShadowToast.getTextOfLatestToast());
    }
}

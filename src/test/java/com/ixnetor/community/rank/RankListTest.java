/*
 * Drives the app's rank screens under Robolectric against a backend started fresh for each test,
 * checking the charm, rich and family lists, their time tabs, paging and the pages they open. Each
 * test seeds users, families and gifts directly into the server's rank endpoints or through the
 * payment client. It then signs in and taps through the UI by view id or visible text. Assertions
 * read back the shown texts, adapter counts and server-side fields. tearDown stops the backend so
 * no accounts or gifts carry over into the next test.
 */
package com.ixnetor.community.rank;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.pay.Client;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.RankEndpoints;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1-J6: rank lists from the live tab's rank icon, logged in. */
@RunWith(RobolectricTestRunner.class)
public class RankListTest {
    /**
     * One driver per test instance; it owns the backend and the activity under test, and every
     * helper below reaches both through it.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend();
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    /**
     * Creates an account on the running backend and sets the nickname the rank rows are expected
     * to show, so it works only after setUp has started the backend.
     */
    private Accounts.User user(String name) {
        Accounts.User u = app.server().accounts.create();
        u.nickname = name;
        return u;
    }

    /**
     * Casts without checking, so a view of another type fails with ClassCastException and a
     * missing id fails with NullPointerException, ending the test at once.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Bob gets 80 from Cat plus 10 with a last argument of 1, which the test expects only on the
     * Yesterday tab, so the default tab shows 80; Cat gave 50 + 80 = 130 and leads the Rich list.
     */
    @Test
    public void charmAndRichListsOrderUsersByGifts() {
        Accounts.User amy = user("Amy");
        Accounts.User bob = user("Bob");
        Accounts.User cat = user("Cat");
        app.server().ranks.gift(cat, amy, 50, 0);
        app.server().ranks.gift(cat, bob, 80, 0);
        app.server().ranks.gift(amy, bob, 10, 1);
        app.launchSignedIn("Me");
        assertTrue(app.tap("icon_rank"));
        assertEquals("Bob", text("ytv_top1_name"));
        assertEquals("80", text("ytv_top1_score"));
        assertEquals("Amy", text("ytv_top2_name"));
        assertTrue(app.tap("Yesterday"));
        assertEquals("10", text("ytv_top1_score"));
        assertTrue(app.tap("Rich"));
        assertEquals("Cat", text("ytv_top1_name"));
        assertEquals("130", text("ytv_top1_score"));
        // Amy gives 1 to each of 25 new users, so this month's charm list holds 27 receivers: Amy,
        // Bob and U0 to U24.
        for (int i = 0; i < 25; i++) {
            app.server().ranks.gift(amy, user("U" + i), 1, 0);
        }
        assertTrue(app.tap("Charm"));
        assertTrue(app.tap("This month"));
        RecyclerView rows = (RecyclerView) app.find("rcv_list");
        // The first page is expected to load 20 users; the top three sit in the header slots,
        // leaving 17 rows plus one extra adapter item.
        assertEquals(20 - 3 + 1, rows.getAdapter().getItemCount());
        // Two long upward drags are expected to load the rest, giving 27 - 3 + 1 items.
        app.drag("rcv_list", -3000);
        app.drag("rcv_list", -3000);
        assertEquals(27 - 3 + 1, rows.getAdapter().getItemCount());
        // A third drag scrolls to the end, where the last item's bottom must lie within the list
        // so the final row is not cut off.
        app.drag("rcv_list", -3000);
        int last = rows.getAdapter().getItemCount() - 1;
        assertTrue(rows.findViewHolderForAdapterPosition(last).itemView.getBottom() <= rows.getHeight());
    }

    /** J1: the tapped time tab is marked, the others are not. */
    @Test
    public void tappedTimeTabIsMarked() {
        app.launchSignedIn("Me");
        assertTrue(app.tap("icon_rank"));
        assertTrue(app.tap("This week"));
        // ytv_second_tab is expected to hold This week, and ytv_fourth_tab is another tab that
        // must keep its normal colour.
        int orange = app.top().getResources().getColor(R.color.orange_text_color);
        assertEquals(orange, ((TextView) app.find("ytv_second_tab")).getCurrentTextColor());
        assertNotEquals(orange, ((TextView) app.find("ytv_fourth_tab")).getCurrentTextColor());
    }

    /** J1: a list opened again lists each giver once, though the stored answer comes before the network's. */
    @Test
    public void rankListOpenedAgainListsEachOnce() {
        // Six givers send Amy 1 to 6, so the Rich list has six users: three in the header and
        // three rows plus one extra item.
        Accounts.User amy = user("Amy");
        for (int i = 0; i < 6; i++) {
            app.server().ranks.gift(user("U" + i), amy, 1 + i, 0);
        }
        app.launchSignedIn("Me");
        assertTrue(app.tap("icon_rank"));
        assertTrue(app.tap("Rich"));
        // Leaving and reopening makes the stored answer show before the network's; the count stays
        // 6 - 3 + 1 only if the second answer replaces the first rather than adding to it.
        app.back();
        assertTrue(app.tap("icon_rank"));
        assertTrue(app.tap("Rich"));
        assertEquals(6 - 3 + 1, ((RecyclerView) app.find("rcv_list")).getAdapter().getItemCount());
    }

    /** Chat gifts the backend takes rank receivers (charm) and givers (rich), today and this week; an unpaid gift counts nothing. */
    @Test
    public void chatGiftsRankTodayAndThisWeek() throws Exception {
        Accounts.User amy = user("Amy");
        Accounts.User bob = user("Bob");
        Accounts.User cat = user("Cat");
        // Cat holds only 12 diamonds, and the two gifts before the -100 refusal spend them, so the
        // refused gift leaves Cat's Rich score at 12 and adds nothing to Amy's charm.
        amy.diamonds = 100;
        cat.diamonds = 12;
        assertEquals(1, Client.gift(app.server(), amy, bob, 2005));
        assertEquals(1, Client.gift(app.server(), cat, bob, 2004));
        assertEquals(1, Client.gift(app.server(), cat, amy, 2003));
        assertEquals(-100, Client.gift(app.server(), cat, amy, 2005));
        app.launchSignedIn("Me");
        assertTrue(app.tap("icon_rank"));
        assertEquals("Bob", text("ytv_top1_name"));
        // Bob's 109 is the sum of the two gifts he received; Amy's 2 comes only from Cat's one
        // paid gift to her.
        assertEquals("109", text("ytv_top1_score"));
        assertEquals("2", text("ytv_top2_score"));
        assertTrue(app.tap("This week"));
        assertEquals("109", text("ytv_top1_score"));
        assertTrue(app.tap("Rich"));
        assertEquals("Amy", text("ytv_top1_name"));
        assertEquals("12", text("ytv_top2_score"));
    }

    /** J3: the boss picks a new logo from the album, crops it and it is uploaded; others cannot open the choice. */
    @Test
    public void bossChangesFamilyLogo() {
        Accounts.User me = app.launchSignedIn("Me");
        // Only the signed-in user heads Mine and only Amy heads Theirs, so the album choice must
        // appear for Mine alone.
        RankEndpoints.Family mine = app.server().ranks.addFamily("Mine", me);
        Accounts.User amy = user("Amy");
        app.server().ranks.addFamily("Theirs", amy);
        // These gifts give both users scores, so both families are expected on the Family list.
        app.server().ranks.gift(amy, me, 2, 0);
        app.server().ranks.gift(me, amy, 1, 0);
        assertTrue(app.tap("icon_rank"));
        assertTrue(app.tap("Family"));
        assertTrue(app.tap("Theirs"));
        assertTrue(app.tap("family_header_view"));
        // Tapping the header of a family the user does not lead must offer no album choice.
        assertNull(app.find("Choose from album"));
        app.back();
        // cv_face is expected to open Mine, the family whose logo is checked at the end.
        assertTrue(app.tap("cv_face"));
        assertTrue(app.tap("family_header_view"));
        assertTrue(app.tap("Choose from album"));
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo1.jpg");
        // Answers the pending album pick with a file URI; OK then confirms the crop and starts the
        // upload.
        app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(app.tap("OK"));
        // The uploaded path must begin with the uploader's uid as a folder; the logo text itself
        // is the failure message.
        assertTrue(mine.logo, mine.logo.startsWith("/" + me.uid + "/"));
    }

    /** J5: an official charm-rank notice (type 7) opens yesterday's charm list. */
    @Test
    public void charmNoticeOpensYesterdaysList() throws Exception {
        Accounts.User amy = user("Amy");
        // Amy's 40 carries a last argument of 1, like the Yesterday gift in the first test, so she
        // is expected to top yesterday's list.
        app.server().ranks.gift(user("Bob"), amy, 40, 1);
        Accounts.User me = app.launchSignedIn("Me");
        // Posted as Amy to the signed-in user; the title and tips texts in the push body are the
        // ones tapped below.
        Client.post(app.server(), amy, "/official/notify", "uid", "" + me.uid, "pushInfo", "{\"type\":7,\"title\":\"Charm rank\","
                + "\"change\":{\"content\":{\"content\":\"+1\",\"color\":\"ff0000\"}},\"tips\":{\"content\":\"See yesterday\"}}");
        assertTrue(app.tap("relative_content_zhaixin"));
        // Polls up to ten times with 500 ms of settling, stopping as soon as the notice title
        // shows.
        for (int i = 0; i < 10 && app.find("Charm rank") == null; i++) {
            app.settle(500);
        }
        assertTrue(app.tap("Charm rank"));
        assertTrue(app.tap("See yesterday"));
        // The screen dump is the failure message, so a wrong fragment shows up in the report.
        assertTrue(app.screen(), app.screen().contains("fragment: CharmYesterdayFragment"));
        assertEquals("Amy", text("ytv_top1_name"));
        assertEquals("40", text("ytv_top1_score"));
    }

    /**
     * Blues has only Cat, who receives 70, while Reds' best receiver Bob has 20, so Blues is
     * expected first on the Family list.
     */
    @Test
    public void familyRankAndDetail() {
        Accounts.User amy = user("Amy");
        Accounts.User bob = user("Bob");
        Accounts.User cat = user("Cat");
        app.server().ranks.addFamily("Reds", amy, bob);
        app.server().ranks.addFamily("Blues", cat);
        app.server().ranks.gift(amy, cat, 70, 0);
        app.server().ranks.gift(cat, bob, 20, 0);
        app.server().ranks.gift(amy, cat, 5, 7);
        app.launchSignedIn("Me");
        assertTrue(app.tap("icon_rank"));
        assertTrue(app.tap("Family"));
        assertEquals("Blues", text("ytv_family_name"));
        assertTrue(app.tap("cv_face"));
        assertEquals("Cat", text("family_leader_name"));
        // The gold-cup count is expected in parentheses: Blues holds one.
        assertEquals("(1)", text("ytv_gold_cup_num"));
        app.back();
        assertTrue(app.tap("Reds"));
        ListView members = (ListView) app.find("listview");
        // Header views are subtracted so only member rows count; Reds has two members, and Bob is
        // expected at position 1 with the 20 he got from Cat.
        assertEquals(2, members.getCount() - members.getHeaderViewsCount());
        assertEquals("Bob", ((FamilyDetailEntity.MembersEntity) members.getItemAtPosition(1)).nickname);
        assertEquals(20, ((FamilyDetailEntity.MembersEntity) members.getItemAtPosition(1)).charm);
    }

    /**
     * Bob gives Amy 30 with last argument 0 and Cat 60 with 40; the Info tab sums both to 90, the
     * fans list shows both, and the Today tab keeps only Bob.
     */
    @Test
    public void patronsDialogFromARankedUsersZone() {
        Accounts.User amy = user("Amy");
        Accounts.User bob = user("Bob");
        Accounts.User cat = user("Cat");
        app.server().ranks.gift(bob, amy, 30, 0);
        app.server().ranks.gift(cat, amy, 60, 40);
        app.launchSignedIn("Me");
        assertTrue(app.tap("icon_rank"));
        // cv_Top1 is expected to hold Amy, the only user who received gifts.
        assertTrue(app.tap("cv_Top1"));
        assertTrue(app.tap("Info"));
        assertEquals("90", text("right_content_text"));
        assertTrue(app.tap("item_fans"));
        assertNotNull(app.find("Cat"));
        assertNotNull(app.find("Bob"));
        assertTrue(app.tap("Today"));
        assertNull(app.find("Cat"));
        assertNotNull(app.find("Bob"));
    }
}

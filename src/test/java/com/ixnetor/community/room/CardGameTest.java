/*
 * Plays the card game over Mia's live room, checking its window, a full betting round, bet rules,
 * diamond exchange, the first-login walkthrough and a refused login. setUp starts a fresh backend
 * and adds Mia as an anchor so her room is listed. openGame then signs in, can preset the player's
 * sugar on the card-game server, enters the room and opens the game. Game views are found through
 * the driver's overlay lookup, and waits use until, which settles the looper in 200 ms steps.
 * Server fields such as the next deal and bet seconds are set before the phase they affect.
 */
package com.ixnetor.community.room;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.server.Accounts;
import com.ixnetor.community.server.BackendServer;
import com.ixnetor.community.server.CardGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import yz.utils.SoundpoolUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1-M4: the card game over a live room, played against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardGameTest {
    private final AppDriver app = new AppDriver();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app.startBackend();
        server = app.server();
        // Every test enters this room by the name shown in the live list.
        server.liveLists.anchor("Mia");
    }

    @After
    public void tearDown() {
        app.stopBackend();
    }

    /** Signs in (as an earlier game player with the given sugar, or a new one for -1), enters Mia's room and opens the game. */
    private Accounts.User openGame(String nickname, long sugar) {
        Accounts.User me = app.launchSignedIn(nickname);
        // Any negative sugar creates no player record, so the game treats the user as new.
        if (sugar >= 0) {
            server.cardGame.player(me.uid).gold = sugar;
        }
        assertTrue(app.tap("Mia's room"));
        tap("Card game");
        return me;
    }

    /**
     * Fails with the key if the view is absent, and settles 300 ms after the click so the UI has
     * reacted before the next step.
     */
    private void tap(String key) {
        View v = app.findOverlay(key);
        assertTrue(key + " not shown", v != null);
        v.performClick();
        app.settle(300);
    }

    /**
     * Returns null rather than failing when the view is absent, so until conditions can poll for
     * it.
     */
    private String text(String key) {
        View v = app.findOverlay(key);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /**
     * Checks up to 100 times with 200 ms of settling between, about 20 s of looper time, then
     * returns a final check for the caller to assert.
     */
    private boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            app.settle(200);
        }
        return condition.getAsBoolean();
    }

    /** Waits for a fresh betting phase (the countdown hides, then shows again), picks the first chip and bets on a side. */
    private void bet(String side) {
        // Waiting for the countdown to hide first keeps the bet out of a phase that is already
        // running.
        assertTrue(until(() -> app.findOverlay("time") == null));
        assertTrue(until(() -> app.findOverlay("time") != null));
        tap("RadBetOne");
        tap(side);
    }

    /**
     * Looks up the raw resource cj_sound_i by name, giving 0 if it does not exist.
     */
    private int sound(int i) {
        return app.top().getResources().getIdentifier("cj_sound_" + i, "raw", app.top().getPackageName());
    }

    @Test
    public void gameWindowOpensFromTheRoomAndClosesToTheIcon() {
        openGame("Viewer", 50000);
        assertTrue(until(() -> "5万".equals(text("cj_user_gold"))));
        assertEquals("Viewer", text("cj_user_name"));
        assertNull("the icon hides while the game is open", app.findOverlay("Card game"));
        tap("imageView");
        assertNull(app.findOverlay("cj_user_gold"));
        assertTrue(app.findOverlay("Card game") != null);
    }

    @Test
    public void roundWithBetResultRankRulesAndSound() {
        Accounts.User me = openGame("Viewer", 50000);
        CardGameServer.Player player = server.cardGame.player(me.uid);
        assertTrue(until(() -> text("cj_user_gold") != null));
        // The pool is read from SoundpoolUtil by reflection; marking the eleven sounds loaded lets
        // their plays be recorded.
        SoundPool pool = (SoundPool) ReflectionHelpers.getField(SoundpoolUtil.getInstance(), "mPool");
        for (int i = 1; i <= 11; i++) {
            shadowOf(pool).notifyResourceLoaded(sound(i), true);
        }
        bet("cj_red_win");
        server.cardGame.stackNextDeal(12, 25, 38, 0, 14, 28); // this round's deal: red three aces, black 2-3-4
        assertTrue(until(() -> "1000".equals(text("cj_red_user_bet"))));
        assertTrue("the chip sound plays", shadowOf(pool).wasResourcePlayed(sound(4)));
        // The first chip is 1000, so 50000 sugar drops to 49000, shown as 4.9万.
        assertEquals("4.9万", text("cj_user_gold"));
        // The candy picture is the first child beside the sugar count, and its bitmap must stay
        // usable after the chip animation.
        ImageView candy = (ImageView) ((ViewGroup) app.findOverlay("cj_user_gold").getParent()).getChildAt(0);
        assertFalse("the flying chip leaves the candy picture drawable", ((BitmapDrawable) candy.getDrawable()).getBitmap().isRecycled());
        assertTrue("red wins", until(() -> app.findOverlay("cj_r_win") != null));
        ViewGroup game = (ViewGroup) app.findOverlay("main_relativelayout").getParent();
        // Takes the round-start bitmap from R.drawable.action_game; no child of the game view may
        // still show that bitmap after the result.
        Bitmap roundStart = ((BitmapDrawable) app.top().getResources().getDrawable(R.drawable.action_game).getCurrent()).getBitmap();
        for (int i = 0; i < game.getChildCount(); i++) {
            Drawable shown = game.getChildAt(i) instanceof ImageView && ((ImageView) game.getChildAt(i)).getDrawable() != null ? ((ImageView) game.getChildAt(i)).getDrawable().getCurrent() : null;
            assertFalse("the round-start picture goes", shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() == roundStart);
        }
        // Red won, so the 1000 stake comes back doubled: 49000 + 2000 = 51000, shown as 5.1万 and
        // stored on the server.
        assertTrue(until(() -> "5.1万".equals(text("cj_user_gold"))));
        assertEquals(51000, player.gold);
        // The user menu lists this player first with the new total, the protocol page shows the
        // lucky rule, and the sound menu turns the pool off.
        tap("menu_outside_user");
        assertTrue(app.screen(), app.screen().contains("1. Viewer  5.1万"));
        app.back();
        tap("menu_protocol");
        assertTrue(app.screen().contains("Lucky pays extra"));
        app.back();
        tap("menu_sound");
        assertFalse(SoundpoolUtil.getInstance().isRun());
    }

    @Test
    public void betRulesOtherColourAndTooLittleSugar() {
        // 20 s of betting leaves time for both attempts in one phase.
        server.cardGame.betSeconds = 20;
        // With 1500 sugar one 1000 chip leaves 500, too little for a second chip, so the next red
        // bet opens the exchange instead.
        openGame("Viewer", 1500);
        bet("cj_red_win");
        assertTrue(until(() -> "1000".equals(text("cj_red_user_bet"))));
        tap("cj_black_win");
        // The other-colour refusal closes on its own, but the screen dump keeps its text.
        app.settle(2500);
        assertTrue("the message is printed after it closed", app.screen().contains("message: You can bet on only one of Red and Black"));
        tap("cj_red_win");
        assertTrue("no sugar left: the exchange opens", until(() -> app.find("exchange_sure") != null));
        assertEquals("1000", text("cj_red_user_bet"));
    }

    /** Every field of the exchange window and its Cancel/OK lie inside the window. */
    private void assertWhole() {
        // Checks each view's position and size against its root view, so no field or button is
        // clipped.
        for (String id : new String[]{"exchange_title", "exchange_type", "exchange_diamond_text", "exchange_edtext", "cj_exchange_allin", "change_text", "exchange_cancel", "exchange_sure"}) {
            View v = app.find(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(id + " inside the window", v.getWidth() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= v.getRootView().getWidth() && at[1] + v.getHeight() <= v.getRootView().getHeight());
        }
    }

    @Test
    public void diamondsExchangedForSugarAndBack() {
        // Starts with 0 sugar and 10 diamonds.
        Accounts.User me = openGame("Viewer", 0);
        me.diamonds = 10;
        assertTrue(until(() -> "0".equals(text("cj_user_gold"))));
        tap("menu_change_money");
        assertTrue(until(() -> app.find("exchange_sure") != null));
        assertWhole();
        // 11 diamonds exceed the 10 held, so OK changes nothing and closes the window.
        app.type("exchange_edtext", "11");
        app.tap("exchange_sure");
        assertEquals("too few diamonds: nothing changes", 10, me.diamonds);
        assertNull(app.find("exchange_sure"));
        tap("menu_change_money");
        // 2 diamonds are shown as 6000 sugar, 3000 each; after OK the player has 6000 sugar and 8
        // diamonds.
        app.type("exchange_edtext", "2");
        assertEquals("6000", ((TextView) app.find("change_text")).getText().toString());
        app.tap("exchange_sure");
        assertTrue(until(() -> "6000".equals(text("cj_user_gold"))));
        assertEquals(8, me.diamonds);
        tap("menu_change_money");
        // exchange_type switches direction; 3500 sugar buys one diamond for 3000, leaving 3000
        // sugar and 9 diamonds.
        app.tap("exchange_type");
        assertWhole();
        app.type("exchange_edtext", "3500");
        app.tap("exchange_sure");
        assertTrue(until(() -> "3000".equals(text("cj_user_gold"))));
        assertEquals(9, me.diamonds);
    }

    @Test
    public void firstLoginRunsTheWalkthroughThenEntersTheGame() {
        Accounts.User me = openGame("Newbie", -1);
        assertTrue(until(() -> app.findOverlay("wenzi") != null));
        // Follows at most 30 prompts, tapping red, lucky or the next image as each prompt asks,
        // with 1.5 s after each.
        for (int i = 0; i < 30 && app.findOverlay("wenzi") != null; i++) {
            String prompt = text("wenzi");
            tap(prompt.startsWith("Tap Red") ? "cj_red_win" : prompt.startsWith("Tap Lucky") ? "cj_luck_bg" : "cj_frist_login_image");
            app.settle(1500);
        }
        assertNull("the walkthrough ends", app.findOverlay("wenzi"));
        assertTrue(until(() -> "Newbie".equals(text("cj_user_name"))));
        // The walkthrough's bets cost nothing, so the new player's sugar stays 0.
        assertEquals(0, server.cardGame.player(me.uid).gold);
    }

    @Test
    public void debugBuildOpensTestActivityFromTheLeftMenu() {
        app.launchSignedIn("Dev");
        // DEBUG_MODE is static, so finally resets it to keep later tests out of debug mode.
        CommonConfig.DEBUG_MODE = true;
        try {
            assertTrue(app.openDrawer());
            assertTrue(app.tap("ll_my_zhai_num"));
            assertTrue(app.screen(), app.screen().contains("activity: TestActivity") && app.screen().contains("\"Test\""));
        } finally {
            CommonConfig.DEBUG_MODE = false;
        }
    }

    @Test
    public void staleTokenIsRefusedByTheGame() {
        Accounts.User me = app.launchSignedIn("Viewer");
        assertTrue(app.tap("Mia's room"));
        // Logging the account in again on the server after entering the room leaves the app
        // holding an older token, which the game must refuse.
        server.accounts.login(me);
        tap("Card game");
        assertTrue(until(() -> app.screen().contains("Could not log in to the card game")));
    }
}

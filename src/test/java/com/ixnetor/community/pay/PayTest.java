/*
 * Exercises the diamond purchase pages, bond exchange, tasks and income through the drawer. Each
 * test checks both the screen dump and the backend's pay state: orders by id with a state number,
 * bonds per uid, and account diamonds. Purchases go through buyFirstPackage, which selects a
 * pay-method tab by index and taps its first package; index 3 is the Google tab.
 * paidGooglePurchaseRaisesBalance installs PaidPlayStore with the server's Google private key so
 * the signed purchase verifies. savedPurchaseFinishedOnNextBuy plants saved purchases through
 * PurchaseSaveHelper before buying.
 */
package com.ixnetor.community.pay;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.pay.googlepay.PurchaseSaveHelper;
import com.ixnetor.community.pay.googlepay.util.Purchase;
import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** L1-L8: buy page, my diamonds, bonds exchange and tasks from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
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
    public void buyPageListsPackages() {
        app.launchSignedIn("Payer");
        app.openDrawer();
        assertTrue(app.tap("ll_my_recharge"));
        assertTrue(app.screen(), app.screen().contains("BuyDiamondFragment"));
        // Three packages are expected on the first tab's list.
        assertEquals(3, ((RecyclerView) app.find("rv_recharge")).getAdapter().getItemCount());
    }

    @Test
    public void exchangeBondsFromMyDiamonds() {
        Accounts.User user = app.launchSignedIn("Payer");
        // The account starts with 7 diamonds and 150 bonds. Exchanging 10 diamonds costs 100
        // bonds, giving 17 diamonds and 50 bonds, which is too few for the 50-diamond exchange, so
        // that one changes nothing.
        user.diamonds = 7;
        app.server().pay.bonds.put(user.uid, 150L);
        app.openDrawer();
        app.tap("ll_my_diamond");
        assertTrue(app.screen(), app.screen().contains("tv_my_diamond_count YzTextView \"7\""));
        app.tap("commonListItem_exchange_diamond");
        app.tap("10 diamonds");
        app.tap("Exchange");
        assertEquals(17, user.diamonds);
        assertEquals(50L, (long) app.server().pay.bonds.get(user.uid));
        assertTrue(app.screen(), app.screen().contains("Exchanged for diamonds"));
        app.tap("tv_confirm");
        assertTrue(app.screen(), app.screen().contains("yztv_my_orange_diamond_num YzTextView \"17\""));
        app.tap("50 diamonds");
        app.tap("Exchange");
        assertEquals(17, user.diamonds);
        assertTrue(app.screen(), app.screen().contains("Not enough coupons"));
    }

    @Test
    public void taskRewardClaimedOnce() {
        Accounts.User user = app.launchSignedIn("Payer");
        app.openDrawer();
        app.tap("ll_my_task");
        assertNotNull("each pid shows", app.find("Daily check-in 7"));
        // Every row has its own task_btn, so the button is reached through the row that holds the
        // task's label.
        View row = (View) app.find("Daily check-in 6").getParent();
        row.findViewById(R.id.task_btn).performClick();
        app.settle(3000);
        assertEquals(5, user.diamonds);
        // The row is looked up afresh after the claim, so the second click goes to the row as it
        // is now shown.
        row = (View) app.find("Daily check-in 6").getParent();
        row.findViewById(R.id.task_btn).performClick();
        app.settle(3000);
        // Still 5 after the second click: the reward pays only once.
        assertEquals(5, user.diamonds);
    }

    /** L6: bonds earned from a gift received show on the income page, which opens the exchange. */
    @Test
    public void incomeShowsBonds() throws Exception {
        Accounts.User user = app.launchSignedIn("Payer");
        Accounts.User fan = app.server().accounts.create();
        fan.diamonds = 99;
        // A fan with 99 diamonds sends gift 2005; the income page then shows 99 tickets, 99 bonds
        // and 9.0 yuan available.
        assertEquals(1, Client.gift(app.server(), fan, user, 2005));
        app.openDrawer();
        app.tap("ll_my_earn");
        String screen = app.screen();
        assertTrue(screen, screen.contains("zhai_tickets_count YzTextView \"99\"") && screen.contains("ytv_avaliable_bounds_count YzTextView \"99\""));
        assertTrue(screen, screen.contains("available_income_count YzTextView \"9.0 yuan\""));
        app.tap("yztv_exchange_diamond");
        assertTrue(app.screen(), app.screen().contains("MyZhaiQuanExchangeFragment"));
    }

    /** L3: PayPal and Alipay end unpaid on the result page with the code's message; Gash opens its pay page; nothing is paid. */
    @Test
    public void otherChannelsEndUnpaid() throws Exception {
        Accounts.User user = app.launchSignedIn("Payer");
        openBuyPage();
        // Going by the checks that follow, tab 0 is PayPal, tab 1 Alipay and tab 2 Gash; the first
        // two end on the result page and the third opens a web page.
        buyFirstPackage(0);
        String screen = app.screen();
        assertTrue(screen, screen.contains("PayResultFragment") && screen.contains("tv_pay_fail_reason YzTextView \"Payment cancelled\""));
        assertTrue(screen, screen.contains("tv_money_to_pay YzTextView \"USD1.99\""));
        app.tap("tv_pay_again");
        assertTrue(app.screen(), app.screen().contains("BuyDiamondFragment"));
        buyFirstPackage(1);
        assertTrue(app.screen(), app.screen().contains("tv_pay_fail_reason YzTextView \"Payment cancelled\""));
        app.tap("tv_pay_again");
        buyFirstPackage(2);
        assertTrue(app.screen(), app.screen().contains("WebViewFragment"));
        // Each attempt opened an order and all of them remain in state 1, unpaid; in the paid
        // Google test a credited order reaches state 2.
        assertEquals(3, app.server().pay.orders.size());
        assertTrue(app.server().pay.orders.values().stream().allMatch(state -> state == 1));
        assertEquals(0, user.diamonds);
        app.back();
        // The record link is found through the app's own string resource, so the tap follows
        // whatever text the app shows.
        assertTrue(app.screen(), app.tap(app.top().getString(R.string.recharge_record)));
        String page = app.webPage();
        // Order ids count up from YZ100000, so the third attempt is YZ100002.
        assertTrue(page, page.contains("Order YZ100000: 60 diamonds, USD1.99, PayPal, unpaid") && page.contains("YZ100002"));
    }

    /** L2: Play's purchase screen answers unpaid: the code's "cancelled" message, the order stays open, no diamonds. */
    @Test
    public void googlePurchaseEndsUnpaid() {
        Accounts.User user = app.launchSignedIn("Payer");
        openBuyPage();
        buyFirstPackage(3);
        assertTrue(ShadowToast.showedToast("Payment cancelled"));
        assertTrue(app.screen(), app.screen().contains("BuyDiamondFragment"));
        // The Google order is the first of this run, YZ100000, and stays in state 1.
        assertEquals(Integer.valueOf(1), app.server().pay.orders.get("YZ100000"));
        assertEquals(0, user.diamonds);
    }

    /** L2: with the test's paying Play Store the purchase is verified and credited once; its update broadcast buys nothing again. */
    @Test
    public void paidGooglePurchaseRaisesBalance() {
        Accounts.User user = app.launchSignedIn("Payer");
        PaidPlayStore store = new PaidPlayStore(RuntimeEnvironment.getApplication(), app.server().pay.googleKeys.getPrivate());
        // The paying store is installed before the buy page opens, so the purchase goes through
        // it.
        AppDriver.playBilling(store);
        openBuyPage();
        buyFirstPackage(3);
        // The longer settle leaves time for the result, the server verification and the credit to
        // finish.
        app.settle(4000);
        assertEquals("Recharge successful", ShadowToast.getTextOfLatestToast());
        assertEquals(60, user.diamonds);
        assertEquals(Integer.valueOf(2), app.server().pay.orders.get("YZ100000"));
        // Only one buy screen was opened: the purchases-updated broadcast did not start another
        // purchase.
        assertEquals(1, store.screensOpened);
    }

    /** L2: a purchase an earlier run saved unverified is verified on the next buy; one older than seven days is dropped. */
    @Test
    public void savedPurchaseFinishedOnNextBuy() throws Exception {
        Accounts.User user = app.launchSignedIn("Payer");
        // Constructed only to set the static key that save signs with; it is not handed to the app
        // as its billing service.
        new PaidPlayStore(RuntimeEnvironment.getApplication(), app.server().pay.googleKeys.getPrivate());
        // Saves purchases for a 60-diamond order dated 1 day ago and a 300-diamond order dated 8
        // days ago. Only the first is within seven days, so only its 60 diamonds are credited, and
        // both are gone from the saved store afterwards.
        save(Client.post(app.server(), user, "/payorder/neworder.html", "info", "{\"rid\":60}").getString("orderId"), 1);
        save(Client.post(app.server(), user, "/payorder/neworder.html", "info", "{\"rid\":300}").getString("orderId"), 8);
        openBuyPage();
        buyFirstPackage(3);
        assertEquals(60, user.diamonds);
        assertTrue(PurchaseSaveHelper.getInstances().getAllPurChase().isEmpty());
    }

    private static void save(String orderId, int daysAgo) throws Exception {
        // Builds the Purchase from the generated JSON: its signature, the GPA-prefixed order id
        // and the purchase time read back from the same JSON.
        Purchase purchase = new Purchase();
        purchase.setOriginalJson(PaidPlayStore.purchase(orderId, daysAgo));
        purchase.setSignature(PaidPlayStore.sign(purchase.getOriginalJson()));
        purchase.setOrderId("GPA." + orderId);
        purchase.setPurchaseTime(JSON.parseObject(purchase.getOriginalJson()).getLongValue("purchaseTime"));
        PurchaseSaveHelper.getInstances().savePurchase(purchase);
    }

    private void openBuyPage() {
        app.openDrawer();
        app.tap("ll_my_recharge");
    }

    /** Taps the buy page's pay-method tab, then its first package, as laid out on the screen. */
    private void buyFirstPackage(int tab) {
        ((ViewGroup) ((ViewGroup) app.find("tablayout")).getChildAt(0)).getChildAt(tab).performClick();
        // The tab strip's first child holds the tabs; clicking one switches the pager, and the
        // settle lets the switch finish before the pager index is checked.
        app.settle(2000);
        ViewPager pager = (ViewPager) app.find("vp_recharge");
        assertEquals(tab, pager.getCurrentItem());
        RecyclerView rv = (RecyclerView) pager.getChildAt(tab).findViewById(R.id.rv_recharge);
        // A nonzero height shows the list was laid out, so its first child exists to be clicked.
        assertTrue(rv.getHeight() > 0);
        rv.getChildAt(0).performClick();
        app.settle(3000);
    }
}

package com.ixnetor.community.pay;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.community.AppDriver;
import com.ixnetor.community.R;
import com.ixnetor.community.server.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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
        assertEquals(3, ((RecyclerView) app.find("rv_recharge")).getAdapter().getItemCount());
    }

    @Test
    public void exchangeBondsFromMyDiamonds() {
        Accounts.User user = app.launchSignedIn("Payer");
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
        View row = (View) app.find("Daily check-in 6").getParent();
        row.findViewById(R.id.task_btn).performClick();
        app.settle(3000);
        assertEquals(5, user.diamonds);
        row = (View) app.find("Daily check-in 6").getParent();
        row.findViewById(R.id.task_btn).performClick();
        app.settle(3000);
        assertEquals(5, user.diamonds);
    }

    @Test
    public void incomeOpensExchange() {
        app.launchSignedIn("Payer");
        app.openDrawer();
        app.tap("ll_my_earn");
        assertTrue(app.screen(), app.screen().contains("zhai_tickets_count YzTextView \"0\""));
        app.tap("yztv_exchange_diamond");
        assertTrue(app.screen(), app.screen().contains("MyZhaiQuanExchangeFragment"));
    }

    @Test
    public void payPalPurchaseEndsUnpaid() {
        Accounts.User user = app.launchSignedIn("Payer");
        buyFirstPackage(0);
        String screen = app.screen();
        assertTrue(screen, screen.contains("PayResultFragment") && screen.contains("tv_pay_fail_reason YzTextView \"Payment failed\""));
        assertTrue(screen, screen.contains("tv_money_to_pay YzTextView \"USD1.99\""));
        assertEquals(1, app.server().pay.orders.size());
        assertEquals(0, user.diamonds);
        app.tap("tv_pay_again");
        assertTrue(app.screen(), app.screen().contains("BuyDiamondFragment"));
    }

    @Test
    public void googlePurchaseEndsUnpaid() {
        Accounts.User user = app.launchSignedIn("Payer");
        buyFirstPackage(3);
        assertTrue(app.screen(), app.screen().contains("BuyDiamondFragment"));
        assertEquals(Integer.valueOf(1), app.server().pay.orders.get("YZ100000"));
        assertEquals(0, user.diamonds);
    }

    /** Opens the buy page from the drawer and taps the first package of the given pay-method tab. */
    private void buyFirstPackage(int tab) {
        app.openDrawer();
        app.tap("ll_my_recharge");
        ViewPager pager = (ViewPager) app.find("vp_recharge");
        pager.setCurrentItem(tab);
        app.settle(2000);
        RecyclerView rv = (RecyclerView) pager.getChildAt(tab).findViewById(R.id.rv_recharge);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        rv.getChildAt(0).performClick();
        app.settle(3000);
    }
}

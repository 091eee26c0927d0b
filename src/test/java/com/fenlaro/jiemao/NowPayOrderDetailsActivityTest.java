/*
 * Tests the details page of unpaid order 1001 for user 95: its fields, the pay button's intent to
 * PayOrderformActivity, the shop phone and the shop page, and a pay button that starts nothing
 * when the server refuses the order. open() builds the activity and polls until the order id text
 * is filled, because the details arrive asynchronously.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.logIn;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An unpaid order's details: pay now opens the payment with the order, the shop can be called. */
@RunWith(RobolectricTestRunner.class)
public class NowPayOrderDetailsActivityTest {

	@Before
	public void setUp() {
		startFreshBackend();
		// Logs in as user 95, whose seeded order 1001 the tests read.
		logIn("95");
	}

	@Test
	public void showsTheOrderPaysItNowAndCallsTheShop() throws Exception {
		NowPayOrderDetailsActivity activity = open();
		assertEquals("老街火锅双人套餐", text(activity, R.id.OrderDetails_ShopName));
		assertEquals("老街火锅", text(activity, R.id.OrderformDetails_ShopName));
		assertEquals("2", text(activity, R.id.OrderfromDetails_Num));
		// The sum is the quantity times the unit price: 2 × 128 = 256, the same price passed as
		// GroupBuyPrice below.
		assertEquals("256", text(activity, R.id.OrderfromDetails_SumPrice));

		activity.findViewById(R.id.OrderDetails_NowPayBtn).performClick();
		Intent pay = started(activity, PayOrderformActivity.class);
		assertEquals("2025060110010001", pay.getStringExtra("order_sn"));
		assertEquals("老街火锅", pay.getStringExtra("GroupBuyShopName"));
		assertEquals("128", pay.getStringExtra("GroupBuyPrice"));
		assertEquals("256", pay.getStringExtra("GroupBuyPriceSum"));
		// The pay click stores 1 under the preference key order; -1 is returned only if nothing
		// was stored.
		assertEquals(1, PreferenceUtil.getPreInt("order", -1));

		activity.findViewById(R.id.OrderformDetails_ShopTel).performClick();
		// getNextStartedActivity hands back started intents in order and removes each one, so the
		// dial intent and then the shop page intent are read one after the other.
		assertEquals("tel:010-64150001", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.NowOrder_ShopDetails).performClick();
		assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("toGroupBuyId", 0));
	}

	@Test
	public void payNowWaitsForTheOrderTheServerRefusedToNobody() throws Exception {
		// An empty user id makes the server refuse the order, so the details stay empty and pay
		// has nothing to send.
		PreferenceUtil.setPreString("id", "");
		NowPayOrderDetailsActivity activity = open();
		activity.findViewById(R.id.OrderDetails_NowPayBtn).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Opens the details as an unpaid order's row does, and waits for the server's answer. */
	private static NowPayOrderDetailsActivity open() throws InterruptedException {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), NowPayOrderDetailsActivity.class).putExtra("orderId", 1001);
		NowPayOrderDetailsActivity activity = Robolectric.buildActivity(NowPayOrderDetailsActivity.class, it).setup().get();
		// Up to 40 rounds of 50 ms, about two seconds, until the order id is shown; with a refused
		// order the loop runs out and returns the empty page.
		for (int i = 0; i < 40 && text(activity, R.id.OrderfromDetails_OrderId).isEmpty(); i++) {
			// The sleep gives the response time to arrive, and idle then runs whatever it posted
			// to the main looper.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}
}

/*
 * Tests that the payment page shows the order from its extras whether they arrive as a Double and
 * Strings or all as CharSequences, and that the commit button follows the answer set by
 * PayStandIn.setAnswerPaid. tearDown sets the answer back to unpaid, so every test starts from an
 * unpaid answer unless it changes it.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.pay.PayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The payment page shows the order it is given; the payment service decides whether it is paid. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderformActivityTest {

	@After
	public void tearDown() {
		// Without this reset a paid answer set in one test would carry into the next.
		PayStandIn.setAnswerPaid(false);
	}

	@Test
	public void showsTheOrderAndACommitIsAnsweredUnpaid() {
		// As MainDaifukuanAdapter opens it: the unit price as a Double, the rest as Strings.
		Intent it = new Intent(RuntimeEnvironment.getApplication(), PayOrderformActivity.class);
		it.putExtra("order_sn", "2016010112345");
		it.putExtra("GroupBuyShopName", "小肥羊");
		// Put as a double, so the page must turn a Double extra into text, giving 15.0.
		it.putExtra("GroupBuyPrice", 15.0);
		it.putExtra("GroupBuyGoodNum", "2");
		it.putExtra("GroupBuyPriceSum", "30.0");
		PayOrderformActivity activity = Robolectric.buildActivity(PayOrderformActivity.class, it).setup().get();
		assertEquals("小肥羊", text(activity, R.id.PayOrder_ShopName));
		assertEquals("15.0", text(activity, R.id.PayOrder_GroupBuyPrice));
		assertEquals("2", text(activity, R.id.PayOrder_GroupBuySum));
		assertEquals("30.0", text(activity, R.id.PayOder_PriceSum));
		// The commit price shows the same total as the order sum.
		assertEquals("30.0", text(activity, R.id.PayOrder_CommitPrice));

		activity.findViewById(R.id.PayOrder_CommitBtn).performClick();
		// An unpaid answer only shows a toast and leaves the page open for another try.
		assertEquals("支付未成功，订单仍为待付款", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aPaidAnswerIsReportedAndClosesThePage() {
		// As Commit_OrderformActivity opens it: every value a CharSequence.
		Intent it = new Intent(RuntimeEnvironment.getApplication(), PayOrderformActivity.class);
		it.putExtra("order_sn", "2016010112346");
		// The casts choose the putExtra overload that stores a CharSequence rather than a String.
		it.putExtra("GroupBuyShopName", (CharSequence) "小肥羊");
		it.putExtra("GroupBuyPrice", (CharSequence) "12.5");
		it.putExtra("GroupBuyGoodNum", (CharSequence) "1");
		it.putExtra("GroupBuyPriceSum", (CharSequence) "12.5");
		PayOrderformActivity activity = Robolectric.buildActivity(PayOrderformActivity.class, it).setup().get();
		assertEquals("12.5", text(activity, R.id.PayOrder_GroupBuyPrice));

		// Set before the click, because the answer is read when the commit is made.
		PayStandIn.setAnswerPaid(true);
		activity.findViewById(R.id.PayOrder_CommitBtn).performClick();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// A paid answer closes the page after its toast.
		assertTrue(activity.isFinishing());
	}
}

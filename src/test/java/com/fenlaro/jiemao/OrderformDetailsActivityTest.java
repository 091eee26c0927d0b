/*
 * Tests the details page of paid orders for user 95: the deal, shop and order fields, the coupon
 * code list, and what tapping a code opens (the refund form for a refundable code,
 * RetreatMoneyActivity for one being refunded or already refunded). open() waits until the order
 * id is shown; code() builds a code row straight from the list's adapter. A refused order leaves
 * the page empty with no adapter.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.logIn;
import static com.fenlaro.jiemao.TestSupport.post;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Model.HttpUrlModel;
import com.example.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paid order's details: the deal, the shop and its phone, the coupon codes and what each opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderformDetailsActivityTest {

	@Before
	public void setUp() {
		startFreshBackend();
		logIn("95");
	}

	@Test
	public void showsTheOrderAndItsCodesAndACodeOpensItsRefund() throws Exception {
		// Order 1002 has two codes in the seed, checked at the list count below.
		OrderformDetailsActivity activity = open(1002);
		assertEquals("老街火锅100元代金券", text(activity, R.id.OrderDetails_ShopName));
		assertEquals("88", text(activity, R.id.OrderDetails_NewPrice));
		assertEquals("朝阳区三里屯路19号", text(activity, R.id.OrderformDetails_ShopAddress));
		assertEquals("2025052810020002", text(activity, R.id.OrderfromDetails_OrderId));
		assertEquals("13800000095", text(activity, R.id.OrderfromDetails_BuyTel));
		assertEquals("176", text(activity, R.id.OrderfromDetails_SumPrice));
		assertEquals(2, ((ListView) activity.findViewById(R.id.OrderDetails_GroupLv)).getAdapter().getCount());
		// Code 0 is code 5001, still refundable, so tapping its state opens MainTuikuanActivity.
		View code = code(activity, 0);
		assertEquals("8012 3456 5001", text(code, R.id.OrderformDetails_CouponId));
		assertEquals("可以退款", text(code, R.id.OrderfromDetais_orderStatus));
		code.findViewById(R.id.OrderfromDetais_orderStatus).performClick();
		Intent refund = started(activity, MainTuikuanActivity.class);
		assertEquals("5001", refund.getStringExtra("QuanId"));
		assertEquals("8012 3456 5001", refund.getStringExtra("QuanNumber"));
		// The order id goes on as an int extra while the code id and number go as Strings.
		assertEquals(1002, refund.getIntExtra("orderId", 0));

		activity.findViewById(R.id.OrderformDetails_ShopTel).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-64150001", dial.getDataString());
		activity.findViewById(R.id.OrderDetails_ShopDetails).performClick();
		// The shop details link passes the deal id 2 as toGroupBuyId.
		assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("toGroupBuyId", 0));
	}

	@Test
	public void aRefundingOrRefundedCodeShowsItsProgress() throws Exception {
		// Posting a refund request for code 5001 straight to the backend before opening order 1002
		// makes that code show 审核中 instead of 可以退款.
		post(HttpUrlModel.TUIKUANSHENQINGURL, "user_id=95&id=5001&content=&msg_con=&sign=YOUR_SIGN");
		RetreatMoneyActivity progress = progress(open(1002), "审核中");
		assertEquals("8012 3456 5001", text(progress, R.id.tv_tuikuanQuanhao));
		// While the refund is under review the third progress message is drawn in a color other
		// than black; once refunded (order 1005 below) it is black.
		assertTrue(Color.BLACK != ((TextView) progress.findViewById(R.id.TuikuanMessage3)).getCurrentTextColor());
		progress.findViewById(R.id.RetreatMoney_BackBtn).performClick();
		assertTrue(progress.isFinishing());

		progress = progress(open(1005), "已退款");
		assertEquals("8012 3456 5005", text(progress, R.id.tv_tuikuanQuanhao));
		assertEquals(Color.BLACK, ((TextView) progress.findViewById(R.id.TuikuanMessage3)).getCurrentTextColor());
	}

	@Test
	public void anOrderTheServerRefusesShowsNothing() throws Exception {
		// An empty user id makes the server refuse the order; nothing is awaited because nothing
		// should appear, so a fixed 500 ms wait and one idle stand in for waitFor.
		PreferenceUtil.setPreString("id", "");
		Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderformDetailsActivity.class).putExtra("orderId", 1002);
		OrderformDetailsActivity activity = Robolectric.buildActivity(OrderformDetailsActivity.class, it).setup().get();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(activity, R.id.OrderDetails_ShopName));
		// The code list's adapter stays null because it is never filled for a refused order.
		assertNull(((ListView) activity.findViewById(R.id.OrderDetails_GroupLv)).getAdapter());
	}

	/** Taps the first code, showing the given state, and opens the progress page it starts. */
	private static RetreatMoneyActivity progress(OrderformDetailsActivity activity, String state) {
		View code = code(activity, 0);
		assertEquals(state, text(code, R.id.OrderfromDetais_orderStatus));
		code.findViewById(R.id.OrderfromDetais_orderStatus).performClick();
		// Robolectric records the started intent but does not launch it, so the intent returned by
		// started is used to build the RetreatMoneyActivity by hand.
		return Robolectric.buildActivity(RetreatMoneyActivity.class, started(activity, RetreatMoneyActivity.class)).setup().get();
	}

	/** The row the code list's adapter makes for code i. */
	static View code(OrderformDetailsActivity activity, int i) {
		ListView list = (ListView) activity.findViewById(R.id.OrderDetails_GroupLv);
		// Passing null as convertView makes the adapter build a new row, so any code can be read
		// even if the list never laid it out.
		return list.getAdapter().getView(i, null, list);
	}

	/** Opens the details as an order row does, and waits for them. */
	private static OrderformDetailsActivity open(int orderId) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderformDetailsActivity.class).putExtra("orderId", orderId);
		OrderformDetailsActivity activity = Robolectric.buildActivity(OrderformDetailsActivity.class, it).setup().get();
		// The order id is filled with the details, so a non-empty id means the response has been
		// shown.
		waitFor(() -> !text(activity, R.id.OrderfromDetails_OrderId).isEmpty());
		return activity;
	}
}

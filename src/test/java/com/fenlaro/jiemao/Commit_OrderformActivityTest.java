/*
 * Robolectric tests of the order form. Each test starts from a fresh backend with user 95 logged
 * in and opens Commit_OrderformActivity with a fixed deal. The tests check the quantity
 * arithmetic, what is handed on to PayOrderformActivity, and the orders kept in order_sn.txt.
 * Server replies arrive asynchronously, so any step that needs one waits for a started activity or
 * a toast.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.logIn;
import static com.fenlaro.jiemao.TestSupport.post;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.Model.HttpUrlModel;
import com.example.info.MainDaifukuanInfo;
import com.example.utils.FileUtils;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Buying a deal: quantity and total, the coupon entry, the order kept and paid through the (unpaid) payment. */
@RunWith(RobolectricTestRunner.class)
public class Commit_OrderformActivityTest {

	@Before
	public void setUp() {
		startFreshBackend();
		logIn("95");
	}

	@Test
	public void buyingCountsTheTotalKeepsTheOrderAndItStaysUnpaid() throws Exception {
		Commit_OrderformActivity activity = open();
		assertEquals("老街火锅双人套餐", text(activity, R.id.CommitOrder_GoodName));
		assertEquals("128.0", text(activity, R.id.CommitOrder_OrderSum));
		// The quantity starts at 1 at a price of 128, so two adds and one delete leave 2. That
		// gives 2 × 128 = 256.0 in both totals.
		activity.findViewById(R.id.CommitOder_SumAdd).performClick();
		activity.findViewById(R.id.CommitOder_SumAdd).performClick();
		activity.findViewById(R.id.CommitOder_SumDelete).performClick();
		assertEquals("2", text(activity, R.id.CommitOder_GroupBuySum));
		assertEquals("256.0", text(activity, R.id.CommitOrder_PriceSum));
		assertEquals("256.0", text(activity, R.id.CommitOrder_OrderSum));

		activity.findViewById(R.id.Commit_MyYouhuiquanBtn).performClick();
		ShadowActivity.IntentForResult coupons = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(My_pager_qianbao_youhuiquan.class.getName(), coupons.intent.getComponent().getClassName());
		assertEquals(1, coupons.requestCode);
		// Also takes the coupon screen's intent off the plain started list, so waitForStart below
		// finds the payment page.
		shadowOf(activity).getNextStartedActivity();

		activity.findViewById(R.id.Commit_OrderformBtn).performClick();
		Intent pay = waitForStart(activity);
		assertEquals(PayOrderformActivity.class.getName(), pay.getComponent().getClassName());
		// The order form puts these as CharSequence, so they are read with getCharSequenceExtra;
		// PayOrderformActivity reads them untyped.
		assertEquals("老街火锅双人套餐", pay.getCharSequenceExtra("GroupBuyShopName").toString());
		assertEquals("2", pay.getCharSequenceExtra("GroupBuyGoodNum").toString());
		assertEquals("256.0", pay.getCharSequenceExtra("GroupBuyPriceSum").toString());
		// The order is kept in the order file.
		JSONArray kept = new JSONArray(new FileUtils(activity).readJSON("order_sn.txt"));
		assertEquals(1, kept.length());
		// The order number handed to the payment page is the one kept, which ties the file entry
		// to this order.
		assertEquals(pay.getStringExtra("order_sn"), kept.getJSONObject(0).getString("order_sn"));

		PayOrderformActivity payPage = Robolectric.buildActivity(PayOrderformActivity.class, pay).setup().get();
		payPage.findViewById(R.id.PayOrder_CommitBtn).performClick();
		// PayStandIn answers not paid here, so the payment page stays open and shows the unpaid
		// toast.
		assertEquals("支付未成功，订单仍为待付款", ShadowToast.getTextOfLatestToast());
		// The new order is among the unpaid ones.
		boolean unpaid = false;
		// Asks the server directly for user 95's orders with status 1 and looks among them for the
		// kept order_id.
		for (Object o : JSONUtils.getDingDanDaiFuKuan(post(HttpUrlModel.DAIFUKUANURL,
				"user_id=95&status=1&sign=SIGN_PLACEHOLDER"))) {
			// Compared as text, since the file holds the id as a string. The |= keeps the flag
			// true once any order matches.
			unpaid |= String.valueOf(((MainDaifukuanInfo) o).getOrderId()).equals(kept.getJSONObject(0).getString("order_id"));
		}
		assertTrue(unpaid);
	}

	@Test
	public void aLaterOrderIsAddedToTheKeptOnes() throws Exception {
		FileUtils file = new FileUtils(RuntimeEnvironment.getApplication());
		// One order is kept before the form opens. The new order must be appended after it, not
		// replace it.
		file.saveJSON("[{\"order_id\":\"1001\",\"order_sn\":\"2025060110010001\"}]", "order_sn.txt");
		Commit_OrderformActivity activity = open();
		activity.findViewById(R.id.Commit_OrderformBtn).performClick();
		Intent pay = waitForStart(activity);
		JSONArray kept = new JSONArray(file.readJSON("order_sn.txt"));
		assertEquals(2, kept.length());
		assertEquals("1001", kept.getJSONObject(0).getString("order_id"));
		assertEquals(pay.getStringExtra("order_sn"), kept.getJSONObject(1).getString("order_sn"));
	}

	@Test
	public void theServerRefusesNoQuantityAndNoUser() throws Exception {
		Commit_OrderformActivity activity = open();
		// Two deletes from the starting 1 stop at 0 rather than -1, so the total becomes 0 × 128 =
		// 0.0.
		activity.findViewById(R.id.CommitOder_SumDelete).performClick();
		activity.findViewById(R.id.CommitOder_SumDelete).performClick();
		assertEquals("0", text(activity, R.id.CommitOder_GroupBuySum));
		assertEquals("0.0", text(activity, R.id.CommitOrder_OrderSum));
		activity.findViewById(R.id.Commit_OrderformBtn).performClick();
		waitForToast("请选择购买数量");

		// An empty saved id means no one is logged in. The add below brings the quantity back to
		// 1, so only the missing user is left to refuse.
		PreferenceUtil.setPreString("id", "");
		activity.findViewById(R.id.CommitOder_SumAdd).performClick();
		activity.findViewById(R.id.Commit_OrderformBtn).performClick();
		waitForToast("请先登录");
		// Neither refusal opened the payment page.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Opens the order form as the deal page's buy button does. */
	private static Commit_OrderformActivity open() {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), Commit_OrderformActivity.class);
		// The three extras are the deal id, the unit price as a string, and the name shown on the
		// form.
		it.putExtra("id", "1");
		it.putExtra("currentPrice", "128");
		it.putExtra("groupBuyShopName", "老街火锅双人套餐");
		return Robolectric.buildActivity(Commit_OrderformActivity.class, it).setup().get();
	}

	/** The next screen the activity starts once the server has answered. */
	private static Intent waitForStart(Commit_OrderformActivity activity) {
		// peek leaves the intent queued, so the get below returns that same intent.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}
}

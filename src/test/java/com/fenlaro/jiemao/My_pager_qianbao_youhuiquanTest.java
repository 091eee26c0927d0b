package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.backendRows;
import static com.fenlaro.jiemao.TestSupport.logIn;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coupons: the logged-in user's, each opening a deal of its shop. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_qianbao_youhuiquanTest {

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void listsTheUsersCouponsAndEachOpensADealOfItsShop() throws Exception {
		logIn("95");
		My_pager_qianbao_youhuiquan activity = open(3);
		ListView list = (ListView) activity.findViewById(R.id.LV_my_youhuiquan);
		View coupon = list.getAdapter().getView(0, null, list);
		assertEquals("20", text(coupon, R.id.tv_youhuiquan_five));
		assertEquals("满100减20", text(coupon, R.id.tv_youhuiquan_three));
		assertEquals("2025-12-31", text(coupon, R.id.tv_youhuiquan_four));

		// Each coupon opens a deal of the coupon's own shop.
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			row.performClick();
			int deal = started(activity, GroupBuyDetailsActivity.class).getIntExtra("toGroupBuyId", 0);
			assertEquals(shop("youhui", "list_brief", text(row, R.id.tv_youhuiquan_three)), shop("deals", "id", deal));
		}
		activity.findViewById(R.id.ib_back_youhuiquan).performClick();
		assertTrue(activity.isFinishing());
	}

	/** The shop of the backend's row in table whose key is value. */
	private static int shop(String table, String key, Object value) throws JSONException {
		for (int i = 0; i < backendRows(table).length(); i++) {
			if (backendRows(table).getJSONObject(i).get(key).equals(value)) {
				return backendRows(table).getJSONObject(i).getInt("shop");
			}
		}
		throw new AssertionError(value + " not in " + table);
	}

	@Test
	public void anotherUserDoesNotSeeThem() throws Exception {
		// The server answers 请先登录 for an unknown user: the list stays empty.
		logIn("999");
		open(0);
	}

	/** Opens the coupons as the wallet's row does and waits for the given number of rows. */
	private static My_pager_qianbao_youhuiquan open(int rows) throws InterruptedException {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), My_pager_qianbao_youhuiquan.class);
		My_pager_qianbao_youhuiquan activity = Robolectric.buildActivity(My_pager_qianbao_youhuiquan.class, it).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.LV_my_youhuiquan);
		// The list holds the rows and the footer.
		for (int i = 0; i < 40 && list.getAdapter().getCount() != rows + 1; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(rows + 1, list.getAdapter().getCount());
		return activity;
	}
}

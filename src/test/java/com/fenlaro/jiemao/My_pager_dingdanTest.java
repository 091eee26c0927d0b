/*
 * Tests My_pager_dingdan, the orders screen with three tabs (all, unpaid, to review), for user 95
 * on a fresh backend. Screens are mostly opened from the My tab, and rows are read through the
 * adapters once the list holds the expected count. The tests check which screen each row or button
 * starts and with what extras, that lists reload to their full size after returning from another
 * screen or when a fragment is rebuilt, that pull-down and pull-up work, and that failed refreshes
 * stop the spinner. The "order" preference records the last tab chosen (1 for all, 2 for unpaid),
 * and a preset value picks the tab that opens.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.backendRows;
import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.logIn;
import static com.fenlaro.jiemao.TestSupport.openMyTab;
import static com.fenlaro.jiemao.TestSupport.post;
import static com.fenlaro.jiemao.TestSupport.pullDown;
import static com.fenlaro.jiemao.TestSupport.pullDownToTheEnd;
import static com.fenlaro.jiemao.TestSupport.pullUp;
import static com.fenlaro.jiemao.TestSupport.row;
import static com.fenlaro.jiemao.TestSupport.rows;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.tapAndOpen;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.workByTouch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.Model.HttpUrlModel;
import com.example.utils.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My orders: all, unpaid and to-review tabs, each row opening its order's page, pay or review. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_dingdanTest {

	@Before
	public void setUp() {
		startFreshBackend();
		logIn("95");
	}

	@Test
	public void theTabsListTheOrdersAndARowOpensItsPage() throws Exception {
		My_pager_dingdan activity = fromMyTab();
		// 全部, newest first: 1005 refunded, 1004 reviewed, 1003 to review, 1002 paid, 1001 unpaid.
		ListView all = waitRows(activity, R.id.lv_quanbu, 5);
		View unpaid = row(all, 4);
		assertEquals("老街火锅双人套餐", text(unpaid, R.id.tv_quanbu_first));
		assertEquals("256", text(unpaid, R.id.tv_quanbu_thread));
		// Only an unpaid row shows iv_tupian_two, the pay button that pay() taps in the all list.
		assertEquals(View.VISIBLE, unpaid.findViewById(R.id.iv_tupian_two).getVisibility());
		unpaid.performClick();
		// An unpaid row opens the pay-now details, while a paid row (1002) opens the order
		// details; both take "orderId".
		assertStarted(activity, NowPayOrderDetailsActivity.class, "orderId", 1001);
		row(all, 3).performClick();
		assertStarted(activity, OrderformDetailsActivity.class, "orderId", 1002);
		// The to-review row's button opens the review with the order's deal, 3, not with the order
		// id.
		row(all, 2).findViewById(R.id.iv_tupian_first).performClick();
		assertStarted(activity, MyPingjiaActivity.class, "DiandanGroupId", 3);

		activity.findViewById(R.id.rl_dingdan_daifukuan).performClick();
		row(waitRows(activity, R.id.lv_daifukuan, 1), 0).performClick();
		assertStarted(activity, NowPayOrderDetailsActivity.class, "orderId", 1001);
		// Choosing the unpaid tab stores 2 in "order"; choosing the all tab stores 1, as checked
		// at the end of the next test.
		assertEquals(2, PreferenceUtil.getPreInt("order", -1));

		activity.findViewById(R.id.rl_dingdan_daipingjia).performClick();
		View toReview = row(waitRows(activity, R.id.lv_daipingjia, 1), 0);
		assertEquals("川味小馆四人餐", text(toReview, R.id.tv_daipingjia_first));
		toReview.findViewById(R.id.iv_daipingjia_fourteen).performClick();
		assertStarted(activity, MyPingjiaActivity.class, "DiandanGroupId", 3);
	}

	@Test
	public void eachUnpaidRowPaysItsOwnOrder() throws Exception {
		// A new unpaid order on deal 2 is placed directly on the backend, so the unpaid tab holds
		// two rows with the new one first.
		JSONObject added = new JSONObject(post(HttpUrlModel.OKORDERURL,
				"user_id=95&deal_id=2&num=1&payment_id=23&referer=android&sign=YOUR_API_SIGN")).getJSONObject("data");
		// The "order" preference 2 opens the unpaid tab.
		PreferenceUtil.setPreInt("order", 2);
		My_pager_dingdan activity = fromMyTab();
		ListView unpaid = waitRows(activity, R.id.lv_daifukuan, 2);
		Intent pay = pay(activity, row(unpaid, 0), R.id.iv_daifukuan_fourteen);
		assertEquals(added.getString("order_sn"), pay.getStringExtra("order_sn"));
		// The pay intent carries the row's own order number and price: 88.0 for the new order and
		// 128.0 for 1001 below.
		assertEquals(88.0, pay.getDoubleExtra("GroupBuyPrice", 0), 0);
		assertEquals("2025060110010001", pay(activity, row(unpaid, 1), R.id.iv_daifukuan_fourteen).getStringExtra("order_sn"));

		activity.findViewById(R.id.rl_dingdan_quanbu).performClick();
		// Six rows: the five seeded orders plus the new one at the top.
		ListView all = waitRows(activity, R.id.lv_quanbu, 6);
		assertEquals(added.getString("order_sn"), pay(activity, row(all, 0), R.id.iv_tupian_two).getStringExtra("order_sn"));
		pay = pay(activity, row(all, 5), R.id.iv_tupian_two);
		assertEquals("2025060110010001", pay.getStringExtra("order_sn"));
		assertEquals(128.0, pay.getDoubleExtra("GroupBuyPrice", 0), 0);
		assertEquals(1, PreferenceUtil.getPreInt("order", -1));
	}

	@Test
	public void theListsComeBackWholeAfterPaying() throws Exception {
		FrameActivity frame = openMyTab();
		frame.findViewById(R.id.rl_my_dingdan).performClick();
		// Built from the intent the My tab started, so the controller can later be driven through
		// pause, stop, restart and resume.
		ActivityController<My_pager_dingdan> orders = Robolectric.buildActivity(My_pager_dingdan.class,
				started(frame, My_pager_dingdan.class)).setup();
		My_pager_dingdan activity = orders.get();
		activity.findViewById(R.id.rl_dingdan_daifukuan).performClick();
		pay(activity, row(waitRows(activity, R.id.lv_daifukuan, 1), 0), R.id.iv_daifukuan_fourteen);
		backTo(orders);
		// The reload on return leaves exactly one unpaid row, neither emptied nor doubled.
		assertEquals(1, rows((ListView) activity.findViewById(R.id.lv_daifukuan)).getCount());

		activity.findViewById(R.id.rl_dingdan_quanbu).performClick();
		row(waitRows(activity, R.id.lv_quanbu, 5), 4).performClick();
		NowPayOrderDetailsActivity details = Robolectric.buildActivity(NowPayOrderDetailsActivity.class,
				started(activity, NowPayOrderDetailsActivity.class)).setup().get();
		// The pay button is only tapped once the details have loaded the order id.
		waitFor(() -> !text(details, R.id.OrderfromDetails_OrderId).isEmpty());
		details.findViewById(R.id.OrderDetails_NowPayBtn).performClick();
		started(details, PayOrderformActivity.class);
		backTo(orders);
		// The all tab likewise comes back with its five rows after paying from the details page.
		assertEquals(5, rows((ListView) activity.findViewById(R.id.lv_quanbu)).getCount());
	}

	@Test
	public void aPullDownReloadsAListThatShowsItsTopAndItsEnd() throws Exception {
		workByTouch();
		My_pager_dingdan activity = fromMyTab();
		// Five rows or fewer: the list's top and its last rows count as shown at once.
		ListView all = waitRows(activity, R.id.lv_quanbu, 5);
		// Each pass deletes one order on the backend and pulls down. With 5 rows, removing index 4
		// leaves 4, then removing index 3 leaves 3.
		for (int count = 4; count >= 3; count--) {
			backendRows("orders").remove(count);
			pullDown(all);
			waitRows(activity, R.id.lv_quanbu, count);
		}
		pullUp(all);
		// On a list this short, pulling up reports 最后一页 instead of loading.
		assertEquals("最后一页", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.rl_dingdan_daipingjia).performClick();
		ListView toReview = waitRows(activity, R.id.lv_daipingjia, 1);
		// Once order 1003 is marked reviewed on the backend, a pull-down empties the to-review
		// list.
		backendRows("orders").getJSONObject(2).put("state", "reviewed");
		pullDown(toReview);
		waitRows(activity, R.id.lv_daipingjia, 0);
	}

	@Test
	public void aTurnedScreenKeepsOneListOfEachTabShown() throws Exception {
		ActivityController<My_pager_dingdan> orders = Robolectric.buildActivity(My_pager_dingdan.class).setup();
		orders.get().findViewById(R.id.rl_dingdan_daifukuan).performClick();
		waitRows(orders.get(), R.id.lv_daifukuan, 1);
		// Recreating stands in for a screen rotation.
		orders.recreate();
		ViewGroup tabs = (ViewGroup) orders.get().findViewById(R.id.ll_dingdan_quanbu);
		waitRows(orders.get(), R.id.lv_quanbu, 5);
		// After recreation the container holds two children, and the all list is shown, not the
		// unpaid one chosen before.
		assertEquals(2, tabs.getChildCount());
		assertTrue(tabs.findViewById(R.id.lv_quanbu).isShown());
		assertFalse(tabs.findViewById(R.id.lv_daifukuan).isShown());
	}

	@Test
	public void aRefreshThatFailsStopsTheSpinner() throws Exception {
		workByTouch();
		My_pager_dingdan activity = fromMyTab();
		// For each tab the network is broken, the list is pulled until the spinner stops, and the
		// backend is then restored for the next tab.
		for (int[] tab : TABS) {
			activity.findViewById(tab[0]).performClick();
			ListView list = waitRows(activity, tab[1], tab[2]);
			breakNetwork();
			pullDownToTheEnd(list, ShadowDialog.getLatestDialog());
			startFreshBackend();
		}
	}

	@Test
	public void aListBuiltAgainStartsFromTheFirstPage() throws Exception {
		My_pager_dingdan activity = fromMyTab();
		// Field names of the three tab fragments, read by reflection in TABS order.
		String[] fields = { "mquanbu", "mdaifukuan", "mdaipingjia" };
		for (int i = 0; i < 3; i++) {
			activity.findViewById(TABS[i][0]).performClick();
			waitRows(activity, TABS[i][1], TABS[i][2]);
			// As a pager does with a page it lets go of and takes back.
			Fragment tab = ReflectionHelpers.getField(activity, fields[i]);
			// Each transaction is executed at once, so the fragment's view is torn down and
			// rebuilt before waiting.
			activity.getSupportFragmentManager().beginTransaction().detach(tab).commit();
			activity.getSupportFragmentManager().executePendingTransactions();
			activity.getSupportFragmentManager().beginTransaction().attach(tab).commit();
			activity.getSupportFragmentManager().executePendingTransactions();
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			// The rebuilt list holds the same count as before, so it reloaded page one rather than
			// adding to the old rows.
			assertEquals(TABS[i][2], rows((ListView) activity.findViewById(TABS[i][1])).getCount());
		}
	}

	/** Each tab's button, its list and the rows it holds for user 95. */
	private static final int[][] TABS = { { R.id.rl_dingdan_quanbu, R.id.lv_quanbu, 5 },
			{ R.id.rl_dingdan_daifukuan, R.id.lv_daifukuan, 1 }, { R.id.rl_dingdan_daipingjia, R.id.lv_daipingjia, 1 } };

	/** Back on the orders from another screen: waits until the list's reload has been answered. */
	private static void backTo(ActivityController<My_pager_dingdan> orders) {
		// This call sequence mimics returning from another activity; the reload it starts shows a
		// dialog, and the wait ends when that dialog closes.
		orders.pause().stop().restart().resume();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Opens the orders as the My tab's row does. */
	private static My_pager_dingdan fromMyTab() {
		My_pager_dingdan activity = tapAndOpen(openMyTab(), R.id.rl_my_dingdan, My_pager_dingdan.class);
		// The My tab's row passes no extras, so the tab shown follows the stored preference.
		assertNull(activity.getIntent().getExtras());
		return activity;
	}

	private static ListView waitRows(Activity activity, int list, int count) {
		// The list can be null until its tab's fragment is inflated, so it is looked up on every
		// check.
		waitFor(() -> activity.findViewById(list) != null && rows((ListView) activity.findViewById(list)).getCount() == count);
		return (ListView) activity.findViewById(list);
	}

	/** Taps the row's pay button until its order number has come (before, it says 订单编号获取失败). */
	private static Intent pay(Activity activity, View row, int button) throws InterruptedException {
		// Up to 200 tries, 50 ms apart, which is about 10 seconds. Idling before each tap lets the
		// order-number reply land.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			row.findViewById(button).performClick();
			Intent it = shadowOf(activity).getNextStartedActivity();
			if (it != null) {
				// The first activity started must be the payment screen.
				assertEquals(PayOrderformActivity.class.getName(), it.getComponent().getClassName());
				return it;
			}
			Thread.sleep(50);
		}
		// The latest toast is used as the failure message.
		throw new AssertionError(ShadowToast.getTextOfLatestToast());
	}
}

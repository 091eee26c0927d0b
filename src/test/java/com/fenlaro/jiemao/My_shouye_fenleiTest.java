/*
 * Robolectric tests for the four topic list screens opened from the Home tab: each one shows its
 * deals, a row opens its deal, back returns to FrameActivity, lists load in pages by pulling, and
 * a failed load ends the spinner and the pull. Each test loops over SCREENS and LISTS by the same
 * index, so these arrays and every per-test array must stay in the same order. Before each test
 * the backend is restarted and workByTouch is called.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.addDeals;
import static com.fenlaro.jiemao.TestSupport.assertPagesByPulls;
import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.firstRowShown;
import static com.fenlaro.jiemao.TestSupport.pullDownToTheEnd;
import static com.fenlaro.jiemao.TestSupport.rows;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.workByTouch;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fenletro.app.zxing.view.PullListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The four topic lists the Home tab's topic images open (member_recomment.php types 4 to 7). */
@RunWith(RobolectricTestRunner.class)
public class My_shouye_fenleiTest {
	/**
	 * Index i here must match LISTS[i], and backs, counts, firsts and shops in the tests;
	 * reordering one array alone pairs a screen with another screen's list or data.
	 */
	private static final Class<?>[] SCREENS = { My_shouye_fenlei.class, My_shouye_fenleione.class,
			My_shouye_fenleitwo.class, My_shouye_fenleithree.class };
	private static final int[] LISTS = { R.id.LV_shouye_fenlei, R.id.LV_shouye_fenleione,
			R.id.LV_shouye_fenleitwo, R.id.LV_shouye_fenleithree };

	@Before
	public void setUp() {
		// Restarting first gives every test the same seeded deals, so the fixed counts and ids
		// below hold.
		startFreshBackend();
		workByTouch();
	}

	@Test
	public void eachListShowsItsTopicsDealsARowOpensItsDealAndBackGoesHome() throws Exception {
		// Back button ids, one per screen, in SCREENS order.
		int[] backs = { R.id.ib_back_shouye, R.id.ib_back_shouyeone, R.id.ib_back_shouyetwo,
				R.id.ib_back_shouyethree };
		// Seed deals of types 4 to 7: their count, the first one and its shop.
		int[] counts = { 5, 4, 4, 4 };
		// The deal id each screen's first row must pass as toGroupBuyId to
		// GroupBuyDetailsActivity.
		int[] firsts = { 1, 4, 7, 9 };
		String[] shops = { "老街火锅", "川味小馆", "橄榄西餐厅", "秀发造型" };
		for (int i = 0; i < 4; i++) {
			Activity activity = open(SCREENS[i]);
			final PullListView lv = (PullListView) activity.findViewById(LISTS[i]);
			// The lambda cannot read counts[i] because i changes in the loop and is not
			// effectively final, so the value is copied into a final local first.
			final int count = counts[i];
			// Polls until the adapter holds every seeded deal of the topic, so the row checks
			// below do not read a half-filled list.
			waitFor(() -> rows(lv).getCount() == count);
			View row = firstRowShown(lv);
			assertEquals(shops[i], text(row, R.id.tv_fenleidianpu));
			row.performClick();
			assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", firsts[i]);

			// The back button must start FrameActivity, which started checks.
			activity.findViewById(backs[i]).performClick();
			started(activity, FrameActivity.class);
		}
	}

	@Test
	public void dealsComeTwentyAtATimeUntilTheLastPageAndPullDownReloads() throws Exception {
		// 25 more deals in every topic: 29 or 30 each.
		addDeals(101, 125, "[4,5,6,7]");
		// Seed counts plus the 25 added deals, for example 5 + 25 = 30 for the first topic and 4 +
		// 25 = 29 for the others; at twenty a page, 30 needs a full page and then a page of 10.
		int[] counts = { 30, 29, 29, 29 };
		for (int i = 0; i < 4; i++) {
			assertPagesByPulls((PullListView) open(SCREENS[i]).findViewById(LISTS[i]), counts[i]);
		}
	}

	@Test
	public void aLoadOrRefreshThatFailsStopsTheSpinnerAndThePull() throws Exception {
		// Broken before any screen opens, so the first load of every list fails.
		breakNetwork();
		for (int i = 0; i < 4; i++) {
			Activity activity = open(SCREENS[i]);
			final PullListView lv = (PullListView) activity.findViewById(LISTS[i]);
			// Reads the activity's private field named dialog by reflection; renaming that field
			// breaks this test.
			final Dialog dialog = ReflectionHelpers.getField(activity, "dialog");
			// Waits for the failed load to dismiss the dialog before pulling, so the pull is
			// checked on its own.
			waitFor(() -> !dialog.isShowing());
			pullDownToTheEnd(lv, dialog);
		}
	}

	/** A topic list as HomeFragment opens it: no extras. */
	private static Activity open(Class<?> screen) {
		// The intent carries no extras, matching how HomeFragment opens a topic list.
		Intent it = new Intent(RuntimeEnvironment.getApplication(), screen);
		return (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), it).setup().get();
	}
}

package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenletro.app.zxing.view.PullListView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The 精选 tab: the banner carousel with its dots, and the list of selected deals. */
@RunWith(RobolectricTestRunner.class)
public class SelectFragmentTest {

	@Before
	public void setUp() {
		backend.Backend.start();
		backend.Backend.reset();
	}

	@Test
	public void bannersShowWithDotsAndTurnOneByOneThroughAll() throws Exception {
		// Four banners: more pages than the pager keeps attached at once.
		JSONArray banners = db().getJSONArray("jingxuan_banners");
		banners.put(new JSONObject(banners.get(0).toString())).put(new JSONObject(banners.get(1).toString()));
		FrameActivity activity = openSelectTab();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.Select_TopViewPager);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.select_toppoint);
		assertEquals(4, dots.getChildCount());

		// The next banner at once and then every two seconds, its dot marked; after the last one
		// the first again.
		for (int page : new int[] { 1, 2, 3, 0 }) {
			assertEquals(page, pager.getCurrentItem());
			assertEquals(R.drawable.dot_select, dot(dots, page));
			assertEquals(R.drawable.dot_normal, dot(dots, (page + 1) % 4));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
	}

	@Test
	public void dealsComeTwentyAtATimePullsReloadAndLoadMoreAndARowOpensItsDeal() throws Exception {
		// 22 selected deals: the 12 of the seed and 10 more.
		JSONArray deals = db().getJSONArray("deals");
		for (int id = 101; id <= 110; id++) {
			deals.put(new JSONObject(deals.get(0).toString()).put("id", id).put("rec", new JSONArray("[2]")));
		}
		FrameActivity activity = openSelectTab();
		final PullListView lv = (PullListView) activity.findViewById(R.id.Select_Lv);
		waitFor(() -> rows(lv).getCount() == 20);
		assertEquals("锅底任选，含肥牛、毛肚等8样菜品", text(lv.getChildAt(2), R.id.SelectGoodMessage));

		// Pulled down at the top: the first page again, as the server has it now.
		deals.getJSONObject(0).put("brief", "锅底任选，含肥牛、毛肚等10样菜品");
		drag(lv, 50, 350); // at the top, downwards
		waitFor(() -> text(lv.getChildAt(2), R.id.SelectGoodMessage).contains("10样"));
		assertEquals(20, rows(lv).getCount());

		// Pulled up at the end: the next page, then an empty one, then only a word.
		pullUp(lv);
		waitFor(() -> rows(lv).getCount() == 22);
		waitFor(() -> {
			pullUp(lv);
			return "最后一页".equals(ShadowToast.getTextOfLatestToast());
		});
		assertEquals(22, rows(lv).getCount());

		// The last row is the last deal.
		View row = lv.getChildAt(lv.getChildCount() - 2);
		assertEquals("老街火锅", text(row, R.id.SelectListShopName));
		row.performClick();
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupBuyDetailsActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(110, it.getIntExtra("toGroupBuyId", 0));
	}

	@Test
	public void aShortFirstPageIsTheLastPullingUpOnlySaysSo() throws Exception {
		FrameActivity activity = openSelectTab();
		final PullListView lv = (PullListView) activity.findViewById(R.id.Select_Lv);
		waitFor(() -> rows(lv).getCount() == 12);
		pullUp(lv);
		assertEquals("最后一页", ShadowToast.getTextOfLatestToast());
		assertEquals(12, rows(lv).getCount());
	}

	private static JSONObject db() {
		return ReflectionHelpers.getStaticField(backend.Backend.class, "db");
	}

	private static FrameActivity openSelectTab() {
		// As on a phone: the finger on the screen puts the window in touch mode.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
		activity.findViewById(R.id.FrameSelectBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ListAdapter rows(PullListView lv) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int dot(LinearLayout dots, int i) {
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	/** Scrolled to the end, a finger drag upwards. */
	private static void pullUp(PullListView lv) {
		lv.setSelection(lv.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(lv, 350, 50);
	}

	private static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the backend's replies on the app's threads until the condition holds. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(condition.call());
	}
}

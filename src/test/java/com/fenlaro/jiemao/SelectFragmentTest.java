/*
 * Tests the 精选 tab in FrameActivity: the banner pager and its dots turn every two seconds and stop
 * once the activity is destroyed, and the selected deals list loads twenty at a time, reloads when
 * pulled down, loads more when pulled up, reports the last page and opens a row's deal.
 * openSelectTab builds FrameActivity, taps the tab button and runs the main looper. Edits to the
 * rows returned by backendRows are what later loads see, so changes made before a pull show up
 * after it.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.addDeals;
import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.backendRows;
import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.dot;
import static com.fenlaro.jiemao.TestSupport.drag;
import static com.fenlaro.jiemao.TestSupport.pullUp;
import static com.fenlaro.jiemao.TestSupport.rows;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitAsTimeRuns;
import static com.fenlaro.jiemao.TestSupport.workByTouch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.fenletro.app.zxing.view.PullListView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The 精选 tab: the banner carousel with its dots, and the list of selected deals. */
@RunWith(RobolectricTestRunner.class)
public class SelectFragmentTest {

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void bannersShowWithDotsAndTurnOneByOneThroughAll() throws Exception {
		// Four banners: more pages than the pager keeps attached at once.
		JSONArray banners = backendRows("jingxuan_banners");
		// Each copy is a new JSONObject parsed from the row's text, so the two added banners are
		// separate rows; with the two seeded banners that makes four.
		banners.put(new JSONObject(banners.get(0).toString())).put(new JSONObject(banners.get(1).toString()));
		FrameActivity activity = openSelectTab();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.Select_TopViewPager);
		waitAsTimeRuns(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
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
		addDeals(101, 110, "[2]");
		FrameActivity activity = openSelectTab();
		final PullListView lv = (PullListView) activity.findViewById(R.id.Select_Lv);
		waitAsTimeRuns(() -> rows(lv).getCount() == 20);
		// The child at index 2 shows the brief of the backend's first deals row, the one edited
		// below.
		assertEquals("锅底任选，含肥牛、毛肚等8样菜品", text(lv.getChildAt(2), R.id.SelectGoodMessage));

		// Pulled down at the top: the first page again, as the server has it now.
		backendRows("deals").getJSONObject(0).put("brief", "锅底任选，含肥牛、毛肚等10样菜品");
		// Dragging from y 50 to y 350 at the top of the list is a pull-down.
		drag(lv, 50, 350); // at the top, downwards
		waitAsTimeRuns(() -> text(lv.getChildAt(2), R.id.SelectGoodMessage).contains("10样"));
		assertEquals(20, rows(lv).getCount());

		// Pulled up at the end: the next page, then an empty one, then only a word.
		pullUp(lv);
		waitAsTimeRuns(() -> rows(lv).getCount() == 22);
		// Pulls up again on each poll until the last-page toast appears, because a pull-up may be
		// ignored while a load is still running.
		waitAsTimeRuns(() -> {
			pullUp(lv);
			return "最后一页".equals(ShadowToast.getTextOfLatestToast());
		});
		assertEquals(22, rows(lv).getCount());

		// The last row is the last deal.
		View row = lv.getChildAt(lv.getChildCount() - 2);
		assertEquals("老街火锅", text(row, R.id.SelectListShopName));
		row.performClick();
		// The last row opens deal 110, the last one added.
		assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", 110);
	}

	@Test
	public void aShortFirstPageIsTheLastPullingUpOnlySaysSo() throws Exception {
		FrameActivity activity = openSelectTab();
		final PullListView lv = (PullListView) activity.findViewById(R.id.Select_Lv);
		// Only the 12 seeded deals exist, fewer than a page of 20, so this first page is the last.
		waitAsTimeRuns(() -> rows(lv).getCount() == 12);
		pullUp(lv);
		assertEquals("最后一页", ShadowToast.getTextOfLatestToast());
		// The pull-up only shows the toast and adds no rows.
		assertEquals(12, rows(lv).getCount());
	}

	@Test
	public void theBannersStopTurningWhenTheAppCloses() throws Exception {
		ActivityController<FrameActivity> app = Robolectric.buildActivity(FrameActivity.class).setup();
		app.get().findViewById(R.id.FrameSelectBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) app.get().findViewById(R.id.Select_TopViewPager);
		waitAsTimeRuns(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		// The current page is read after destroy, and three seconds is longer than the two-second
		// turn, so any turn still scheduled would change it.
		app.pause().stop().destroy();
		int page = pager.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(page, pager.getCurrentItem());
	}

	@Test
	public void aRefreshThatFailsStopsTheSpinner() throws Exception {
		FrameActivity activity = openSelectTab();
		PullListView lv = (PullListView) activity.findViewById(R.id.Select_Lv);
		waitAsTimeRuns(() -> rows(lv).getCount() == 12);
		breakNetwork();
		// Clears earlier toasts so the wait below sees only the one from the failed refresh.
		ShadowToast.reset();
		drag(lv, 50, 350); // at the top, downwards
		waitAsTimeRuns(() -> ShadowToast.getTextOfLatestToast() != null);
		// Position 0 is the pull header; its title back at 下拉刷新 shows the refresh ended after the
		// failure.
		assertEquals("下拉刷新", text(lv.getAdapter().getView(0, null, lv), R.id.Title));
	}

	private static FrameActivity openSelectTab() {
		// Called before the activity is built, as in My_shouye_fenleiTest's setUp.
		workByTouch();
		FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
		activity.findViewById(R.id.FrameSelectBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}

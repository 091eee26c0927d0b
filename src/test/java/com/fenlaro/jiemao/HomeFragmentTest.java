/*
 * Drives the Home tab of FrameActivity against the local backend. Where the views alone do not
 * tell enough, it reaches into HomeFragment's private fields by reflection. openHome builds the
 * app and waits until the likes list has rows, setting the activity field that click, home and
 * loaded all read. Time-based behaviour is driven by idling the main looper for set durations: the
 * banner timer and the loading after pull-to-refresh. Pulls and taps are made from hand-built
 * touch events.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.backendRows;
import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.dot;
import static com.fenlaro.jiemao.TestSupport.drag;
import static com.fenlaro.jiemao.TestSupport.firstRowShown;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.fragment.HomeFragment;
import com.example.info.HomeShopMessageInfo;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Home tab: banners, notice, topics, new deals, "you may like", the district and the top buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	/**
	 * Set by openHome, or by a test that builds the app itself, before any helper that reads it is
	 * called.
	 */
	private FrameActivity activity;

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void bannersShowWithDotsAndTurnOneByOneThroughAll() throws Exception {
		// Four banners: more pages than the pager keeps attached at once.
		JSONArray banners = backendRows("banners");
		// A copy of the first banner is made by re-parsing its text, so the copy does not share
		// the first banner's object. It is appended to the backend's rows before openHome, which
		// brings the count from three to four.
		banners.put(new JSONObject(banners.get(0).toString()));
		openHome();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.Home_TopViewPager);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.toppoint);
		assertEquals(4, dots.getChildCount());

		// The timer turns a page when it starts, then every two seconds; after the last, the first.
		for (int page : new int[] { 1, 2, 3, 0 }) {
			// Page 1 is already current once the pager is filled, so only the later pages need two
			// more seconds.
			if (page != 1) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			}
			assertEquals(page, pager.getCurrentItem());
			assertEquals(R.drawable.dot_select, dot(dots, page));
			// The dot after the current one must be normal again; the modulo wraps it, so when
			// page 3 is current the dot checked is 0.
			assertEquals(R.drawable.dot_normal, dot(dots, (page + 1) % 4));
		}
	}

	@Test
	public void noticeTopicsAndNewDealsOpenTheirScreens() throws Exception {
		openHome();
		final TextView name1 = (TextView) activity.findViewById(R.id.HomeNewGoodName1);
		// Waits until the new deals' names are filled and the fragment holds one notice and four
		// topics.
		waitFor(() -> name1.getText().length() > 0 && loaded("tonggaoList") == 1 && loaded("topicList") == 4);

		click(R.id.Home_TonggaoImg);
		Intent it = started(activity, WebViewActivity.class);
		assertEquals("http://api.shop.example/page/notice.html", it.getStringExtra("TonggaoURL"));

		// A tap on a topic image (the image's own touch handling) opens its list.
		int[] topics = { R.id.Home_Vip01, R.id.Home_Vip02, R.id.Home_Vip03, R.id.Home_Vip04 };
		Class<?>[] lists = { My_shouye_fenlei.class, My_shouye_fenleione.class, My_shouye_fenleitwo.class,
				My_shouye_fenleithree.class };
		for (int i = 0; i < 4; i++) {
			tap(activity.findViewById(topics[i]));
			started(activity, lists[i]);
		}

		// The three new deals of home.php: deals 2, 6 and 8, opened by the card, its name or its sub-name.
		assertEquals("老街火锅100元代金券", name1.getText().toString());
		int[][] parts = { { R.id.HomeNewGoodItem1, R.id.HomeNewGoodName1, R.id.HomeNewGoodSubName1 },
				{ R.id.HomeNewGoodItem2, R.id.HomeNewGoodName2, R.id.HomeNewGoodSubName2 },
				{ R.id.HomeNewGoodItem3, R.id.HomeNewGoodName3, R.id.HomeNewGoodSubName3 } };
		int[] deals = { 2, 6, 8 };
		for (int i = 0; i < 3; i++) {
			// The card, its name and its sub-name must each open the same deal.
			for (int part : parts[i]) {
				click(part);
				assertEquals(deals[i], started(activity, GroupBuyDetailsActivity.class).getIntExtra("toGroupBuyId", 0));
			}
		}
	}

	@Test
	public void likesComeTwentyAtATimeWithoutSkippingAndARowOpensItsDeal() throws Exception {
		openHome();
		final ListView lv = (ListView) activity.findViewById(R.id.Home_Lv);
		// The first page of likes holds 20 rows.
		waitFor(() -> lv.getAdapter().getCount() == 20);

		// Pulled up: rows 21 and 22 of the 22, none skipped.
		final PullToRefreshScrollView scroll = (PullToRefreshScrollView) activity
				.findViewById(R.id.Home_PullToRefreshScrollView);
		// Child 1 of the pull-to-refresh view is used as its inner ScrollView.
		ScrollView inner = (ScrollView) scroll.getChildAt(1);
		// The inner view is scrolled to its bottom first, so the upward drag from y 350 to 50
		// counts as a pull up.
		inner.scrollTo(0, inner.getChildAt(0).getHeight());
		drag(scroll, 350, 50);
		waitFor(() -> lv.getAdapter().getCount() == 22);
		// Index 20, the 21st row, must be deal 17. The second page continues where the first page
		// stopped.
		assertEquals(17, ((HomeShopMessageInfo) lv.getAdapter().getItem(20)).getHomeGroupId());
		// The list's height is set to 95 pixels per row: 22 rows give 2090.
		assertEquals(22 * 95, lv.getLayoutParams().height);

		// Pulled down: the first page again.
		inner.scrollTo(0, 0);
		drag(scroll, 50, 350);
		waitFor(() -> lv.getAdapter().getCount() == 20);

		// The best seller comes first: deal 12.
		View row = firstRowShown(lv);
		assertEquals("星光KTV", ((TextView) row.findViewById(R.id.HomeListShopName)).getText().toString());
		row.performClick();
		assertEquals(12, started(activity, GroupBuyDetailsActivity.class).getIntExtra("toGroupBuyId", 0));
	}

	@Test
	public void aDistrictChosenInThePopupShowsInTheBar() throws Exception {
		openHome();
		// The popup is private to the fragment, so it is read by reflection.
		PopupWindow pop = ReflectionHelpers.getField(home(), "pop");
		click(R.id.HomeFragmentMapBtn);
		assertTrue(pop.isShowing());
		// While the popup is open, the bar's icon is signuphome. After a district is chosen, the
		// icon is signupdown.
		assertEquals(R.drawable.signuphome, shadowOf(((ImageView) activity.findViewById(R.id.HomeFragmentMapImg))
				.getDrawable()).getCreatedFromResId());

		pop.getContentView().findViewById(R.id.PopWindow_ChaoyangCity).performClick();
		assertFalse(pop.isShowing());
		assertEquals("朝阳区", ((TextView) activity.findViewById(R.id.HomeFragmentMapTv)).getText().toString());
		assertEquals(R.drawable.signupdown, shadowOf(((ImageView) activity.findViewById(R.id.HomeFragmentMapImg))
				.getDrawable()).getCreatedFromResId());

		// A second tap on the button closes the popup again.
		click(R.id.HomeFragmentMapBtn);
		// The first tap opens the popup again, and the second closes it.
		click(R.id.HomeFragmentMapBtn);
		assertFalse(pop.isShowing());
	}

	@Test
	public void topButtonsOpenTheirScreens() throws Exception {
		openHome();
		click(R.id.HomeFragment_SearchBtn);
		started(activity, Home_SearchActivity.class);
		click(R.id.Home_TopMessageBtn);
		started(activity, Home_MessageActivity.class);
		click(R.id.Home_TodayNewGoodBtn);
		started(activity, Home_TodayGoodActivity.class);
		click(R.id.Home_MeishiBtn);
		Intent it = started(activity, My_pager_meishi.class);
		assertEquals("餐饮美食", it.getStringExtra("cateName"));
		assertEquals("", it.getStringExtra("cateType"));
		click(R.id.Home_GoodGirlBtn);
		started(activity, My_pager_liren.class);
		click(R.id.Home_XiuxianYuliBtn);
		started(activity, My_pager_xiuxianyule.class);
		click(R.id.Home_LifeServerBtn);
		started(activity, My_pager_shenghuofuwu.class);
	}

	@Test
	public void offlineTheHomeTabStopsLoadingAndItsEmptyPartsOpenNothing() throws Exception {
		// The network is broken before the app starts, so every request fails.
		breakNetwork();
		activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
		// The loading dialog from the start must close, and must close again after the pull-down.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		PullToRefreshScrollView scroll = (PullToRefreshScrollView) activity.findViewById(R.id.Home_PullToRefreshScrollView);
		drag(scroll, 50, 350);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// After the failed reload, child 0 of the pull-to-refresh view is gone.
		assertEquals(View.GONE, scroll.getChildAt(0).getVisibility());

		// The notice and the new deals have not come: a tap opens nothing.
		for (int id : new int[] { R.id.Home_TonggaoImg, R.id.HomeNewGoodItem1, R.id.HomeNewGoodName2, R.id.HomeNewGoodSubName3 }) {
			click(id);
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void onADenseScreenTheLikesListShowsAllItsRows() throws Exception {
		openHome();
		ListView lv = (ListView) activity.findViewById(R.id.Home_Lv);
		waitFor(() -> lv.getAdapter().getCount() == 20);
		// A short idle lets layout work posted after the rows arrive run before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(19, lv.getLastVisiblePosition());
		assertTrue(lv.getChildAt(lv.getChildCount() - 1).getBottom() <= lv.getHeight());
	}

	@Test
	public void theBannersStopTurningWhenTheAppCloses() throws Exception {
		ActivityController<FrameActivity> app = Robolectric.buildActivity(FrameActivity.class).setup();
		ViewPager pager = (ViewPager) app.get().findViewById(R.id.Home_TopViewPager);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		// After pause, stop and destroy, three seconds of idling (longer than the two-second turn)
		// must leave the page where it was.
		app.pause().stop().destroy();
		int page = pager.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(page, pager.getCurrentItem());
	}

	/** The app as it starts on its Home tab, once the first requests are answered. */
	private void openHome() throws Exception {
		activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
		final ListView lv = (ListView) activity.findViewById(R.id.Home_Lv);
		waitFor(() -> lv.getAdapter().getCount() > 0);
	}

	private HomeFragment home() {
		// The activity keeps the Home fragment in the private field mHomeFg.
		return ReflectionHelpers.getField(activity, "mHomeFg");
	}

	/** How many entries of a home.php part the Home tab holds. */
	private int loaded(String list) {
		// The named field is read as a raw List, so its element type does not matter.
		return ((java.util.List<?>) ReflectionHelpers.getField(home(), list)).size();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Drains the main looper so work posted by the click has run before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View v) {
		// A down and an up at the same point, 50 ms apart, reach the view's own touch handling as
		// a tap; the looper is then drained.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}

package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The four topic lists the Home tab's topic images open (member_recomment.php types 4 to 7). */
@RunWith(RobolectricTestRunner.class)
public class My_shouye_fenleiTest {
	private static final Class<?>[] SCREENS = { My_shouye_fenlei.class, My_shouye_fenleione.class,
			My_shouye_fenleitwo.class, My_shouye_fenleithree.class };
	private static final int[] LISTS = { R.id.LV_shouye_fenlei, R.id.LV_shouye_fenleione,
			R.id.LV_shouye_fenleitwo, R.id.LV_shouye_fenleithree };

	@Before
	public void setUp() {
		backend.Backend.start();
		backend.Backend.reset();
		// A phone's user works by touch.
		android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
	}

	@Test
	public void eachListShowsItsTopicsDealsARowOpensItsDealAndBackGoesHome() throws Exception {
		int[] backs = { R.id.ib_back_shouye, R.id.ib_back_shouyeone, R.id.ib_back_shouyetwo,
				R.id.ib_back_shouyethree };
		// Seed deals of types 4 to 7: their count, the first one and its shop.
		int[] counts = { 5, 4, 4, 4 };
		int[] firsts = { 1, 4, 7, 9 };
		String[] shops = { "老街火锅", "川味小馆", "橄榄西餐厅", "秀发造型" };
		for (int i = 0; i < 4; i++) {
			Activity activity = open(SCREENS[i]);
			final PullListView lv = (PullListView) activity.findViewById(LISTS[i]);
			final int count = counts[i];
			waitFor(() -> rows(lv).getCount() == count);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

			View row = lv.getChildAt(lv.getHeaderViewsCount());
			assertEquals(shops[i], ((TextView) row.findViewById(R.id.tv_fenleidianpu)).getText().toString());
			row.performClick();
			Intent it = shadowOf(activity).getNextStartedActivity();
			assertEquals(GroupBuyDetailsActivity.class.getName(), it.getComponent().getClassName());
			assertEquals(firsts[i], it.getIntExtra("toGroupBuyId", 0));

			activity.findViewById(backs[i]).performClick();
			assertEquals(FrameActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void dealsComeTwentyAtATimeUntilTheLastPageAndPullDownReloads() throws Exception {
		// 25 more deals in every topic: 29 or 30 each.
		JSONArray deals = db().getJSONArray("deals");
		for (int id = 101; id <= 125; id++) {
			deals.put(new JSONObject(deals.get(0).toString()).put("id", id).put("rec", new JSONArray("[4,5,6,7]")));
		}
		int[] counts = { 30, 29, 29, 29 };
		for (int i = 0; i < 4; i++) {
			final PullListView lv = (PullListView) open(SCREENS[i]).findViewById(LISTS[i]);
			final int count = counts[i];
			waitFor(() -> rows(lv).getCount() == 20);

			// Pulled up at the end: the rest, then an empty page, then only a word.
			pullUp(lv);
			waitFor(() -> rows(lv).getCount() == count);
			ShadowToast.reset();
			waitFor(() -> {
				pullUp(lv);
				return "最后一页".equals(ShadowToast.getTextOfLatestToast());
			});
			assertEquals(count, rows(lv).getCount());

			pullDown(lv);
			waitFor(() -> rows(lv).getCount() == 20);
		}
	}

	private static JSONObject db() {
		return ReflectionHelpers.getStaticField(backend.Backend.class, "db");
	}

	/** A topic list as HomeFragment opens it: no extras. */
	private static Activity open(Class<?> screen) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), screen);
		return (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), it).setup().get();
	}

	private static ListAdapter rows(PullListView lv) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/** A finger drag at the top of the list, downwards. */
	private static void pullDown(PullListView lv) {
		lv.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(lv, 50, 350);
	}

	/** A finger drag at the last row of the list, upwards. */
	private static void pullUp(PullListView lv) {
		lv.setSelection(lv.getCount() - 1 - lv.getFooterViewsCount());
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
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}
}

package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenletro.app.zxing.view.PullListView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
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

/** 每日推荐 (member_recomment.php type 2), opened from the My tab: the address header and the deals. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_tuijianTest {

	@Before
	public void setUp() {
		backend.Backend.start();
		backend.Backend.reset();
		// A phone's user works by touch.
		android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
	}

	@Test
	public void dealsComeTwentyAtATimeARowOpensItsDealAndBackCloses() throws Exception {
		// 22 recommended deals: the 12 of the seed and 10 more.
		JSONArray deals = db().getJSONArray("deals");
		for (int id = 101; id <= 110; id++) {
			deals.put(new JSONObject(deals.get(0).toString()).put("id", id).put("rec", new JSONArray("[2]")));
		}
		My_pager_tuijian activity = openFromMyTab();
		final PullListView lv = (PullListView) activity.findViewById(R.id.LV_my_tuijian);
		waitFor(() -> rows(lv).getCount() == 20);

		pullUp(lv);
		waitFor(() -> rows(lv).getCount() == 22);
		ShadowToast.reset();
		waitFor(() -> {
			pullUp(lv);
			return "最后一页".equals(ShadowToast.getTextOfLatestToast());
		});
		pullDown(lv);
		waitFor(() -> rows(lv).getCount() == 20);

		// The first recommended deal is deal 1 of 老街火锅.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View row = lv.getChildAt(lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
		assertEquals("老街火锅", ((TextView) row.findViewById(R.id.tv_tuijian_first)).getText().toString());
		assertEquals("356", ((TextView) row.findViewById(R.id.tv_tuijian_fourteen)).getText().toString());
		row.performClick();
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupBuyDetailsActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(1, it.getIntExtra("toGroupBuyId", 0));

		activity.findViewById(R.id.ib_back_tuijian).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theLocationButtonLocatesAgainAndTheAddressStaysForTheNextVisit() throws Exception {
		My_pager_tuijian activity = openFromMyTab();
		TextView address = (TextView) activity.findViewById(R.id.LBSTv);
		activity.findViewById(R.id.LBSImg).performClick();
		assertEquals("当前位置:刷新中", address.getText().toString());

		locate("北京市朝阳区三里屯路19号");
		assertEquals("当前位置:北京市朝阳区三里屯路19号", address.getText().toString());
		TextView again = (TextView) openFromMyTab().findViewById(R.id.LBSTv);
		assertEquals("当前位置:北京市朝阳区三里屯路19号", again.getText().toString());
	}

	private static JSONObject db() {
		return ReflectionHelpers.getStaticField(backend.Backend.class, "db");
	}

	/** Opened with the intent the My tab's 每日推荐 row starts. */
	private static My_pager_tuijian openFromMyTab() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		frame.findViewById(R.id.FrameMyBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frame.findViewById(R.id.rl_my_tuijian).performClick();
		Intent it = shadowOf(frame).getNextStartedActivityForResult().intent;
		assertEquals(My_pager_tuijian.class.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(My_pager_tuijian.class, it).setup().get();
	}

	/** The device finds itself at a place whose address is line. */
	private static void locate(String line) {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		Address a = new Address(Locale.CHINA);
		a.setAddressLine(0, line);
		shadowOf((Geocoder) ReflectionHelpers.getField(app, "geocoder")).setFromLocation(Arrays.asList(a));
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(39.93);
		loc.setLongitude(116.45);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
		shadowOf(Looper.getMainLooper()).idle();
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

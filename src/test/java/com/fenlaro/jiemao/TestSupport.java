package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.example.utils.PreferenceUtil;
import com.exanple.net.HttpPostUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.ToIntFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What the screen tests share: the backend, a login, waiting for replies, gestures and reading views. */
final class TestSupport {

	private TestSupport() {
	}

	/** The local backend answering the app, with its seed data. */
	static void startFreshBackend() {
		Backend.start();
		Backend.reset();
	}

	/** Sends the app's requests to a closed local port, so that each fails, until startFreshBackend(). */
	static void breakNetwork() {
		System.setProperty("http.proxyPort", "1");
		System.setProperty("https.proxyPort", "1");
	}

	/** A table of the backend's data, to add rows to (Backend.reset() brings the seed back). */
	static JSONArray backendRows(String table) throws JSONException {
		return ((JSONObject) ReflectionHelpers.getStaticField(Backend.class, "db")).getJSONArray(table);
	}

	/** Copies of the backend's first deal with the ids first to last, recommended in the lists rec (e.g. "[2]"). */
	static void addDeals(int first, int last, String rec) throws JSONException {
		JSONArray deals = backendRows("deals");
		for (int id = first; id <= last; id++) {
			deals.put(new JSONObject(deals.get(0).toString()).put("id", id).put("rec", new JSONArray(rec)));
		}
	}

	/** Copies of the backend's shop at index like, named name1 to name{count}, shop i scored i % 6. */
	static void addScoredShops(int like, String name, int count) throws JSONException {
		JSONArray shops = backendRows("shops");
		for (int i = 1; i <= count; i++) {
			shops.put(new JSONObject(shops.getJSONObject(like).toString()).put("id", 300 + shops.length())
					.put("name", name + i).put("avg_point", i % 6));
		}
	}

	/**
	 * Scrolls the list row by row, so that rows are reused: each shop row shown has as many stars
	 * (counted by stars) as the backend's score of the shop it names.
	 */
	static void assertStarsFollowScores(ListView list, int nameId, ToIntFunction<View> stars) throws JSONException {
		Map<String, Integer> scores = new HashMap<String, Integer>();
		JSONArray shops = backendRows("shops");
		for (int i = 0; i < shops.length(); i++) {
			scores.put(shops.getJSONObject(i).getString("name"), shops.getJSONObject(i).getInt("avg_point"));
		}
		for (int p = 0; p < list.getCount(); p++) {
			list.setSelection(p);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (int c = 0; c < list.getChildCount(); c++) {
				TextView name = (TextView) list.getChildAt(c).findViewById(nameId);
				if (name != null) {
					assertEquals(name.getText().toString(), (int) scores.get(name.getText().toString()),
							stars.applyAsInt(list.getChildAt(c)));
				}
			}
		}
	}

	/** How many of the row's star views ids are shown. */
	static int starsShown(View row, int... ids) {
		int n = 0;
		for (int id : ids) {
			n += row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	/** A request sent to the backend as the app sends it; gives the reply. */
	static String post(String url, String params) {
		return new HttpPostUtils().doPost(url, params);
	}

	/** A user logged in by id, as far as the order and review requests read it. */
	static void logIn(String id) {
		PreferenceUtil.setPreBoolean("pass", true);
		PreferenceUtil.setPreString("id", id);
	}

	/** A user logged in by id, with the seed user's name and the default avatar. */
	static void logInWithDefaultAvatar(String id) {
		logIn(id);
		PreferenceUtil.setPreString("user_name", "街猫用户");
		PreferenceUtil.setPreString("avatar", "public/avatar/noavatar.gif");
	}

	/** User 95 logged in, as My_pager_denglu stores a login. */
	static void logInSeedUser() {
		PreferenceUtil.setPreBoolean("pass", true);
		PreferenceUtil.setPreString("avatar", "http://api.shop.example/img/avatar95.png");
		PreferenceUtil.setPreString("id", "95");
		PreferenceUtil.setPreString("mobile", "13800000095");
		PreferenceUtil.setPreString("user_name", "街猫用户");
		PreferenceUtil.setPreString("user_pwd", "e10adc3949ba59abbe56e057f20f883e");
	}

	/** Lets the backend's replies reach the main looper until the condition holds (ten seconds at most). */
	static void waitFor(BooleanSupplier done) {
		assertTrue("no answer in time", poll(done, Duration.ZERO));
	}

	/** As waitFor, but the main looper's clock runs on too, for what the app posts with a delay. */
	static void waitAsTimeRuns(BooleanSupplier done) {
		assertTrue("no answer in time", poll(done, Duration.ofMillis(50)));
	}

	static void waitForToast(String text) {
		poll(() -> text.equals(ShadowToast.getTextOfLatestToast()), Duration.ZERO);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Idles the main looper (its clock moved on by step each turn) until done holds; false after ten seconds. */
	private static boolean poll(BooleanSupplier done, Duration step) {
		for (long end = System.currentTimeMillis() + 10000;; ) {
			if (step.isZero()) {
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				shadowOf(Looper.getMainLooper()).idleFor(step);
			}
			if (done.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The next screen the activity started: checks it is screen and gives its intent. */
	static Intent started(Activity from, Class<?> screen) {
		Intent it = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), it.getComponent().getClassName());
		return it;
	}

	/** The next screen started is screen, with the id as the given extra. */
	static void assertStarted(Activity from, Class<?> screen, String extra, int id) {
		assertEquals(id, started(from, screen).getIntExtra(extra, -1));
	}

	/** Taps the view and starts the screen it asked for, with the intent it gave. */
	static <T extends Activity> T tapAndOpen(Activity from, int view, Class<T> screen) {
		from.findViewById(view).performClick();
		return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
	}

	/** The app as it starts, with its My tab shown. */
	static FrameActivity openMyTab() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		frame.findViewById(R.id.FrameMyBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return frame;
	}

	/** The one fragment view in FrameActivity's FragmentGroup that is not hidden. */
	static View shownTab(FrameActivity activity) {
		ViewGroup group = (ViewGroup) activity.findViewById(R.id.FragmentGroup);
		View shown = null;
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertNull(shown);
				shown = group.getChildAt(i);
			}
		}
		return shown;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The drawable resource an ImageView shows. */
	static int image(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static int image(View parent, int id) {
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Once laid out, the view stands whole inside the window: it can be read and tapped. */
	static void assertWhollyShown(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Rect r = new Rect();
		assertTrue(v != null && v.getGlobalVisibleRect(r) && v.getHeight() > 0 && r.height() == v.getHeight() && r.width() == v.getWidth());
	}

	/** The drawable of a banner's dot i. */
	static int dot(LinearLayout dots, int i) {
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	/** The list's own adapter, without its header and footer views. */
	static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The row the list's own adapter makes for position i. */
	static View row(ListView list, int i) {
		return rows(list).getView(i, null, list);
	}

	/** The texts of the view id in each row of the list's own adapter. */
	static List<String> rowTexts(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			texts.add(text(row(list, i), id));
		}
		return texts;
	}

	/** As on a phone: the finger on the screen puts the window in touch mode. */
	static void workByTouch() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	/** A finger drag at the top of the list, downwards. */
	static void pullDown(ListView list) {
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(list, 50, 350);
	}

	/** Pulls the list down and waits until the dialog is closed and the pull is complete (its header says 正在刷新 until then). */
	static void pullDownToTheEnd(ListView list, Dialog dialog) {
		pullDown(list);
		waitFor(() -> !dialog.isShowing() && text(list.getAdapter().getView(0, null, list), R.id.Title).equals("下拉刷新"));
	}

	/** A finger drag at the last row of the list, upwards. */
	static void pullUp(ListView list) {
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(list, 350, 50);
	}

	/**
	 * Pages the list by finger: twenty rows; pulled up at the end, the rest up to total, then an empty
	 * page, then only a word; pulled down, the first twenty again.
	 */
	static void assertPagesByPulls(ListView list, int total) {
		waitFor(() -> rows(list).getCount() == 20);
		pullUp(list);
		waitFor(() -> rows(list).getCount() == total);
		ShadowToast.reset();
		waitFor(() -> {
			pullUp(list);
			return "最后一页".equals(ShadowToast.getTextOfLatestToast());
		});
		assertEquals(total, rows(list).getCount());
		pullDown(list);
		waitFor(() -> rows(list).getCount() == 20);
	}

	/** The first row of data the list shows, once its layout has run. */
	static View firstRowShown(ListView list) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device finds itself at a place whose address is line. */
	static void locate(String line) {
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

	/** The phone's SMS store, empty: content://sms/inbox with a body column, newest first. */
	static void installSmsInbox() {
		SmsInbox.bodies.clear();
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
	}

	/** An SMS arrives in the inbox; the screens' observers see it. */
	static void receiveSms(Context context, String body) {
		ContentValues sms = new ContentValues();
		sms.put("body", body);
		context.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static class SmsInbox extends ContentProvider {
		static final List<String> bodies = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "body" });
			for (String body : bodies) {
				c.addRow(new Object[] { body });
			}
			return c;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			bodies.add(0, values.getAsString("body"));
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}

/*
 * Checks the my-reviews screen against a fresh backend, with user 95 logged in before each test.
 * The screen is opened either through the My tab's row or directly. The test then waits until the
 * async load has filled both the header name and the list, and checks a row's fields, its photo
 * grid and its shop link. Paging and refresh are driven by calling the activity's LoadCall and
 * RefrashCall directly. Between them a review is posted to the commit URL, so the refresh has
 * something new to show.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.logIn;
import static com.fenlaro.jiemao.TestSupport.logInWithDefaultAvatar;
import static com.fenlaro.jiemao.TestSupport.openMyTab;
import static com.fenlaro.jiemao.TestSupport.post;
import static com.fenlaro.jiemao.TestSupport.row;
import static com.fenlaro.jiemao.TestSupport.rows;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.tapAndOpen;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.example.Model.HttpUrlModel;
import com.qiao.activity.ImageBrowserActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My reviews: the user's header and the list of their reviews, each opening its photos and its shop. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_pingjiaTest {

	/**
	 * Runs before every test, so each one starts from the backend's seed data and not from what an
	 * earlier test posted.
	 */
	@Before
	public void setUp() {
		startFreshBackend();
		// The unknown-user test logs in again as 96 after this, which replaces the login made
		// here.
		logInWithDefaultAvatar("95");
	}

	@Test
	public void showsTheUserAndTheirReviewsAndAPhotoAndTheShopOpen() throws Exception {
		My_pager_pingjia activity = fromMyTab();
		ListView list = (ListView) activity.findViewById(R.id.LV_my_pingjia);
		// Waiting on the header name and the row count together means the header reply and the
		// list reply have both arrived before any view is read.
		waitForHeaderAndRows(activity, "街猫用户", list, 1);
		// The header count is the total number of reviews, here matching the single row.
		assertEquals("1", text(activity, R.id.tv_pingjia_shuliang));

		View row = row(list, 0);
		assertEquals("川味小馆", text(row, R.id.tv_pingjia_shangjia));
		assertEquals("两荤一素很实惠。", text(row, R.id.tv_kehu_pingjia));
		assertEquals("2025-05-25 12:30", text(row, R.id.tv_pingjia_shijian));
		// The delta is zero, so the bar must show exactly the review's point value of 4.
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.ratingbar_point)).getRating(), 0f);

		GridView photos = (GridView) row.findViewById(R.id.Pingjia_gridview);
		// This seeded review has a photo, so its grid is shown; the refresh test checks that a
		// review without photos hides it.
		assertEquals(View.VISIBLE, photos.getVisibility());
		assertEquals(1, photos.getAdapter().getCount());
		// Passes a freshly built item view for position 0, which taps the first photo without
		// laying the grid out.
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		Intent it = started(activity, ImageBrowserActivity.class);
		// The browser receives every photo URL of the review as a list under "dataList"; one photo
		// gives a one-element list.
		assertEquals(Arrays.asList("http://api.shop.example/img/dp9a.png"), it.getSerializableExtra("dataList"));

		// The tappable strip inside the row, not the row itself, opens the shop, with 162 as the
		// id of this review's shop.
		row.findViewById(R.id.ll_pingjia_tiaozhuan).performClick();
		assertStarted(activity, ShopDetailsActivity.class, "toShopDetailsId", 162);
	}

	@Test
	public void aShortListEndsPagingAndANewReviewShowsOnRefresh() throws Exception {
		My_pager_pingjia activity = open();
		ListView list = (ListView) activity.findViewById(R.id.LV_my_pingjia);
		waitForHeaderAndRows(activity, "街猫用户", list, 1);
		// One row is a short page, so LoadCall has nothing more to fetch and only shows the
		// last-page toast.
		activity.LoadCall();
		assertEquals("最后一页", ShadowToast.getTextOfLatestToast());

		// The review MyPingjiaActivity sends for order 1003 (deal 3), without photos.
		String reply = post(HttpUrlModel.COMMITPINGJIAURL,
				"user_id=95&data_id=3&type=deal&content=麻婆豆腐很下饭&point=5&images=&sign=YOUR_SIGN_KEY");
		// The reply is used as the failure message, so a failed post shows what the server
		// answered.
		assertTrue(reply, reply.contains("\"status\":\"1\""));
		// RefrashCall reloads from the first page, so the new review comes first and the count
		// rises from 1 to 2.
		activity.RefrashCall();
		waitForHeaderAndRows(activity, "街猫用户", list, 2);
		View row = row(list, 0);
		assertEquals("麻婆豆腐很下饭", text(row, R.id.tv_kehu_pingjia));
		// The review was posted without images, so its grid is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.Pingjia_gridview).getVisibility());
	}

	@Test
	public void aReplyWithoutTheUserLeavesTheScreenOpenAndEmpty() throws Exception {
		// A user the backend does not know: both replies say 请先登录, with no data.
		logIn("96");
		My_pager_pingjia activity = open();
		// The loading dialog closing marks the end of the requests; the sleep and idle then run
		// any UI work they posted before the count is read.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// The unknown user's replies carry no data, so nothing is added to the list.
		assertEquals(0, rows((ListView) activity.findViewById(R.id.LV_my_pingjia)).getCount());
	}

	/** Opens my reviews as the My tab's row does. */
	private static My_pager_pingjia fromMyTab() {
		// Taps the row on the My tab and builds the screen from the intent that tap started.
		My_pager_pingjia activity = tapAndOpen(openMyTab(), R.id.rl_my_pingjia, My_pager_pingjia.class);
		// The row passes no extras, so whatever the screen loads it has to load without data from
		// the intent.
		assertNull(activity.getIntent().getExtras());
		return activity;
	}

	/** Opens the screen directly, with the same intent as the My tab's row. */
	private static My_pager_pingjia open() {
		// setup() runs create, start and resume; the idle then runs what those posted to the main
		// looper.
		My_pager_pingjia activity = Robolectric.buildActivity(My_pager_pingjia.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Waits for the user's name in the header and the list's row count. */
	private static void waitForHeaderAndRows(My_pager_pingjia activity, String name, ListView list, int count) {
		// Polls until the header shows the given name and the list holds exactly count rows.
		waitFor(() -> name.equals(text(activity, R.id.tv_pingjia_yonghuming)) && rows(list).getCount() == count);
	}
}

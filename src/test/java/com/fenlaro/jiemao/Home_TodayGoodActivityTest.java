/*
 * Checks the 今日上新 screen reached from the Home tab. Before each check the backend is freshly
 * started and workByTouch is called. openFromHome confirms the Home button starts this screen for
 * a result and builds it from that intent. The checks cover paging of the deals, a row's click and
 * item click, the bar's search and back buttons, an address refresh that a later visit still
 * shows, and the spinner closing when loading fails.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.addDeals;
import static com.fenlaro.jiemao.TestSupport.assertPagesByPulls;
import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.firstRowShown;
import static com.fenlaro.jiemao.TestSupport.locate;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.workByTouch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenletro.app.zxing.view.PullListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 今日上新 (member_recomment.php type 3), opened from the Home tab: the address header and the deals. */
@RunWith(RobolectricTestRunner.class)
public class Home_TodayGoodActivityTest {

	@Before
	public void setUp() {
		startFreshBackend();
		workByTouch();
	}

	@Test
	public void dealsComeTwentyAtATimeARowOpensItsDealAndTheBarButtonsWork() throws Exception {
		// 23 new deals: the 8 of the seed and 15 more.
		addDeals(101, 115, "[3]");
		Home_TodayGoodActivity activity = openFromHome();
		final PullListView lv = (PullListView) activity.findViewById(R.id.TodayGood_Lv);
		// With 23 deals and twenty to a page (as the check's name says), this takes a first page
		// of 20 and one pull for the last 3.
		assertPagesByPulls(lv, 23);

		// The first new deal is deal 2 of 老街火锅.
		View row = firstRowShown(lv);
		assertEquals("老街火锅", text(row, R.id.TodayGood_ShopName));
		assertEquals("1024", text(row, R.id.HomeSalesGoodSelled2));
		// A plain click on the row view starts the details of deal 2.
		row.performClick();
		assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", 2);
		// Chosen by key (the list's item click), the row names its shop.
		lv.performItemClick(row, lv.getHeaderViewsCount(), 0);
		assertEquals("老街火锅", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.todaygood_searchBtn).performClick();
		started(activity, Home_SearchActivity.class);
		activity.findViewById(R.id.TodayGood_BackBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refreshLocatesAgainAndTheAddressStaysForTheNextVisit() throws Exception {
		Home_TodayGoodActivity activity = openFromHome();
		TextView address = (TextView) activity.findViewById(R.id.TodayGood_Address);
		activity.findViewById(R.id.TodayGood_RefrashBtn).performClick();
		// The address shows 刷新中 at once, while locating is under way.
		assertEquals("刷新中", address.getText().toString());

		// Once locate delivers an address, the label shows it, and a newly opened screen shows it
		// too, so it is kept beyond the activity.
		locate("北京市朝阳区三里屯路19号");
		assertEquals("北京市朝阳区三里屯路19号", address.getText().toString());
		TextView again = (TextView) openFromHome().findViewById(R.id.TodayGood_Address);
		assertEquals("北京市朝阳区三里屯路19号", again.getText().toString());
	}

	@Test
	public void aFailedLoadClosesTheSpinner() {
		breakNetwork();
		// The spinner is read by reflection from the field named "dialog"; with the network
		// broken, the load fails and the spinner must still close.
		Dialog spinner = ReflectionHelpers.getField(openFromHome(), "dialog");
		waitFor(() -> !spinner.isShowing());
	}

	/** Opened with the intent the Home tab's 今日上新 button starts. */
	private static Home_TodayGoodActivity openFromHome() {
		FrameActivity home = Robolectric.buildActivity(FrameActivity.class).setup().get();
		home.findViewById(R.id.Home_TodayNewGoodBtn).performClick();
		// The Home tab starts this screen for a result, so the intent is read from the for-result
		// record.
		Intent it = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Home_TodayGoodActivity.class.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(Home_TodayGoodActivity.class, it).setup().get();
	}
}

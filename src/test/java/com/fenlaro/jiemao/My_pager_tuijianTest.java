/*
 * Checks the daily recommendations screen, always built from the intent that the My tab's row
 * records. The backend is fresh and touch handling is on. Extra deals are added with addDeals, and
 * paging is checked by pulling the PullListView. One test holds the Backend class monitor so a
 * page load stays in flight while the list is pulled again. Another feeds a location, checks the
 * address header, then opens the screen a second time to see the address kept.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.addDeals;
import static com.fenlaro.jiemao.TestSupport.assertPagesByPulls;
import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.drag;
import static com.fenlaro.jiemao.TestSupport.firstRowShown;
import static com.fenlaro.jiemao.TestSupport.locate;
import static com.fenlaro.jiemao.TestSupport.openMyTab;
import static com.fenlaro.jiemao.TestSupport.pullUp;
import static com.fenlaro.jiemao.TestSupport.rows;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.workByTouch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.fenletro.app.zxing.view.PullListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 每日推荐 (member_recomment.php type 2), opened from the My tab: the address header and the deals. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_tuijianTest {

	@Before
	public void setUp() {
		// Each test starts from the seed's recommended deals.
		startFreshBackend();
		// Pulls and drags below depend on touch handling, so it is switched on for every test.
		workByTouch();
	}

	@Test
	public void dealsComeTwentyAtATimeARowOpensItsDealAndBackCloses() throws Exception {
		// 22 recommended deals: the 12 of the seed and 10 more.
		addDeals(101, 110, "[2]");
		// The 12 seeded deals plus 10 added make 22: a full page of 20, then 2 more.
		My_pager_tuijian activity = openFromMyTab();
		final PullListView lv = (PullListView) activity.findViewById(R.id.LV_my_tuijian);
		// Pulls until all 22 deals are listed, checking the pages along the way.
		assertPagesByPulls(lv, 22);

		// The first recommended deal is deal 1 of 老街火锅.
		View row = firstRowShown(lv);
		assertEquals("老街火锅", text(row, R.id.tv_tuijian_first));
		assertEquals("356", text(row, R.id.tv_tuijian_fourteen));
		// Tapping the row opens deal 1.
		row.performClick();
		assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", 1);

		activity.findViewById(R.id.ib_back_tuijian).performClick();
		// The back button finishes the screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theLocationButtonLocatesAgainAndTheAddressStaysForTheNextVisit() throws Exception {
		My_pager_tuijian activity = openFromMyTab();
		TextView address = (TextView) activity.findViewById(R.id.LBSTv);
		activity.findViewById(R.id.LBSImg).performClick();
		// Tapping the location button shows the refreshing text until a location arrives.
		assertEquals("当前位置:刷新中", address.getText().toString());

		// The fed address replaces the refreshing text in the header.
		locate("北京市朝阳区三里屯路19号");
		assertEquals("当前位置:北京市朝阳区三里屯路19号", address.getText().toString());
		// A new activity shows the same address, so the address is kept outside the activity
		// instance.
		TextView again = (TextView) openFromMyTab().findViewById(R.id.LBSTv);
		assertEquals("当前位置:北京市朝阳区三里屯路19号", again.getText().toString());
	}

	@Test
	public void aTapWhileAPageLoadsKeepsItsSpinnerAndLoadsItOnce() throws Exception {
		addDeals(101, 110, "[2]");
		final PullListView lv = (PullListView) openFromMyTab().findViewById(R.id.LV_my_tuijian);
		// The first page holds 20 of the 22 deals.
		waitFor(() -> rows(lv).getCount() == 20);
		// The backend answers nothing while the test holds it.
		synchronized (Backend.class) {
			// A pull followed by a drag starts loading the next page, which cannot finish while
			// the monitor is held.
			pullUp(lv);
			drag(lv, 200, 200);
			// The footer, the last child, must still read "正在加载" during the load.
			assertEquals("正在加载", text(lv.getChildAt(lv.getChildCount() - 1), R.id.Title));
			// A second pull while the load is pending must neither start another load nor clear
			// the footer.
			pullUp(lv);
		}
		// Leaving the synchronized block lets the held load answer.
		waitFor(() -> rows(lv).getCount() >= 22);
		// The pause gives a duplicate load time to add rows, so the exact count of 22 shows only
		// one page was loaded.
		Thread.sleep(300);
		waitFor(() -> rows(lv).getCount() >= 22);
		assertEquals(22, rows(lv).getCount());
	}

	/** Opened with the intent the My tab's 每日推荐 row starts. */
	private static My_pager_tuijian openFromMyTab() {
		FrameActivity frame = openMyTab();
		frame.findViewById(R.id.rl_my_tuijian).performClick();
		// The My tab's row starts the screen for result, so the intent is recorded there.
		Intent it = shadowOf(frame).getNextStartedActivityForResult().intent;
		assertEquals(My_pager_tuijian.class.getName(), it.getComponent().getClassName());
		// The screen is built from the recorded intent, the same one a real start would give it.
		return Robolectric.buildActivity(My_pager_tuijian.class, it).setup().get();
	}
}

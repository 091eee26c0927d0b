/*
 * Checks the favourites screen, with user 95 logged in on a fresh backend. The screen holds a shop
 * fragment and a deal fragment, switched by two tab rows, and a header with each total. Tests add
 * or remove favourites by posting to the collect URL before opening. They then wait on both header
 * counts and the active list's rows, because the replies come asynchronously. Paging is driven by
 * calling a fragment's LoadCall, reached by reflection through the activity's private fields
 * mshangjia and mtuangou. One test breaks the network and pulls each list to check that the
 * refresh ends.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.logInWithDefaultAvatar;
import static com.fenlaro.jiemao.TestSupport.openMyTab;
import static com.fenlaro.jiemao.TestSupport.post;
import static com.fenlaro.jiemao.TestSupport.pullDownToTheEnd;
import static com.fenlaro.jiemao.TestSupport.row;
import static com.fenlaro.jiemao.TestSupport.rows;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.tapAndOpen;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.workByTouch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.example.Model.HttpUrlModel;
import com.example.fragment.ShangjiaFragment;
import com.example.fragment.TuangouFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Favourites: the two counts, the shop and deal tabs twenty rows at a time, each row opening its page. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_shoucangTest {

	/**
	 * Runs before each test, so the seed's favourites are the starting point every time.
	 */
	@Before
	public void setUp() {
		startFreshBackend();
		// Logs in as 95 with the default avatar; the refused-user test logs in again as 999.
		logInWithDefaultAvatar("95");
	}

	@Test
	public void showsTheCountsAndBothTabsAndARowOpensItsShopOrDeal() throws Exception {
		My_pager_shoucang activity = fromMyTab();
		ListView shops = (ListView) activity.findViewById(R.id.lv_shoucang);
		// In the seed, 95 has one favourite shop and two favourite deals; the shop tab is the one
		// shown first.
		waitForCountsAndRows(activity, "1", "2", shops, 1);
		View shop = row(shops, 0);
		assertEquals("老街火锅", text(shop, R.id.tv_shangjia_first));
		assertEquals("2025-05-02", text(shop, R.id.tv_shangjia_five));
		shop.performClick();
		// Tapping the row opens the favourite shop, id 161.
		assertStarted(activity, ShopDetailsActivity.class, "toShopDetailsId", 161);

		activity.findViewById(R.id.rl_shoucang_tuangou).performClick();
		// The idle lets the tab switch run before the deal list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ListView deals = (ListView) activity.findViewById(R.id.lv_tuangou);
		waitForCountsAndRows(activity, "1", "2", deals, 2);
		// Switching tabs hides the shop fragment's view with GONE rather than leaving both lists
		// on screen.
		assertEquals(View.GONE, ((ShangjiaFragment) ReflectionHelpers.getField(activity, "mshangjia")).getView().getVisibility());
		assertEquals("128", text(row(deals, 1), R.id.tv_tuangou_ten));
		// Newest first: deal 7 was collected after deal 1.
		row(deals, 0).performClick();
		assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", 7);
	}

	@Test
	public void aShopOrDealCollectedOnItsPageShowsAndOneUncollectedLeaves() throws Exception {
		// The requests the shop page and the deal page send for their collect buttons.
		assertTrue(post(HttpUrlModel.COLLECTURL, "op_type=3&type=2&user_id=95&id=165&sign=YOUR_SIGN").contains("\"status\":\"1\""));
		// op_type 3 adds and op_type 4 removes; type 2 is a shop and type 1 a deal. So shop 165 is
		// added and deal 1 removed: shops go from 1 to 2 and deals from 2 to 1.
		assertTrue(post(HttpUrlModel.COLLECTURL, "op_type=4&type=1&user_id=95&id=1&sign=YOUR_SIGN_HERE").contains("\"status\":\"1\""));

		My_pager_shoucang activity = open();
		ListView shops = (ListView) activity.findViewById(R.id.lv_shoucang);
		waitForCountsAndRows(activity, "2", "1", shops, 2);
		row(shops, 0).performClick();
		// The newest favourite comes first, so shop 165 comes before 161.
		assertStarted(activity, ShopDetailsActivity.class, "toShopDetailsId", 165);

		activity.findViewById(R.id.rl_shoucang_tuangou).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView deals = (ListView) activity.findViewById(R.id.lv_tuangou);
		waitForCountsAndRows(activity, "2", "1", deals, 1);
		row(deals, 0).performClick();
		// With deal 1 removed, deal 7 is the only deal left.
		assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", 7);
	}

	@Test
	public void theCountsAreOfAllAndTheListsLoadTwentyAtATime() throws Exception {
		// Adds deals 2 to 22 and skips 7, which is already a favourite: 20 new deals plus the
		// seed's 1 and 7 make 22.
		for (int id = 2; id <= 22; id++) {
			if (id != 7) {
				// The reply is not checked here; the counts waited on below show whether every add
				// took effect.
				post(HttpUrlModel.COLLECTURL, "op_type=3&type=1&user_id=95&id=" + id + "&sign=YOUR_SIGN_HERE");
			}
		}
		My_pager_shoucang activity = open();
		ListView shops = (ListView) activity.findViewById(R.id.lv_shoucang);
		// The count is of all 22; the list takes twenty at a time.
		waitForCountsAndRows(activity, "1", "22", shops, 1);
		// One shop is a short page: there is no more to load.
		((ShangjiaFragment) ReflectionHelpers.getField(activity, "mshangjia")).LoadCall();
		// The latest toast must be the last-page one, so LoadCall started no request.
		assertEquals("最后一页", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.rl_shoucang_tuangou).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView deals = (ListView) activity.findViewById(R.id.lv_tuangou);
		// The first page holds 20 of the 22 deals.
		waitForCountsAndRows(activity, "1", "22", deals, 20);
		String first = text(row(deals, 0), R.id.tv_tuangou_first);
		((TuangouFragment) ReflectionHelpers.getField(activity, "mtuangou")).LoadCall();
		// The second page adds the remaining 2 rows, making 22.
		waitForCountsAndRows(activity, "1", "22", deals, 22);
		// The first row is unchanged, so the next page is appended and does not replace the first.
		assertEquals(first, text(row(deals, 0), R.id.tv_tuangou_first));
		// The oldest favourite, deal 1, ends the list.
		row(deals, 21).performClick();
		assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", 1);
	}

	@Test
	public void aRefreshThatFailsStopsTheSpinnerAndThePull() throws Exception {
		// Both settings come before open(), so the screen's first requests already run under them.
		workByTouch();
		breakNetwork();
		My_pager_shoucang activity = open();
		// Each pair is a tab row id and the id of its list, tried shop tab first and then deal
		// tab.
		for (int[] tab : new int[][] { { R.id.rl_shoucang_shangjia, R.id.lv_shoucang }, { R.id.rl_shoucang_tuangou, R.id.lv_tuangou } }) {
			activity.findViewById(tab[0]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			ListView lv = (ListView) activity.findViewById(tab[1]);
			// Waits for the first load's dialog to close, so the dialog handed to the pull is
			// still the latest one.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			pullDownToTheEnd(lv, ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void aRefusedUserSeesNoFavourites() throws Exception {
		// Logging in again replaces setUp's user 95 with one the server refuses.
		logInWithDefaultAvatar("999");
		My_pager_shoucang activity = open();
		// The server answers "请先登录": both counts come back 0 and the list stays empty.
		waitForCountsAndRows(activity, "0", "0", (ListView) activity.findViewById(R.id.lv_shoucang), 0);
	}

	/** Opens favourites as the My tab's row does. */
	private static My_pager_shoucang fromMyTab() {
		My_pager_shoucang activity = tapAndOpen(openMyTab(), R.id.rl_my_shoucang, My_pager_shoucang.class);
		// The My tab's row passes no extras.
		assertNull(activity.getIntent().getExtras());
		// Runs the fragments' posted work before the test reads their views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Opens the screen directly, with the same intent as the My tab's row. */
	private static My_pager_shoucang open() {
		My_pager_shoucang activity = Robolectric.buildActivity(My_pager_shoucang.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Waits for both counts and the list's row count. */
	private static void waitForCountsAndRows(My_pager_shoucang activity, String shops, String deals, ListView list, int count) {
		// The counts are compared as displayed text, and the list must hold exactly count rows.
		waitFor(() -> shops.equals(text(activity, R.id.tv_shangjia_geshu)) && deals.equals(text(activity, R.id.tv_tuangou_geshu))
				&& rows(list).getCount() == count);
	}
}

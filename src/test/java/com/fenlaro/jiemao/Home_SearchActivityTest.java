/*
 * Checks the search screen: hot words shown as tags in a flow layout, a search history that
 * outlives the screen, and the results screen with its shops and deals. Tags and results arrive
 * asynchronously, so waitFor polls until they are there. A tag click or a typed word leaves in the
 * SearchText extra for Home_SearchListActivity. From a shop row its details button and its nested
 * deal rows start their own screens. History is checked on a newly built Home_SearchActivity,
 * which can only show what was stored.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.assertWhollyShown;
import static com.fenlaro.jiemao.TestSupport.firstRowShown;
import static com.fenlaro.jiemao.TestSupport.row;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search: hot words as tags, the history kept on the phone, and the shops and deals found. */
@RunWith(RobolectricTestRunner.class)
public class Home_SearchActivityTest {

	@Before
	public void setUp() {
		// Runs before each check, so every check starts from the backend's fresh data.
		startFreshBackend();
	}

	@Test
	public void aHotWordTagFindsItsShopAndDealAndIsKeptInHistory() throws Exception {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		frame.findViewById(R.id.HomeFragment_SearchBtn).performClick();
		// The frame's search button starts the search screen without asking for a result, so the
		// plain next-started intent holds it.
		Intent it = shadowOf(frame).getNextStartedActivity();
		Home_SearchActivity search = Robolectric.buildActivity(Home_SearchActivity.class, it).setup().get();
		ViewGroup tags = (ViewGroup) search.findViewById(R.id.Home_Searchflowlayout);
		// Nine hot-word tags are expected; index 8, the last one, is 牛排.
		waitFor(() -> tags.getChildCount() == 9);
		assertEquals("牛排", ((TextView) tags.getChildAt(8)).getText().toString());
		tags.getChildAt(8).performClick();
		// started checks which screen was started and hands back its intent, here the one for the
		// results list.
		Intent found = started(search, Home_SearchListActivity.class);
		assertEquals("牛排", found.getStringExtra("SearchText"));

		Home_SearchListActivity list = Robolectric.buildActivity(Home_SearchListActivity.class, found).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.HomeSearchList_Lv);
		// The wait needs both the spinner closed and one row, so the list is not read before
		// loading has finished.
		waitFor(() -> !list.dialog.isShowing() && lv.getCount() == 1);
		View shop = lv.getAdapter().getView(0, null, lv);
		assertEquals("橄榄西餐厅", text(shop, R.id.SearchList_ShopName));
		shop.findViewById(R.id.Meishi_shangjia_xiangqing).performClick();
		// The shop's details button starts ShopDetailsActivity with toShopDetailsId 164.
		assertStarted(list, ShopDetailsActivity.class, "toShopDetailsId", 164);
		// The deals are a ListView nested inside the shop row; its single deal row starts deal 7.
		ListView deals = (ListView) shop.findViewById(R.id.Tuanguolistview);
		assertEquals(1, deals.getAdapter().getCount());
		deals.getAdapter().getView(0, null, deals).performClick();
		assertStarted(list, GroupBuyDetailsActivity.class, "toGroupBuyId", 7);

		// The search screen opened again shows the word in its history.
		Home_SearchActivity again = Robolectric.buildActivity(Home_SearchActivity.class).setup().get();
		assertEquals("牛排", history(again, 0));
	}

	@Test
	public void aTypedSearchShowsInHistoryAtOnceAndClearEmptiesIt() {
		Home_SearchActivity search = Robolectric.buildActivity(Home_SearchActivity.class).setup().get();
		waitFor(() -> ((ViewGroup) search.findViewById(R.id.Home_Searchflowlayout)).getChildCount() == 9);
		((EditText) search.findViewById(R.id.SearchContentEdt)).setText("火锅");
		search.findViewById(R.id.HomeSearch_SearchTv).performClick();
		assertEquals("火锅", shadowOf(search).getNextStartedActivity().getStringExtra("SearchText"));
		ListView lv = (ListView) search.findViewById(R.id.HomeSearch_searchHistoryList);
		// Idling lets the history list take in the entry added after the click.
		shadowOf(Looper.getMainLooper()).idle();
		// The list counts its footer, 清除搜索历史.
		assertEquals(2, lv.getCount());
		assertEquals("火锅", history(search, 0));
		// Below the hot words, inside the window: the word and the clear button.
		assertWhollyShown(firstRowShown(lv));
		assertWhollyShown(lv.getChildAt(1));

		// Position 1 is the footer, which the list's adapter hands back as its own TextView.
		View clear = lv.getAdapter().getView(1, null, lv);
		assertEquals("清除搜索历史", ((TextView) clear).getText().toString());
		clear.performClick();
		// After clearing, only the footer is counted, so the count drops from 2 to 1.
		assertEquals(1, lv.getCount());
		// Cleared on the phone too: the screen opened again has only the footer.
		Home_SearchActivity again = Robolectric.buildActivity(Home_SearchActivity.class).setup().get();
		assertEquals(1, ((ListView) again.findViewById(R.id.HomeSearch_searchHistoryList)).getCount());
	}

	@Test
	public void anEmptyFieldSearchesForNothingAndFindsNoShop() throws Exception {
		Home_SearchActivity search = Robolectric.buildActivity(Home_SearchActivity.class).setup().get();
		search.findViewById(R.id.HomeSearch_SearchTv).performClick();
		Intent found = shadowOf(search).getNextStartedActivity();
		// An empty field sends "" rather than null as SearchText.
		assertEquals("", found.getStringExtra("SearchText"));

		Home_SearchListActivity list = Robolectric.buildActivity(Home_SearchListActivity.class, found).setup().get();
		// Waiting on the spinner alone, because a count of 0 would already hold before the results
		// arrive.
		waitFor(() -> !list.dialog.isShowing());
		assertEquals(0, ((ListView) list.findViewById(R.id.HomeSearchList_Lv)).getCount());
	}

	private static String history(Home_SearchActivity search, int i) {
		return text(row((ListView) search.findViewById(R.id.HomeSearch_searchHistoryList), i), R.id.SearchHistoryListTv);
	}
}

/*
 * Tests My_pager_meishi on a fresh backend, opened with "cateName" and "cateType" extras. Each
 * menu is opened by tapping its header and waiting for the left list's entry count, and picks are
 * made by position in the left or right list. After each reload the test waits for the activity's
 * dialog to close and for the shop names to match in order. The tests cover paging with LoadCall,
 * star rendering per row, and a failed refresh.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.addScoredShops;
import static com.fenlaro.jiemao.TestSupport.assertStarsFollowScores;
import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.backendRows;
import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.image;
import static com.fenlaro.jiemao.TestSupport.locate;
import static com.fenlaro.jiemao.TestSupport.pullDownToTheEnd;
import static com.fenlaro.jiemao.TestSupport.row;
import static com.fenlaro.jiemao.TestSupport.rowTexts;
import static com.fenlaro.jiemao.TestSupport.rows;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.workByTouch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 美食: the shops of a category with their deals, filtered by the four drop-down menus. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_meishiTest {

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void homeButtonListsFoodShopsWithDealsAndOpensShopOrDeal() throws Exception {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		frame.findViewById(R.id.Home_MeishiBtn).performClick();
		Intent it = started(frame, My_pager_meishi.class);
		// The home screen's food button passes the category name 餐饮美食.
		assertEquals("餐饮美食", it.getStringExtra("cateName"));
		My_pager_meishi activity = Robolectric.buildActivity(My_pager_meishi.class, it).setup().get();
		waitForShops(activity, "老街火锅", "川味小馆", "海风自助餐厅", "橄榄西餐厅");
		assertEquals("餐饮美食", text(activity, R.id.Meishi_cateName));

		View row = row(shops(activity), 0);
		row.findViewById(R.id.Meishi_shangjia_xiangqing).performClick();
		// The first shop row's details button opens shop 161.
		assertStarted(activity, ShopDetailsActivity.class, "toShopDetailsId", 161);

		ListView deals = (ListView) row.findViewById(R.id.Meishi_tuangouLv);
		// Each shop row nests its own deal list; 老街火锅 has two deals, and the first one is deal 1.
		assertEquals(2, deals.getAdapter().getCount());
		View deal = deals.getAdapter().getView(0, null, deals);
		assertEquals("老街火锅双人套餐", text(deal, R.id.SearchList_GroupbuyName));
		deal.performClick();
		assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", 1);
	}

	@Test
	public void areaAndCategoryMenusFilterAndNothingMatchingIsSaid() throws Exception {
		My_pager_meishi activity = open("餐饮美食", "");
		waitForShops(activity, "老街火锅", "川味小馆", "海风自助餐厅", "橄榄西餐厅");

		// An area reloads at once; a child area of it reloads again.
		openMenu(activity, R.id.rl_fujin_shaixuan, 3);
		// Picking left entry 0 reloads to two shops at once, and right entry 1 narrows the list to
		// one shop and names 国贸 in the header.
		pick(activity, R.id.LeftLv, 0);
		waitForShops(activity, "老街火锅", "川味小馆");
		pick(activity, R.id.RightLv, 1);
		waitForShops(activity, "川味小馆");
		assertEquals("国贸", text(activity, R.id.Meishi_AreaName));

		// A category, then its child: no 火锅 in 国贸.
		openMenu(activity, R.id.rl_meishi_shaixuan, 4);
		pick(activity, R.id.LeftLv, 0);
		pick(activity, R.id.RightLv, 0);
		// With no names given, the wait expects an empty list.
		waitForShops(activity);
		assertEquals("火锅", text(activity, R.id.Meishi_SelectCateName));
		assertEquals("暂无符合条件数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sortAndFilterMenusOrderAndNarrowShopsAndDeals() throws Exception {
		My_pager_meishi activity = open("餐饮美食", "");
		waitForShops(activity, "老街火锅", "川味小馆", "海风自助餐厅", "橄榄西餐厅");

		openMenu(activity, R.id.rl_zhineng_shaixuan, 5);
		// Sort entry 2 reorders the same four shops, putting 橄榄西餐厅 first.
		pick(activity, R.id.LeftLv, 2);
		waitForShops(activity, "橄榄西餐厅", "老街火锅", "川味小馆", "海风自助餐厅");

		// 节假日可用 keeps the shops with such deals, and only those deals.
		openMenu(activity, R.id.rl_shaixuan, 3);
		pick(activity, R.id.LeftLv, 2);
		waitForShops(activity, "橄榄西餐厅", "老街火锅", "海风自助餐厅");
		// The first shop keeps only one of its deals under this filter.
		assertEquals(1, ((ListView) row(shops(activity), 0).findViewById(R.id.Meishi_tuangouLv)).getAdapter().getCount());
		assertEquals("节假日可用", text(activity, R.id.Meishi_ShaixuanName));

		openMenu(activity, R.id.rl_shaixuan, 3);
		pick(activity, R.id.LeftLv, 1);
		// Filter entry 1 brings back all four shops, still in the chosen sort order.
		waitForShops(activity, "橄榄西餐厅", "老街火锅", "川味小馆", "海风自助餐厅");
		assertEquals(1, ((ListView) row(shops(activity), 2).findViewById(R.id.Meishi_tuangouLv)).getAdapter().getCount());
	}

	@Test
	public void loadMoreKeepsTheFiltersAlsoAfterAFilterChange() throws Exception {
		JSONArray shops = backendRows("shops");
		for (int i = 1; i <= 25; i++) {
			// Copies of the shop at index 6, with ids 201 to 225 and names KTV分店1 to KTV分店25.
			shops.put(new JSONObject(shops.getJSONObject(6).toString()).put("id", 200 + i).put("name", "KTV分店" + i));
		}
		// As the KTV button of 休闲娱乐 opens it: 26 KTV shops among 37.
		My_pager_meishi activity = open("休闲娱乐", "KTV");
		// The first page holds 20 shops, and LoadCall fetches the remaining 6 (26 − 20).
		waitForCount(activity, 20);
		activity.LoadCall();
		waitForCount(activity, 26);

		openMenu(activity, R.id.rl_zhineng_shaixuan, 5);
		pick(activity, R.id.LeftLv, 2);
		// A sort change reloads from page one, and the next page still keeps only KTV shops.
		waitForCount(activity, 20);
		activity.LoadCall();
		waitForCount(activity, 26);
		for (String name : shopNames(activity)) {
			assertTrue(name, name.contains("KTV"));
		}
	}

	@Test
	public void rowsLightTheirOwnStarsWhenScrolled() throws Exception {
		// 25 more shops like 老街火锅, scored 1, 2, 3, 4, 5, 0, 1, …
		addScoredShops(0, "火锅分店", 25);
		My_pager_meishi activity = open("餐饮美食", "");
		waitForCount(activity, 20);
		int[] stars = { R.id.iv_xiangqing_three, R.id.iv_xiangqing_four, R.id.iv_xiangqing_five,
				R.id.iv_xiangqing_sex, R.id.iv_xiangqing_sever };
		// A row's score is compared with how many of its five star images show the lit drawable.
		assertStarsFollowScores(shops(activity), R.id.tv_xiangqing_first, row -> {
			int lit = 0;
			for (int star : stars) {
				lit += image(row, star) == R.drawable.star ? 1 : 0;
			}
			return lit;
		});
	}

	@Test
	public void locationSetsTheAddressAndLeavesTheOpenMenu() throws Exception {
		My_pager_meishi activity = open("餐饮美食", "");
		waitForShops(activity, "老街火锅", "川味小馆", "海风自助餐厅", "橄榄西餐厅");
		openMenu(activity, R.id.rl_fujin_shaixuan, 3);

		locate("北京市朝阳区三里屯路19号");
		// A location result stores its address on the application.
		assertEquals("北京市朝阳区三里屯路19号", ((MyApplication) RuntimeEnvironment.getApplication()).AddrStr);
		// The open area menu still lists its 3 entries after the location result.
		assertEquals(3, ((ListView) activity.findViewById(R.id.LeftLv)).getAdapter().getCount());
	}

	@Test
	public void aShopOpensAfterTheLastScreenWasLeftWithAMenuOpen() throws Exception {
		My_pager_meishi left = open("餐饮美食", "");
		waitForShops(left, "老街火锅", "川味小馆", "海风自助餐厅", "橄榄西餐厅");
		// The menu's slide-in marks it open (the static openFlag), and the screen is left so.
		openMenu(left, R.id.rl_fujin_shaixuan, 3);
		// One second of looper time lets the menu's slide-in finish, so the open flag is set
		// before the screen is finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		left.finish();

		My_pager_meishi activity = open("餐饮美食", "");
		waitForShops(activity, "老街火锅", "川味小馆", "海风自助餐厅", "橄榄西餐厅");
		row(shops(activity), 0).findViewById(R.id.Meishi_shangjia_xiangqing).performClick();
		// The open flag left by the previous screen does not stop a new screen's shop tap.
		assertEquals(161, shadowOf(activity).getNextStartedActivity().getIntExtra("toShopDetailsId", 0));
	}

	@Test
	public void aRefreshThatFailsStopsTheSpinnerAndThePull() throws Exception {
		workByTouch();
		My_pager_meishi activity = open("餐饮美食", "");
		waitForShops(activity, "老街火锅", "川味小馆", "海风自助餐厅", "橄榄西餐厅");
		breakNetwork();
		// The activity's own dialog is the spinner that must stop.
		pullDownToTheEnd(shops(activity), activity.dialog);
	}

	private static My_pager_meishi open(String cateName, String cateType) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), My_pager_meishi.class);
		it.putExtra("cateName", cateName);
		it.putExtra("cateType", cateType);
		return Robolectric.buildActivity(My_pager_meishi.class, it).setup().get();
	}

	/** Taps a menu header and waits for its left list to hold count entries. */
	private static void openMenu(My_pager_meishi activity, int header, int count) {
		activity.findViewById(header).performClick();
		ListView left = (ListView) activity.findViewById(R.id.LeftLv);
		// The left list is shared by all the menus, so its count shows which menu has filled it.
		waitFor(() -> left.getAdapter().getCount() == count);
	}

	private static void pick(My_pager_meishi activity, int list, int position) {
		ListView lv = (ListView) activity.findViewById(list);
		// getView with a null convertView builds the entry's view to pass as the clicked one.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
	}

	private static ListView shops(My_pager_meishi activity) {
		return (ListView) activity.findViewById(R.id.LV_meishi);
	}

	private static List<String> shopNames(My_pager_meishi activity) {
		return rowTexts(shops(activity), R.id.tv_xiangqing_first);
	}

	/** Waits for the answer to the last request and checks the shops it listed. */
	private static void waitForShops(My_pager_meishi activity, String... names) {
		// The names must match in order; the hidden dialog ensures the check reads the latest
		// answer rather than an earlier list.
		waitFor(() -> !activity.dialog.isShowing() && shopNames(activity).equals(Arrays.asList(names)));
	}

	private static void waitForCount(My_pager_meishi activity, int count) {
		// Like waitForShops, but only the row count is compared.
		waitFor(() -> !activity.dialog.isShowing() && rows(shops(activity)).getCount() == count);
	}
}

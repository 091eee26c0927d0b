/*
 * Robolectric tests for the 丽人, 休闲娱乐 and 生活服务 lists, run against a backend that setUp starts
 * fresh. Screens are started through the home screen's buttons or built directly, and TestSupport
 * helpers wait until a list holds the expected rows. Header buttons are reached through the list
 * adapter's second position, and the intent each tap starts is read from the shadow activity to
 * check cateName and cateType.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.addScoredShops;
import static com.fenlaro.jiemao.TestSupport.assertStarsFollowScores;
import static com.fenlaro.jiemao.TestSupport.assertStarted;
import static com.fenlaro.jiemao.TestSupport.backendRows;
import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.pullDownToTheEnd;
import static com.fenlaro.jiemao.TestSupport.row;
import static com.fenlaro.jiemao.TestSupport.rowTexts;
import static com.fenlaro.jiemao.TestSupport.rows;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.starsShown;
import static com.fenlaro.jiemao.TestSupport.tapAndOpen;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.workByTouch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 丽人, 休闲娱乐 and 生活服务: their shops page by page, a shop's details, and 美食 for each header button. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void lirenListsItsShopsAndItsButtonsOpenMeishiWithTheirType() throws Exception {
		My_pager_liren activity = fromHome(My_pager_liren.class, R.id.Home_GoodGirlBtn);
		waitForShops(activity, R.id.LV_shouye, R.id.tv_liren_first, "秀发造型", "指尖美甲");
		assertOpensShop(activity, R.id.LV_shouye, 165);

		// Four buttons give four intents in button order, which assertTypes compares with the
		// expected types.
		List<Intent> opened = headerButtons(activity, R.id.LV_shouye, R.id.ib_liren_meifa, R.id.ib_liren_meijia,
				R.id.ib_liren_meirong, R.id.ib_liren_wudao);
		assertTypes(opened, "丽人", "美发", "美甲", "美容美体", "舞蹈");
		// The types are 丽人's categories in the data: 美发 finds its shop.
		My_pager_meishi meishi = Robolectric.buildActivity(My_pager_meishi.class, opened.get(0)).setup().get();
		waitFor(() -> !meishi.dialog.isShowing() && count(meishi, R.id.LV_meishi) == 1);
	}

	@Test
	public void xiuxianyuleListsItsShopsAndItsButtonsOpenMeishiWithTheirType() throws Exception {
		My_pager_xiuxianyule activity = fromHome(My_pager_xiuxianyule.class, R.id.Home_XiuxianYuliBtn);
		waitForShops(activity, R.id.LV_xiuxianyule, R.id.tv_xiuxian_first, "星光KTV", "悠然足疗", "动力健身");
		assertOpensShop(activity, R.id.LV_xiuxianyule, 167);

		assertTypes(headerButtons(activity, R.id.LV_xiuxianyule, R.id.ib_xiuxian_ktv, R.id.ib_xiuxian_zuliao,
				R.id.ib_xiuxian_yundong, R.id.ib_xiuxian_youyong, R.id.ib_xiuxian_zhuoyou, R.id.ib_xiuxian_qita),
				"休闲娱乐", "KTV", "足疗保健", "运动健身", "游泳", "桌游", "其他娱乐");
	}

	@Test
	public void shenghuofuwuListsItsShopsAndItsButtonsOpenMeishiWithTheirType() throws Exception {
		My_pager_shenghuofuwu activity = fromHome(My_pager_shenghuofuwu.class, R.id.Home_LifeServerBtn);
		waitForShops(activity, R.id.LV_shenghuofuwu, R.id.tv_shenghuo_first, "时光写真馆", "花语鲜花", "萌宠之家");
		assertOpensShop(activity, R.id.LV_shenghuofuwu, 170);

		assertTypes(headerButtons(activity, R.id.LV_shenghuofuwu, R.id.ib_shenghuo_xianhua, R.id.ib_shenghuo_xiezhen,
				R.id.ib_shenghuo_chongwu, R.id.ib_shenghuo_xiyidian), "生活服务", "鲜花", "个性写真", "宠物服务", "洗衣店");
	}

	@Test
	public void xiuxianyuleAndShenghuofuwuRowsShowTheirOwnStarsWhenScrolled() throws Exception {
		// 25 more shops in each, like 星光KTV and 时光写真馆, scored 1, 2, 3, 4, 5, 0, 1, …
		addScoredShops(6, "KTV分店", 25);
		addScoredShops(9, "写真分店", 25);
		My_pager_xiuxianyule xiuxian = fromHome(My_pager_xiuxianyule.class, R.id.Home_XiuxianYuliBtn);
		// A page holds 20 shops, so the first page is full and the star check needs no load-more.
		waitFor(() -> count(xiuxian, R.id.LV_xiuxianyule) == 20);
		// The lambda hands starsShown the five star image ids of a row, and the name view
		// tv_xiuxian_first is what identifies the row's shop.
		assertStarsFollowScores((ListView) xiuxian.findViewById(R.id.LV_xiuxianyule), R.id.tv_xiuxian_first,
				row -> starsShown(row, R.id.iv_xiuxian_four, R.id.iv_xiuxian_five, R.id.iv_xiuxian_sex,
						R.id.iv_xiuxian_seven, R.id.iv_xiuxian_eight));
		My_pager_shenghuofuwu shenghuo = fromHome(My_pager_shenghuofuwu.class, R.id.Home_LifeServerBtn);
		waitFor(() -> count(shenghuo, R.id.LV_shenghuofuwu) == 20);
		assertStarsFollowScores((ListView) shenghuo.findViewById(R.id.LV_shenghuofuwu), R.id.tv_shenghuo_first,
				row -> starsShown(row, R.id.iv_shenghuo_four, R.id.iv_shenghuo_five, R.id.iv_shenghuo_sex,
						R.id.iv_shenghuo_seven, R.id.iv_shenghuo_eight));
	}

	@Test
	public void moreAtTheEndStaysInTheCategoryUntilTheLastPage() throws Exception {
		// 25 more shops in each category, so that each list has a second page among 87 shops.
		JSONArray shops = backendRows("shops");
		for (int i = 1; i <= 75; i++) {
			// i from 1 to 25 copies shop 4, 26 to 50 copies shop 6, and 51 to 75 copies shop 9,
			// giving ids 201 to 275. Going through toString makes each copy a new object rather
			// than the same row.
			JSONObject like = shops.getJSONObject(i <= 25 ? 4 : i <= 50 ? 6 : 9);
			shops.put(new JSONObject(like.toString()).put("id", 200 + i));
		}
		My_pager_liren liren = Robolectric.buildActivity(My_pager_liren.class).setup().get();
		My_pager_xiuxianyule xiuxian = Robolectric.buildActivity(My_pager_xiuxianyule.class).setup().get();
		My_pager_shenghuofuwu shenghuo = Robolectric.buildActivity(My_pager_shenghuofuwu.class).setup().get();
		waitFor(() -> count(liren, R.id.LV_shouye) == 20);
		waitFor(() -> count(xiuxian, R.id.LV_xiuxianyule) == 20);
		waitFor(() -> count(shenghuo, R.id.LV_shenghuofuwu) == 20);
		// A full first page of 20 moved the window to start 20, end 40, so this asks for each
		// category's second page.
		liren.LoadCall();
		xiuxian.LoadCall();
		shenghuo.LoadCall();
		// 丽人 has 2 seeded shops plus 25 copies, so 27 = 20 on the first page + 7 on the second.
		// The other two have 3 + 25 = 28, so 8 more each.
		waitFor(() -> count(liren, R.id.LV_shouye) == 27);
		waitFor(() -> count(xiuxian, R.id.LV_xiuxianyule) == 28);
		waitFor(() -> count(shenghuo, R.id.LV_shenghuofuwu) == 28);

		// The next page is empty and marks the end; asking again only says so.
		xiuxian.LoadCall();
		// start is read by reflection by name. The wait is on it rather than on the row count,
		// because an empty page leaves the count at 28.
		waitFor(() -> ReflectionHelpers.<Integer>getField(xiuxian, "start") == -1);
		// With start at -1, LoadCall sends no request and toasts at once, so the asserts need no
		// wait.
		xiuxian.LoadCall();
		assertEquals("最后一页", ShadowToast.getTextOfLatestToast());
		assertEquals(28, count(xiuxian, R.id.LV_xiuxianyule));
	}

	@Test
	public void aRowPickedByKeyShowsItsShopName() throws Exception {
		My_pager_xiuxianyule xiuxian = Robolectric.buildActivity(My_pager_xiuxianyule.class).setup().get();
		waitForShops(xiuxian, R.id.LV_xiuxianyule, R.id.tv_xiuxian_first, "星光KTV", "悠然足疗", "动力健身");
		// Index 1 counts after the header views, so this picks the second shop, 悠然足疗.
		pickByKey((ListView) xiuxian.findViewById(R.id.LV_xiuxianyule), 1);
		assertEquals("悠然足疗", ShadowToast.getTextOfLatestToast());
		My_pager_shenghuofuwu shenghuo = Robolectric.buildActivity(My_pager_shenghuofuwu.class).setup().get();
		waitForShops(shenghuo, R.id.LV_shenghuofuwu, R.id.tv_shenghuo_first, "时光写真馆", "花语鲜花", "萌宠之家");
		pickByKey((ListView) shenghuo.findViewById(R.id.LV_shenghuofuwu), 1);
		assertEquals("花语鲜花", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefreshThatFailsStopsTheSpinnerAndThePull() throws Exception {
		// Both are set before the screens are built, so the first loads also run under them.
		workByTouch();
		breakNetwork();
		Activity[] screens = { Robolectric.buildActivity(My_pager_xiuxianyule.class).setup().get(),
				Robolectric.buildActivity(My_pager_shenghuofuwu.class).setup().get(),
				Robolectric.buildActivity(My_pager_liren.class).setup().get(),
				Robolectric.buildActivity(My_pager_tuijian.class).setup().get() };
		int[] lists = { R.id.LV_xiuxianyule, R.id.LV_shenghuofuwu, R.id.LV_shouye, R.id.LV_my_tuijian };
		for (int i = 0; i < 4; i++) {
			ListView lv = (ListView) screens[i].findViewById(lists[i]);
			// Fetched by field name, which works whatever the field's visibility on each of the
			// four screen classes.
			Dialog dialog = ReflectionHelpers.getField(screens[i], "dialog");
			waitFor(() -> !dialog.isShowing());
			// For My_pager_liren a failed reply takes the else branch of hand7, which completes
			// the pull, and the dialog is dismissed after either branch.
			pullDownToTheEnd(lv, dialog);
		}
	}

	/** Selects the list's row i (after its headers) and presses enter, as on a keyboard. */
	private static void pickByKey(ListView lv, int i) {
		lv.requestFocus();
		// setSelection counts header views as positions, so the header count is added to reach the
		// i-th shop.
		lv.setSelection(lv.getHeaderViewsCount() + i);
		// Lets the main looper run for 100 ms so the selection is settled before the keys arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Down then up together make one press of enter, which ListView treats as a click on the
		// selected row.
		lv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		lv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	/** Taps the home button and starts the screen it asks for, with the intent it gives. */
	private static <T extends Activity> T fromHome(Class<T> screen, int button) {
		// A fresh FrameActivity is built for each call, so screens opened by earlier calls do not
		// affect it.
		return tapAndOpen(Robolectric.buildActivity(FrameActivity.class).setup().get(), button, screen);
	}

	private static int count(Activity activity, int list) {
		return rows((ListView) activity.findViewById(list)).getCount();
	}

	private static void waitForShops(Activity activity, int list, int nameId, String... names) {
		// Passes only when exactly these names are shown, in this order, with no other rows.
		waitFor(() -> rowTexts((ListView) activity.findViewById(list), nameId).equals(Arrays.asList(names)));
	}

	private static void assertOpensShop(Activity activity, int list, int shopId) {
		row((ListView) activity.findViewById(list), 0).performClick();
		assertStarted(activity, ShopDetailsActivity.class, "toShopDetailsId", shopId);
	}

	/** Taps each header button (the list's second header, after its refresh header) and gives what each started. */
	private static List<Intent> headerButtons(Activity activity, int list, int... buttons) {
		ListView lv = (ListView) activity.findViewById(list);
		// Position 1 counts header rows, so it is the category header inflated in initView. The
		// adapter returns that same view, so its clicks reach the activity's listeners.
		View header = lv.getAdapter().getView(1, null, lv);
		List<Intent> opened = new ArrayList<Intent>();
		for (int button : buttons) {
			header.findViewById(button).performClick();
			// Each click is followed by one read, so the list lines up with the buttons; a button
			// that starts nothing adds null.
			opened.add(shadowOf(activity).getNextStartedActivity());
		}
		return opened;
	}

	private static void assertTypes(List<Intent> opened, String cateName, String... cateTypes) {
		List<String> types = new ArrayList<String>();
		for (Intent it : opened) {
			assertEquals(My_pager_meishi.class.getName(), it.getComponent().getClassName());
			assertEquals(cateName, it.getStringExtra("cateName"));
			types.add(it.getStringExtra("cateType"));
		}
		// Comparing the whole list at once checks the order as well as the values.
		assertEquals(Arrays.asList(cateTypes), types);
	}
}

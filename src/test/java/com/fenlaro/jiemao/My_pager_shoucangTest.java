package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Model.HttpUrlModel;
import com.example.fragment.ShangjiaFragment;
import com.example.fragment.TuangouFragment;
import com.example.utils.PreferenceUtil;
import com.exanple.net.HttpPostUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Favourites: the two counts, the shop and deal tabs twenty rows at a time, each row opening its page. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_shoucangTest {

	@Before
	public void setUp() {
		backend.Backend.start();
		backend.Backend.reset();
		login("95");
	}

	@Test
	public void showsTheCountsAndBothTabsAndARowOpensItsShopOrDeal() throws Exception {
		My_pager_shoucang activity = fromMyTab();
		ListView shops = (ListView) activity.findViewById(R.id.lv_shoucang);
		waitFor(activity, "1", "2", shops, 1);
		View shop = row(shops, 0);
		assertEquals("老街火锅", text(shop, R.id.tv_shangjia_first));
		assertEquals("2025-05-02", text(shop, R.id.tv_shangjia_five));
		shop.performClick();
		assertStarted(activity, ShopDetailsActivity.class, "toShopDetailsId", 161);

		activity.findViewById(R.id.rl_shoucang_tuangou).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView deals = (ListView) activity.findViewById(R.id.lv_tuangou);
		waitFor(activity, "1", "2", deals, 2);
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
		assertTrue(post(HttpUrlModel.COLLECTURL, "op_type=4&type=1&user_id=95&id=1&sign=YOUR_SIGN_HERE").contains("\"status\":\"1\""));

		My_pager_shoucang activity = open();
		ListView shops = (ListView) activity.findViewById(R.id.lv_shoucang);
		waitFor(activity, "2", "1", shops, 2);
		row(shops, 0).performClick();
		assertStarted(activity, ShopDetailsActivity.class, "toShopDetailsId", 165);

		activity.findViewById(R.id.rl_shoucang_tuangou).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView deals = (ListView) activity.findViewById(R.id.lv_tuangou);
		waitFor(activity, "2", "1", deals, 1);
		row(deals, 0).performClick();
		assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", 7);
	}

	@Test
	public void theCountsAreOfAllAndTheListsLoadTwentyAtATime() throws Exception {
		for (int id = 2; id <= 22; id++) {
			if (id != 7) {
				post(HttpUrlModel.COLLECTURL, "op_type=3&type=1&user_id=95&id=" + id + "&sign=YOUR_SIGN_HERE");
			}
		}
		My_pager_shoucang activity = open();
		ListView shops = (ListView) activity.findViewById(R.id.lv_shoucang);
		// The count is of all 22; the list takes twenty at a time.
		waitFor(activity, "1", "22", shops, 1);
		// One shop is a short page: there is no more to load.
		((ShangjiaFragment) ReflectionHelpers.getField(activity, "mshangjia")).LoadCall();
		assertEquals("最后一页", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.rl_shoucang_tuangou).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView deals = (ListView) activity.findViewById(R.id.lv_tuangou);
		waitFor(activity, "1", "22", deals, 20);
		String first = text(row(deals, 0), R.id.tv_tuangou_first);
		((TuangouFragment) ReflectionHelpers.getField(activity, "mtuangou")).LoadCall();
		waitFor(activity, "1", "22", deals, 22);
		assertEquals(first, text(row(deals, 0), R.id.tv_tuangou_first));
		// The oldest favourite, deal 1, ends the list.
		row(deals, 21).performClick();
		assertStarted(activity, GroupBuyDetailsActivity.class, "toGroupBuyId", 1);
	}

	@Test
	public void aRefusedUserSeesNoFavourites() throws Exception {
		login("999");
		My_pager_shoucang activity = open();
		// The server answers "请先登录": both counts come back 0 and the list stays empty.
		waitFor(activity, "0", "0", (ListView) activity.findViewById(R.id.lv_shoucang), 0);
	}

	private static void login(String id) {
		PreferenceUtil.setPreBoolean("pass", true);
		PreferenceUtil.setPreString("id", id);
		PreferenceUtil.setPreString("user_name", "街猫用户");
		PreferenceUtil.setPreString("avatar", "public/avatar/noavatar.gif");
	}

	/** Opens favourites as the My tab's row does. */
	private static My_pager_shoucang fromMyTab() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		frame.findViewById(R.id.FrameMyBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frame.findViewById(R.id.rl_my_shoucang).performClick();
		Intent it = shadowOf(frame).getNextStartedActivity();
		assertEquals(My_pager_shoucang.class.getName(), it.getComponent().getClassName());
		assertNull(it.getExtras());
		My_pager_shoucang activity = Robolectric.buildActivity(My_pager_shoucang.class, it).setup().get();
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
	private static void waitFor(My_pager_shoucang activity, String shops, String deals, ListView list, int rows)
			throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (shops.equals(text(activity, R.id.tv_shangjia_geshu)) && deals.equals(text(activity, R.id.tv_tuangou_geshu))
					&& adapter(list).getCount() == rows) {
				return;
			}
			Thread.sleep(50);
		}
		assertEquals(shops + "/" + deals + "/" + rows, text(activity, R.id.tv_shangjia_geshu) + "/"
				+ text(activity, R.id.tv_tuangou_geshu) + "/" + adapter(list).getCount());
	}

	private static Adapter adapter(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The row the list's own adapter makes for position i. */
	private static View row(ListView list, int i) {
		return adapter(list).getView(i, null, list);
	}

	private static void assertStarted(My_pager_shoucang activity, Class<?> screen, String extra, int id) {
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), it.getComponent().getClassName());
		assertEquals(id, it.getIntExtra(extra, -1));
	}

	private static String post(String url, String params) {
		return new HttpPostUtils().doPost(url, params);
	}

	private static String text(My_pager_shoucang activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}

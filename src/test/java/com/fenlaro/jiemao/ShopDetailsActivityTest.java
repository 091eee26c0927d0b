/*
 * Tests the shop page for shop 162 as the shop lists open it with toShopDetailsId: its details,
 * scores, stars, first two comments and deals list, the collect button against the server, share,
 * map, phone and comments links, the logged-out and unknown-shop cases, and the buttons after a
 * failed load. open() builds the page and waits until the shop name is shown; collectState reads
 * which drawable the collect button's background was built from. setUp only starts a fresh
 * backend, so tests are logged out unless they call logIn.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.image;
import static com.fenlaro.jiemao.TestSupport.logIn;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop page as the shop lists open it (toShopDetailsId), answered by the local backend. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void showsTheShopItsScoresAndTheFirstTwoComments() {
		ShopDetailsActivity a = open(162);
		assertEquals("朝阳区建国路88号", text(a, R.id.ShopDetails_DetailsAddress));
		assertEquals("010-65800162", text(a, R.id.ShopDetails_ShopTel));
		assertEquals("11:00-22:00", text(a, R.id.ShopDetails_OpenTime));
		assertEquals("68", text(a, R.id.ShopDetails_AvgPrice));
		assertEquals("4", text(a, R.id.ShopDetails_Kouwei));
		assertEquals("4", text(a, R.id.ShopDetails_Huanjing));
		assertEquals("4", text(a, R.id.ShopDetails_Server));
		// With scores of 4 the fourth star uses star and the fifth uses star1.
		assertEquals(R.drawable.star, image(a, R.id.ShopDetails_StarImg4));
		assertEquals(R.drawable.star1, image(a, R.id.ShopDetails_StarImg5));
		// Shop 162 has deals but no coupons, so the 团 badge shows and the 券 badge is gone.
		assertEquals(View.VISIBLE, a.findViewById(R.id.ShopDetails_tuanImg).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ShopDetails_quanImg).getVisibility());
		assertEquals("5", text(a, R.id.ShopDetails_CommentCount));
		// Newest first; each comment keeps its own user name.
		assertEquals("街猫用户", text(a, R.id.ShopDetails_UserName1));
		assertEquals("两荤一素很实惠。", text(a, R.id.ShopDetails_PingjiaContent1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ShopDetails_PingjiaImg1).getVisibility());
		// The first comment has pictures and the second has none, so the second picture view is
		// INVISIBLE and its picture row below is GONE.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.ShopDetails_PingjiaImg2).getVisibility());
		assertEquals("吃货小王", text(a, R.id.ShopDetails_UserName2));
		assertEquals("中午人太多，等了很久。", text(a, R.id.ShopDetails_PingjiaContent2));
		assertEquals(R.drawable.star1, image(a, R.id.ShopDetails_GoodStarImg23));
		assertEquals(View.GONE, a.findViewById(R.id.CommentImgArr2).getVisibility());
	}

	@Test
	public void itsDealsAreListedAndARowOpensItsDeal() {
		ShopDetailsActivity a = open(162);
		ListView deals = (ListView) a.findViewById(R.id.ShopDetails_TuangouLv);
		// The deals arrive asynchronously, so the count is awaited instead of read straight after
		// open.
		waitFor(() -> deals.getAdapter().getCount() == 2);
		// getView with a null convertView builds row 1 fresh, the second of the two deals.
		View row = deals.getAdapter().getView(1, null, deals);
		assertEquals("单人工作餐", text(row, R.id.ShopDetails_PersonNumTv));
		assertEquals("29.9", text(row, R.id.ShopDetails_GoodNewPrice));
		assertEquals("870", text(row, R.id.ShopDetils_Selled));
		// The row shows the deal's picture.
		assertEquals(R.drawable.pingjiatupian4, image(row, R.id.ShopDetails_TuangouGoodImg));
		// The list gets a height above zero, which shows its height was set once the deals
		// arrived.
		assertTrue(deals.getLayoutParams().height > 0);

		row.performClick();
		// Row 1 opens deal 4.
		assertEquals(4, started(a, GroupBuyDetailsActivity.class).getIntExtra("toGroupBuyId", 0));
	}

	@Test
	public void collectAndUncollectFollowTheServerAndShowItsAnswer() {
		logIn("95");
		ShopDetailsActivity a = open(162);
		assertEquals(R.drawable.collect1, collectState(a));
		a.findViewById(R.id.ShopDetails_CollectBtn).performClick();
		waitFor(() -> collectState(a) == R.drawable.collect2);
		// The button's own toast, then the server's answer.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		// A new page reads the collected state from the server, so it starts as collect2.
		ShopDetailsActivity again = open(162);
		assertEquals(R.drawable.collect2, collectState(again));
		again.findViewById(R.id.ShopDetails_CollectBtn).performClick();
		waitFor(() -> collectState(again) == R.drawable.collect1);
		assertEquals(4, ShadowToast.shownToastCount());
		// A third page shows collect1, so the uncollect reached the server and not only the
		// button.
		assertEquals(R.drawable.collect1, collectState(open(162)));
	}

	@Test
	public void shareHandsTheShopsLinkToTheChooser() {
		ShopDetailsActivity a = open(162);
		a.findViewById(R.id.ShopDetails_SharedBtn).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Only the end of the shared text is checked, so the text may start with other words
		// before the link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://api.shop.example/page/shop_162.html"));
	}

	@Test
	public void mapOpensWithTheShopsPosition() {
		ShopDetailsActivity a = open(162);
		a.findViewById(R.id.shangjia_ditu).performClick();
		Intent it = started(a, My_pager_ditu_activity.class);
		// The 1e-9 delta compares the coordinates as exact values.
		assertEquals(116.461, it.getDoubleExtra("xPoint", 0), 1e-9);
		assertEquals(39.909, it.getDoubleExtra("yPoint", 0), 1e-9);
	}

	@Test
	public void phoneOpensTheDialerWithTheShopsNumber() {
		ShopDetailsActivity a = open(162);
		a.findViewById(R.id.ShopDetails_Telephone).performClick();
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, it.getAction());
		assertEquals("tel:010-65800162", it.getData().toString());
	}

	@Test
	public void allCommentsOpensTheShopsComments() {
		ShopDetailsActivity a = open(162);
		a.findViewById(R.id.ShopDetails_CommentRelative).performClick();
		assertEquals(162, started(a, GoodCommentDetailsActivity.class).getIntExtra("toCommentShopId", 0));
	}

	@Test
	public void loggedOutCollectGoesToLoginAndAnUnknownShopIsRefused() {
		ShopDetailsActivity a = open(162);
		a.findViewById(R.id.ShopDetails_CollectBtn).performClick();
		assertEquals("请您先登录个人账号", ShadowToast.getTextOfLatestToast());
		// Logged out here, so collect asks for a login and starts My_pager_denglu.
		started(a, My_pager_denglu.class);

		// Shop 999 is not in the seed, so the page shows the 暂无商家信息 toast.
		Robolectric.buildActivity(ShopDetailsActivity.class, intent(999)).setup();
		waitForToast("暂无商家信息");
	}

	@Test
	public void aFailedLoadClosesTheSpinnerAndTheButtonsWaitForTheDetails() {
		breakNetwork();
		ShopDetailsActivity a = Robolectric.buildActivity(ShopDetailsActivity.class, intent(162)).setup().get();
		// The latest dialog is the page's loading dialog, which must close once the load fails.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		for (int id : new int[] { R.id.shangjia_ditu, R.id.ShopDetails_Telephone, R.id.ShopDetails_SharedBtn }) {
			a.findViewById(id).performClick();
		}
		// Map, phone and share depend on the loaded details, so after a failed load none of them
		// starts anything.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	private static Intent intent(int shop) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class);
		it.putExtra("toShopDetailsId", shop);
		return it;
	}

	/** Opens the shop and waits for its details. */
	private static ShopDetailsActivity open(int shop) {
		ShopDetailsActivity a = Robolectric.buildActivity(ShopDetailsActivity.class, intent(shop)).setup().get();
		waitFor(() -> text(a, R.id.ShopDetails_ShopName).length() > 0);
		return a;
	}

	private static int collectState(ShopDetailsActivity a) {
		// getCreatedFromResId gives the resource id of the drawable behind the background, so the
		// test can compare it with collect1 and collect2.
		return shadowOf(a.findViewById(R.id.ShopDetails_CollectBtn).getBackground()).getCreatedFromResId();
	}
}

/*
 * Covers the deal details page opened with the toGroupBuyId extra, against the local backend. Most
 * tests go through open, which builds the page and waits until the shop name is filled, so the
 * details answer has been applied before anything is clicked. The collect, share, map, phone,
 * comments, more and buy controls are judged by the intents they start or the backgrounds they
 * leave. The last tests cover being logged out, the server's refusals, a deal id with no deal, and
 * a broken network.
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

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.example.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The deal page as the lists open it (toGroupBuyId), answered by the local backend. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyDetailsActivityTest {

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void showsTheDealItsShopAndTheFirstTwoComments() {
		// Deal 3 of the seed data: new and old price and the sold count are shown as plain text,
		// with two of the three service badges visible and one gone.
		GroupBuyDetailsActivity a = open(3);
		assertEquals("198", text(a, R.id.GroupBuy_GoodNewPrice));
		assertEquals("296", text(a, R.id.GroupBuy_GoodOldPrice));
		assertEquals("210", text(a, R.id.GroupBuy_SelledTv));
		assertEquals(View.VISIBLE, a.findViewById(R.id.GroupBuy_SuishituiRelative).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.GroupBuy_MianyuyueRelative).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.GroupBuy_GuoqituiRelative).getVisibility());
		assertEquals("需提前1天预约", text(a, R.id.GroupBuy_Goumaixuzhi));
		assertEquals("100%", text(a, R.id.ShopDetails_Haopingdu));
		assertEquals("2", text(a, R.id.ShopDetails_DPCount));
		// Stars four and five use different drawables, which sets the rating between them.
		assertEquals(R.drawable.star, image(a, R.id.GroupBuy_StarImg4));
		assertEquals(R.drawable.star1, image(a, R.id.GroupBuy_StarImg5));
		assertEquals("朝阳区建国路88号", text(a, R.id.GroupBuy_DetailsAddress));
		assertEquals("11:00-22:00", text(a, R.id.GroupBuy_OPenTime));
		// Newest first: 阿May's comment has no photos, 吃货小王's has two.
		assertEquals("阿May", text(a, R.id.GroupBuy_UserName1));
		assertEquals("分量很足，四个人吃不完。", text(a, R.id.GroupBuy_PingjiaContent1));
		assertEquals("70", text(a, R.id.GroupBuy_GoodAvgPrice1));
		assertEquals(R.drawable.star1, image(a, R.id.GroupBuy_GoodStarImg5));
		// The first comment shown has no photos, so its photo row is gone. The second shows two of
		// its three photo slots.
		assertEquals(View.GONE, a.findViewById(R.id.groupBuyCommentArr1).getVisibility());
		assertEquals("吃货小王", text(a, R.id.GroupBuy_UserName2));
		assertEquals(R.drawable.star, image(a, R.id.GroupBuy_GoodStarImg25));
		assertEquals(View.VISIBLE, a.findViewById(R.id.GroupBuy_PingjiaImg22).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.GroupBuy_PingjiaImg23).getVisibility());
	}

	@Test
	public void collectAndUncollectFollowTheServerAcrossReopening() {
		// Collecting needs a logged-in user; the logged-out case sends the user to login instead.
		logIn("95");
		GroupBuyDetailsActivity a = open(3);
		assertEquals(R.drawable.collect1, collectState(a));
		a.findViewById(R.id.GroupBuy_CollectBtn).performClick();
		waitFor(() -> collectState(a) == R.drawable.collect2);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		// A second page for the same deal reads the collect state when it loads. Its showing
		// collect2 proves the collect was stored on the server, not just drawn on the first page.
		GroupBuyDetailsActivity again = open(3);
		assertEquals(R.drawable.collect2, collectState(again));
		again.findViewById(R.id.GroupBuy_CollectBtn).performClick();
		waitFor(() -> collectState(again) == R.drawable.collect1);
		// Uncollecting is proved the same way, on a third page opened afterwards.
		assertEquals(R.drawable.collect1, collectState(open(3)));
	}

	@Test
	public void shareHandsTheDealsLinkToTheChooser() {
		GroupBuyDetailsActivity a = open(3);
		a.findViewById(R.id.GroupBuy_SharedBtn).performClick();
		// Sharing starts a chooser. The real share intent is inside it as EXTRA_INTENT, and its
		// text ends with the deal's page address.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://api.shop.example/page/deal_3.html"));
	}

	@Test
	public void mapOpensWithTheShopsPosition() {
		GroupBuyDetailsActivity a = open(3);
		a.findViewById(R.id.tuangou_ditu).performClick();
		// The map screen gets the shop's longitude and latitude as double extras named xPoint and
		// yPoint. They are compared within 1e-9.
		Intent it = started(a, My_pager_ditu_activity.class);
		assertEquals(116.461, it.getDoubleExtra("xPoint", 0), 1e-9);
		assertEquals(39.909, it.getDoubleExtra("yPoint", 0), 1e-9);
	}

	@Test
	public void phoneOpensTheDialerWithTheShopsNumber() {
		GroupBuyDetailsActivity a = open(3);
		a.findViewById(R.id.GroupBuy_ShopTel).performClick();
		Intent it = shadowOf(a).getNextStartedActivity();
		// ACTION_DIAL only fills in the dialer and does not place a call, so no call permission is
		// involved.
		assertEquals(Intent.ACTION_DIAL, it.getAction());
		assertEquals("tel:010-65800162", it.getData().toString());
	}

	@Test
	public void allCommentsOpensTheDealsComments() {
		GroupBuyDetailsActivity a = open(3);
		a.findViewById(R.id.GroupBuy_CommentRelative).performClick();
		// The deal id is passed under toCommentGroupId, the extra the comments screen reads for a
		// deal.
		assertEquals(3, started(a, GoodCommentDetailsActivity.class).getIntExtra("toCommentGroupId", 0));
	}

	@Test
	public void moreDetailsShowsTheDealsPageAndItsBuyButtonOrdersThisDeal() {
		GroupBuyDetailsActivity a = open(3);
		a.findViewById(R.id.GroupBuy_MoreView).performClick();
		Intent more = started(a, GroupMoreTuwenActivity.class);
		// The more page is built from the recorded intent and must load the deal's page into its
		// WebView. Its own buy button must start the same order form as the details page.
		GroupMoreTuwenActivity page = Robolectric.buildActivity(GroupMoreTuwenActivity.class, more).setup().get();
		WebView web = (WebView) page.findViewById(R.id.MoreTuwen_WebView);
		assertEquals("http://api.shop.example/page/deal_3.html", shadowOf(web).getLastLoadedUrl());

		page.findViewById(R.id.MoreTuwen_PayOrderBtn).performClick();
		assertOrderOfDeal3(started(page, Commit_OrderformActivity.class));
	}

	@Test
	public void buyOpensTheOrderFormForThisDeal() {
		logIn("95");
		// The order preference is set to 3 before the page opens, and the buy click must leave it
		// at 0.
		PreferenceUtil.setPreInt("order", 3);
		GroupBuyDetailsActivity a = open(3);
		a.findViewById(R.id.GroupBuy_NowBuyBtn).performClick();
		assertOrderOfDeal3(started(a, Commit_OrderformActivity.class));
		assertEquals(0, PreferenceUtil.getPreInt("order", -1));
	}

	@Test
	public void loggedOutCollectAndBuyGoToLoginAndTheServersRefusalsAreShown() {
		GroupBuyDetailsActivity a = open(3);
		// Logged out, collect shows a toast and starts login. Buy starts login without a toast
		// check.
		a.findViewById(R.id.GroupBuy_CollectBtn).performClick();
		assertEquals("请您先登录个人账号", ShadowToast.getTextOfLatestToast());
		started(a, My_pager_denglu.class);
		a.findViewById(R.id.GroupBuy_NowBuyBtn).performClick();
		started(a, My_pager_denglu.class);

		// A page opened before the deal was collected elsewhere: the server refuses, the button stays.
		logIn("95");
		// Both pages load while the deal is not yet collected. Once other collects it, stale still
		// shows collect1, and its own request is refused.
		GroupBuyDetailsActivity stale = open(3), other = open(3);
		other.findViewById(R.id.GroupBuy_CollectBtn).performClick();
		waitFor(() -> collectState(other) == R.drawable.collect2);
		stale.findViewById(R.id.GroupBuy_CollectBtn).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("已经收藏过了", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// After the refusal, stale's button keeps the uncollected background.
		assertEquals(R.drawable.collect1, collectState(stale));

		// An id with no deal gets a toast instead of details.
		Robolectric.buildActivity(GroupBuyDetailsActivity.class, intent(999)).setup();
		waitForToast("暂无团购信息");
	}

	@Test
	public void aFailedLoadClosesTheSpinnerAndTheButtonsWaitForTheDetails() {
		logIn("95");
		breakNetwork();
		// The page is built directly, not through open. With requests failing, the shop name never
		// fills in, so open would keep waiting.
		GroupBuyDetailsActivity a = Robolectric.buildActivity(GroupBuyDetailsActivity.class, intent(3)).setup().get();
		// The loading dialog must be closed even though the request failed.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Before any details arrive, none of these four controls may start an activity.
		for (int id : new int[] { R.id.GroupBuy_NowBuyBtn, R.id.tuangou_ditu, R.id.GroupBuy_CommentRelative, R.id.GroupBuy_SharedBtn }) {
			a.findViewById(id).performClick();
		}
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/**
	 * The order form gets the deal id as a string, the current price, and the shop name.
	 */
	private static void assertOrderOfDeal3(Intent order) {
		assertEquals("3", order.getStringExtra("id"));
		assertEquals("198", order.getStringExtra("currentPrice"));
		assertEquals("川味小馆", order.getStringExtra("groupBuyShopName"));
	}

	private static Intent intent(int deal) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), GroupBuyDetailsActivity.class);
		it.putExtra("toGroupBuyId", deal);
		return it;
	}

	/** Opens the deal and waits for its details. */
	private static GroupBuyDetailsActivity open(int deal) {
		// A non-empty shop name is taken as the sign that the details answer has been applied to
		// the page.
		GroupBuyDetailsActivity a = Robolectric.buildActivity(GroupBuyDetailsActivity.class, intent(deal)).setup().get();
		waitFor(() -> text(a, R.id.GroupBuy_ShopName).length() > 0);
		return a;
	}

	/**
	 * Robolectric's drawable shadow records the resource a drawable was made from, so the collect
	 * state can be compared with drawable ids.
	 */
	private static int collectState(GroupBuyDetailsActivity a) {
		return shadowOf(a.findViewById(R.id.GroupBuy_CollectBtn).getBackground()).getCreatedFromResId();
	}
}

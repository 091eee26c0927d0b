package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.Model.HttpUrlModel;
import com.example.utils.PreferenceUtil;
import com.exanple.net.HttpPostUtils;
import com.qiao.activity.ImageBrowserActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My reviews: the user's header and the list of their reviews, each opening its photos and its shop. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_pingjiaTest {

	@Before
	public void setUp() {
		backend.Backend.start();
		backend.Backend.reset();
		PreferenceUtil.setPreBoolean("pass", true);
		PreferenceUtil.setPreString("id", "95");
		PreferenceUtil.setPreString("user_name", "街猫用户");
		PreferenceUtil.setPreString("avatar", "public/avatar/noavatar.gif");
	}

	@Test
	public void showsTheUserAndTheirReviewsAndAPhotoAndTheShopOpen() throws Exception {
		My_pager_pingjia activity = fromMyTab();
		ListView list = (ListView) activity.findViewById(R.id.LV_my_pingjia);
		waitFor(activity, "街猫用户", list, 1);
		assertEquals("1", text(activity, R.id.tv_pingjia_shuliang));

		View row = row(list, 0);
		assertEquals("川味小馆", text(row, R.id.tv_pingjia_shangjia));
		assertEquals("两荤一素很实惠。", text(row, R.id.tv_kehu_pingjia));
		assertEquals("2025-05-25 12:30", text(row, R.id.tv_pingjia_shijian));
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.ratingbar_point)).getRating(), 0f);

		GridView photos = (GridView) row.findViewById(R.id.Pingjia_gridview);
		assertEquals(View.VISIBLE, photos.getVisibility());
		assertEquals(1, photos.getAdapter().getCount());
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageBrowserActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(Arrays.asList("http://api.shop.example/img/dp9a.png"), it.getSerializableExtra("dataList"));

		row.findViewById(R.id.ll_pingjia_tiaozhuan).performClick();
		it = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(162, it.getIntExtra("toShopDetailsId", -1));
	}

	@Test
	public void aShortListEndsPagingAndANewReviewShowsOnRefresh() throws Exception {
		My_pager_pingjia activity = open();
		ListView list = (ListView) activity.findViewById(R.id.LV_my_pingjia);
		waitFor(activity, "街猫用户", list, 1);
		activity.LoadCall();
		assertEquals("最后一页", ShadowToast.getTextOfLatestToast());

		// The review MyPingjiaActivity sends for order 1003 (deal 3), without photos.
		String reply = new HttpPostUtils().doPost(HttpUrlModel.COMMITPINGJIAURL,
				"user_id=95&data_id=3&type=deal&content=麻婆豆腐很下饭&point=5&images=&sign=YOUR_SIGN_KEY");
		assertTrue(reply, reply.contains("\"status\":\"1\""));
		activity.RefrashCall();
		waitFor(activity, "街猫用户", list, 2);
		View row = row(list, 0);
		assertEquals("麻婆豆腐很下饭", text(row, R.id.tv_kehu_pingjia));
		assertEquals(View.GONE, row.findViewById(R.id.Pingjia_gridview).getVisibility());
	}

	@Test
	public void aNewUserSeesTheirNameAndNoReviews() throws Exception {
		HttpPostUtils post = new HttpPostUtils();
		post.doPost(HttpUrlModel.REGISTEGETRESULTURL, "send_type=1&mobile=13900000001");
		String reply = post.doPost(HttpUrlModel.LOGINURL, "op_type=1&mobile=13900000001&sms_verify="
				+ backend.Backend.smsCode("13900000001") + "&sign=YOUR_API_SIGN");
		assertTrue(reply, reply.contains("\"id\":\"96\""));
		PreferenceUtil.setPreString("id", "96");

		My_pager_pingjia activity = open();
		ListView list = (ListView) activity.findViewById(R.id.LV_my_pingjia);
		waitFor(activity, "用户0001", list, 0);
		assertEquals("0", text(activity, R.id.tv_pingjia_shuliang));
	}

	/** Opens my reviews as the My tab's row does. */
	private static My_pager_pingjia fromMyTab() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		frame.findViewById(R.id.FrameMyBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frame.findViewById(R.id.rl_my_pingjia).performClick();
		Intent it = shadowOf(frame).getNextStartedActivity();
		assertEquals(My_pager_pingjia.class.getName(), it.getComponent().getClassName());
		assertNull(it.getExtras());
		return Robolectric.buildActivity(My_pager_pingjia.class, it).setup().get();
	}

	/** Opens the screen directly, with the same intent as the My tab's row. */
	private static My_pager_pingjia open() {
		My_pager_pingjia activity = Robolectric.buildActivity(My_pager_pingjia.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Waits for the user's name in the header and the list's row count. */
	private static void waitFor(My_pager_pingjia activity, String name, ListView list, int rows)
			throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (name.equals(text(activity, R.id.tv_pingjia_yonghuming)) && adapter(list).getCount() == rows) {
				return;
			}
			Thread.sleep(50);
		}
		assertEquals(name + "/" + rows, text(activity, R.id.tv_pingjia_yonghuming) + "/" + adapter(list).getCount());
	}

	private static Adapter adapter(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The row the list's own adapter makes for position i. */
	private static View row(ListView list, int i) {
		return adapter(list).getView(i, null, list);
	}

	private static String text(My_pager_pingjia activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}

package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All comments of a deal (toCommentGroupId) or a shop (toCommentShopId), with their tags. */
@RunWith(RobolectricTestRunner.class)
public class GoodCommentDetailsActivityTest {

	@Before
	public void setUp() {
		backend.Backend.start();
		backend.Backend.reset();
	}

	@Test
	public void aDealsTagsAreShownWithTheirCounts() {
		GoodCommentDetailsActivity a = open("toCommentGroupId", 3);
		ViewGroup tags = tags(a);
		waitFor(() -> tags.getChildCount() == 3);
		assertEquals("味道好", tagText(tags, 0, R.id.Comment_tag));
		assertEquals("2", tagText(tags, 0, R.id.Comment_count));
		assertEquals("分量足", tagText(tags, 1, R.id.Comment_tag));
		assertEquals("1", tagText(tags, 1, R.id.Comment_count));
		assertEquals("服务热情", tagText(tags, 2, R.id.Comment_tag));
	}

	@Test
	public void aDealsCommentsShowStarsPriceTextAndPhotos() {
		GoodCommentDetailsActivity a = open("toCommentGroupId", 3);
		ListView list = (ListView) a.findViewById(R.id.CommentDetails_Lv);
		waitFor(() -> list.getAdapter().getCount() == 1 + 2);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("阿May", rowText(first, R.id.CommentDetails_UserName));
		assertEquals("分量很足，四个人吃不完。", rowText(first, R.id.CommentDetails_Content));
		assertEquals("70", rowText(first, R.id.CommentDetails_GoodPrice));
		assertEquals(R.drawable.star, star(first, R.id.CommentDetails_StarImg4));
		assertEquals(R.drawable.star1, star(first, R.id.CommentDetails_StarImg5));
		assertEquals(View.GONE, first.findViewById(R.id.CommentDetails_PingjiaImgs).getVisibility());
		View second = list.getAdapter().getView(2, null, list);
		assertEquals("吃货小王", rowText(second, R.id.CommentDetails_UserName));
		assertEquals(R.drawable.star, star(second, R.id.CommentDetails_StarImg5));
		assertEquals(View.VISIBLE, second.findViewById(R.id.CommentDetails_PingjiaImg2).getVisibility());
		assertEquals(View.INVISIBLE, second.findViewById(R.id.CommentDetails_PingjiaImg3).getVisibility());
	}

	@Test
	public void aShopsTagShowsOnlyItsComments() {
		GoodCommentDetailsActivity a = open("toCommentShopId", 162);
		ListView list = (ListView) a.findViewById(R.id.CommentDetails_Lv);
		ViewGroup tags = tags(a);
		waitFor(() -> tags.getChildCount() == 5 && list.getAdapter().getCount() == 1 + 5);
		assertEquals("性价比高", tagText(tags, 0, R.id.Comment_tag));
		assertEquals("2", tagText(tags, 0, R.id.Comment_count));
		assertEquals("排队久", tagText(tags, 2, R.id.Comment_tag));

		tags.getChildAt(2).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1 + 1);
		View only = list.getAdapter().getView(1, null, list);
		assertEquals("中午人太多，等了很久。", rowText(only, R.id.CommentDetails_Content));
	}

	private static GoodCommentDetailsActivity open(String extra, int id) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), GoodCommentDetailsActivity.class);
		it.putExtra(extra, id);
		return Robolectric.buildActivity(GoodCommentDetailsActivity.class, it).setup().get();
	}

	/** The flow layout of tags in the list's header. */
	private static ViewGroup tags(GoodCommentDetailsActivity a) {
		ListView list = (ListView) a.findViewById(R.id.CommentDetails_Lv);
		return (ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.CommentDetails_flowlayout);
	}

	private static String tagText(ViewGroup tags, int index, int id) {
		return rowText(tags.getChildAt(index), id);
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int star(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Lets the backend's replies reach the main looper until the condition holds (a few seconds at most). */
	private static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!done.getAsBoolean()) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
		assertTrue(done.getAsBoolean());
	}
}

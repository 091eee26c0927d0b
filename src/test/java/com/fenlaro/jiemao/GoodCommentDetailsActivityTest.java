/*
 * Opens the comment list for a deal or a shop; which one depends on the int extra the intent
 * carries. It then checks how the local backend's comments and tags are shown. Position 0 of the
 * list adapter is a header row holding the tag flow layout, so comments start at position 1 and
 * expected counts are written as one plus the comment count. The shop test also taps a tag and
 * expects the list to narrow to that tag's comments.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.image;
import static com.fenlaro.jiemao.TestSupport.assertWhollyShown;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.workByTouch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
		startFreshBackend();
	}

	@Test
	public void aDealsTagsWithTheirCountsAndItsCommentsWithStarsPriceTextAndPhotos() {
		GoodCommentDetailsActivity a = open("toCommentGroupId", 3);
		ViewGroup tags = tags(a);
		ListView list = (ListView) a.findViewById(R.id.CommentDetails_Lv);
		// Tags and comments both arrive by request. The wait is for three tags in the header and
		// for the header plus two comment rows.
		waitFor(() -> tags.getChildCount() == 3 && list.getAdapter().getCount() == 1 + 2);
		assertEquals("味道好", tagText(tags, 0, R.id.Comment_tag));
		assertEquals("2", tagText(tags, 0, R.id.Comment_count));
		assertEquals("分量足", tagText(tags, 1, R.id.Comment_tag));
		assertEquals("1", tagText(tags, 1, R.id.Comment_count));
		assertEquals("服务热情", tagText(tags, 2, R.id.Comment_tag));
		// Position 1 is the first comment after the header. A null convertView asks the adapter
		// for a fresh row.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("阿May", text(first, R.id.CommentDetails_UserName));
		assertEquals("分量很足，四个人吃不完。", text(first, R.id.CommentDetails_Content));
		assertEquals("70", text(first, R.id.CommentDetails_GoodPrice));
		assertEquals("2025-05-10 12:40", text(first, R.id.CommentDetails_Time));
		// The fourth star uses star and the fifth uses star1, so the rating stops between them. In
		// the second comment, the fifth star is star.
		assertEquals(R.drawable.star, image(first, R.id.CommentDetails_StarImg4));
		assertEquals(R.drawable.star1, image(first, R.id.CommentDetails_StarImg5));
		// A comment with no photos hides its photo row entirely (GONE).
		assertEquals(View.GONE, first.findViewById(R.id.CommentDetails_PingjiaImgs).getVisibility());
		View second = list.getAdapter().getView(2, null, list);
		assertEquals("吃货小王", text(second, R.id.CommentDetails_UserName));
		assertEquals(R.drawable.star, image(second, R.id.CommentDetails_StarImg5));
		// The second comment has two photos: its second slot is visible and its third is
		// INVISIBLE, keeping its space instead of collapsing.
		assertEquals(View.VISIBLE, second.findViewById(R.id.CommentDetails_PingjiaImg2).getVisibility());
		assertEquals(View.INVISIBLE, second.findViewById(R.id.CommentDetails_PingjiaImg3).getVisibility());
	}

	@Test
	public void aShopsTagShowsOnlyItsComments() {
		workByTouch(); // else the list keeps its selected first row in place when the tags come after it
		GoodCommentDetailsActivity a = open("toCommentShopId", 162);
		ListView list = (ListView) a.findViewById(R.id.CommentDetails_Lv);
		ViewGroup tags = tags(a);
		// The shop has five tags and five comments. The count again includes the header row.
		waitFor(() -> tags.getChildCount() == 5 && list.getAdapter().getCount() == 1 + 5);
		assertEquals("性价比高", tagText(tags, 0, R.id.Comment_tag));
		assertEquals("2", tagText(tags, 0, R.id.Comment_count));
		assertEquals("排队久", tagText(tags, 2, R.id.Comment_tag));
		// Each of the five tags must be shown in full, not cut off.
		for (int i = 0; i < 5; i++) {
			assertWhollyShown(tags.getChildAt(i));
		}

		// Tapping the third tag narrows the list to one comment; the header stays at position 0,
		// so the count becomes 1 + 1.
		tags.getChildAt(2).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1 + 1);
		View only = list.getAdapter().getView(1, null, list);
		assertEquals("中午人太多，等了很久。", text(only, R.id.CommentDetails_Content));
	}

	/**
	 * Builds the activity with one int extra. The extra's name alone decides whether the id means
	 * a deal or a shop.
	 */
	private static GoodCommentDetailsActivity open(String extra, int id) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), GoodCommentDetailsActivity.class);
		it.putExtra(extra, id);
		return Robolectric.buildActivity(GoodCommentDetailsActivity.class, it).setup().get();
	}

	/** The flow layout of tags in the list's header. */
	private static ViewGroup tags(GoodCommentDetailsActivity a) {
		// The header row is got by asking the adapter for position 0, and the flow layout is
		// looked up inside it.
		ListView list = (ListView) a.findViewById(R.id.CommentDetails_Lv);
		return (ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.CommentDetails_flowlayout);
	}

	private static String tagText(ViewGroup tags, int index, int id) {
		return text(tags.getChildAt(index), id);
	}
}

/*
 * Drives MyPingjiaActivity under Robolectric against a fresh backend with user 95 logged in. Each
 * test sets stars and text, and may add photos through the grid's add cell and its action sheet.
 * The picker or camera reply is played back with receiveResult, and the test waits for each
 * upload's progress dialog to close before submitting. The backend is then queried to check what
 * was stored. The helper sheet returns the intent-for-result that a sheet button started, png
 * writes the fixed image bytes to whatever path is needed, and waitUploaded pumps the main looper
 * until the dialog is gone.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.logIn;
import static com.fenlaro.jiemao.TestSupport.post;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.example.Model.HttpUrlModel;
import com.example.info.CommentDetailsInfo;
import com.example.utils.JSONUtils;
import com.qiao.activity.ImageSelectorActivity;
import com.qiao.bean.SelectorParamContext;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Reviewing an order's deal: stars, text, photos from the album and the camera, uploaded and sent. */
@RunWith(RobolectricTestRunner.class)
public class MyPingjiaActivityTest {
	/** An 8x8 PNG. */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");

	@Before
	public void setUp() {
		// A fresh backend for every test, because a review sent for deal 3 would otherwise leave
		// nothing to review in the tests that follow.
		startFreshBackend();
		logIn("95");
		// The storage state is set to mounted before any activity is built, so code that checks it
		// finds storage available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void aReviewWithPhotosLeavesTheToReviewListAndShowsUnderTheDeal() throws Exception {
		MyPingjiaActivity activity = open(3);
		((RatingBar) activity.findViewById(R.id.ratingbar_total)).setRating(4);
		((RatingBar) activity.findViewById(R.id.ratingbar_taste)).setRating(5);
		// Each bar's label follows its own rating: four stars on the total bar read 四星, while five
		// on the taste bar read 非常好.
		assertEquals("四星", text(activity, R.id.text_total));
		assertEquals("非常好", text(activity, R.id.text_taste));
		((EditText) activity.findViewById(R.id.edit_comment)).setText("水煮鱼很好吃");

		// From the album: the picker returns the chosen files.
		ShadowActivity.IntentForResult pick = sheet(activity, "从手机相册选择");
		// The album button starts the selector library's activity, which is handed a
		// SelectorParamContext under "params" that allows up to 8 images.
		assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
		SelectorParamContext params = (SelectorParamContext) pick.intent.getSerializableExtra("params");
		assertEquals(8, params.getMaxCount());
		// The test plays the picker's part: it adds a written file's path to the same params
		// object and returns it under "SelectorParamContext".
		params.getSelectedFile().add(png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png")));
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("SelectorParamContext", params));
		waitUploaded();
		// With the camera: the photo is written where the app asked.
		ShadowActivity.IntentForResult shot = sheet(activity, "拍照");
		// The camera button sends a capture intent, and EXTRA_OUTPUT names the file the app will
		// read back.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		png(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The camera reply carries no data Intent, so the photo must already be at the
		// EXTRA_OUTPUT path when the result arrives.
		shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
		waitUploaded();
		// Three cells means the album photo, the camera photo and the trailing add cell.
		assertEquals(3, ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getCount());

		activity.findViewById(R.id.btn_submit).performClick();
		waitForToast("评价成功");
		assertTrue(activity.isFinishing());
		// After a successful review, the to-review list for user 95 (status 3) is empty.
		assertEquals(0, JSONUtils.getDingDanDaiPingJia(post(HttpUrlModel.DAIPINGJIAURL + "&start=0&end=20",
				"user_id=95&status=3&sign=SIGN_PLACEHOLDER")).size());
		CommentDetailsInfo mine = (CommentDetailsInfo) JSONUtils.getCommentDetailsList(
				post(HttpUrlModel.COMMENTDETAILSURL + "id=3&tag=", "")).get(0);
		assertEquals("水煮鱼很好吃", mine.getCommentContent());
		assertEquals(4, mine.getCommentPoint());
		// Two images are stored, one per photo; the add cell is not sent.
		assertEquals(2, mine.getCommentImgPathArr().length);
	}

	@Test
	public void noTextNoStarsAndADealWithoutAnOrderToReviewAreRefused() throws Exception {
		MyPingjiaActivity activity = open(3);
		activity.findViewById(R.id.btn_submit).performClick();
		// The empty text is caught on the device, and it is checked before the rating. No progress
		// dialog is left showing, so no request was made.
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		((EditText) activity.findViewById(R.id.edit_comment)).setText("不错");
		activity.findViewById(R.id.btn_submit).performClick();
		assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Deal 4's order is already reviewed.
		activity = open(4);
		((EditText) activity.findViewById(R.id.edit_comment)).setText("不错");
		((RatingBar) activity.findViewById(R.id.ratingbar_total)).setRating(5);
		activity.findViewById(R.id.btn_submit).performClick();
		// This refusal comes from the server's answer, and the screen stays open so the user can
		// stay on it.
		waitForToast("没有待评价的订单");
		assertFalse(activity.isFinishing());
		// A picker left without choosing adds nothing.
		ShadowActivity.IntentForResult pick = sheet(activity, "从手机相册选择");
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// A cancelled picker only toasts 取消, and the grid still holds just the add cell.
		assertEquals("取消", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void photosChosenTogetherAreAllUploadedBeforeTheDialogLetsTheReviewBeSent() throws Exception {
		MyPingjiaActivity activity = open(3);
		((RatingBar) activity.findViewById(R.id.ratingbar_total)).setRating(5);
		((EditText) activity.findViewById(R.id.edit_comment)).setText("好");
		ShadowActivity.IntentForResult pick = sheet(activity, "从手机相册选择");
		SelectorParamContext params = (SelectorParamContext) pick.intent.getSerializableExtra("params");
		// Three files are chosen in one pick, so all three uploads run before the dialog closes.
		for (String name : new String[] {"a.png", "b.png", "c.png"}) {
			params.getSelectedFile().add(png(new File(RuntimeEnvironment.getApplication().getCacheDir(), name)));
		}
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("SelectorParamContext", params));
		waitUploaded();
		activity.findViewById(R.id.btn_submit).performClick();
		waitForToast("评价成功");
		CommentDetailsInfo mine = (CommentDetailsInfo) JSONUtils.getCommentDetailsList(
				post(HttpUrlModel.COMMENTDETAILSURL + "id=3&tag=", "")).get(0);
		// All three images reach the review, so none was sent before its upload finished.
		assertEquals(3, mine.getCommentImgPathArr().length);
	}

	/** Opens the review as a to-review order's button does, with the order's deal. */
	private static MyPingjiaActivity open(int deal) {
		// The deal id travels as an int extra under "DiandanGroupId".
		Intent it = new Intent(RuntimeEnvironment.getApplication(), MyPingjiaActivity.class).putExtra("DiandanGroupId", deal);
		return Robolectric.buildActivity(MyPingjiaActivity.class, it).setup().get();
	}

	/** Taps the grid's last cell (add) and the action sheet's button; gives what that started. */
	private static ShadowActivity.IntentForResult sheet(MyPingjiaActivity activity, String button) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// The add cell is always the grid's last item, so with n photos it sits at index n (count
		// − 1).
		int add = grid.getAdapter().getCount() - 1;
		// getView with a null convertView builds a fresh cell to pass as the clicked view.
		grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
		// The main looper is idled so the sheet's buttons are in the window before the lookup, and
		// again afterwards so the started activity is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		find((ViewGroup) activity.getWindow().getDecorView(), button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The request code is kept in the returned record, so receiveResult can route the reply
		// back to the activity's handler.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/**
	 * Searches depth-first in child order and returns the first Button whose text equals the given
	 * text, or null if there is none.
	 */
	private static Button find(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
				return (Button) v;
			}
			if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) {
				return find((ViewGroup) v, text);
			}
		}
		return null;
	}

	private static String png(File file) throws Exception {
		// Parent directories are created first, because the camera's output path may point into a
		// directory that does not exist yet.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(PNG);
		out.close();
		// The path is returned as a string, since the selector's selected list holds paths.
		return file.getPath();
	}

	/** Waits until the upload's progress dialog is gone, the replies handled one at a time as they come. */
	private static void waitUploaded() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// The loop runs until the latest dialog is hidden, with a 10-second deadline. When the
		// looper is idle it sleeps 5 ms so background replies can post; otherwise it runs exactly
		// one queued task, so replies are handled in arrival order.
		for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog().isShowing(); ) {
			assertTrue("no answer in time", System.currentTimeMillis() < end);
			if (main.isIdle()) {
				Thread.sleep(5);
			} else {
				main.runOneTask();
			}
		}
	}
}

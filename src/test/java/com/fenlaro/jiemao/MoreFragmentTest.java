/*
 * Checks the 更多 tab of FrameActivity and the pages it opens: cache size and clearing, the switch,
 * feedback, payment help, the scanner, about-us with its call dialog and agreement, and logout.
 * The click helper looks for the id in the currently shown tab, falls back to the activity, and
 * then idles the main looper. The helper open clicks a row and builds the screen it started from
 * that intent, so each page gets the extras its caller really sends. text reads a TextView from
 * the shown tab only.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.shownTab;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.waitAsTimeRuns;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.more.More_pager_guanyuwomen;
import com.example.more.More_pager_yijianfankui;
import com.example.more.More_pager_yonghuxieyi;
import com.example.more.More_pager_zhifubangzhu;
import com.example.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 更多 tab and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void theCacheSizeShowsAndClearingEmptiesIt() throws Exception {
		FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
		File cache = activity.getCacheDir();
		FileOutputStream out = new FileOutputStream(new File(cache, "img.tmp"));
		// 1536 KiB is 1.5 MiB, so the size label should start with "1.5"; matching only the prefix
		// leaves room for more digits or a unit.
		out.write(new byte[1536 * 1024]);
		out.close();
		// The file is written before the tab is opened, so the size the tab reads includes it.
		click(activity, R.id.FrameMoreBtn);
		assertTrue(text(activity, R.id.More_LengthTv).startsWith("1.5"));

		click(activity, R.id.More_ClearBtn);
		// After clearing, the label shows two decimals, "0.00", and the cache directory lists no
		// entries.
		assertEquals("0.00", text(activity, R.id.More_LengthTv));
		assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, cache.list().length);
	}

	@Test
	public void theSwitchTogglesAndSaysOnOrOff() {
		FrameActivity activity = openMoreTab();
		// The first click turns the switch on and toasts 开; the second turns it off and toasts 关.
		click(activity, R.id.wiperSwitch1);
		assertEquals("开", ShadowToast.getTextOfLatestToast());
		click(activity, R.id.wiperSwitch1);
		assertEquals("关", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsRefusedBlankAndOnceSubmittedLeadsBackToTheMoreTab() throws Exception {
		FrameActivity activity = openMoreTab();
		More_pager_yijianfankui feedback = open(activity, R.id.rl_yijianfankui, More_pager_yijianfankui.class);
		EditText content = (EditText) feedback.findViewById(R.id.et_yijiantianxie);
		// A field of spaces alone is refused like an empty one, and nothing is started.
		content.setText("   ");
		feedback.findViewById(R.id.iv_yijina_tijiao).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(feedback).getNextStartedActivity());

		content.setText("希望多一些附近的美食团购");
		feedback.findViewById(R.id.iv_yijina_tijiao).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The page waits three seconds, as if sending.
		waitAsTimeRuns(() -> shadowOf(feedback).peekNextStartedActivity() != null);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent it = started(feedback, FrameActivity.class);
		// The extra yijianfankui = 20 tells the FrameActivity it opens to show the 更多 tab, with
		// that tab's label coloured rgb(250, 128, 114).
		assertEquals(20, it.getIntExtra("yijianfankui", 0));

		FrameActivity back = Robolectric.buildActivity(FrameActivity.class, it).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shownTab(back).findViewById(R.id.rl_yijianfankui));
		assertEquals(Color.rgb(250, 128, 114), ((TextView) back.findViewById(R.id.FrameMoreTv)).getCurrentTextColor());
	}

	@Test
	public void paymentHelpOpensAndGoesBackAndScanOpensTheScanner() {
		FrameActivity activity = openMoreTab();
		More_pager_zhifubangzhu help = open(activity, R.id.rl_zhifubangzu, More_pager_zhifubangzhu.class);
		help.findViewById(R.id.ib_back_zhifubangzu).performClick();
		assertTrue(help.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());

		click(activity, R.id.rl_more_shaoyishao);
		started(activity, Shouye_shaoyishao.class);
	}

	@Test
	public void aboutUsCallsAfterTheDialogHasAMenuAndShowsTheAgreement() {
		FrameActivity activity = openMoreTab();
		More_pager_guanyuwomen about = open(activity, R.id.rl_guanyuwomen, More_pager_guanyuwomen.class);
		// As the window asks for the menu when it is opened.
		Menu menu = new RoboMenu(about);
		assertTrue(about.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());

		// The call dialog: 取消 closes it, the number opens the dialer, with no call permission.
		about.findViewById(R.id.kefudianhua).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.rl_guanyu_quxiao).performClick();
		assertFalse(dialog.isShowing());
		// Cancelling starts nothing.
		assertNull(shadowOf(about).getNextStartedActivity());
		about.findViewById(R.id.kefudianhua).performClick();
		dialog.findViewById(R.id.rl_dianhua).performClick();
		Intent call = shadowOf(about).getNextStartedActivity();
		// The number row starts ACTION_DIAL with a tel: URI, which opens the dialer and needs no
		// call permission.
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:010-5555-0100", call.getDataString());

		// Opened from the about page, not a FrameActivity, so open looks the row up on that page
		// itself.
		More_pager_yonghuxieyi agreement = open(about, R.id.rl_guanyu_yonghuxieyi, More_pager_yonghuxieyi.class);
		agreement.findViewById(R.id.ib_back_yonghuxieyi).performClick();
		assertTrue(agreement.isFinishing());

		about.findViewById(R.id.ib_back_guanyuwm).performClick();
		assertTrue(about.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
	}

	@Test
	public void logoutShowsOnlyLoggedInAsksAndThenShowsTheMyTabLoggedOut() {
		FrameActivity activity = openMoreTab();
		// Logged out, the logout row is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.tuichuzhanghu).getVisibility());

		// As My_pager_denglu stores a login.
		PreferenceUtil.setPreBoolean("pass", true);
		PreferenceUtil.setPreString("user_name", "街猫用户");
		// Clicking the tab button again redraws the tab with the stored login, so the row shows.
		click(activity, R.id.FrameMoreBtn);
		View logout = shownTab(activity).findViewById(R.id.tuichuzhanghu);
		assertEquals(View.VISIBLE, logout.getVisibility());

		logout.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗?", shadowOf(ask).getMessage().toString());
		// The negative button dismisses the dialog and keeps the "pass" flag true.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PreferenceUtil.getPreBoolean("pass", false));

		logout.performClick();
		// The positive button clears "pass", toasts, and switches to the 我的 tab with an empty
		// name.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(PreferenceUtil.getPreBoolean("pass", false));
		assertEquals("您已退出登录！", ShadowToast.getTextOfLatestToast());
		View my = shownTab(activity);
		assertEquals(View.VISIBLE, my.findViewById(R.id.MyFragment_NameTv).getVisibility());
		assertEquals("", ((TextView) my.findViewById(R.id.text_name)).getText().toString());
	}

	private static FrameActivity openMoreTab() {
		FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
		click(activity, R.id.FrameMoreBtn);
		return activity;
	}

	/** Clicks the row of the shown tab or page and starts the screen it asked for, with its intent. */
	private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		// A FrameActivity holds several tabs, so the row is looked up in the shown one; any other
		// screen is searched directly.
		View row = from instanceof FrameActivity ? shownTab((FrameActivity) from).findViewById(id) : from.findViewById(id);
		row.performClick();
		return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
	}

	private static void click(FrameActivity activity, int id) {
		View shown = shownTab(activity);
		// If no tab is shown yet, or the id is not in it, the lookup falls back to the activity,
		// where the tab buttons such as FrameMoreBtn are.
		View v = shown == null ? null : shown.findViewById(id);
		(v != null ? v : activity.findViewById(id)).performClick();
		// Idling runs the work the click posted, such as switching tabs, before anything is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(FrameActivity activity, int id) {
		return ((TextView) shownTab(activity).findViewById(id)).getText().toString();
	}
}

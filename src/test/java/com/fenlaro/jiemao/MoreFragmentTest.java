package com.fenlaro.jiemao;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.more.More_pager_guanyuwomen;
import com.example.more.More_pager_yijianfankui;
import com.example.more.More_pager_yonghuxieyi;
import com.example.more.More_pager_zhifubangzhu;
import com.example.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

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
		backend.Backend.start();
		backend.Backend.reset();
	}

	@Test
	public void theCacheSizeShowsAndClearingEmptiesIt() throws Exception {
		FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
		File cache = activity.getCacheDir();
		FileOutputStream out = new FileOutputStream(new File(cache, "img.tmp"));
		out.write(new byte[1536 * 1024]);
		out.close();
		click(activity, R.id.FrameMoreBtn);
		assertTrue(text(activity, R.id.More_LengthTv).startsWith("1.5"));

		click(activity, R.id.More_ClearBtn);
		assertEquals("0.00", text(activity, R.id.More_LengthTv));
		assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, cache.list().length);
	}

	@Test
	public void theSwitchTogglesAndSaysOnOrOff() {
		FrameActivity activity = openMoreTab();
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
		content.setText("   ");
		feedback.findViewById(R.id.iv_yijina_tijiao).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(feedback).getNextStartedActivity());

		content.setText("希望多一些附近的美食团购");
		feedback.findViewById(R.id.iv_yijina_tijiao).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The page waits three seconds, as if sending.
		for (int i = 0; i < 200 && shadowOf(feedback).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent it = shadowOf(feedback).getNextStartedActivity();
		assertEquals(FrameActivity.class.getName(), it.getComponent().getClassName());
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
		assertEquals(Shouye_shaoyishao.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutUsCallsAfterTheDialogHasAMenuAndShowsTheAgreement() {
		FrameActivity activity = openMoreTab();
		More_pager_guanyuwomen about = open(activity, R.id.rl_guanyuwomen, More_pager_guanyuwomen.class);
		// As the window asks for the menu when it is opened.
		Menu menu = new RoboMenu(about);
		assertTrue(about.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());

		// The call dialog: 取消 closes it, the number calls.
		about.findViewById(R.id.kefudianhua).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.rl_guanyu_quxiao).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(about).getNextStartedActivity());
		about.findViewById(R.id.kefudianhua).performClick();
		dialog.findViewById(R.id.rl_dianhua).performClick();
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-5555-0100", call.getDataString());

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
		assertEquals(View.GONE, activity.findViewById(R.id.tuichuzhanghu).getVisibility());

		// As My_pager_denglu stores a login.
		PreferenceUtil.setPreBoolean("pass", true);
		PreferenceUtil.setPreString("user_name", "街猫用户");
		click(activity, R.id.FrameMoreBtn);
		View logout = shownTab(activity).findViewById(R.id.tuichuzhanghu);
		assertEquals(View.VISIBLE, logout.getVisibility());

		logout.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PreferenceUtil.getPreBoolean("pass", false));

		logout.performClick();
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
		View row = from instanceof FrameActivity ? shownTab((FrameActivity) from).findViewById(id) : from.findViewById(id);
		row.performClick();
		Intent it = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(screen, it).setup().get();
	}

	private static void click(FrameActivity activity, int id) {
		View shown = shownTab(activity);
		View v = shown == null ? null : shown.findViewById(id);
		(v != null ? v : activity.findViewById(id)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(FrameActivity activity, int id) {
		return ((TextView) shownTab(activity).findViewById(id)).getText().toString();
	}

	/** The one fragment view in FragmentGroup that is not hidden. */
	private static View shownTab(FrameActivity activity) {
		ViewGroup group = (ViewGroup) activity.findViewById(R.id.FragmentGroup);
		View shown = null;
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
				shown = group.getChildAt(i);
			}
		}
		return shown;
	}
}

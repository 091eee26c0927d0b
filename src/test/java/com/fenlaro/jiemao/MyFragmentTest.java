package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utils.PreferenceUtil;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

	@Before
	public void setUp() {
		backend.Backend.start();
		backend.Backend.reset();
	}

	@Test
	public void loggedOutTheAvatarAndThePersonalEntriesOpenTheLoginRecommendOpensAsItIs() {
		FrameActivity activity = openMyTab();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.MyFragment_NameTv).getVisibility());

		assertStarts(activity, R.id.iv_denglu, My_pager_denglu.class);
		for (int id : new int[] { R.id.rl_my_dingdan, R.id.rl_my_shoucang, R.id.rl_my_pingjia }) {
			ShadowToast.reset();
			assertStarts(activity, id, My_pager_denglu.class);
			assertEquals("请您先登录个人账号", ShadowToast.getTextOfLatestToast());
		}
		assertStarts(activity, R.id.rl_my_tuijian, My_pager_tuijian.class);
	}

	@Test
	public void loggedInTheNameAndAvatarShowAndEachEntryOpensItsPage() throws Exception {
		// As My_pager_denglu stores a login of user 95.
		PreferenceUtil.setPreBoolean("pass", true);
		PreferenceUtil.setPreString("id", "95");
		PreferenceUtil.setPreString("user_name", "街猫用户");
		PreferenceUtil.setPreString("avatar", "http://api.shop.example/img/avatar95.png");
		FrameActivity activity = openMyTab();
		assertEquals(View.GONE, activity.findViewById(R.id.MyFragment_NameTv).getVisibility());
		assertEquals("街猫用户", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
		final ImageView avatar = (ImageView) activity.findViewById(R.id.iv_denglu);
		waitFor(() -> avatar.getDrawable() != null);

		assertStarts(activity, R.id.iv_denglu, My_pager_denglu_geren.class);
		assertStarts(activity, R.id.rl_my_dingdan, My_pager_dingdan.class);
		assertStarts(activity, R.id.rl_my_shoucang, My_pager_shoucang.class);
		assertStarts(activity, R.id.rl_my_pingjia, My_pager_pingjia.class);
		assertStarts(activity, R.id.rl_my_qianbao, My_pager_qianbao.class);
	}

	private static FrameActivity openMyTab() {
		FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
		activity.findViewById(R.id.FrameMyBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void assertStarts(FrameActivity activity, int id, Class<?> screen) {
		activity.findViewById(id).performClick();
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Waits for the image loader's thread until the condition holds. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(condition.call());
	}
}

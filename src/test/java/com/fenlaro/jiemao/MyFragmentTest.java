/*
 * Checks the 我的 tab. Logged out, the avatar and the order, favourites and review entries start
 * My_pager_denglu, the last three with a toast, while 推荐 opens its page as it is. With the seed
 * user logged in, the name shows, the avatar loads, and each entry starts its own page. When the
 * login flag is cleared while the frame is in the background, a pause and resume of the controller
 * clears the name and the avatar.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.logInSeedUser;
import static com.fenlaro.jiemao.TestSupport.openMyTab;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitAsTimeRuns;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void loggedOutTheAvatarAndThePersonalEntriesOpenTheLoginRecommendOpensAsItIs() {
		FrameActivity activity = openMyTab();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.MyFragment_NameTv).getVisibility());

		assertStarts(activity, R.id.iv_denglu, My_pager_denglu.class);
		for (int id : new int[] { R.id.rl_my_dingdan, R.id.rl_my_shoucang, R.id.rl_my_pingjia }) {
			// The toast is reset for each entry, so a toast left from the entry before cannot pass
			// the check.
			ShadowToast.reset();
			assertStarts(activity, id, My_pager_denglu.class);
			assertEquals("请您先登录个人账号", ShadowToast.getTextOfLatestToast());
		}
		assertStarts(activity, R.id.rl_my_tuijian, My_pager_tuijian.class);
	}

	@Test
	public void loggedInTheNameAndAvatarShowAndEachEntryOpensItsPage() throws Exception {
		logInSeedUser();
		FrameActivity activity = openMyTab();
		// Logged in, the logged-out name label is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.MyFragment_NameTv).getVisibility());
		assertEquals("街猫用户", text(activity, R.id.text_name));
		ImageView avatar = (ImageView) activity.findViewById(R.id.iv_denglu);
		// The avatar loads asynchronously; the clock runs until a drawable is set.
		waitAsTimeRuns(() -> avatar.getDrawable() != null);

		assertStarts(activity, R.id.iv_denglu, My_pager_denglu_geren.class);
		assertStarts(activity, R.id.rl_my_dingdan, My_pager_dingdan.class);
		assertStarts(activity, R.id.rl_my_shoucang, My_pager_shoucang.class);
		assertStarts(activity, R.id.rl_my_pingjia, My_pager_pingjia.class);
		assertStarts(activity, R.id.rl_my_qianbao, My_pager_qianbao.class);
	}

	@Test
	public void afterALogoutTheTabShowsNoLongerTheUser() throws Exception {
		logInSeedUser();
		// The controller is kept so the frame can later be paused and resumed.
		ActivityController<FrameActivity> app = Robolectric.buildActivity(FrameActivity.class).setup();
		app.get().findViewById(R.id.FrameMyBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ImageView avatar = (ImageView) app.get().findViewById(R.id.iv_denglu);
		waitAsTimeRuns(() -> avatar.getDrawable() != null);
		// Logged out on another screen, then back on this one.
		PreferenceUtil.setPreBoolean("pass", false);
		// Pausing and resuming runs the tab's resume path, which must read the cleared flag again.
		app.pause().resume();
		assertEquals("", text(app.get(), R.id.text_name));
		// The avatar is emptied, not just left showing the old picture.
		assertNull(avatar.getDrawable());
	}

	/**
	 * Clicks the view and checks which screen that click started.
	 */
	private static void assertStarts(FrameActivity activity, int id, Class<?> screen) {
		activity.findViewById(id).performClick();
		started(activity, screen);
	}
}

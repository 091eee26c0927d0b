/*
 * Drives the bottom tab bar of FrameActivity under Robolectric. It clicks each tab in turn and
 * checks that the shown tab holds a view that only that fragment's layout has. Scan must start the
 * scanner activity while Home stays the shown tab.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.shownTab;
import static com.fenlaro.jiemao.TestSupport.started;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bottom tabs: each shows its fragment, Scan opens the scanner. */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

	@Before
	public void setUp() {
		// The fragments fire requests; the local backend answers them.
		backend.Backend.start();
	}

	@Test
	public void eachTabShowsItsFragmentAndScanOpensTheScanner() {
		// setup() runs create, start and resume, so the Home tab is already in place for the first
		// check.
		FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
		assertNotNull(shownTab(activity).findViewById(R.id.Home_PullToRefreshScrollView));

		click(activity, R.id.FrameSelectBtn);
		assertNotNull(shownTab(activity).findViewById(R.id.Select_Lv));
		click(activity, R.id.FrameMyBtn);
		assertNotNull(shownTab(activity).findViewById(R.id.rl_my_dingdan));
		click(activity, R.id.FrameMoreBtn);
		assertNotNull(shownTab(activity).findViewById(R.id.rl_more_shaoyishao));
		click(activity, R.id.FrameHomeBtn);
		assertNotNull(shownTab(activity).findViewById(R.id.Home_PullToRefreshScrollView));

		click(activity, R.id.FrameScanBtn);
		started(activity, Shouye_shaoyishao.class);
		// Scan does not change the selected tab: after the scanner is started, Home is still the
		// tab shown.
		assertNotNull(shownTab(activity).findViewById(R.id.Home_PullToRefreshScrollView));
	}

	/**
	 * Clicks the view, then drains the main looper. This lets fragment transactions and other work
	 * posted by the click finish before the next assertion.
	 */
	private static void click(FrameActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}

package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
		assertEquals(Shouye_shaoyishao.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(shownTab(activity).findViewById(R.id.Home_PullToRefreshScrollView));
	}

	private static void click(FrameActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The one fragment view in FragmentGroup that is not hidden. */
	private static View shownTab(FrameActivity activity) {
		ViewGroup group = (ViewGroup) activity.findViewById(R.id.FragmentGroup);
		View shown = null;
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertNull(shown);
				shown = group.getChildAt(i);
			}
		}
		return shown;
	}
}

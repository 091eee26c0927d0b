/*
 * Checks first and later launches: the first MainActivity shows three guide pages and starts
 * nothing until the last page's Go button starts FrameActivity, finishes, and stores the "frist"
 * flag as true. A second MainActivity, sharing the same preferences, starts FrameActivity and
 * finishes without showing the guide.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.example.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app as the launcher starts it: the guide on first launch, FrameActivity afterwards. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void guideLastPageStoresFlagAndOpensFrameLaterLaunchSkipsGuide() {
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) first.findViewById(R.id.HelpPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertNull(shadowOf(first).getNextStartedActivity());

		// Jumps to index 2, the third and last page, with no animation; idling lets the pager
		// create that page so its "Tag2" view can be found.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		pager.findViewWithTag("Tag2").findViewById(R.id.GoBtn).performClick();
		started(first, FrameActivity.class);
		assertTrue(first.isFinishing());
		assertTrue(PreferenceUtil.getPreBoolean("frist", false));

		// Same preferences as the first launch, so the stored flag sends this launch straight to
		// FrameActivity.
		MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
		started(later, FrameActivity.class);
		assertTrue(later.isFinishing());
	}
}

/*
 * Tests the older order pages without a backend: each page's 全部 tab and the other tabs open their
 * pages, back finishes the page, and pay opens the payment page, whose back finishes with
 * RESULT_OK. The pages and tabs arrays are parallel, so page p skips tab p, its own.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older order pages: each tab opens its page, pay opens the payment page, back returns. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderPagesTest {

	@Test
	public void theTabsMoveBetweenThePagesAndBackReturns() {
		Class<?>[] pages = { My_pager_dingdan_daifukuan.class, My_pager_dingdan_weixiaofei.class,
				My_pager_dingdan_daipingjia.class, My_pager_dingdan_tuikuan.class };
		int[] tabs = { R.id.tv_dingdan_daifukuan, R.id.tv_dingdan_weixiaofei, R.id.tv_dingdan_daipingjia, R.id.tv_dingdan_tuikuan };
		for (int p = 0; p < pages.length; p++) {
			@SuppressWarnings("unchecked")
			Activity page = Robolectric.buildActivity((Class<Activity>) pages[p]).setup().get();
			// The 全部 tab is shared by all four pages and always opens My_pager_dingdan.
			assertOpens(page, R.id.tv_dingdan_quanbu, My_pager_dingdan.class);
			for (int t = 0; t < tabs.length; t++) {
				// A page's own tab is skipped because it is not expected to start a page.
				if (t != p) {
					assertOpens(page, tabs[t], pages[t]);
				}
			}
			page.findViewById(R.id.ib_back_dingdan).performClick();
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void payOpensThePaymentPageWhoseBackReturnsOk() {
		Activity unpaid = Robolectric.buildActivity(My_pager_dingdan_daifukuan.class).setup().get();
		assertOpens(unpaid, R.id.ib_lijizhifu, My_pager_dingdan_zhifu.class);
		Activity pay = Robolectric.buildActivity(My_pager_dingdan_zhifu.class).setup().get();
		pay.findViewById(R.id.ib_back_zhifu).performClick();
		// Back on the payment page must set RESULT_OK before finishing, and the page that opened
		// it reads that result.
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		assertTrue(pay.isFinishing());
	}

	/**
	 * Clicks the view and checks, through started, that the given screen was started.
	 */
	private static void assertOpens(Activity page, int view, Class<?> screen) {
		page.findViewById(view).performClick();
		started(page, screen);
	}
}

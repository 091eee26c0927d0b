/*
 * Checks the wallet's navigation without reading any data. Each step taps a row or button, takes
 * the intent Robolectric recorded for it, and builds the next activity from that intent.
 * Afterwards each screen's back button must set RESULT_OK and finish. In the card test the back
 * buttons are tapped from the last step down to the card list.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.openMyTab;
import static com.fenlaro.jiemao.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The wallet opens the coupons; the bank cards' add button walks through the two steps of adding a card. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_qianbaoTest {

	@Test
	public void theWalletRowOpensTheCouponsAndBackReturnsOk() {
		// Only this test starts the backend, since it opens the My tab; the card test starts none.
		backend.Backend.start();
		FrameActivity frame = openMyTab();
		frame.findViewById(R.id.rl_my_qianbao).performClick();
		Intent it = started(frame, My_pager_qianbao.class);
		// The wallet row starts its screen with no extras.
		assertNull(it.getExtras());

		// Building from the recorded intent gives the wallet exactly what a real start would pass
		// it.
		My_pager_qianbao wallet = Robolectric.buildActivity(My_pager_qianbao.class, it).setup().get();
		wallet.findViewById(R.id.rl_myqianbao_wodeyouhuiquan).performClick();
		// The coupons row starts its screen for result, with request code 10.
		assertNextStarted(wallet, My_pager_qianbao_youhuiquan.class);
		assertBackReturnsOk(wallet, R.id.ib_back_qianbao);
	}

	@Test
	public void addingABankCardWalksThroughBothStepsAndEachBackReturnsOk() {
		My_pager_qianbao_yinhangka cards = Robolectric.buildActivity(My_pager_qianbao_yinhangka.class).setup().get();
		cards.findViewById(R.id.tv_tianjiayinhangka).performClick();
		// Returns the recorded intent, so the first step is built from exactly what the card list
		// started.
		Intent it = assertNextStarted(cards, My_pager_qianbao_tjyhk.class);

		My_pager_qianbao_tjyhk step1 = Robolectric.buildActivity(My_pager_qianbao_tjyhk.class, it).setup().get();
		step1.findViewById(R.id.ib_tjyhk_next).performClick();
		it = assertNextStarted(step1, My_pager_qianbao_tjyhk1.class);

		My_pager_qianbao_tjyhk1 step2 = Robolectric.buildActivity(My_pager_qianbao_tjyhk1.class, it).setup().get();
		// All three screens stay alive as separate activities, so unwinding from the last step
		// only mirrors a real back stack.
		assertBackReturnsOk(step2, R.id.ib_back_tjyhk1);
		assertBackReturnsOk(step1, R.id.ib_back_tianjiayhk);
		assertBackReturnsOk(cards, R.id.ib_back_yinhangka);
	}

	/** The next screen started, for result 10 and with no extras. */
	private static Intent assertNextStarted(Activity from, Class<?> screen) {
		// Takes the next start recorded for result; a start made without a result leaves this
		// null, and the next line fails.
		ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(screen.getName(), next.intent.getComponent().getClassName());
		// Every screen in these flows is expected to use request code 10.
		assertEquals(10, next.requestCode);
		assertNull(next.intent.getExtras());
		return next.intent;
	}

	/**
	 * The back button must set RESULT_OK before finishing; the shadow keeps the result code to
	 * read.
	 */
	private static void assertBackReturnsOk(Activity screen, int back) {
		screen.findViewById(back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}
}

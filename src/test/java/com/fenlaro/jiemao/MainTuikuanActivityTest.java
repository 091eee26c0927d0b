/*
 * Checks the refund form for a coupon code. Each check starts a fresh backend and logs in as "95".
 * The first opens order 1002's details, waits for the first code to read 可以退款, and taps its status
 * to start the form. It then picks a reason, submits, and expects a success toast, the progress
 * screen, and 审核中 on the details once they resume. The second check submits code 5003, which is
 * refused, and then submits with the stored "id" emptied, which gets 请先登录 and starts nothing. The
 * helper open builds the form straight from an intent shaped like the one a code's button sends.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.OrderformDetailsActivityTest.code;
import static com.fenlaro.jiemao.TestSupport.logIn;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Asking a refund of a coupon code: the code is then shown as refunding on the order's details. */
@RunWith(RobolectricTestRunner.class)
public class MainTuikuanActivityTest {

	@Before
	public void setUp() {
		startFreshBackend();
		logIn("95");
	}

	@Test
	public void aRefundAskedShowsTheCodeRefundingBackOnTheOrder() throws Exception {
		// The order id goes in as an int extra "orderId".
		Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderformDetailsActivity.class).putExtra("orderId", 1002);
		ActivityController<OrderformDetailsActivity> details = Robolectric.buildActivity(OrderformDetailsActivity.class, it).setup();
		waitCode(details.get(), "可以退款");
		code(details.get(), 0).findViewById(R.id.OrderfromDetais_orderStatus).performClick();
		// The details are paused while the form runs, so the later resume is what has them show
		// the new state.
		details.pause();
		MainTuikuanActivity refund = Robolectric.buildActivity(MainTuikuanActivity.class,
				shadowOf(details.get()).getNextStartedActivity()).setup().get();
		Spinner reasons = (Spinner) refund.findViewById(R.id.Sp1);
		// Five reasons are offered; selection 3 is the fourth.
		assertEquals(5, reasons.getCount());
		reasons.setSelection(3);
		((EditText) refund.findViewById(R.id.Tuikuan_Message)).setText("临时出差");
		refund.findViewById(R.id.Commit_TuikuanApply).performClick();
		waitForToast("退款提交成功");
		Intent progress = started(refund, RetreatMoneyActivity.class);
		// The code's number passes from the details screen through the form into the progress
		// screen's intent.
		assertEquals("8012 3456 5001", progress.getStringExtra("QuanNumber"));
		assertEquals(1, progress.getIntExtra("couponStatus", 0));

		details.resume();
		waitCode(details.get(), "审核中");
		// Read with a default of true, so this holds only if "tuikuan" was actually stored as
		// false.
		assertFalse(PreferenceUtil.getPreBoolean("tuikuan", true));
	}

	@Test
	public void theServerRefusesACodeNotRefundableAndNobody() throws Exception {
		MainTuikuanActivity refund = open("5003");
		refund.findViewById(R.id.Commit_TuikuanApply).performClick();
		waitForToast("该券不能退款");
		// Emptying the stored "id" is enough for the form to treat the user as logged out.
		PreferenceUtil.setPreString("id", "");
		refund = open("5001");
		refund.findViewById(R.id.Commit_TuikuanApply).performClick();
		waitForToast("请先登录");
		assertNull(shadowOf(refund).getNextStartedActivity());
		// Read with a default of false, so this holds whether the flag was never written or was
		// written false.
		assertFalse(PreferenceUtil.getPreBoolean("tuikuan", false));
		refund.findViewById(R.id.iv_back_tuikuan).performClick();
		assertTrue(refund.isFinishing());
	}

	/** Opens the refund form as a refundable code's button does. */
	private static MainTuikuanActivity open(String code) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), MainTuikuanActivity.class);
		it.putExtra("QuanId", code);
		// The number follows the form order 1002's codes have; code 5001 gives 8012 3456 5001.
		it.putExtra("QuanNumber", "8012 3456 " + code);
		it.putExtra("orderId", 1002);
		return Robolectric.buildActivity(MainTuikuanActivity.class, it).setup().get();
	}

	/** Waits until the first code of the order shows the given state. */
	private static void waitCode(OrderformDetailsActivity activity, String state) {
		ListView list = (ListView) activity.findViewById(R.id.OrderDetails_GroupLv);
		// The adapter is checked first because the details load asynchronously; code comes from
		// OrderformDetailsActivityTest.
		waitFor(() -> list.getAdapter() != null && state.equals(text(code(activity, 0), R.id.OrderfromDetais_orderStatus)));
	}
}

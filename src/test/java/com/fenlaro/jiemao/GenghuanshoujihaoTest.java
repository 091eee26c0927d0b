/*
 * Tests the personal page of a logged-in user and the phone-change screen it opens, with the seed
 * user logged in against the local backend. The first test follows the whole path: the My tab's
 * avatar opens the personal page, and its phone row opens the change screen. There a code is
 * requested and submitted, and the new number must reach the mobile preference and the personal
 * page once that page resumes. The other tests cover the checks the screen makes before a request,
 * the server's refusals after one, and the network toast when requests cannot get through.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.breakNetwork;
import static com.fenlaro.jiemao.TestSupport.logInSeedUser;
import static com.fenlaro.jiemao.TestSupport.openMyTab;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.type;
import static com.fenlaro.jiemao.TestSupport.waitAsTimeRuns;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import com.example.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal page of the logged-in user, and the change of phone it leads to. */
@RunWith(RobolectricTestRunner.class)
public class GenghuanshoujihaoTest {

	/**
	 * Runs before each test, so every test starts with the backend running and the seed user
	 * logged in.
	 */
	@Before
	public void setUp() {
		startFreshBackend();
		logInSeedUser();
	}

	@Test
	public void personalPageShowsTheUserAndItsPhoneRowChangesThePhone() throws Exception {
		FrameActivity frame = openMyTab();
		frame.findViewById(R.id.iv_denglu).performClick();
		// Robolectric records started activities instead of running them. The intent the click
		// produced is therefore used to build the personal page here.
		Intent it = started(frame, My_pager_denglu_geren.class);
		// The controller is kept so the personal page can be paused while the change screen is in
		// front and resumed afterwards.
		ActivityController<My_pager_denglu_geren> controller =
				Robolectric.buildActivity(My_pager_denglu_geren.class, it).setup();
		My_pager_denglu_geren geren = controller.get();
		assertEquals("街猫用户", text(geren, R.id.text_name));
		assertEquals("13800000095", text(geren, R.id.text_phone));
		ImageView face = (ImageView) geren.findViewById(R.id.img_face);
		// Picasso hands a loaded image over after a delay on its own thread: let the clock run.
		waitAsTimeRuns(() -> face.getDrawable() != null);

		geren.findViewById(R.id.layout_phone).performClick();
		it = started(geren, Genghuanshoujihao.class);
		// Pausing here and resuming at the end is what the final check relies on to see the page
		// show the new number.
		controller.pause();
		Genghuanshoujihao page = Robolectric.buildActivity(Genghuanshoujihao.class, it).setup().get();
		type(page, R.id.edit_phone, "13900000123");
		page.findViewById(R.id.layout_code).performClick();
		waitForToast("\u77ed\u4fe1\u53d1\u9001\u4e2d");
		// Once a code request has gone out, the code row is disabled.
		assertFalse(page.findViewById(R.id.layout_code).isEnabled());
		// The code the backend recorded for the new number is read back and typed in, so the
		// submission is accepted.
		type(page, R.id.edit_code, backend.Backend.smsCode("13900000123"));
		page.findViewById(R.id.btn_next).performClick();
		// A successful change finishes the screen and stores the new number under the mobile
		// preference.
		waitFor(page::isFinishing);
		assertEquals("13900000123", PreferenceUtil.getPreString("mobile"));

		controller.resume();
		assertEquals("13900000123", text(geren, R.id.text_phone));
	}

	@Test
	public void emptyOrMalformedNumberIsRefusedAndTheServerRefusesABoundNumberOrAWrongCode() {
		// Built with no intent extras, the screen first checks the typed number locally, before
		// any request.
		Genghuanshoujihao page = Robolectric.buildActivity(Genghuanshoujihao.class).setup().get();
		page.findViewById(R.id.layout_code).performClick();
		assertEquals("\u624b\u673a\u53f7\u7801\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
		// Twelve digits is one too many. It gets a different toast, the code row stays enabled,
		// and the backend holds no code for that number.
		type(page, R.id.edit_phone, "139000001234");
		page.findViewById(R.id.layout_code).performClick();
		assertEquals("\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef", ShadowToast.getTextOfLatestToast());
		assertTrue(page.findViewById(R.id.layout_code).isEnabled());
		assertNull(backend.Backend.smsCode("139000001234"));

		// The seed user's own number is well formed, so the request reaches the server. The
		// refusal then comes back as an alert dialog, not a toast.
		type(page, R.id.edit_phone, "13800000095");
		page.findViewById(R.id.layout_code).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog bound = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该手机号已被绑定", shadowOf(bound).getMessage().toString());

		type(page, R.id.edit_phone, "13900000123");
		type(page, R.id.edit_code, "000000");
		page.findViewById(R.id.btn_next).performClick();
		// The latest dialog is already non-null, so the wait is for a dialog other than the
		// earlier one.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != bound);
		assertEquals("验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A wrong code leaves the screen open and the stored number as it was.
		assertFalse(page.isFinishing());
		assertEquals("13800000095", PreferenceUtil.getPreString("mobile"));

		page.findViewById(R.id.btn_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void aCodeRequestThatFailsToReachTheServerShowsTheNetworkToast() {
		Genghuanshoujihao page = Robolectric.buildActivity(Genghuanshoujihao.class).setup().get();
		// The network is broken only after setup. The screen starts normally, and only the code
		// request fails.
		breakNetwork();
		type(page, R.id.edit_phone, "13900000123");
		page.findViewById(R.id.layout_code).performClick();
		waitForToast("亲，连接有错误哦");
		assertFalse(page.isFinishing());
	}
}

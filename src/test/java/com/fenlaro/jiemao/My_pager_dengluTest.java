/*
 * Tests My_pager_denglu against a fresh backend. The helper login types a phone number and a
 * password, then taps the login button. The tests cover the opening from the logged-out My tab,
 * what a successful login stores in preferences and how the My tab then shows it, the empty-field
 * checks made before any request, the server's refusal shown in an alert, and where the register
 * and forgot-password links lead.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.backendRows;
import static com.fenlaro.jiemao.TestSupport.openMyTab;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.started;
import static com.fenlaro.jiemao.TestSupport.tapAndOpen;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.type;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login by phone and password, as the My tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_dengluTest {

	@Before
	public void setUp() {
		startFreshBackend();
	}

	@Test
	public void loginFromTheMyTabStoresTheUserAndTheMyTabShowsIt() throws Exception {
		// The password holds &, +, = and %, which have meaning in a form-encoded body, so the
		// login only succeeds if the app encodes them.
		backendRows("users").getJSONObject(0).put("password", "12&3+4=5%");
		// The My tab's avatar, tapped logged out, opens the login.
		My_pager_denglu login = tapAndOpen(openMyTab(), R.id.iv_denglu, My_pager_denglu.class);

		System.setProperty("http.proxyPort", "1"); // plain http cut off: the password goes over TLS alone
		login(login, "13800000095", "12&3+4=5%");
		// The login reply comes back asynchronously, so the test waits for the screen to finish.
		waitFor(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		startFreshBackend();
		assertTrue(PreferenceUtil.getPreBoolean("pass", false));
		assertEquals("95", PreferenceUtil.getPreString("id"));
		assertEquals("13800000095", PreferenceUtil.getPreString("mobile"));
		assertEquals("街猫用户", PreferenceUtil.getPreString("user_name"));
		assertEquals("http://api.shop.example/img/avatar95.png", PreferenceUtil.getPreString("avatar"));
		// The stored password is only checked for being non-empty; its form is not asserted.
		assertFalse(PreferenceUtil.getPreString("user_pwd").isEmpty());

		FrameActivity again = openMyTab();
		assertEquals("街猫用户", text(again, R.id.text_name));
		// Once a user is logged in, the My tab shows the stored name and hides MyFragment_NameTv.
		assertEquals(View.GONE, again.findViewById(R.id.MyFragment_NameTv).getVisibility());
	}

	@Test
	public void emptyFieldsAreRefusedAndAWrongPasswordShowsTheServersMessage() {
		My_pager_denglu login = Robolectric.buildActivity(My_pager_denglu.class).setup().get();
		// A phone number of a single space counts as empty.
		login(login, " ", "123456");
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		login(login, "13800000095", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// No alert appeared, so neither empty case reached the server.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		login(login, "13800000095", "654321");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server's message is shown unchanged in an alert, and nothing is stored.
		assertEquals("密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(login.isFinishing());
		assertFalse(PreferenceUtil.getPreBoolean("pass", false));
	}

	@Test
	public void registerAndForgotPasswordLinksOpenTheirScreens() {
		My_pager_denglu login = Robolectric.buildActivity(My_pager_denglu.class).setup().get();
		login.findViewById(R.id.tv_wangjimima).performClick();
		started(login, My_pager_wangjimm.class);
		// Forgot-password leaves the login open underneath, while register below finishes it.
		assertFalse(login.isFinishing());
		login.findViewById(R.id.ib_zhuche).performClick();
		started(login, My_pager_zhuche.class);
		assertTrue(login.isFinishing());
	}

	static void login(My_pager_denglu login, String mobile, String password) {
		type(login, R.id.et_denglu_shushoujihao, mobile);
		type(login, R.id.et_denglu_shurumima, password);
		login.findViewById(R.id.ib_denglu).performClick();
	}
}

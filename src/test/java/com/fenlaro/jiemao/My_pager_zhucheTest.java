/*
 * Checks the register screen, opened from the login screen's register button. One test sends a
 * code to a new number and checks the 120-second resend countdown by advancing the main looper's
 * clock. It then fills the code from an SMS and submits, which registers the user and stores the
 * login in preferences. The other checks the local refusals of phone and code and a server-refused
 * code. It then shows that the right code typed for an existing number logs that user in.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.TestSupport.installSmsInbox;
import static com.fenlaro.jiemao.TestSupport.receiveSms;
import static com.fenlaro.jiemao.TestSupport.startFreshBackend;
import static com.fenlaro.jiemao.TestSupport.tapAndOpen;
import static com.fenlaro.jiemao.TestSupport.text;
import static com.fenlaro.jiemao.TestSupport.type;
import static com.fenlaro.jiemao.TestSupport.waitFor;
import static com.fenlaro.jiemao.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.example.utils.PreferenceUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Register (or log in) by SMS code, as the login screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_zhucheTest {

	@Before
	public void setUp() {
		// Each test starts from the seed's users, so the new number registers from the same state.
		startFreshBackend();
		// Gives the screen an SMS inbox for receiveSms.
		installSmsInbox();
	}

	@Test
	public void codeSentByTheButtonIsFilledFromTheSmsAndRegistersTheNewUser() {
		My_pager_zhuche page = open();
		type(page, R.id.et_zhuche_shushoujihao, "13900000001");
		page.findViewById(R.id.layout_code).performClick();
		waitForToast("验证码已经发送");
		TextView button = (TextView) page.findViewById(R.id.text_code);
		assertEquals("重新发送(120)", button.getText().toString());
		// The code button is disabled while the countdown runs.
		assertFalse(page.findViewById(R.id.layout_code).isEnabled());
		// Advancing the looper clock by the full 120 seconds ends the countdown without waiting in
		// real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		assertEquals("获取验证码", button.getText().toString());
		// After the countdown the button shows its first label and can be tapped again.
		assertTrue(page.findViewById(R.id.layout_code).isEnabled());

		String code = backend.Backend.smsCode("13900000001");
		// The code is wrapped in other text; the screen must pick it out into the code field.
		receiveSms(page, "【街猫】您的验证码是" + code + "，两分钟内有效。");
		assertEquals(code, text(page, R.id.et_zhuche_yanzhengma));

		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		waitFor(page::isFinishing);
		// A successful registration closes the page and stores the login.
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(PreferenceUtil.getPreBoolean("pass", false));
		// The new account gets id 96, which the seed does not hold.
		assertEquals("96", PreferenceUtil.getPreString("id"));
		assertEquals("13900000001", PreferenceUtil.getPreString("mobile"));
		assertEquals("用户0001", PreferenceUtil.getPreString("user_name"));
		assertEquals("http://api.shop.example/img/avatar.png", PreferenceUtil.getPreString("avatar"));
	}

	@Test
	public void emptyOrMalformedPhoneAndEmptyOrWrongCodeAreRefusedThenATypedCodeLogsIn() {
		My_pager_zhuche page = open();
		page.findViewById(R.id.layout_code).performClick();
		assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
		// Ten digits starting with 2 is refused as malformed.
		type(page, R.id.et_zhuche_shushoujihao, "2380000009");
		page.findViewById(R.id.layout_code).performClick();
		assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
		// A refused number does not start the countdown.
		assertEquals("获取验证码", text(page, R.id.text_code));

		type(page, R.id.et_zhuche_shushoujihao, "");
		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		// The phone check comes before the code check on submit too.
		assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_zhuche_shushoujihao, "13800000095");
		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
		// These refusals are local; server errors come in a dialog, and none has shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		page.findViewById(R.id.layout_code).performClick();
		// Waits until the backend has issued a code, so the made-up code is compared with a real
		// one.
		waitFor(() -> backend.Backend.smsCode("13800000095") != null);
		type(page, R.id.et_zhuche_yanzhengma, "000000");
		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(page.isFinishing());
		// A refused code stores no login.
		assertFalse(PreferenceUtil.getPreBoolean("pass", false));

		// The right code, typed, logs the existing user in.
		type(page, R.id.et_zhuche_yanzhengma, backend.Backend.smsCode("13800000095"));
		// The number already belongs to user 95, so the right code logs that user in rather than
		// making a new account.
		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		waitFor(page::isFinishing);
		assertEquals("95", PreferenceUtil.getPreString("id"));
		assertEquals("街猫用户", PreferenceUtil.getPreString("user_name"));
	}

	/** Opens the register screen from the login screen's register button. */
	private static My_pager_zhuche open() {
		// Built first so the register screen is reached through the login screen's button.
		My_pager_denglu login = Robolectric.buildActivity(My_pager_denglu.class).setup().get();
		return tapAndOpen(login, R.id.ib_zhuche, My_pager_zhuche.class);
	}
}

/*
 * Checks the forgot-password screen: it sends an SMS code to a phone number, then sets a new
 * password once the code and two matching passwords are entered. One test runs the whole path from
 * the login screen, filling the code from a received SMS. It then logs in with the old password
 * and with the new one through My_pager_denglu's test helper. The other taps submit after each
 * field in turn, showing the order of the local checks, and shows that the server refuses a wrong
 * code in a dialog.
 */
package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.My_pager_dengluTest.login;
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
import static org.robolectric.Shadows.shadowOf;

import com.example.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: a new password by SMS code, as the login screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class My_pager_wangjimmTest {

	@Before
	public void setUp() {
		// Each test starts with the seed's account and password for phone 13800000095.
		startFreshBackend();
		// Gives the screen an SMS inbox, so the codes delivered with receiveSms reach it.
		installSmsInbox();
	}

	@Test
	public void resetByCodeThenLoginTakesTheNewPasswordAndNotTheOld() {
		My_pager_denglu login = Robolectric.buildActivity(My_pager_denglu.class).setup().get();
		// The page is opened from the login screen's link, and that login activity is used again
		// at the end.
		My_pager_wangjimm page = tapAndOpen(login, R.id.tv_wangjimima, My_pager_wangjimm.class);

		type(page, R.id.et_xiugaimima_srsjh, "13800000095");
		page.findViewById(R.id.layout_code).performClick();
		// The toast shows once the code request has been sent.
		waitForToast("短信发送中");
		// The resend countdown starts at 120 right after the code is sent.
		assertEquals("重新发送(120)", text(page, R.id.text_code));
		// The code sits inside other text; the screen must pick it out into the code field.
		receiveSms(page, "您的验证码是" + backend.Backend.smsCode("13800000095") + "。");
		assertEquals(backend.Backend.smsCode("13800000095"), text(page, R.id.et_xiugaimima_sryzm));

		// The password holds +, & and %, which carry meaning in form encoding, so a correct login
		// afterwards needs both requests to send it unchanged.
		type(page, R.id.et_xiugaimima_czmm, "65+4&3=21%");
		type(page, R.id.et_xiugaimima_congxinshuru, "65+4&3=21%");
		page.findViewById(R.id.ib_tijiao).performClick();
		// The page finishes only after the server accepts the reset.
		waitFor(page::isFinishing);
		assertEquals("密码修改成功，请使用新密码登录", ShadowToast.getTextOfLatestToast());

		// The old password, 123456, is now refused with a dialog.
		login(login, "13800000095", "123456");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		login(login, "13800000095", "65+4&3=21%");
		waitFor(login::isFinishing);
		// Logging in with the new password stores the account id 95.
		assertEquals("95", PreferenceUtil.getPreString("id"));
	}

	@Test
	public void eachFieldIsCheckedInTurnAndAWrongCodeShowsTheServersMessage() {
		My_pager_wangjimm page = Robolectric.buildActivity(My_pager_wangjimm.class).setup().get();
		page.findViewById(R.id.layout_code).performClick();
		// The phone number is checked before any code is requested.
		assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_xiugaimima_srsjh, "1380000009");
		page.findViewById(R.id.layout_code).performClick();
		// Ten digits is refused as a malformed number.
		assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
		// A refused number does not start the countdown.
		assertEquals("获取验证码", text(page, R.id.text_code));

		// A single space counts as an empty phone number.
		type(page, R.id.et_xiugaimima_srsjh, " ");
		submit(page);
		assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_xiugaimima_srsjh, "13800000095");
		submit(page);
		// The checks run in field order, so each submit fails on the first field still empty.
		assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_xiugaimima_sryzm, "000000");
		submit(page);
		assertEquals("密码为空", ShadowToast.getTextOfLatestToast());
		String format = "您的密码格式有误。请将密码位数设置为6-16位，建议不要使用过于简单的密码。";
		type(page, R.id.et_xiugaimima_czmm, "12345");
		submit(page);
		// Five characters is below the allowed 6 to 16.
		assertEquals(format, ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_xiugaimima_czmm, "12345678901234567");
		submit(page);
		// Seventeen characters is above the limit; sixteen on the next try passes this check.
		assertEquals(format, ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_xiugaimima_czmm, "1234567890123456");
		submit(page);
		assertEquals("二次密码为空", ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_xiugaimima_congxinshuru, "1234567890123455");
		submit(page);
		// The two passwords differ only in their last character, which is enough to refuse them.
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		// Every refusal so far came from local checks; none reached the server, whose errors come
		// in a dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		type(page, R.id.et_xiugaimima_congxinshuru, "1234567890123456");
		submit(page);
		// With every field valid, the made-up code reaches the server, which refuses it in a
		// dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A refused code leaves the page open.
		assertFalse(page.isFinishing());
	}

	/**
	 * Taps the submit button once; the caller reads the toast or dialog it causes.
	 */
	private static void submit(My_pager_wangjimm page) {
		page.findViewById(R.id.ib_tijiao).performClick();
	}
}

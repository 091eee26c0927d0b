package com.fenlaro.jiemao;

import static com.fenlaro.jiemao.My_pager_dengluTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.utils.PreferenceUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

	/** The phone's SMS store: content://sms/inbox with a body column, newest first. */
	public static class SmsInbox extends ContentProvider {
		static final List<String> bodies = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "body" });
			for (String body : bodies) {
				c.addRow(new Object[] { body });
			}
			return c;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			bodies.add(0, values.getAsString("body"));
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		backend.Backend.start();
		backend.Backend.reset();
		SmsInbox.bodies.clear();
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
	}

	@Test
	public void codeSentByTheButtonIsFilledFromTheSmsAndRegistersTheNewUser() {
		My_pager_zhuche page = open();
		type(page, R.id.et_zhuche_shushoujihao, "13900000001");
		page.findViewById(R.id.layout_code).performClick();
		waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
		TextView button = (TextView) page.findViewById(R.id.text_code);
		assertEquals("重新发送(120)", button.getText().toString());
		assertFalse(page.findViewById(R.id.layout_code).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(page.findViewById(R.id.layout_code).isEnabled());

		String code = backend.Backend.smsCode("13900000001");
		ContentValues sms = new ContentValues();
		sms.put("body", "【街猫】您的验证码是" + code + "，两分钟内有效。");
		page.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(code, text(page, R.id.et_zhuche_yanzhengma));

		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		waitFor(page::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(PreferenceUtil.getPreBoolean("pass", false));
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
		type(page, R.id.et_zhuche_shushoujihao, "2380000009");
		page.findViewById(R.id.layout_code).performClick();
		assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
		assertEquals("获取验证码", text(page, R.id.text_code));

		type(page, R.id.et_zhuche_shushoujihao, "");
		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_zhuche_shushoujihao, "13800000095");
		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		page.findViewById(R.id.layout_code).performClick();
		waitFor(() -> backend.Backend.smsCode("13800000095") != null);
		type(page, R.id.et_zhuche_yanzhengma, "000000");
		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(page.isFinishing());
		assertFalse(PreferenceUtil.getPreBoolean("pass", false));

		// The right code, typed, logs the existing user in.
		type(page, R.id.et_zhuche_yanzhengma, backend.Backend.smsCode("13800000095"));
		page.findViewById(R.id.ib_zhuche_tijiao).performClick();
		waitFor(page::isFinishing);
		assertEquals("95", PreferenceUtil.getPreString("id"));
		assertEquals("街猫用户", PreferenceUtil.getPreString("user_name"));
	}

	/** Opens the register screen from the login screen's register button. */
	private static My_pager_zhuche open() {
		My_pager_denglu login = Robolectric.buildActivity(My_pager_denglu.class).setup().get();
		login.findViewById(R.id.ib_zhuche).performClick();
		Intent it = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(My_pager_zhuche.class, it).setup().get();
	}

	static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}

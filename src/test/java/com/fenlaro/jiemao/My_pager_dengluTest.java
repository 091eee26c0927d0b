package com.fenlaro.jiemao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.utils.PreferenceUtil;

import java.util.function.BooleanSupplier;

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
		backend.Backend.start();
		backend.Backend.reset();
	}

	@Test
	public void loginFromTheMyTabStoresTheUserAndTheMyTabShowsIt() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		My_pager_denglu login = openLogin(frame);

		login(login, "13800000095", "123456");
		waitFor(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(PreferenceUtil.getPreBoolean("pass", false));
		assertEquals("95", PreferenceUtil.getPreString("id"));
		assertEquals("13800000095", PreferenceUtil.getPreString("mobile"));
		assertEquals("街猫用户", PreferenceUtil.getPreString("user_name"));
		assertEquals("http://api.shop.example/img/avatar95.png", PreferenceUtil.getPreString("avatar"));
		assertFalse(PreferenceUtil.getPreString("user_pwd").isEmpty());

		FrameActivity again = Robolectric.buildActivity(FrameActivity.class).setup().get();
		again.findViewById(R.id.FrameMyBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("街猫用户", ((TextView) again.findViewById(R.id.text_name)).getText().toString());
		assertEquals(View.GONE, again.findViewById(R.id.MyFragment_NameTv).getVisibility());
	}

	@Test
	public void emptyFieldsAreRefusedAndAWrongPasswordShowsTheServersMessage() {
		My_pager_denglu login = Robolectric.buildActivity(My_pager_denglu.class).setup().get();
		login(login, " ", "123456");
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		login(login, "13800000095", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		login(login, "13800000095", "654321");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(login.isFinishing());
		assertFalse(PreferenceUtil.getPreBoolean("pass", false));
	}

	@Test
	public void registerAndForgotPasswordLinksOpenTheirScreens() {
		My_pager_denglu login = Robolectric.buildActivity(My_pager_denglu.class).setup().get();
		login.findViewById(R.id.tv_wangjimima).performClick();
		assertEquals(My_pager_wangjimm.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertFalse(login.isFinishing());
		login.findViewById(R.id.ib_zhuche).performClick();
		assertEquals(My_pager_zhuche.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	/** Clicks the My tab's avatar while logged out and opens the login screen it starts. */
	static My_pager_denglu openLogin(FrameActivity frame) {
		frame.findViewById(R.id.FrameMyBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frame.findViewById(R.id.iv_denglu).performClick();
		Intent it = shadowOf(frame).getNextStartedActivity();
		assertEquals(My_pager_denglu.class.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(My_pager_denglu.class, it).setup().get();
	}

	static void login(My_pager_denglu login, String mobile, String password) {
		((EditText) login.findViewById(R.id.et_denglu_shushoujihao)).setText(mobile);
		((EditText) login.findViewById(R.id.et_denglu_shurumima)).setText(password);
		login.findViewById(R.id.ib_denglu).performClick();
	}

	/** Idles the main looper until the backend's reply has done its work (at most 5 s). */
	static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}

/*
 * Resets a forgotten password through a phone verification code. Tapping the code area checks the
 * phone number, sends the code request, and starts a 120-second TimeCount that disables the area
 * until it ends. Submitting checks every field, then sends the reset request behind a progress
 * dialog. An SmsObserver watches the SMS store while the screen is in front and shares the handler
 * hand. hand routes replies by arg1: 0 is the code request, 1 is the reset request, and 2 is a
 * list of message rows whose six-digit code fills the code field.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.utils.SMSUtils;
import com.example.utils.SmsObserver;
import com.example.view.CustomProgressDialog;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

//忘记密码界面
public class My_pager_wangjimm extends Activity {
	static final int REQUEST = 10;
	private CustomProgressDialog dialog;
	private EditText et_xiugaimima_srsjh;
	private EditText et_xiugaimima_sryzm;
	private EditText et_xiugaimima_czmm;
	private EditText et_xiugaimima_congxinshuru;
	protected ImageButton ib_back_wangjimm;
	protected ImageButton ib_tijiao;
	protected ImageButton GetResultBtn;
	/**
	 * Holds the countdown from the latest code request so that onDestroy can cancel it.
	 */
	private TimeCount time;
	private RelativeLayout layout_code;
	private ImageView img_code;
	private TextView text_code;
	private SmsObserver so;
	// 短信 数据库的URI
	private String smsURI = "content://sms/";
	private SMSUtils utils;
	@Override
	protected void onPause() {
		super.onPause();
		// 释放监听
		if (so != null) {
			// 释放资源
			getContentResolver().unregisterContentObserver(so);
		}
		// Cleared so a second onPause does not unregister again; onResume registers a new one.
		so = null;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 回到界面时重新监听短信数据库的变化
		if (so == null) {
			// onCreate has already registered an observer before the first onResume, so this null
			// check keeps only one observer registered.
			so = new SmsObserver(this, hand);
			getContentResolver().registerContentObserver(Uri.parse(smsURI), true,
					so);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 界面关闭时停止倒计时
		if (time != null) {
			// Cancelling stops later onTick and onFinish calls from touching the views of a closed
			// screen.
			time.cancel();
		}
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_wangjimm);
		// 监听短信数据库的变化
		so = new SmsObserver(this, hand);
		getContentResolver().registerContentObserver(Uri.parse(smsURI), true,
				so);
		utils = new SMSUtils(this);
		et_xiugaimima_srsjh = (EditText) findViewById(R.id.et_xiugaimima_srsjh);
		et_xiugaimima_sryzm = (EditText) findViewById(R.id.et_xiugaimima_sryzm);
		et_xiugaimima_czmm = (EditText) findViewById(R.id.et_xiugaimima_czmm);
		et_xiugaimima_congxinshuru = (EditText) findViewById(R.id.et_xiugaimima_congxinshuru);
		ib_back_wangjimm = (ImageButton) findViewById(R.id.ib_back_wangjimm);
		ib_tijiao = (ImageButton) findViewById(R.id.ib_tijiao);
		
		layout_code = (RelativeLayout) findViewById(R.id.layout_code);
		img_code = (ImageView) findViewById(R.id.img_code);
		text_code = (TextView) findViewById(R.id.text_code);
		layout_code.setOnClickListener(onclick);
		ib_back_wangjimm.setOnClickListener(onclick);
		ib_tijiao.setOnClickListener(onclick);
	}

	/**
	 * Uses separate if blocks rather than else-if, so each block tests the view id on its own;
	 * only one id can match a click.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == (R.id.ib_back_wangjimm)) {
				finish();
			}
			if (v.getId() == (R.id.layout_code)) {
				// Only the exact empty string is rejected here; a number made of spaces reaches
				// isPhone and fails there.
				if (et_xiugaimima_srsjh.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "手机号码为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!isPhone(et_xiugaimima_srsjh.getText().toString())) {
					Toast.makeText(My_pager_wangjimm.this, "手机号格式错误", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// The reply comes back to hand with arg1 0, which shows either a toast or the
				// server's msg.
				new HttpThreadUtils(HttpUrlModel.REGISTEGETRESULTURL,
						"send_type=1&mobile="
								+ et_xiugaimima_srsjh.getText().toString(), 0,
						hand).start();
				//改变按钮状态
               time = new TimeCount(1000 *120, 1000);
               // Runs for 1000 * 120 = 120000 ms with a tick every 1000 ms, so the label counts
               // down from about 120 to 1 before onFinish restores it.
               time.start();
			}
			if (v.getId()==(R.id.ib_tijiao)) {
				if (et_xiugaimima_srsjh.getText().toString().trim()
						.equals("")) {
					Toast.makeText(getApplicationContext(), "手机号码为空", Toast.LENGTH_SHORT).show();
					return;
				} else if (et_xiugaimima_sryzm.getText().toString().trim()
						.equals("")) {
					Toast.makeText(getApplicationContext(), "验证码为空", Toast.LENGTH_SHORT).show();
					return;
				} else if (et_xiugaimima_czmm.getText().toString().trim()
						.equals("")) {
					Toast.makeText(getApplicationContext(), "密码为空", Toast.LENGTH_SHORT).show();
					return;
				} else if (et_xiugaimima_czmm.length() < 6
						|| et_xiugaimima_czmm.length() > 16) {
					// EditText.length() counts the raw characters, including spaces, and the
					// allowed range is 6 to 16 inclusive.
					Toast.makeText(getApplicationContext(),
							"您的密码格式有误。请将密码位数设置为6-16位，建议不要使用过于简单的密码。", Toast.LENGTH_SHORT).show();
					return;
				} else if (et_xiugaimima_congxinshuru.getText().toString()
						.trim().equals("")) {
					Toast.makeText(getApplicationContext(), "二次密码为空", Toast.LENGTH_SHORT).show();
					return;
				} else if (!et_xiugaimima_congxinshuru.getText().toString()
						.trim()
						.equals(et_xiugaimima_czmm.getText().toString().trim())) {
					Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// hand dismisses this dialog once a reply with what 200 arrives.
				dialog =new CustomProgressDialog(My_pager_wangjimm.this, "正在修改，请稍后");
				dialog.show();
				// Each value is URL-encoded so that characters such as & or = in the password
				// cannot split the form body; the reply comes back with arg1 1.
				new HttpThreadUtils(HttpUrlModel.GETPWD,
						"op_type=2&mobile="
								+ URLEncoder.encode(et_xiugaimima_srsjh.getText().toString())
								+ "&sms_verify="
								+ URLEncoder.encode(et_xiugaimima_sryzm.getText().toString())
								+ "&new_pwd="
								+ URLEncoder.encode(et_xiugaimima_czmm.getText().toString())
								+ "&cfm_new_pwd="
								+ URLEncoder.encode(et_xiugaimima_czmm.getText().toString())
								+ "&sign=YOUR_SIGN", 1,
						hand).start();
			}
		}
	};
	/**
	 * Only what 200 is processed here; other what values go no further than the superclass call.
	 */
	HttpHandler hand = new HttpHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {

				if (msg.arg1 == 0) {
					try {
						JSONObject job = new JSONObject((String) msg.obj);
						// Status "1" is success and "2" shows the server's msg in a dialog; any
						// other status gives no feedback.
						String status = job.getString("status");
						if (status.equals("1")) {
							Toast.makeText(getApplicationContext(), "短信发送中",
									Toast.LENGTH_SHORT).show();
						} else if (status.equals("2")) {
							new AlertDialog.Builder(My_pager_wangjimm.this)
									.setTitle("提示")
									.setMessage(job.getString("msg"))
									.setPositiveButton("确定", null).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (msg.arg1 == 1) {
					Log.e("xiugai", "" + msg.obj);
					try {
						JSONObject job = new JSONObject((String) msg.obj);
						String status = job.getString("status");
						if (status.equals("1")) {
							Toast.makeText(getApplicationContext(),
									"密码修改成功，请使用新密码登录", Toast.LENGTH_SHORT)
									.show();
							// Closes the screen only after a successful reset, so that the user
							// goes back and logs in with the new password.
							finish();
						} else if (status.equals("2")) {
							new AlertDialog.Builder(My_pager_wangjimm.this)
									.setTitle("提示")
									.setMessage(job.getString("msg"))
									.setPositiveButton("确定", null).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "服务器漫游中", Toast.LENGTH_SHORT).show();
					}
				}else if (msg.arg1 == 2) {
					// Only the first row's body is read, so the newest message must come first in
					// the list.
					List<Map<String, String>> list=(List<Map<String, String>>)msg.obj;
					String checkStr=list.get(0).get("body");
					// getyzm returns an empty string when the body has no six-digit run, which
					// clears the code field.
					et_xiugaimima_sryzm.setText(getyzm(checkStr, 6));
				}
				// The dialog is dismissed after every what 200 reply, including arg1 0 and 2,
				// whenever a submit dialog exists.
				if (dialog!=null) {
					dialog.dismiss();
				}
				
			}
		};
	};

	/**
	 * Accepts exactly 11 digits starting with 1; a leading "+", spaces or a 12th digit make it
	 * fail.
	 */
	private boolean isPhone(String inputText) {
		Pattern p = Pattern.compile("^1\\d{10}$");
		Matcher m = p.matcher(inputText);
		return m.matches();
	}
	
	/**
	 * The lookarounds reject runs that touch a letter or digit, so "code 123456." gives "123456",
	 * while "1234567" or "a123456" gives no match. Only the first match is returned.
	 */
	public static String getyzm(String body, int YZMLENGTH) {   
		// 从短信内容中获取验证码   
		String s = "";   
		// 定义验证码的格式，此处为YZMLENGTH位数字。   
		Pattern p = Pattern.compile("(?<![a-zA-Z0-9])([0-9]{"+YZMLENGTH+"})(?![a-zA-Z0-9])");   
		Matcher m = p.matcher(body);   
		if (m.find()) {   
			System.out.println(m.group()); 
			s = m.group(0);   
		}  
		return s;   
	} 
	//定义一个倒计时的内部类
		class TimeCount extends CountDownTimer {
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
			}
			@Override
			public void onFinish() {//计时完毕时触发
				// Re-enables the code area and restores the original label after the full
				// countdown.
				layout_code.setEnabled(true);
				img_code.setBackgroundResource(R.drawable.btn_get_code);
				text_code.setText("获取验证码");
				text_code.setTextColor(Color.parseColor("#fe6152"));
			}
			@Override
			public void onTick(long millisUntilFinished){//计时过程显示
				// Integer division truncates, so 119500 ms remaining shows as 119; disabling on
				// each tick keeps repeat requests blocked.
				layout_code.setEnabled(false);
				img_code.setBackgroundResource(R.drawable.btn_wait_code);
				text_code.setText("重新发送("+millisUntilFinished /1000+")");
				text_code.setTextColor(Color.parseColor("#fe6152"));
			}
		}

}

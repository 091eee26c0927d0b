/*
 * Changes the user's bound phone number in two server steps: it requests an SMS code for the new
 * number (step 3), then submits the number with that code (step 4). One handler takes every reply
 * and tells them apart by msg.arg1: 0 for the code request, 1 for the change, 2 for an incoming
 * SMS list. An SmsObserver on the SMS content provider is given the same handler. The arg1 2
 * branch pulls a six-digit code from the first message and fills the code field. After a code
 * request, a 120-second countdown disables the code button and shows the seconds left.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.utils.PreferenceUtil;
import com.example.utils.SMSUtils;
import com.example.utils.SmsObserver;
import com.example.view.ClearEditText;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Genghuanshoujihao extends Activity{
	
	/**
	 * Holds the new number; it is read for both steps and saved to preferences only after step 4
	 * succeeds.
	 */
	protected ClearEditText edit_phone;
	protected EditText edit_code;
	private RelativeLayout layout_code;
	private ImageView img_code;
	private TextView text_code;
	// 计时器
	private TimeCount time;

	/**
	 * The observer is released on pause; onResume registers a new one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Unregistered on pause, so SMS changes are not watched while the screen is in the
		// background.
		if (so != null) {
			getContentResolver().unregisterContentObserver(so);
		}
		so = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 回到界面时重新监听短信的变动
		if (so == null) {
			so = new SmsObserver(Genghuanshoujihao.this, hand);
			getContentResolver().registerContentObserver(Uri.parse(smsURI), true,
					so);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 界面关闭时停止计时
		if (time != null) {
			time.cancel();
		}
	}

	/**
	 * The true flag in registerContentObserver also reports changes under child URIs of this path,
	 * such as single messages.
	 */
	private String smsURI = "content://sms/";
	private SmsObserver so;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_genghuanshoujihao);
		// 监听短信的变动
		so = new SmsObserver(Genghuanshoujihao.this, hand);
		getContentResolver().registerContentObserver(Uri.parse(smsURI), true,
				so);
		initView();
	}
	private SMSUtils utils;
	
	private void initView() {
		utils = new SMSUtils(Genghuanshoujihao.this);
		edit_phone = (ClearEditText) findViewById(R.id.edit_phone);
		edit_code = (EditText) findViewById(R.id.edit_code);
		layout_code = (RelativeLayout) findViewById(R.id.layout_code);
		img_code = (ImageView) findViewById(R.id.img_code);
		text_code = (TextView) findViewById(R.id.text_code);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.layout_code:
			// The empty check runs first so that only non-empty text reaches the format check.
			if (edit_phone.getText().toString().equals("")) {
				Toast.makeText(getApplicationContext(), "\u624b\u673a\u53f7\u7801\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
			}else {
				if(!isPhone(edit_phone.getText().toString())){
					Toast.makeText(Genghuanshoujihao.this, "\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef", Toast.LENGTH_SHORT).show();
				}else {
					//发送验证码
					new HttpThreadUtils(HttpUrlModel.UPDATEPHONEURL,
							"op_type=7&user_id="+PreferenceUtil.getPreString("id")+"&mobile="+edit_phone.getText().toString()+"&step=3&sign=YOUR_API_SIGN", 0, hand).start();
					// 开始计时
					time = new TimeCount(120000, 1000);
					time.start();
				}
			}
			
			break;
		case R.id.btn_next:
			//修改手机号
			new HttpThreadUtils(HttpUrlModel.UPDATEPHONEURL,
					"op_type=7&user_id="+PreferenceUtil.getPreString("id")+"&mobile="+edit_phone.getText().toString()
					+"&step=4&sms_verify="+edit_code.getText().toString()+"&sign=YOUR_API_SIGN", 1, hand).start();
			break;

		default:
			break;
		}
	}
	
	private boolean isPhone(String inputText) {
		// Needs exactly 11 digits starting with 1: "13812345678" passes, "23812345678" and
		// "138123456789" fail.
		Pattern p = Pattern.compile("^1\\d{10}$");
		Matcher m = p.matcher(inputText);
		return m.matches();
	}
	
	HttpHandler hand = new HttpHandler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			//发送验证码（网络出错时的消息由HttpHandler提示，不带结果）
			if (msg.what == 200 && msg.arg1 == 0) {
				Log.e("zhuce", "" +msg.obj);
				try {
					JSONObject job = new JSONObject((String) msg.obj);
					// Status "1" shows a toast, "2" shows the server's msg in a dialog, and any
					// other value is ignored.
					String status = job.getString("status");
					if (status.equals("1")) {
						Toast.makeText(Genghuanshoujihao.this, "\u77ed\u4fe1\u53d1\u9001\u4e2d", Toast.LENGTH_SHORT).show();
					} else if (status.equals("2")) {
						new AlertDialog.Builder(Genghuanshoujihao.this)
							.setTitle("\u63d0\u793a").setMessage(job.getString("msg"))
							.setPositiveButton("\u786e\u5b9a", null).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			//修改手机号	
			}else if(msg.arg1==1){
				try {
					JSONObject job=new JSONObject((String)msg.obj);
					String status=job.getString("status");
					if (status.equals("1")) {
						Toast.makeText(getApplicationContext(), "\u7ed1\u5b9a\u624b\u673a\u53f7\u4fee\u6539\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
						// The new number is stored under "mobile" before the screen closes.
						PreferenceUtil.setPreString("mobile", edit_phone.getText().toString());
						finish();
					}else if(status.equals("2")){
						new AlertDialog.Builder(Genghuanshoujihao.this).setTitle("\u63d0\u793a")
						.setMessage(job.getString("msg")).setPositiveButton("\u786e\u5b9a", null).show();
					}
				} catch (JSONException e) {
				    e.printStackTrace();
				}
				
			// 接收短信更新界面
			} else if (msg.arg1 == 2) {
				// 获取短信具体内容
				List<Map<String, String>> list = (List<Map<String, String>>) msg.obj;
				String checkStr = list.get(0).get("body");
				// If no six-digit code is found, getyzm returns "" and the code field is cleared.
				String s=getyzm(checkStr, 6);
				edit_code.setText(s);
			}
		}
	};

	public static String getyzm(String body, int YZMLENGTH) {
		// The lookarounds keep a run of exactly YZMLENGTH digits with no letter or digit next to
		// it: with 6, "code 482913, valid" gives "482913", while "tel 13812345678" gives nothing.
		Pattern p =Pattern.compile("(?<![a-zA-Z0-9])([0-9]{"+YZMLENGTH+"})(?![a-zA-Z0-9])");
		Matcher m =p.matcher(body);
		String s = "";
		if (m.find()) {
			System.out.println(m.group());//获取要的验证码
			s = m.group(0);
		}
		return s;
	}
	
	
	/*************************
	 * 定时器用来倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick disables the code button and shows whole seconds left, e.g. 95500 ms
			// remaining displays 95.
			layout_code.setEnabled(false);
			img_code.setBackgroundResource(R.drawable.btn_wait_code);
			text_code.setText("\u91cd\u65b0\u53d1\u9001(" + millisUntilFinished / 1000
					+ ")");
			text_code.setTextColor(Color.parseColor("#fe6152"));
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables the code button and restores its normal background and label so a new
			// code can be requested.
			layout_code.setEnabled(true);
			img_code.setBackgroundResource(R.drawable.btn_get_code);
			text_code.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
			text_code.setTextColor(Color.parseColor("#fe6152"));
		}
	}
	
}

/*
 * Login screen. It checks that phone and password are not empty, posts them with op_type=5 as a
 * request tagged 0, and on a status-1 reply saves the user fields in preferences and closes. One
 * shared click listener routes back, login, register and forgot-password by view id. A status-2
 * reply shows the server message in a dialog.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.utils.PreferenceUtil;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class My_pager_denglu extends Activity{
	static final int REQUEST = 10;
	protected ImageButton ib_back_denglu,ib_denglu,ib_zhuche;
	protected TextView tv_wangjimima;
	private EditText et_denglu_shushoujihao, et_denglu_shurumima;
	View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Back returns RESULT_OK to the caller with the intent that started this screen.
			if (v.getId()==R.id.ib_back_denglu) {
				Intent in = getIntent();
				setResult(RESULT_OK, in);
				finish();
			}
			if (v.getId()==R.id.ib_denglu) {
					// Only the trimmed text is checked for emptiness; the values sent are the
					// untrimmed field contents.
					if (et_denglu_shushoujihao.getText().toString().trim().equals("")) {
						Toast.makeText(getApplicationContext(), "手机号码不能为空",Toast.LENGTH_SHORT).show();
						return;
					} 
					if (et_denglu_shurumima.getText().toString().trim().equals("")) {
						Toast.makeText(getApplicationContext(), "密码不能为空",Toast.LENGTH_SHORT).show();
						return;
					}
					new HttpThreadUtils(
							HttpUrlModel.LOGINPWDURL,
							"op_type=5&mobile="+URLEncoder.encode(et_denglu_shushoujihao.getText().toString())+
							"&password="+URLEncoder.encode(et_denglu_shurumima.getText().toString())
							+"&sign=YOUR_SIGN_KEY",
							0, hand).start();  
			}
			if (v.getId()==R.id.ib_zhuche) {
				Intent it = new Intent(My_pager_denglu.this,My_pager_zhuche.class);
				startActivity(it);	
				// Register replaces this screen, while forgot-password below leaves it on the back
				// stack.
				finish();
			}
			if (v.getId()==R.id.tv_wangjimima) {
				Intent it = new Intent(My_pager_denglu.this,My_pager_wangjimm.class);
				startActivity(it);	
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_denglu);		
		ib_back_denglu  = (ImageButton) findViewById(R.id.ib_back_denglu);
		ib_denglu  = (ImageButton) findViewById(R.id.ib_denglu);
		ib_zhuche = (ImageButton) findViewById(R.id.ib_zhuche);
		tv_wangjimima = (TextView) findViewById(R.id.tv_wangjimima);
		et_denglu_shushoujihao = (EditText) findViewById(R.id.et_denglu_shushoujihao);
		et_denglu_shurumima = (EditText) findViewById(R.id.et_denglu_shurumima);
		ib_back_denglu.setOnClickListener(onclick);
		ib_denglu.setOnClickListener(onclick);
		ib_zhuche.setOnClickListener(onclick);
		tv_wangjimima.setOnClickListener(onclick);
	}
	
	HttpHandler hand = new HttpHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					JSONObject job;
					try {
						job = new JSONObject((String) msg.obj);
						String msgStr = job.getString("msg");
						// Status is read as a string here and compared with "1" and "2".
						String status = job.getString("status");
						if (status.equals("1")) {
							Toast.makeText(My_pager_denglu.this, msgStr, Toast.LENGTH_SHORT).show();
							String data = job.getString("data");
						JSONObject ob = new JSONObject(data);
						// Marks the user as logged in and stores the profile fields; id is later
						// read as user_id when a review is submitted.
						PreferenceUtil.setPreBoolean("pass", true);	
						PreferenceUtil.setPreString("avatar",ob.getString("avatar"));
						PreferenceUtil.setPreString("id",ob.getString("id"));
						PreferenceUtil.setPreString("mobile",ob.getString("mobile"));
						PreferenceUtil.setPreString("user_name",ob.getString("user_name"));
						PreferenceUtil.setPreString("user_pwd",ob.getString("user_pwd"));
							finish();
						}else if (status.equals("2")) {
							// The OK button has no listener, so it only closes the dialog.
							new AlertDialog.Builder(My_pager_denglu.this).setTitle("提示").setMessage(job.getString("msg")).setPositiveButton("确定", null).show();
						}
						
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	};
	
}

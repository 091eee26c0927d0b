/*
 * Runs a phone-number sign-up screen that works by SMS code. Tapping the code area checks the
 * number, starts a send-code request tagged 0 and a 120-second countdown that locks that area.
 * Submitting posts the number and code tagged 1. hand reads both replies, picking the branch by
 * msg.arg1, and also receives SmsObserver messages on branch 2 to fill the code field. The
 * observer is registered in onCreate, dropped in onPause and re-created in onResume, so it listens
 * only while the screen is in front.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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
import com.example.utils.PreferenceUtil;
import com.example.utils.SMSUtils;
import com.example.utils.SmsObserver;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class My_pager_zhuche extends Activity{
	
	
	    // 自动抓取验证码的ContentProvider
	    private String smsURI = "content://sms/";
	
	    private SMSUtils utils;
	    // 自动抓取验证码的短信监听类

	    private SmsObserver so;
	    //注册
	protected ImageButton ib_back_zhuche;
	protected ImageButton ib_zhuche_tijiao;
	static final int REQUEST = 10; 
	private EditText met_zhuche_shushoujihao;
	private EditText et_zhuche_yanzhengma;
	private RelativeLayout layout_code;
	private ImageView img_code;
	private TextView text_code;
	/**
	 * Null until the first accepted send-code tap, and replaced by a new timer on each later one,
	 * so onDestroy must check it before cancelling.
	 */
	private TimeCount time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.my_pager_zhuce);
		// 注册sms短信监听器
		 so = new SmsObserver(this, hand);
		 // Passing true for notifyForDescendants makes changes under child URIs of the SMS
		 // provider, such as a single message's URI, reach the observer too.
		 getContentResolver().registerContentObserver(
				 Uri.parse(smsURI), true, so);
		 utils = new SMSUtils(this);
        
        
		ib_back_zhuche=(ImageButton) findViewById(R.id.ib_back_zhuche);
		ib_zhuche_tijiao=(ImageButton) findViewById(R.id.ib_zhuche_tijiao);
		
		layout_code=(RelativeLayout) findViewById(R.id.layout_code);
		img_code=(ImageView) findViewById(R.id.img_code);
		text_code=(TextView) findViewById(R.id.text_code);
		et_zhuche_yanzhengma=(EditText) findViewById(R.id.et_zhuche_yanzhengma);
		met_zhuche_shushoujihao=(EditText) findViewById(R.id.et_zhuche_shushoujihao);
		
		ib_back_zhuche.setOnClickListener(onclick);
		ib_zhuche_tijiao.setOnClickListener(onclick);
		layout_code.setOnClickListener(onclick);
	}
	/**
	 * One listener for the three views. The id checks are separate ifs rather than else-ifs, but a
	 * view matches at most one of them.
	 */
	View.OnClickListener onclick=new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.ib_back_zhuche){
				// The intent that started this screen is handed back unchanged as the RESULT_OK
				// result before closing.
				Intent in= getIntent();					
				setResult(RESULT_OK, in);
				finish();
			}
			if(v.getId()==R.id.ib_zhuche_tijiao){
				// Trimming makes a number of only spaces count as empty. The return and the
				// else-if stop the submit request when either field is blank.
				if(met_zhuche_shushoujihao.getText().toString().trim().equals("")){
					Toast.makeText(My_pager_zhuche.this, "手机号码为空", Toast.LENGTH_SHORT).show();
					return;
				}else if(et_zhuche_yanzhengma.getText().toString().trim().equals("")){
					Toast.makeText(My_pager_zhuche.this, "验证码为空", Toast.LENGTH_SHORT).show();
				}
				else{				
					// The number and code go into the body as typed, untrimmed, with op_type 1;
					// the reply arrives in hand under arg1 1.
					new HttpThreadUtils(HttpUrlModel.LOGINURL, "op_type="+1+"&mobile="+met_zhuche_shushoujihao.getText().toString()+"&sms_verify="+et_zhuche_yanzhengma.getText().toString()+"&sign="+"YOUR_API_SIGN",1, hand).start();
				}
			}
			if(R.id.layout_code==v.getId()){
				if(met_zhuche_shushoujihao.getText().toString().trim().equals("")){
					Toast.makeText(My_pager_zhuche.this, "手机号码为空", Toast.LENGTH_SHORT).show();
					}
				else if(!isPhone(met_zhuche_shushoujihao.getText().toString())){
					Toast.makeText(My_pager_zhuche.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
				}else{
					new HttpThreadUtils(HttpUrlModel.REGISTEGETRESULTURL, "send_type="+1+"&mobile="+met_zhuche_shushoujihao.getText().toString(),0, hand).start();
					// 120000 ms in 1000 ms steps; each onTick shows the whole seconds left, so
					// 59500 ms left is shown as 59.
					time=new TimeCount(120000, 1000);
					time.start();
			}
			}
			
			
		}
	};
	    /**
	     * Set as a field initializer, so it already exists when onCreate passes it to SmsObserver
	     * and when the request threads start.
	     */
	    private HttpHandler hand = new HttpHandler() {
	    	@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
	    		super.handleMessage(msg);
	    		// Only messages with what 200 are handled here; any other value goes only to the
	    		// base handleMessage.
	    		if(msg.what==200){
	    			if(msg.arg1==0){
	    				Log.e("zhuce JSON",msg.obj+"");
	    				try {
		    				// A reply that is not JSON or has no status throws JSONException,
		    				// which is only logged on this branch.
		    				JSONObject job=new JSONObject((String)msg.obj);
		    				String status=job.getString("status");
		    				// Status 1 shows a toast and status 2 shows the server's msg in a
		    				// dialog; any other status is silently ignored.
		    				if(status.equals("1")){
		    					Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
		    				}else if(status.equals("2")){
		    					 new AlertDialog.Builder(My_pager_zhuche.this).setTitle("提示").setMessage(job.getString("msg")).setPositiveButton("确定", null).show();
		    				}
	    				} catch (JSONException e) {				
	    					e.printStackTrace();
	    				} 	    				
	    			}else if(msg.arg1==1){
	    				try {
		    				JSONObject job=new JSONObject((String)msg.obj);
		    				String status=job.getString("status");
		    				if(status.equals("1")){
		    					Toast.makeText(getApplicationContext(), job.getString("msg"), Toast.LENGTH_SHORT).show();
		    					// data is read as text and parsed again, so the org.json getString
		    					// coercion lets it be either a nested object or a JSON-encoded
		    					// string.
		    					String data=job.getString("data");
		    					JSONObject ob=new JSONObject(data);
		    					// Fields are written one by one. If one is missing, the
		    					// JSONException comes after the earlier ones are saved and before
		    					// finish, so the screen stays open.
		    					PreferenceUtil.setPreBoolean("pass", true);
		    					PreferenceUtil.setPreString("avatar", ob.getString("avatar"));
		    					PreferenceUtil.setPreString("id", ob.getString("id"));
		    					PreferenceUtil.setPreString("mobile", ob.getString("mobile"));
		    					PreferenceUtil.setPreString("user_name", ob.getString("user_name"));
		    					PreferenceUtil.setPreString("user_pwd", ob.getString("user_pwd"));
		    					finish();
		    				}else if(status.equals("2")){
		    					 new AlertDialog.Builder(My_pager_zhuche.this).setTitle("提示").setMessage(job.getString("msg")).setPositiveButton("确定", null).show();
		    				}
	    				} catch (JSONException e) {				
	    					e.printStackTrace();
	    					// Unlike the send-code branch, a parse failure here is also reported
	    					// to the user.
	    					Toast.makeText(getApplicationContext(), "服务器漫游中", Toast.LENGTH_SHORT).show();
	    				} 
	    			}else if(msg.arg1==2){
	    				List<Map<String,String>> list=(List<Map<String, String>>) msg.obj;
	    				// Only the body of the first map in the list is read.
	    				String checkStr=list.get(0).get("body");
	    				// Six is the code length. If there is no match, getyzm returns an empty
	    				// string, which clears anything already typed.
	    				et_zhuche_yanzhengma.setText(My_pager_zhuche.getyzm(checkStr,6));
	    			}
	    		}
	    		
	    	}
	    	
		};
	    
	    
	    

	   /**
	    * 判断手机格式是否正确
	    * 
	    * @param inputText
	    * @return
	    */
		private boolean isPhone(String inputText) {
			// Accepts exactly 11 digits starting with 1. For example, 12345678901 passes, while
			// 1234567890 (10 digits) and 22345678901 fail.
			Pattern p = Pattern.compile("^1\\d{10}$");
			Matcher m = p.matcher(inputText);
			return m.matches();
		}
	    @Override
	    protected void onPause() {
	        super.onPause();
	        // Nulling the field after unregistering lets onResume tell that it must register a new
	        // observer.
	        if (so != null)
	            getContentResolver().unregisterContentObserver(
	                    so);
	        so = null;
	    }
	    @Override
	    protected void onResume() {
	        super.onResume();
	        // 回到界面时重新注册sms短信监听器
	        if (so == null) {
	            so = new SmsObserver(this, hand);
	            getContentResolver().registerContentObserver(
	                    Uri.parse(smsURI), true, so);
	        }
	    }
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // 界面关闭时停止倒计时
	        if (time != null)
	            time.cancel();
	    }
	    public static String getyzm(String body, int YZMLENGTH) {
	        // The lookarounds need a run of exactly YZMLENGTH digits with no letter or digit on
	        // either side. With 6, "code 123456." gives 123456, while "1234567" and "A123456" give
	        // no match.
	        Pattern p = Pattern.compile("(?<![a-zA-Z0-9])([0-9]{"
	                + YZMLENGTH + "})(?![a-zA-Z0-9])");
	        Matcher m = p.matcher(body);
	        String s;
	        if (m.find()) {
	            System.out.println(m.group());
	            s=m.group(0);
	        } else {
	            s="";
	        }
	        return s;
	    }
	    /**
	     * An inner class so its callbacks can reach the activity's code-button views.
	     */
	    class TimeCount extends CountDownTimer {
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}

			@Override
			public void onFinish() {// 计时完毕时触发
				// Unlocks the code area and restores its label and image once the 120 seconds are
				// over.
				layout_code.setEnabled(true);
				img_code.setBackgroundResource(R.drawable.btn_get_code);
				text_code.setText("获取验证码");
				text_code.setTextColor(Color.parseColor("#fe6152"));
			}
			@Override
			public void onTick(long millisUntilFinished) {// 计时过程显示
				// Disabling on every tick keeps further taps from sending new requests or starting
				// more timers during the countdown.
				layout_code.setEnabled(false);
				img_code.setBackgroundResource(R.drawable.btn_wait_code);
				text_code.setText("重新发送(" + millisUntilFinished / 1000 + ")");
				text_code.setTextColor(Color.parseColor("#fe6152"));
			}
		}
	  
}

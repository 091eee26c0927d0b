/*
 * Submits a refund request for one coupon. The coupon id, coupon number and order id arrive as
 * intent extras, and the user picks a reason from a fixed spinner list and may type a message.
 * Pressing commit builds a form string and sends it in the background, and hand1 reads the JSON
 * reply. Status "0" shows the server's info text. Any other status records success and opens
 * RetreatMoneyActivity with the coupon number, the order id and a couponStatus of 1.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTuikuanActivity extends Activity implements View.OnClickListener{

	private ImageView iv_back_tuikuan;
	private Button Commit_TuikuanApply;//申请退款
	private Spinner mSp;
	private EditText Tuikuan_Message;//输入意见
	/**
	 * These are the spinner choices, and the selected text itself is sent as the reason, not its
	 * index.
	 */
	private String[] strarr={"买多了/买错了","预约不上","朋友/网友评价不好","计划有变没时间消费","其他"};
	private ArrayAdapter<String> adapter;
	// 加载框
	CustomProgressDialog dialog;
	//优惠券编号
	private String QuanId;
	private String QuanNumber;
	//是否提交成功
	private boolean commitFlag=false;
	private int orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.item_shenqingtuikuan);
	    
	    dialog = new CustomProgressDialog(this, "正在加载中");
	    QuanId=getIntent().getStringExtra("QuanId");
	    QuanNumber=getIntent().getStringExtra("QuanNumber");
	    // 0 is used when the extra is absent, and it is passed on unchanged after success.
	    orderId = getIntent().getIntExtra("orderId", 0);
		initView();
	}
	 private void initView() {
		 iv_back_tuikuan = (ImageView)findViewById(R.id.iv_back_tuikuan);
		 Commit_TuikuanApply=(Button)findViewById(R.id.Commit_TuikuanApply); 
		 Tuikuan_Message=(EditText)findViewById(R.id.Tuikuan_Message);
		 iv_back_tuikuan.setOnClickListener(this);
		 Commit_TuikuanApply.setOnClickListener(this);
		 mSp =(Spinner)findViewById(R.id.Sp1);
		 //数组适配器 
		 adapter=new ArrayAdapter<String>(this,
				 R.layout.tuikuan_item_main,R.id.Item_Tv,strarr);
		 mSp.setAdapter(adapter);
			
	}
	 HttpHandler hand1 = new HttpHandler()
		{
			public void handleMessage(android.os.Message msg)
			{
				super.handleMessage(msg);
				if (msg.what == 200)
				{
					if (msg.arg1 == 0)
					{
						String result = (String) msg.obj;
						try
						{
							JSONObject obj = new JSONObject(result);
							// getString throws JSONException when a key is missing, which lands in
							// the catch below without any toast.
							String status = obj.getString("status");
							String info = obj.getString("info");
							if (status.equals("0"))
							{
								commitFlag=false;
								Toast.makeText(MainTuikuanActivity.this, info, Toast.LENGTH_LONG).show();
							}
							else
							{
								commitFlag=true;
								// 返回订单详情时重新加载
								PreferenceUtil.setPreBoolean("tuikuan", true);
								Toast.makeText(MainTuikuanActivity.this, "退款提交成功", Toast.LENGTH_LONG).show();
								//1表示申请退款了
								Intent intent = new Intent(MainTuikuanActivity.this, RetreatMoneyActivity.class);
								intent.putExtra("QuanNumber", QuanNumber);
								intent.putExtra("couponStatus", 1);
								intent.putExtra("orderId", orderId);
								startActivity(intent);
								
							}

						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
						
					}

					if (dialog != null)
					{
						dialog.dismiss();
					}
				}
			};
		};
	private void TuikuanData()
	{
   	 dialog.show();
   	 String tuikuancause;
   	 String tuikuanMessage;
   	tuikuancause=mSp.getSelectedItem().toString();
   	tuikuanMessage=Tuikuan_Message.getText().toString();
   	// Both texts are encoded twice, so a byte first written as "%E4" ends up as "%25E4" and a
   	// space ends up as "%2B".
   	String cause=URLEncoder.encode(URLEncoder.encode(tuikuancause));
   	String message=URLEncoder.encode(URLEncoder.encode(tuikuanMessage));
		
	        // user_id comes from the saved "id" preference and id is the coupon id. The parameters
	        // go in the second argument, whereas the list screens pass an empty string and put the
	        // query in the URL.
	        String Parames="user_id="+PreferenceUtil.getPreString("id")+"&id="+QuanId+"&content="+cause+"&msg_con="+message+"&"+"sign="+"YOUR_SIGN";
	        new HttpThreadUtils(HttpUrlModel.TUIKUANSHENQINGURL, Parames, 0, hand1).start();
		}
	@Override
	public void onClick(View v) {
		 // These are two separate ifs, and a view matches at most one of the ids.
		 if(v.getId()==R.id.iv_back_tuikuan){
			 finish();
		 }
		 if(v.getId()==R.id.Commit_TuikuanApply)
		 {
			 TuikuanData();
		 }
		
	}
}

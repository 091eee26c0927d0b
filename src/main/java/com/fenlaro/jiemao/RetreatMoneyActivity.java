/*
 * Shows refund progress for one coupon. Its number comes from the intent, and when couponStatus is
 * 2 the second step is lit in a salmon tone and its message turns black.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

//退款进度
public class RetreatMoneyActivity extends Activity implements View.OnClickListener{
	private Button mRetreatMoney_BackBtn;
	private TextView tv_tuikuanQuanhao;//券号
	private ImageView TuikuanImg2;//第二步：退款成功
	private TextView TuikuanMessage3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retreat_money);
		initView();
		// A missing QuanNumber leaves the text empty, since TextView treats a null text as empty.
		tv_tuikuanQuanhao.setText(getIntent().getStringExtra("QuanNumber"));
		// couponStatus 1 is 审核中 (only the first step is done), 2 is 已退款 (both steps).
		if(getIntent().getIntExtra("couponStatus", 1)==2){
			TuikuanImg2.setBackgroundColor(Color.rgb(250,128,114));
			TuikuanMessage3.setTextColor(Color.BLACK);
		}
	}
	private void initView() {
		mRetreatMoney_BackBtn=(Button)findViewById(R.id.RetreatMoney_BackBtn);
		tv_tuikuanQuanhao=(TextView)findViewById(R.id.tv_tuikuanQuanhao);
		TuikuanImg2=(ImageView)findViewById(R.id.TuikuanImg2);
		TuikuanMessage3=(TextView)findViewById(R.id.TuikuanMessage3);
		mRetreatMoney_BackBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.RetreatMoney_BackBtn){
			finish();
		}
	}
}

/*
 * Wallet screen with a back button and a coupon row, both served by the one listener. Back returns
 * RESULT_OK with the launching intent as the data, and the coupon row opens the coupon screen for
 * a result.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

//钱包标题
public class My_pager_qianbao extends Activity {
	protected ImageButton ib_back_qianbao;
	
	private RelativeLayout rl_myqianbao_wodeyouhuiquan;
	
	/**
	 * Request code used when the coupon screen is started.
	 */
	static final int REQUEST = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_qianbao);
		ib_back_qianbao = (ImageButton) findViewById(R.id.ib_back_qianbao);
		rl_myqianbao_wodeyouhuiquan=(RelativeLayout) findViewById(R.id.rl_myqianbao_wodeyouhuiquan);
		ib_back_qianbao.setOnClickListener(onclick);
		rl_myqianbao_wodeyouhuiquan.setOnClickListener(onclick);
	}
	View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.ib_back_qianbao) {
				Intent in = getIntent();
				// The launching intent is handed back as the result data.
				setResult(RESULT_OK, in);
				finish();
			}
			
			// A separate if rather than else, but the two view ids differ, so one click runs at
			// most one branch.
			if(v.getId()==R.id.rl_myqianbao_wodeyouhuiquan){
				Intent it=new Intent(My_pager_qianbao.this,My_pager_qianbao_youhuiquan.class);
				startActivityForResult(it, REQUEST);
			}
			
			
		}
	};	
}

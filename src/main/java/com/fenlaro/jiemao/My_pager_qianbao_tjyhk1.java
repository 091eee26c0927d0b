/*
 * Second bank-card step, whose only listener is on the back button, so a click returns RESULT_OK
 * with the launching intent and closes the screen.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

//添加银行卡
public class My_pager_qianbao_tjyhk1 extends Activity {
	protected ImageButton ib_back_tjyhk1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_qianbao_tjyhk1);
		ib_back_tjyhk1 = (ImageButton) findViewById(R.id.ib_back_tjyhk1);
		ib_back_tjyhk1.setOnClickListener(onclick);
	}
	View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent in = getIntent();
			setResult(RESULT_OK, in);
			finish();
		}
	};	
}

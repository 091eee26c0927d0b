/*
 * First step of adding a bank card. Its back button returns RESULT_OK and closes the screen. Its
 * next button opens the second step for a result with request code 10, so the back button there
 * returns here.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

//添加银行卡
public class My_pager_qianbao_tjyhk extends Activity {
	protected ImageButton ib_back_tianjiayhk;
	protected ImageButton ib_tjyhk_next;
	
	static final int REQUEST = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_qianbao_tjyhk);
		ib_back_tianjiayhk = (ImageButton) findViewById(R.id.ib_back_tianjiayhk);
		ib_tjyhk_next = (ImageButton) findViewById(R.id.ib_tjyhk_next);
		ib_back_tianjiayhk.setOnClickListener(onclick);
		ib_tjyhk_next.setOnClickListener(onclick);
	}
	View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.ib_back_tianjiayhk) {
				Intent in = getIntent();
				// The caller gets its own intent back.
				setResult(RESULT_OK, in);
				finish();
			}
			
			// Request code 10 is the same value the other wallet screens use.
			if(v.getId()==R.id.ib_tjyhk_next){
				Intent it=new Intent(My_pager_qianbao_tjyhk.this,My_pager_qianbao_tjyhk1.class);
				startActivityForResult(it, REQUEST);
			}
			
		}
	};	
}

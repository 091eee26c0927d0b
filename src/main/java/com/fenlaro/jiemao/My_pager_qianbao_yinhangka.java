/*
 * Bank card screen that starts the add-card chain. Its "add card" text opens the first add-card
 * step for a result, and that step opens the second. Every back button in the chain sets RESULT_OK
 * with its own launching intent before finishing.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class My_pager_qianbao_yinhangka extends Activity {
	protected ImageButton ib_back_yinhangka;
	protected TextView tv_tianjiayinhangka;
	static final int REQUEST = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_qianbao_yinhangka);
		ib_back_yinhangka = (ImageButton) findViewById(R.id.ib_back_yinhangka);
		tv_tianjiayinhangka = (TextView) findViewById(R.id.tv_tianjiayinhangka);
		ib_back_yinhangka.setOnClickListener(onclick);
		tv_tianjiayinhangka.setOnClickListener(onclick);
	}

	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.ib_back_yinhangka) {
				Intent in = getIntent();
				setResult(RESULT_OK, in);
				finish();
			}

			if (v.getId() == R.id.tv_tianjiayinhangka) {
				Intent it = new Intent(My_pager_qianbao_yinhangka.this,
						My_pager_qianbao_tjyhk.class);
				// Started for a result with code 10, so finishing the add-card step returns
				// control to this screen.
				startActivityForResult(it, REQUEST);
			}

		}
	};
}

/*
 * Payment page whose only control, the back button, hands a RESULT_OK result back to the caller
 * and closes the page.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class My_pager_dingdan_zhifu extends Activity {
	protected ImageButton ib_back_zhifu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_dingdan_zhifu);

		ib_back_zhifu = (ImageButton) findViewById(R.id.ib_back_zhifu);
		ib_back_zhifu.setOnClickListener(onclick);

	}

	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The intent that started this page is reused as the result data, so its extras go
			// back to the caller.
			Intent in = getIntent();
			setResult(RESULT_OK, in);
			finish();
		}
	};

}

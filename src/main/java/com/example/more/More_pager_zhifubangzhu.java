/*
 * Shows the payment help content and closes on back, handing RESULT_OK and the starting intent to
 * whichever screen opened it for a result.
 */
package com.example.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.fenlaro.jiemao.R;

/**
 * 名称:More_pager_zhifubangzhu
 * 描述:“支付帮助”内容显示界面
 *
 */
public class More_pager_zhifubangzhu extends Activity {
	protected ImageButton ib_back_zhifubangzu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_pager_zhifubangzu);
		ib_back_zhifubangzu = (ImageButton)findViewById(R.id.ib_back_zhifubangzu);
		ib_back_zhifubangzu.setOnClickListener(onclick);
	}

	/**
	 * Bound only to the back button, but it acts on any view without checking the id.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent in = getIntent();
			setResult(Activity.RESULT_OK,in);
			 finish();
		}
	};

}

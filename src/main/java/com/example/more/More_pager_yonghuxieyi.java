/*
 * Shows the user agreement content. Its back button closes the screen and returns RESULT_OK with
 * the starting intent, which More_pager_guanyuwomen receives under request code 10.
 */
package com.example.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.fenlaro.jiemao.R;

/**
 * 名称:More_pager_yonghuxieyi
 * 描述:"关于我们界面中用户协议内容显示界面"
 *
 */
public class More_pager_yonghuxieyi extends Activity {

	protected ImageButton ib_back_yonghuxieyi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_pager_yonghuxieyi);

		ib_back_yonghuxieyi = (ImageButton)findViewById(R.id.ib_back_yonghuxieyi);
		ib_back_yonghuxieyi.setOnClickListener(onclick);

	}

	/**
	 * Does not check the view id, so any view given this listener finishes the screen.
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

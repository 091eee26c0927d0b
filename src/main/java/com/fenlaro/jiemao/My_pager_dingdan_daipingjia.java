/*
 * Shows an order page whose links lead to My_pager_dingdan and to the weixiaofei, daifukuan and
 * tuikuan pages; each is started for a result with REQUEST. The back button finishes it. One
 * listener instance is shared by all five controls and dispatches on view ID.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class My_pager_dingdan_daipingjia extends Activity {
	protected TextView tv_dingdan_quanbu;
	protected TextView tv_dingdan_weixiaofei;
	protected TextView tv_dingdan_daifukuan;
	protected TextView tv_dingdan_tuikuan;
	protected ImageButton ib_back_dingdan;

	static final int REQUEST = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every ID looked up below. A missing one gives null, and the
		// setOnClickListener call that follows throws.
		setContentView(R.layout.my_pager_dingdan_daipingjia);

		ib_back_dingdan = (ImageButton) findViewById(R.id.ib_back_dingdan);
		tv_dingdan_quanbu = (TextView) findViewById(R.id.tv_dingdan_quanbu);
		tv_dingdan_weixiaofei = (TextView) findViewById(R.id.tv_dingdan_weixiaofei);
		tv_dingdan_daifukuan = (TextView) findViewById(R.id.tv_dingdan_daifukuan);
		tv_dingdan_tuikuan = (TextView) findViewById(R.id.tv_dingdan_tuikuan);
		ib_back_dingdan.setOnClickListener(onclick);
		tv_dingdan_quanbu.setOnClickListener(onclick);
		tv_dingdan_weixiaofei.setOnClickListener(onclick);
		tv_dingdan_daifukuan.setOnClickListener(onclick);
		tv_dingdan_tuikuan.setOnClickListener(onclick);

	}

	/**
	 * Created during field initialization, before onCreate runs, so the listener is never null
	 * when it is registered.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The new page opens on top of this one without finishing it, so pressing back in the
			// new page returns here.
			if (v.getId() == R.id.tv_dingdan_quanbu) {
				Intent it = new Intent(My_pager_dingdan_daipingjia.this,
						My_pager_dingdan.class);
				startActivityForResult(it, REQUEST);
			}
			if (v.getId() == R.id.tv_dingdan_weixiaofei) {
				Intent it = new Intent(My_pager_dingdan_daipingjia.this,
						My_pager_dingdan_weixiaofei.class);
				startActivityForResult(it, REQUEST);
			}
			if (v.getId() == R.id.tv_dingdan_daifukuan) {
				Intent it = new Intent(My_pager_dingdan_daipingjia.this,
						My_pager_dingdan_daifukuan.class);
				startActivityForResult(it, REQUEST);
			}
			if (v.getId() == R.id.tv_dingdan_tuikuan) {
				Intent it = new Intent(My_pager_dingdan_daipingjia.this,
						My_pager_dingdan_tuikuan.class);
				startActivityForResult(it, REQUEST);
			}
			// 返回到打开本页的页面
			if (v.getId() == R.id.ib_back_dingdan) {
				finish();
			}

		}
	};

}

/*
 * Shows one order page with text links to its sibling order pages, a back button and an
 * ib_lijizhifu button. Each link starts its target activity for a result with request code
 * REQUEST. One shared listener handles every click by comparing the view ID against each control
 * in turn.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class My_pager_dingdan_daifukuan extends Activity {
	protected TextView tv_dingdan_quanbu;
	protected TextView tv_dingdan_weixiaofei;
	protected TextView tv_dingdan_daipingjia;
	protected TextView tv_dingdan_tuikuan;
	protected ImageButton ib_back_dingdan;
	protected ImageButton ib_lijizhifu;

	/**
	 * Request code passed with every launch from this page. My_pager_dingdan_zhifu answers it with
	 * RESULT_OK when its back button is pressed.
	 */
	static final int REQUEST = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_dingdan_daifukuan);

		ib_back_dingdan = (ImageButton) findViewById(R.id.ib_back_dingdan);
		tv_dingdan_quanbu = (TextView) findViewById(R.id.tv_dingdan_quanbu);
		tv_dingdan_weixiaofei = (TextView) findViewById(R.id.tv_dingdan_weixiaofei);
		tv_dingdan_daipingjia = (TextView) findViewById(R.id.tv_dingdan_daipingjia);
		tv_dingdan_tuikuan = (TextView) findViewById(R.id.tv_dingdan_tuikuan);
		ib_lijizhifu = (ImageButton) findViewById(R.id.ib_lijizhifu);
		ib_back_dingdan.setOnClickListener(onclick);
		tv_dingdan_quanbu.setOnClickListener(onclick);
		tv_dingdan_weixiaofei.setOnClickListener(onclick);
		tv_dingdan_daipingjia.setOnClickListener(onclick);
		tv_dingdan_tuikuan.setOnClickListener(onclick);
		ib_lijizhifu.setOnClickListener(onclick);

	}

	/**
	 * Built as a field initializer, so it already exists when onCreate registers it on the six
	 * controls.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The checks are separate ifs rather than else-ifs. Since each control has its own ID,
			// at most one of them fires per click.
			if (v.getId() == R.id.tv_dingdan_quanbu) {
				Intent it = new Intent(My_pager_dingdan_daifukuan.this,
						My_pager_dingdan.class);
				startActivityForResult(it, REQUEST);
			}
			if (v.getId() == R.id.tv_dingdan_weixiaofei) {
				Intent it = new Intent(My_pager_dingdan_daifukuan.this,
						My_pager_dingdan_weixiaofei.class);
				startActivityForResult(it, REQUEST);
			}
			if (v.getId() == R.id.tv_dingdan_daipingjia) {
				Intent it = new Intent(My_pager_dingdan_daifukuan.this,
						My_pager_dingdan_daipingjia.class);
				startActivityForResult(it, REQUEST);
			}
			if (v.getId() == R.id.tv_dingdan_tuikuan) {
				Intent it = new Intent(My_pager_dingdan_daifukuan.this,
						My_pager_dingdan_tuikuan.class);
				startActivityForResult(it, REQUEST);
			}
			// 返回到打开本页的页面
			if (v.getId() == R.id.ib_back_dingdan) {
				finish();
			}
			// Opens My_pager_dingdan_zhifu, the only page in this document that sets a result for
			// its caller.
			if (v.getId() == R.id.ib_lijizhifu) {
				Intent it = new Intent(My_pager_dingdan_daifukuan.this,
						My_pager_dingdan_zhifu.class);
				startActivityForResult(it, REQUEST);
			}
		}
	};

}

/*
 * Lists the signed-in user's coupons. At creation it sends a single request through
 * HttpThreadUtils, tagged arg1 0, with the stored user id. hand4 parses the reply into a fresh
 * list and passes it to the adapter through update. The list has an empty, unselectable footer
 * view and a back button that closes the screen.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainYouhuiquanAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainYouhuiquanInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

//优惠券
public class My_pager_qianbao_youhuiquan extends Activity implements
		View.OnClickListener {

	private MainYouhuiquanAdapter adapter;// 优惠券适配器
	private ListView mLV_my_youhuiquan;
	private ImageButton ib_back_youhuiquan;// 优惠券返回键

	/**
	 * Replaced by a new list when the reply is parsed; the adapter gets the new list through
	 * update.
	 */
	private List<MainYouhuiquanInfo> list = new ArrayList<MainYouhuiquanInfo>();// 数据源

	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_qianbao_youhuiquan);
		initView();
		initYouhuiquan();
	}

	private void initView() {
		ib_back_youhuiquan = (ImageButton) findViewById(R.id.ib_back_youhuiquan);
		ib_back_youhuiquan.setOnClickListener(this);

		mLV_my_youhuiquan = (ListView) findViewById(R.id.LV_my_youhuiquan);

		adapter = new MainYouhuiquanAdapter(list, this);
		TextView footerTv = new TextView(this);
		footerTv.setText("");
		// Passing false for isSelectable stops the footer from taking part in item selection and
		// clicks, and the footer is added before the adapter is set.
		mLV_my_youhuiquan.addFooterView(footerTv, null, false);

		footerTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index += 10;
				adapter.notifyDataSetChanged();
			}
		});
		mLV_my_youhuiquan.setAdapter(adapter);
		mLV_my_youhuiquan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String m = (String) adapter.getItem(position);
				
				Toast.makeText(My_pager_qianbao_youhuiquan.this, m, Toast.LENGTH_SHORT).show();

			}
		});
	}

	/**
	 * 点击"我的钱包、优惠券"请求数据
	 */

	HttpHandler hand4 = new HttpHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a 200 reply tagged 0 is handled; any other reply leaves the list as it is, and
			// no error is shown.
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					// 点击"我的优惠券"请求数据

					String result = (String) msg.obj;
					list = JSONUtils.getYouHuiQuan(result);
					adapter.update(list);
				}
			}
		}
	};

	// 获取优惠券信息
	private void initYouhuiquan() {
		// This request is fixed to the first 20 coupons of type 0, and no later page is requested.
		String parames = "user_id=" + PreferenceUtil.getPreString("id") + "&type=0&start=0&end=20&sign=SIGN_PLACEHOLDER";
		new HttpThreadUtils(HttpUrlModel.YOUHUIQUANURL, parames, 0, hand4)
				.start();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so every other id falls through
		// to the default branch.
		switch (v.getId()) {

		case R.id.ib_back_youhuiquan:
			this.finish();
			break;

		default:
			break;
		}
	}
}

/*
 * Shows the details of one order. onCreate reads the "order_id" extra, binds the list view to an
 * adapter over a list of strings, and then starts a background HTTP request. That request sends
 * the stored user id and the order id and reports back through the activity's handler. The handler
 * acts only on messages whose what is 200, and the back button finishes the activity.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainDingdanAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class my_dingdan_xiangqing extends Activity implements View.OnClickListener {
	
	private ImageButton ib_back_dingdan;
	private ListView lv_dingdan;
	private MainDingdanAdapter adapter;
	private List<String> list = new ArrayList<>();
	private String order_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingdanxiangqing);
		// If the extra is missing this is null, and the string concatenation in initList then
		// sends the text "null" as the order id.
		order_id = getIntent().getStringExtra("order_id");
		initView();
		initList();
	}
	
	/**
	 * show and dismiss both check for null first, so loading runs whether or not a dialog exists.
	 */
	CustomProgressDialog dialog;
	/**
	 * Runs on the thread whose looper the handler was created on, so here that is the activity's
	 * main thread and it may touch views.
	 */
	HttpHandler hand = new HttpHandler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 200){
				if(msg.arg1 == 0){
					String content = (String)msg.obj;
				}
				if(dialog!=null)
				dialog.dismiss();
			}
		}
	};
	
	private void initView(){
		
		ib_back_dingdan = (ImageButton)findViewById(R.id.ib_back_dingdan);
		ib_back_dingdan.setOnClickListener(this);
		
		lv_dingdan = (ListView)findViewById(R.id.lv_dingdan);
		adapter = new MainDingdanAdapter(list, this);
		lv_dingdan.setAdapter(adapter);
	}
	
	/**
	 * 加载列表
	 */
	private void initList(){
		if(dialog!=null)
		dialog.show();
		// The handler passed here is the one that later dismisses the dialog; the query is built
		// by plain concatenation, with the user id read from preferences.
		new HttpThreadUtils(HttpUrlModel.ORDERINFOURL,"user_id="+PreferenceUtil.getPreString("id")+"&order_id="+order_id, 0,hand).start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back_dingdan:
			finish();
			break;

		default:
			break;
		}
	}

}

/*
 * Shows the signed-in user's own reviews in a pull-to-refresh list, with a header holding the user
 * name, review count and avatar. onCreate sends two requests to the same review URL through
 * HttpThreadUtils: one tagged arg1 0 for the first page and one tagged 2 for the header. Pulling
 * up sends a request tagged 1 to load more. Every reply comes back to hand4, which acts only when
 * msg.what is 200 and branches on arg1. The start/end window moves forward by 20 per page and is
 * set to -1 once no more data is expected.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainPingJiaAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainPingjiaInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 *
 */
public class My_pager_pingjia extends Activity implements View.OnClickListener,PullListView.PullCall{

	 /**
	  * Shown before each of the two startup requests and dismissed by hand4 after any reply with
	  * what 200.
	  */
	 CustomProgressDialog dialog;

	 private TextView tv_pingjia_shuliang;
	 private TextView tv_pingjia_yonghuming;
	 private ImageView ib_pingjia_geren;
	 private ImageButton ib_back_wodepingjia;
	private PullListView mLV_my_pingjia;
	private MainPingJiaAdapter adapter;//动态评价内容适配器
	/**
	 * Given to the adapter when it is built; replies change this same list and then notify the
	 * adapter instead of assigning a new list.
	 */
	private List<MainPingjiaInfo> dongtailist = new ArrayList<MainPingjiaInfo>();//动态评价内容集合
	private List<MainPingjiaInfo> userlist = new ArrayList<MainPingjiaInfo>();//用户个人动态评价集合

	/**
	 * Paging window sent as query parameters. A full first page moves it from 0..20 to 20..40, and
	 * -1 in both marks the end of the data.
	 */
	private int start = 0;
	private int end = 20;

 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_pingjia);
		
		dialog=new CustomProgressDialog(this, "正在加载中");
		initView();
		initPingJia();
		initUserInfo();
	}

	private void initView() {
		ib_pingjia_geren=(ImageView) findViewById(R.id.ib_pingjia_geren);
		
		//返回键
		ib_back_wodepingjia=(ImageButton) findViewById(R.id.ib_back_wodepingjia);
		tv_pingjia_yonghuming=(TextView) findViewById(R.id.tv_pingjia_yonghuming);
		tv_pingjia_shuliang=(TextView) findViewById(R.id.tv_pingjia_shuliang);
		ib_back_wodepingjia.setOnClickListener(this);	
		
		
		
		mLV_my_pingjia=(PullListView) findViewById(R.id.LV_my_pingjia);
		// Registers this activity to receive RefrashCall on pull-down and LoadCall on pull-up.
		mLV_my_pingjia.setCall(this);
		adapter=new MainPingJiaAdapter(dongtailist, this);
		mLV_my_pingjia.setAdapter(adapter);
		
		mLV_my_pingjia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		
		
	
	}
	
		HttpHandler hand4=new HttpHandler(){
		@Override
		public void handleMessage(Message msg) {
			// Runs before the status check, so the list leaves its refreshing state on every
			// message, including failed replies.
			mLV_my_pingjia.complate();
			super.handleMessage(msg);
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					
		/**
		 * 初始化个人动态评价
		 */
					
					String result = (String) msg.obj;
					// A first-page reply replaces the list contents rather than adding to them,
					// which is what makes a pull-down refresh work.
					dongtailist.clear();
					adapter.notifyDataSetChanged();
					List<MainPingjiaInfo> l =JSONUtils.getDongTaiPingJia(result);
					
					dongtailist.addAll(l);
					adapter.notifyDataSetChanged();
					
					// A page with fewer than 20 items ends paging, so 12 items set start to -1 and
					// the next LoadCall only shows the last-page toast. A page of 20 moves the
					// window on by 20.
					if (l.size() < 20) {
						start = -1;
						end = -1;
					} else if (l.size() > 0) {
						start = start + 20;
						end = end + 20;
					}
					
					mLV_my_pingjia.complate();
				} else if (msg.arg1 == 1) {
					/**
					 * 加载更多动态评价
					 */
					
					List<MainPingjiaInfo> l =JSONUtils.getDongTaiPingJia((String) msg.obj);
					// A null parse result or an empty page also ends paging, and items are
					// appended only after the window has moved on.
					if (l == null) {
						start = -1;
						end = -1;
						mLV_my_pingjia.complate();
						return;
					} else {
						if (l.size() > 0) {
							start = start + 20;
							end = end + 20;
						} else if (l.size() == 0) {
							start = -1;
							end = -1;
							return;
						}
					}
				
				
					dongtailist.addAll(l);
					adapter.notifyDataSetChanged();
					mLV_my_pingjia.complate();
				}
				else if (msg.arg1 == 2) {
					/**
					 * 初始化个人信息
					 */
					
					String result = (String) msg.obj;
					// Only the first entry is read. A reply other than success parses to an empty
					// list, which leaves the header as it is.
					userlist = JSONUtils.getWoDePingJia(result);
					if (userlist.size() > 0) {
						tv_pingjia_yonghuming.setText(userlist.get(0).getTv_pingjia_yonghuming());
						tv_pingjia_shuliang.setText(userlist.get(0).getTv_pingjia_shuliang());
						String path=userlist.get(0).getIb_pingjia_geren();
					     Picasso.with(My_pager_pingjia.this).load(Uri.parse(path)).into(ib_pingjia_geren);
					}
				
				
				
				
				
				}
				
				// Reached for every arg1 branch that does not return early.
				if (dialog != null) {
					dialog.dismiss();
				}
				
			}
			
		}
	};
	
	/**
	 * 我的评价
	 */

	private void initPingJia() {
			// start and end are 0 and 20 here, either from their field values at creation or after
			// RefrashCall resets them.
			dialog.show();
		     String parames="user_id="+PreferenceUtil.getPreString("id")+"&sign=SIGN_PLACEHOLDER";
			new HttpThreadUtils(HttpUrlModel.WODEPINGJIAURL+"&start="+start+"&end="+end,parames,0,hand4).start();
			
	}
	
	

	
	
	private void initUserInfo() {
		dialog.show();
		String parames="user_id="+PreferenceUtil.getPreString("id")+"&sign=SIGN_PLACEHOLDER";
		// Same URL and parameters as initPingJia; only the tag 2 differs, and that tag makes hand4
		// parse the reply as user info.
		new HttpThreadUtils(HttpUrlModel.WODEPINGJIAURL+"&start="+start+"&end="+end,parames,2,hand4).start();
		
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back_wodepingjia:
			this.finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void RefrashCall() {
		// Resets the window so the tag-0 reply clears the list and starts again from the first
		// page.
		start=0;
		end=20;
		initPingJia();
	}

	@Override
	public void LoadCall() {
		// start is -1 only after hand4 has seen a short, empty or null page.
		if(start==-1){
			Toast.makeText(getApplicationContext(), "最后一页",
					Toast.LENGTH_SHORT).show();
			mLV_my_pingjia.complate();
		}else {
			Log.e("Pager", "start:"+start);
			Log.e("Pager", "end:"+end);
			String parames="user_id="+PreferenceUtil.getPreString("id")+"&sign=SIGN_PLACEHOLDER";
			// Tag 1 makes hand4 append the reply to the current list instead of replacing it.
			new HttpThreadUtils(HttpUrlModel.WODEPINGJIAURL+"&start="+start+"&end="+end,parames,1,hand4).start();
			
		}
	}
	
}

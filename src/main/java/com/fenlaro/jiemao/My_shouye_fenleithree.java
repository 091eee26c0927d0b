/*
 * Shows a pull-to-refresh list of category entries fetched 20 at a time from SHOUYEFENLEIFOURURL,
 * with start and end sent as query parameters. onCreate and RefrashCall go through
 * initShouYeFenLeithree, which shows the dialog and sends a mode 0 request; LoadCall sends a mode
 * 1 request for the next window unless start is -1. Both replies land in hand4, which either
 * replaces (mode 0) or appends to (mode 1) the list behind the adapter. It then moves start and
 * end on by 20 or sets both to -1 once the data runs out, and ends the pull with complate. Tapping
 * a row toasts its shop name, and the back button opens FrameActivity.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainShouyefenleiFourAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.ShouyefenleiInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/** 主页二级界面 */
public class My_shouye_fenleithree extends Activity implements View.OnClickListener,PullListView.PullCall{
	/**
	 * Request code passed to startActivityForResult when the back button opens FrameActivity.
	 */
	static final int REQUEST = 10;
	private ImageButton ib_back_shouyethree;
	
	private PullListView mLV_shouye_fenleithree;
	
	private MainShouyefenleiFourAdapter adapter;
	/**
	 * The adapter is built on this list, so hand4 changes it in place rather than replacing it and
	 * then calls notifyDataSetChanged.
	 */
	private List<ShouyefenleiInfo> list = new ArrayList<ShouyefenleiInfo>();
	CustomProgressDialog dialog;
	private int start = 0;// 加载条目的开始位置
	/**
	 * End of the window sent with start; the pair moves by 20 per page, and both become -1 once no
	 * more rows are expected, which LoadCall checks through start.
	 */
	private int end = 20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shouye_fenleithree);
		// The dialog must exist before initShouYeFenLeithree runs, because that method shows it at
		// once.
		dialog = new CustomProgressDialog(My_shouye_fenleithree.this, "正在加载中");
		// The request starts before initView binds the list view and the adapter that hand4 uses
		// when the reply arrives.
		initShouYeFenLeithree();
		initView();
	}
	
	private void initView() {
		ib_back_shouyethree = (ImageButton) findViewById(R.id.ib_back_shouyethree);	
		ib_back_shouyethree.setOnClickListener(this);
		
		mLV_shouye_fenleithree = (PullListView) findViewById(R.id.LV_shouye_fenleithree);
		mLV_shouye_fenleithree.setCall(this);
		
		adapter = new MainShouyefenleiFourAdapter(list, My_shouye_fenleithree.this);
		mLV_shouye_fenleithree.setAdapter(adapter);
		
		mLV_shouye_fenleithree.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's shop name is shown in a toast; position counts the pull header above the rows.
				final String shopName = ((ShouyefenleiInfo) adapter.getItem(position
						- mLV_shouye_fenleithree.getHeaderViewsCount())).getTv_fenleidianpu();
				Toast.makeText(My_shouye_fenleithree.this, shopName, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 获取四级分类数据 */
	private void initShouYeFenLeithree() {
		dialog.show();
		// Mode 0 is matched by the msg.arg1 == 0 branch of hand4, which treats the reply as a
		// fresh first page; with the defaults the query ends in &start=0&end=20.
		new HttpThreadUtils(HttpUrlModel.SHOUYEFENLEIFOURURL+"&start="+start+"&end="+end,"",
					0, hand4).start();
	}
	
	/** 列表数据请求回调 */
	HttpHandler hand4 = new HttpHandler() {

		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only status 200 is treated as data; any other what value goes to the else branch
			// below.
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
				
					// 防止下拉刷新重覆加载数据
					list.clear();
					adapter.notifyDataSetChanged();// 刷新adapter
					
					List<ShouyefenleiInfo> LI =JSONUtils.getShouYeFenLeiFour((String) msg.obj);
					list.addAll(LI);
					adapter.notifyDataSetChanged();// 刷新adapter
					
					// A first page shorter than 20 is taken as the only page: with 12 rows start
					// and end become -1, so the next pull-up only shows the last-page toast. A
					// full page of 20 moves the window from 0/20 to 20/40.
					if(LI.size()<20){
						
						start = -1;
						end = -1;
					}else{
						
						if(LI.size()>0){
							
							start = start + 20;
							end = end + 20;	
						}
					}
					
					mLV_shouye_fenleithree.complate();// 提示更新UI
				} else if (msg.arg1 == 1) {
					
					List<ShouyefenleiInfo> 	LI =JSONUtils.getShouYeFenLeiFour((String) msg.obj);
					// Unlike mode 0, any non-empty page moves the window on, even a short one: if
					// 20/40 returns 7 rows the window becomes 40/60, and only an empty reply sets
					// -1.
					if(LI.size()>0){
						
						start = start + 20;
						end = end + 20;
						
					}else if(LI.size()==0){
						
						start = -1;
						end = -1;
					}
					
					// Rows are appended after the existing ones, so the list grows page by page
					// until a refresh clears it.
					list.addAll(LI);
					adapter.notifyDataSetChanged();// 刷新adapter
					mLV_shouye_fenleithree.complate();
				}
			} else {
				// A failed request (its toast is HttpHandler's) ends the pull as a reply does.
				mLV_shouye_fenleithree.complate();
			}
			// Only the mode 0 request shows the dialog, but it is dismissed after either mode or a failure.
			if(dialog!=null){
            	 dialog.dismiss();
            }
		};
		
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back_shouyethree:
			Intent it = new Intent(My_shouye_fenleithree.this,FrameActivity.class);
			startActivityForResult(it, REQUEST);
			break;
		
		default:
			break;
		}
	}

	@Override
	public void RefrashCall() {

		// Resetting to the first window also clears the -1 end marker, so loading more works again
		// after a refresh.
		start=0;
		end = 20;
		initShouYeFenLeithree();
	}

	@Override
	public void LoadCall() {

		// start is -1 after a short first page or an empty later page; complate is still called so
		// the pull does not stay open.
		if(start==-1){
			
			Toast.makeText(getApplicationContext(), "最后一页",Toast.LENGTH_SHORT).show();
			mLV_shouye_fenleithree.complate();
		}else{
		
			// Mode 1 reuses hand4 but shows no dialog; start and end are sent as they are and only
			// move when the reply arrives.
			new HttpThreadUtils(HttpUrlModel.SHOUYEFENLEIFOURURL+"&start="+start+"&end="+end,"",
					1, hand4).start();
		}
		
	}
}

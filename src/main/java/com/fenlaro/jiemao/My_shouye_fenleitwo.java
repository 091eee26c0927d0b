/*
 * Shows a pull-to-refresh list of category entries fetched 20 at a time from SHOUYEFENLEITHREEURL,
 * with start and end sent as query parameters. A refresh or the first load goes through
 * initShouYeFenLeitwo, which shows the dialog and sends a mode 0 request. A pull-up sends a mode 1
 * request for the next window unless start is -1. hand4 receives both replies: it replaces or
 * appends to the list behind the adapter, moves the window by 20 or marks the end with -1, and
 * ends the pull with complate. A row tap toasts its shop name, and the back button opens
 * FrameActivity.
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
import com.example.adapter.MainShouyefenleiThreeAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.ShouyefenleiInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/** 主页二级界面 */
public class My_shouye_fenleitwo extends Activity implements View.OnClickListener,PullListView.PullCall{
	/**
	 * Request code used when the back button starts FrameActivity for a result.
	 */
	static final int REQUEST = 10;
	private ImageButton ib_back_shouyetwo;
	
	private PullListView mLV_shouye_fenleitwo;
	
	private MainShouyefenleiThreeAdapter adapter;
	/**
	 * Shared with the adapter from initView onward; hand4 only clears and adds to this object,
	 * then notifies the adapter.
	 */
	private List<ShouyefenleiInfo> list = new ArrayList<ShouyefenleiInfo>();
	CustomProgressDialog dialog;
	private int start = 0;// 加载条目的开始位置
	/**
	 * Paired with start as the current window; both are -1 once the last page has been seen.
	 */
	private int end = 20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shouye_fenleitwo);
		// Created first because initShouYeFenLeitwo shows it immediately.
		dialog = new CustomProgressDialog(My_shouye_fenleitwo.this, "正在加载中");
		// The request is sent before initView sets up the adapter and list view that hand4 writes
		// to when the reply comes.
		initShouYeFenLeitwo();
		initView();
	}
	
	private void initView() {
		ib_back_shouyetwo = (ImageButton) findViewById(R.id.ib_back_shouyetwo);	
		ib_back_shouyetwo.setOnClickListener(this);
		
		mLV_shouye_fenleitwo = (PullListView) findViewById(R.id.LV_shouye_fenleitwo);
		mLV_shouye_fenleitwo.setCall(this);
		
		adapter = new MainShouyefenleiThreeAdapter(list, My_shouye_fenleitwo.this);
		mLV_shouye_fenleitwo.setAdapter(adapter);
		
		mLV_shouye_fenleitwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's shop name is shown in a toast; position counts the pull header above the rows.
				final String shopName = ((ShouyefenleiInfo) adapter.getItem(position
						- mLV_shouye_fenleitwo.getHeaderViewsCount())).getTv_fenleidianpu();
				Toast.makeText(My_shouye_fenleitwo.this, shopName, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 获取三级分类数据 */
	private void initShouYeFenLeitwo() {
		dialog.show();
		// The 0 here selects hand4's msg.arg1 == 0 branch, which clears the list; the first call
		// sends &start=0&end=20.
		new HttpThreadUtils(HttpUrlModel.SHOUYEFENLEITHREEURL+"&start="+start+"&end="+end,"",
					0, hand4).start();
	}
	
	/** 列表数据请求回调 */
	HttpHandler hand4 = new HttpHandler() {

		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A what value other than 200 skips parsing and only ends the pull.
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
				
					// 防止下拉刷新重覆加载数据
					list.clear();
					adapter.notifyDataSetChanged();// 刷新adapter
					
					List<ShouyefenleiInfo> LI =JSONUtils.getShouYeFenLeiThree((String) msg.obj);
					list.addAll(LI);
					adapter.notifyDataSetChanged();// 刷新adapter
					
					// On a first page, fewer than 20 rows ends paging: 15 rows set start and end
					// to -1. Exactly 20 rows move the window from 0/20 to 20/40.
					if(LI.size()<20){
						
						start = -1;
						end = -1;
					}else{
						
						if(LI.size()>0){
							
							start = start + 20;
							end = end + 20;	
						}
					}
					
					mLV_shouye_fenleitwo.complate();// 提示更新UI
				} else if (msg.arg1 == 1) {
					
					List<ShouyefenleiInfo> 	LI =JSONUtils.getShouYeFenLeiThree((String) msg.obj);
					// Here a short page still advances the window; 20/40 returning 5 rows leads to
					// 40/60, and only a later empty reply sets -1.
					if(LI.size()>0){
						
						start = start + 20;
						end = end + 20;
						
					}else if(LI.size()==0){
						
						start = -1;
						end = -1;
					}
					
					// New rows go after the ones already shown, so the list keeps growing until a
					// refresh clears it.
					list.addAll(LI);
					adapter.notifyDataSetChanged();// 刷新adapter
					mLV_shouye_fenleitwo.complate();
				}
			} else {
				// A failed request (its toast is HttpHandler's) ends the pull as a reply does.
				mLV_shouye_fenleitwo.complate();
			}
			// The dialog is shown only for mode 0 but is dismissed after both modes and a failure.
			if(dialog!=null){
            	 dialog.dismiss();
            }
		};
		
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back_shouyetwo:
			Intent it = new Intent(My_shouye_fenleitwo.this,FrameActivity.class);
			startActivityForResult(it, REQUEST);
			break;
		
		default:
			break;
		}
	}

	@Override
	public void RefrashCall() {

		// Going back to 0/20 also undoes a -1 end marker, so more pages can load after a refresh.
		start=0;
		end = 20;
		initShouYeFenLeitwo();
	}

	@Override
	public void LoadCall() {

		// At the end marker no request is sent, but complate still closes the pull.
		if(start==-1){
			
			Toast.makeText(getApplicationContext(), "最后一页",Toast.LENGTH_SHORT).show();
			mLV_shouye_fenleitwo.complate();
		}else{
		
			// Mode 1 goes to the same handler with no dialog shown; start and end are moved on
			// only once the reply has been counted.
			new HttpThreadUtils(HttpUrlModel.SHOUYEFENLEITHREEURL+"&start="+start+"&end="+end,"",
					1, hand4).start();
		}
		
	}
}

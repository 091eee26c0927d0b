/*
 * Same paged-list screen as the other category page, but it reads SHOUYEFENLEITWOURL, parses with
 * getShouYeFenLeiTwo and draws rows with MainShouyefenleitwoAdapter. Requests tagged 0, from the
 * first load and refresh, clear the list and refill it. Requests tagged 1, from load-more, append.
 * hand4 moves the start/end window by 20 per page or sets both to -1 at the end, and LoadCall
 * stops asking once start is -1. Row taps toast the entry's text, and back opens FrameActivity.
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
import com.example.adapter.MainShouyefenleitwoAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.ShouyefenleiInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class My_shouye_fenleione extends Activity implements View.OnClickListener,PullListView.PullCall{
	
	/**
	 * Shown by the first load and refresh; hand4 dismisses it after every reply, including
	 * load-more.
	 */
	CustomProgressDialog dialog;
	private ImageButton ib_back_shouyeone;
    private MainShouyefenleitwoAdapter adapter;
	static final int REQUEST = 10; 
	/**
	 * Shared with the adapter by reference, so each change is followed by notifyDataSetChanged.
	 */
	private List<ShouyefenleiInfo> list=new ArrayList<ShouyefenleiInfo>();
	private  PullListView  mLV_shouye_fenleione;
	/**
	 * Current request window, 0/20 at first. Both are set to -1 once no further page is expected.
	 */
	private int start=0;
	private int end=20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shouye_fenleione);		
		dialog=new CustomProgressDialog(this, "正在加载中");
		// This fires before initView builds the adapter and list view that hand4 later touches.
		initShouYeFenLeitwo();
		initView();
	}
	private void initView() {
		ib_back_shouyeone=(ImageButton) findViewById(R.id.ib_back_shouyeone);
		ib_back_shouyeone.setOnClickListener(this);
		mLV_shouye_fenleione=(PullListView) findViewById(R.id.LV_shouye_fenleione);
		mLV_shouye_fenleione.setCall(this);
		adapter=new MainShouyefenleitwoAdapter(list, this);
		mLV_shouye_fenleione.setAdapter(adapter);
		mLV_shouye_fenleione.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// position counts the pull header above the rows.
					String str=((ShouyefenleiInfo) adapter.getItem(position-mLV_shouye_fenleione.getHeaderViewsCount())).getTv_fenleidianpu();
					Toast.makeText(My_shouye_fenleione.this, str, Toast.LENGTH_SHORT).show();
			}
		});
	}	
	private void initShouYeFenLeitwo() {
		dialog.show();
		// The window is appended with "&" because the base URL already has a query; page two adds
		// "&start=20&end=40".
		new HttpThreadUtils(HttpUrlModel.SHOUYEFENLEITWOURL + "&start="+start+"&end="+end,"", 0, hand4)
				.start();
	}
	HttpHandler hand4 = new HttpHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {				
				if(msg.arg1==0){
					// Clearing and notifying first makes a refresh replace the rows rather than
					// add to them.
					list.clear();
					adapter.notifyDataSetChanged();
					List<ShouyefenleiInfo>  l=JSONUtils.getShouYeFenLeiTwo((String) msg.obj);
					list.addAll(l);
					adapter.notifyDataSetChanged();
					// Fewer than 20 rows on the first page sets the end marker. Exactly 20 or more
					// moves the window forward by 20.
					if(l.size()<20){
						start=-1;
						end=-1;
					}else if(l.size()>0){
						start=start+20;
						end=end+20;
					}					
					mLV_shouye_fenleione.complate();					
				}else if(msg.arg1==1){					
					List<ShouyefenleiInfo>  l=JSONUtils.getShouYeFenLeiTwo((String) msg.obj);
					// On load-more only an empty page sets -1. A short page still moves the
					// window, so the next pull sends one more request.
					if(l.size()>0){
						start=start+20;
						end=end+20;
					}
					else if(l.size()==0){
						start=-1;
						end=-1;
					}
					list.addAll(l);
					adapter.notifyDataSetChanged();	
					mLV_shouye_fenleione.complate();
				}				
			}else{
				// A failed request (its toast is HttpHandler's) ends the pull as a reply does.
				mLV_shouye_fenleione.complate();
			}
			if(dialog!=null){
				dialog.dismiss();
			}
		}
	};	
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_back_shouyeone) {
			// Starts a new FrameActivity for a result rather than closing this one.
			Intent it = new Intent(this, FrameActivity.class);
			startActivityForResult(it, REQUEST);
		}
		
	}
	@Override
	public void RefrashCall() {
		// Refresh restarts from the first window and clears any -1 marker left by an earlier last
		// page.
		start=0;
		end=20;
		initShouYeFenLeitwo();
	}
	@Override
	public void LoadCall() {
		// With the end marker set, the user gets a toast and complate ends the pull without a
		// network call.
		if(start==-1){
		Toast.makeText(getApplicationContext(), "最后一页", Toast.LENGTH_SHORT).show();
		mLV_shouye_fenleione.complate();
		}else{
			new HttpThreadUtils(HttpUrlModel.SHOUYEFENLEITWOURL + "&start="+start+"&end="+end,"", 1, hand4)
			.start();
		}
	}
}

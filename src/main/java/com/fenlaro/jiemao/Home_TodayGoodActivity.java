/*
 * Shows a paged list of new items under a header that holds the current address and a refresh
 * button. Pages are requested twenty at a time through a start/end window. Pull-to-refresh resets
 * the window and reloads, and load-more appends the next page. Every response comes back to hand7,
 * which tells them apart by arg1: 0 replaces the list, 1 appends to it, and 2 only refreshes the
 * address text. A start of -1 marks that no further page exists, and LoadCall checks it before
 * asking for more.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.TodayGoodListAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.TodayGoodMessageInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:     今日新品
 */
public class Home_TodayGoodActivity extends Activity implements View.OnClickListener,PullListView.PullCall
{

	private Button mTodayGood_BackBtn;
	private ImageButton  todaygood_searchBtn;
	// 列表
	private PullListView mTodayGood_Lv;
	// 头部布局
	private TextView mTodayGood_Address;
	private Button mTodayGood_RefrashBtn;
	private View mHeadView;
	private TodayGoodListAdapter adapter;
	private List<TodayGoodMessageInfo> list = new ArrayList<TodayGoodMessageInfo>();

	//加载框
	CustomProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_home_today_good);
		
		//加载框
		dialog=new CustomProgressDialog(this, "正在加载中");
		initJinRiXinPin();
		initView();
	}

	private void initView()
	{
		mHeadView = View.inflate(this, R.layout.activity_home__today_good, null);
		mTodayGood_Address = (TextView) mHeadView.findViewById(R.id.TodayGood_Address);
		// Concatenating with an empty string turns AddrStr into text whatever its type.
		mTodayGood_Address.setText(((MyApplication)getApplicationContext()).AddrStr+"");

		mTodayGood_BackBtn = (Button) findViewById(R.id.TodayGood_BackBtn);
		 todaygood_searchBtn=(ImageButton)findViewById(R.id.todaygood_searchBtn);
		mTodayGood_RefrashBtn = (Button) mHeadView.findViewById(R.id.TodayGood_RefrashBtn);
		mTodayGood_BackBtn.setOnClickListener(this);
		mTodayGood_RefrashBtn.setOnClickListener(this);
		todaygood_searchBtn.setOnClickListener(this);
		mTodayGood_Lv = (PullListView) findViewById(R.id.TodayGood_Lv);
		mTodayGood_Lv.setCall(this);
		// Passing false keeps the header from being selectable as a list item.
		mTodayGood_Lv.addHeaderView(mHeadView, null, false);
		adapter= new TodayGoodListAdapter(list, this);
		mTodayGood_Lv.setAdapter(adapter);
		mTodayGood_Lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ImageView img = (ImageView) view.findViewById(R.id.TodayGood_ListImg);
				
				// position counts the list's header views; the item is a TodayGoodMessageInfo.
				String text = ((TodayGoodMessageInfo) adapter.getItem(position - mTodayGood_Lv.getHeaderViewsCount())).getTodayGoodShopName();

				Toast.makeText(Home_TodayGoodActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});

	}
	/**
	 * The paging window is sent as start and end, and -1 in start means the last page has been
	 * reached.
	 */
	private int start=0;
	private int end=20;
	/**
	 * 今日新品
	 */
	private void initJinRiXinPin()
	{
		dialog.show();
		new HttpThreadUtils(HttpUrlModel.JINRIXINPINURL+"&start="+start+"&end="+end, "", 0, hand7).start();
	}

	HttpHandler hand7 = new HttpHandler()
	{
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 200)
			{
				
				if (msg.arg1 == 0)
				{
					String result = (String) msg.obj;
					Log.e("", "今日result:"+result);
					list.clear();
					adapter.notifyDataSetChanged();
					List<TodayGoodMessageInfo> lists =JSONUtils.getJinRiXinPin((String) msg.obj);
					list.addAll(lists);
					adapter.notifyDataSetChanged();
					// A full first page moves the window on, so 20 items take start 0/end 20 to
					// 20/40. Fewer than 20 means nothing more, so paging stops.
					if(lists.size()<20)
					{
						start=-1;
						end=-1;
					}
					else if(lists.size()>0)
					{
						start=start+20;
						end=end+20;
					}
					mTodayGood_Lv.complate();
				}
				else if (msg.arg1 == 1)
				{
					List<TodayGoodMessageInfo> lists =JSONUtils.getJinRiXinPin((String) msg.obj);
					// Load-more advances on any non-empty page, even one shorter than 20, and only
					// an empty page stops paging. After a 5-item page, one more request is made
					// and its empty reply sets -1.
					if(lists.size()>0)
					{
						start=start+20;
						end=end+20;
					}
					else if(lists.size()==0)
					{
						start=-1;
						end=-1;
					}
					list.addAll(lists);
					adapter.notifyDataSetChanged();
					mTodayGood_Lv.complate();
				}
				else if (msg.arg1 == 2)
				{
					// Replaces the "刷新中" text set by the refresh button with the current AddrStr.
					mTodayGood_Address.setText(((MyApplication)getApplicationContext()).AddrStr+"");
				}
			}
			else
			{
				// A failed request ends the pull view's loading state as well.
				mTodayGood_Lv.complate();
			}
			// This sits outside the status check, so the dialog closes after every message, failed
			// or not.
			if(dialog!=null)
			{
				dialog.dismiss();
			}
		};
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.TodayGood_RefrashBtn:
			mTodayGood_Address.setText("刷新中");
			((MyApplication)getApplicationContext()).startLBS(hand7);
			break;

		case R.id.TodayGood_BackBtn:
			finish();
			break;

		case R.id.todaygood_searchBtn:
			Intent intentsearch=new Intent(this,Home_SearchActivity.class);
			startActivity(intentsearch);
			break;
		
		default:
			break;
		}
	}

	@Override
	public void RefrashCall()
	{
		// Refresh restarts from the first window, which also clears the -1 last-page marker.
		start=0;
		end=20;
		initJinRiXinPin();
	}

	@Override
	public void LoadCall()
	{
		// -1 is set when a page came back short or empty. complate still has to be called so the
		// pull view leaves its loading state.
		if(start==-1)
		{
			Toast.makeText(getApplicationContext(), "最后一页", Toast.LENGTH_SHORT).show();;
			mTodayGood_Lv.complate();;
		}
		else
		{
			dialog.show();
			// This uses the same URL as the first load but with arg1 1, so hand7 appends instead
			// of replacing.
			new HttpThreadUtils(HttpUrlModel.JINRIXINPINURL+"&start="+start+"&end="+end, "", 1, hand7).start();
		}
	}

}

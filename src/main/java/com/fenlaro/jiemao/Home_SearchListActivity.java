/*
 * Shows search results for text passed in by the launching screen. onCreate builds the progress
 * dialog before initView, because initView starts the request and shows that dialog straight away.
 * The encoded query goes to a background request, and the reply returns through hand1, which
 * parses the JSON and pushes the new list into the adapter.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.example.Model.HttpUrlModel;
import com.example.adapter.HomeSearchListAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.HomeSearchListDataInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Home_SearchListActivity extends Activity implements View.OnClickListener
{

	private Button HomeSearchList_BackBtn;
	private ListView HomeSearchList_Lv;

	private List<HomeSearchListDataInfo> list = new ArrayList<HomeSearchListDataInfo>();

	private String searchContent;

	private HomeSearchListAdapter searchListAdapter;
	
	//加载框
		CustomProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_home_search_list);
		
		//加载框
				dialog=new CustomProgressDialog(this, "正在加载中");
		initView();
	}

	private void initView()
	{
		// The "SearchText" extra is the query, and it is read before the request is built from it.
		searchContent=getIntent().getStringExtra("SearchText");
		HomeSearchList_BackBtn = (Button) findViewById(R.id.HomeSearchList_BackBtn);
		HomeSearchList_BackBtn.setOnClickListener(this);
		HomeSearchList_Lv = (ListView) findViewById(R.id.HomeSearchList_Lv);
		
		initSearchListDataImg();
		
		searchListAdapter = new HomeSearchListAdapter(list,this);
		
		HomeSearchList_Lv.setAdapter(searchListAdapter);
	}
	
	/**
	 * Only a message with what 200 and arg1 0 replaces the list, but any what 200 message
	 * dismisses the dialog.
	 */
	HttpHandler hand1 = new HttpHandler()
	{
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 200)
			{
				if (msg.arg1 == 0)
				{
					String result = (String) msg.obj;
					list.clear();
					// The parsed list replaces the field, so the adapter is handed the new list
					// through update rather than keeping the one it was built with.
					list = JSONUtils.getSearchListData(result);
					searchListAdapter.update(list);
				}
				if(dialog!=null)
				{
					dialog.dismiss();
				}
			}
		};
	};
	
	private void initSearchListDataImg()
	{
		dialog.show();
		// The text is encoded twice, so a space becomes "+" and then "%2B", and each "%" from the
		// first pass becomes "%25".
		String searchValue=URLEncoder.encode(URLEncoder.encode(searchContent));
		new HttpThreadUtils(HttpUrlModel.SEARCHLISTURL+"keyword="+searchValue, "", 0, hand1).start();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.HomeSearchList_BackBtn:
			finish();
			break;

		default:
			break;
		}
	}

}

/*
 * Search screen with hot words from the server shown as chips, and a search history stored in the
 * SQLite table searchHistory under the column historyname. onCreate opens the database helper and
 * starts the hot-word request before initView assigns mFlowLayout, which the reply's
 * initChildViews fills through hand1. Searching from the text box or tapping a chip stores the
 * text in the history and opens Home_SearchListActivity with the text in the SearchText extra. The
 * history list has a footer that deletes every row and reloads the list.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Model.HttpUrlModel;
import com.example.adapter.SearchHistoryListAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.utils.JSONUtils;
import com.example.view.SearchHistorySQLite;
import com.example.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class Home_SearchActivity extends Activity implements OnClickListener {
	private Button mSearchBackHomeBtn;
	private EditText mSearchContentEdt;
	private ListView mHomeSearch_searchHistoryList;
	private SearchHistorySQLite mSQLite;
	private SearchHistoryListAdapter historyAdapter;
	/**
	 * Only remenList gets the initializer on this line; historyList is created in initView.
	 */
	private List<String> historyList,remenList=new ArrayList<String>();
	private XCFlowLayout mFlowLayout;
	private TextView mClearHistory,mHomeSearch_SearchTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_search);
		// Database file searchhistory.db at version 1; the helper is shared with the history
		// adapter.
		mSQLite = new SearchHistorySQLite(this, "searchhistory.db", null, 1);
		initSearchTagsImg();
		initView();
	}

	private void initView() {
		historyList = new ArrayList<String>();
		mSearchBackHomeBtn = (Button) findViewById(R.id.SearchBackHomeBtn);
		mSearchContentEdt = (EditText) findViewById(R.id.SearchContentEdt);
		mHomeSearch_searchHistoryList = (ListView) findViewById(R.id.HomeSearch_searchHistoryList);
		mHomeSearch_SearchTv = (TextView) findViewById(R.id.HomeSearch_SearchTv);
		mSearchBackHomeBtn.setOnClickListener(this);
		mHomeSearch_SearchTv.setOnClickListener(this);
		mFlowLayout = (XCFlowLayout) findViewById(R.id.Home_Searchflowlayout);
		mClearHistory = new TextView(this);
		mClearHistory.setText("清除搜索历史");
		mClearHistory.setGravity(Gravity.CENTER_HORIZONTAL);
		mClearHistory.setPadding(0, 10, 0, 10);
		mClearHistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null where clause deletes every row. The reload that follows then leaves
				// historyList empty.
				mSQLite.getWritableDatabase().delete("searchHistory", null,
						null);
				selectHistoryData();
				historyAdapter.update(historyList);
			}

		});
		// The footer is added before setAdapter, which older ListView versions require for
		// footers.
		mHomeSearch_searchHistoryList.addFooterView(mClearHistory);
		selectHistoryData();

		historyAdapter = new SearchHistoryListAdapter(historyList, this,mSQLite);
		mHomeSearch_searchHistoryList.setAdapter(historyAdapter);
	}

	private void inserthistoryData(String name) {
		SQLiteDatabase db = mSQLite.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("historyname", name);
		// No duplicate check is made, so searching the same text twice stores two rows, and an
		// empty box stores an empty entry.
		db.insert("searchHistory", null, values);
		values.clear();
	}

	private void selectHistoryData() {
		// Clearing and refilling the same list object keeps the reference held by historyAdapter
		// in step with the table.
		historyList.clear();
		SQLiteDatabase db = mSQLite.getWritableDatabase();
		// No orderBy is given, so SQLite decides the row order.
		Cursor cursor = db.query("searchHistory", null, null, null, null, null,
				null);
		if (cursor.moveToFirst()) {
			do {
				String name=cursor.getString(cursor.getColumnIndex("historyname"));
				historyList.add(name);
			} while (cursor.moveToNext());
		}
		// The cursor is closed once all names have been copied into historyList.
		cursor.close();
	}



	// 动态添加子视图
	private void initChildViews() {
		MarginLayoutParams lp = new MarginLayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10;
		lp.rightMargin = 10;
		lp.topMargin = 10;
		lp.bottomMargin = 10;
		for (int i = 0; i < remenList.size(); i++) {
			final TextView view=new TextView(this);
			view.setText(remenList.get(i));
			view.setTextColor(Color.BLACK);
			view.setTextSize(14f);
			view.setBackgroundResource(R.drawable.searchbiankuang);
			// getSize leaves these small values as they are, so each chip gets 40, 20, 40, 20
			// pixels of padding.
			int left=View.MeasureSpec.getSize(40);
			int top=View.MeasureSpec.getSize(20);
			int right=View.MeasureSpec.getSize(40);
			int bottom=View.MeasureSpec.getSize(20);
			view.setPadding(left, top, right, bottom);
			view.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// The chip text is stored in the history, but historyList is not reloaded
					// here, so the entry shows after the next reload.
					String text=(String) view.getText();
					inserthistoryData(text);
					Intent intent=new Intent(Home_SearchActivity.this,Home_SearchListActivity.class);
					intent.putExtra("SearchText", text);
					startActivity(intent);
					
				}
				
			});
			mFlowLayout.addView(view, lp);
		}
		ViewGroup.LayoutParams params=mFlowLayout.getLayoutParams();
		// As tall as the rows of hot words, which XCFlowLayout measures.
		params.height =ViewGroup.LayoutParams.WRAP_CONTENT;
		mFlowLayout.setLayoutParams(params);
	}

	private void initSearchTagsImg() {
		String path=HttpUrlModel.SEARCHREMENURL;
		new HttpThreadUtils(path,"",0,hand1).start();
	}

	HttpHandler hand1=new HttpHandler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a what of 200 with arg1 0 is handled; other replies leave the chips as they
			// are.
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					String result = (String) msg.obj;
					// The list is replaced by the parsed hot words and then turned into chips, one
					// for each entry.
					remenList=JSONUtils.getRemenSearch(result);
					initChildViews();
				}
			}
		}
		
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.SearchBackHomeBtn:
			finish();
			break;
			
		case R.id.HomeSearch_SearchTv:
			String SearchContent=mSearchContentEdt.getEditableText().toString();
			// The raw box text is stored and sent as is, even when it is empty.
			inserthistoryData(SearchContent);
			Intent intent=new Intent(this,Home_SearchListActivity.class);
			intent.putExtra("SearchText", SearchContent);
			startActivity(intent);
			// Reloads historyList so it includes the entry just inserted, and shows it.
			selectHistoryData();
			historyAdapter.update(historyList);
			break;
			
		default:
			break;
		}
	}

}

/*
 * Shows saved search strings, one per row, in a recycled TextView. The caller passes the first
 * list and later swaps it with update(), which stores the new reference and triggers a rebind, so
 * getView always reads whichever list is current.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.view.SearchHistorySQLite;
import com.fenlaro.jiemao.R;

import java.util.List;

/**
 * 搜索历史列表的适配器,每行一条历史
 */
public class SearchHistoryListAdapter extends BaseAdapter {
	private List<String> list;
	private Context ctx;
	private SearchHistorySQLite mSQLite;

	public SearchHistoryListAdapter(List<String> list, Context ctx, SearchHistorySQLite mSQLite) {
		this.list = list;
		this.ctx = ctx;
		this.mSQLite = mSQLite;
	}

	/**
	 * The adapter keeps the caller's list object; notifyDataSetChanged makes the ListView call
	 * getCount and getView again.
	 */
	public void update(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The TextView is found once per inflated row and then reused through the tag.
		ViewHolder hold;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.search_itemlv, null);
			hold = new ViewHolder();
			hold.mHistoryTv = (TextView) convertView.findViewById(R.id.SearchHistoryListTv);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		hold.mHistoryTv.setText(list.get(position));
		return convertView;
	}

	private class ViewHolder {
		TextView mHistoryTv;
	}

}

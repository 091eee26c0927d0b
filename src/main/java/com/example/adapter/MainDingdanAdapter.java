/*
 * Lists order detail lines: each string becomes the text of one recycled row, with the TextView
 * cached in a ViewHolder tag so findViewById runs only when a row is first inflated.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlaro.jiemao.R;

import java.util.List;

/**
 * 订单详情列表的适配器
 */
public class MainDingdanAdapter extends BaseAdapter {
	private List<String> list;
	private Context ctx;

	public MainDingdanAdapter(List<String> list, Context ctx) {
		this.list = list;
		this.ctx = ctx;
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
		// The position is used as the id, so it names a slot rather than a particular entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.dingdan_item_xiangqing, null);
			hold = new ViewHolder();
			hold.mtv_dingdanhao = (TextView) convertView.findViewById(R.id.tv_dingdanhao);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		// The list is read at bind time; an empty list gives getCount 0 and no rows.
		hold.mtv_dingdanhao.setText(list.get(position));
		return convertView;
	}

	private class ViewHolder {
		TextView mtv_dingdanhao;
	}

}

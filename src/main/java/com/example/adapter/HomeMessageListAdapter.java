/*
 * Binds a list of HomeMessageInfo records to message rows, each showing a checkbox, a date and the
 * message content. getView reuses recycled views through a ViewHolder stored in the view's tag.
 * UpdateData installs a new list and triggers a redraw.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.info.HomeMessageInfo;
import com.fenlaro.jiemao.R;

import java.util.List;

public class HomeMessageListAdapter extends BaseAdapter {
	private List<HomeMessageInfo> list;
	private Context ctx;

	public HomeMessageListAdapter(List<HomeMessageInfo> list, Context ctx) {
		super();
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
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder selectHold;
		if (convertView == null){
			convertView = View.inflate(ctx, R.layout.home_message_itemlv, null);
			selectHold = new ViewHolder();
			selectHold.mCheck = (CheckBox)convertView.findViewById(R.id.MessageCheck);
			selectHold.mMessageTime1 = (TextView)convertView.findViewById(R.id.HomeMessageTime1);
			selectHold.mMessageContent1 = (TextView)convertView.findViewById(R.id.HomeMessageContent1);
			convertView.setTag(selectHold);
		}else{
			selectHold = (ViewHolder)convertView.getTag();
		}
		// The check state is set from the model on every bind, so a recycled row never shows the
		// previous row's check. This adapter registers no listener on the checkbox, so tapping it
		// does not write back to the model.
		selectHold.mCheck.setChecked(list.get(position).isSelectchecked());
		selectHold.mMessageTime1.setText(list.get(position).getMessageDate());
		selectHold.mMessageContent1.setText(list.get(position).getMessageContent());
		
		return convertView;
	}
	/**
	 * 刷新数据
	 * @param data
	 */
	public void UpdateData(List<HomeMessageInfo>data){
		// The new list replaces the old reference rather than being copied, and
		// notifyDataSetChanged makes the list view rebind its visible rows.
		this.list = data;
		this.notifyDataSetChanged();
	}
	/**
	 * Stores the three child views found in one inflated row, so later binds of the same view can
	 * reuse them without another lookup.
	 */
	private class ViewHolder{
		CheckBox mCheck;
		TextView mMessageTime1;
		TextView mMessageContent1;
	}
}

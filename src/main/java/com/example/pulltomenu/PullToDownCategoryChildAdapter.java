package com.example.pulltomenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlaro.jiemao.R;

import java.util.List;

/**
 * 名称:PullToDownCategoryChildAdapter
 * 描述:下拉菜单右侧子分类列表的适配器
 */
public class PullToDownCategoryChildAdapter extends BaseAdapter {
	private List<PulltodownCategoryChildInfo> list;
	private Context ctx;

	public PullToDownCategoryChildAdapter(List<PulltodownCategoryChildInfo> list, Context ctx) {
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
		ViewHolder hold;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.meishi_categoryrightitemlv, null);
			hold = new ViewHolder();
			hold.mCategoryName = (TextView) convertView.findViewById(R.id.CategoryName);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		hold.mCategoryName.setText(list.get(position).getCategoryChildName());
		return convertView;
	}

	private class ViewHolder {
		TextView mCategoryName;
	}

}

package com.example.pulltomenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlaro.jiemao.R;

import java.util.List;

/**
 * 名称:PullToDownCategoryAdapter
 * 描述:下拉菜单左侧分类列表的适配器
 */
public class PullToDownCategoryAdapter extends BaseAdapter {
	private List<PulltodownCategoryInfo> list;
	private Context ctx;

	public PullToDownCategoryAdapter(List<PulltodownCategoryInfo> list, Context ctx) {
		this.list = list;
		this.ctx = ctx;
	}

	public void update(List<PulltodownCategoryInfo> list) {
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
		ViewHolder hold;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.meishi_categoryitemlv, null);
			hold = new ViewHolder();
			hold.mCategoryName = (TextView) convertView.findViewById(R.id.CategoryName);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		hold.mCategoryName.setText(list.get(position).getCategoryName());
		return convertView;
	}

	private class ViewHolder {
		TextView mCategoryName;
	}

}

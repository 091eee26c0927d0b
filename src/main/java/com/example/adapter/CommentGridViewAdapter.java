/*
 * Shows each string in the list as a remote image in one grid cell, loaded with Picasso; a cell's
 * layout is inflated only once and its ImageView is cached in a ViewHolder stored as the view's
 * tag.
 */
package com.example.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 评价图片九宫格的适配器,每格一张图片;点击由调用者处理
 */
public class CommentGridViewAdapter extends BaseAdapter {
	private List<String> list;
	private Context ctx;

	public CommentGridViewAdapter(List<String> list, Context ctx) {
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
			// Inflating with a null parent leaves the grid to supply layout params when it
			// attaches the cell.
			convertView = View.inflate(ctx, R.layout.commentgridview_item, null);
			hold = new ViewHolder();
			hold.mCommentImg = (ImageView) convertView.findViewById(R.id.comment_img);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		// The placeholder goes in first so a recycled cell does not keep showing the previous
		// image while Picasso fetches this one.
		hold.mCommentImg.setImageResource(R.drawable.picture1);
		// Each entry is parsed as a URI, so the list must hold image addresses Picasso can load.
		Picasso.with(ctx).load(Uri.parse(list.get(position))).into(hold.mCommentImg);
		return convertView;
	}

	private class ViewHolder {
		ImageView mCommentImg;
	}

}

/*
 * Shows ShouyefenleiInfo records as rows inflated from shouye_item_fenlei. Each row has five text
 * fields and an image loaded by Picasso, and tapping a row opens GroupBuyDetailsActivity with that
 * row's id. Rows are recycled through a ViewHolder kept in the view tag. getCount, getView and the
 * click listeners all read the list passed to the constructor directly.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.info.ShouyefenleiInfo;
import com.exanple.net.LoadImg;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainShouyefenleiAdapter extends BaseAdapter {
	private Context ctx;
	private List<ShouyefenleiInfo> list;
	private LoadImg load;

	/**
	 * The list is held by reference, so a null list makes getCount throw.
	 */
	public MainShouyefenleiAdapter(List<ShouyefenleiInfo> list,Context ctx) {
		this.list = list;
		this.ctx = ctx;
		load = new LoadImg(this.ctx);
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
		// Using the position as id means ids are not stable if the underlying list changes order.
		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		// Inflate and cache child views only when no recycled row is offered; otherwise reuse the
		// holder stored in the tag.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.shouye_item_fenlei, null);
			hold = new ViewHolder();

			hold.miv_shouye_fenlei = (ImageView) convertView
					.findViewById(R.id.iv_shouye_fenlei);
			hold.mtv_fenleidianpu = (TextView) convertView
					.findViewById(R.id.tv_fenleidianpu);
			hold.mtv_fenlei_miaoshu = (TextView) convertView
					.findViewById(R.id.tv_fenlei_miaoshu);
			hold.mtv_fenlei_xianjia = (TextView) convertView
					.findViewById(R.id.tv_fenlei_xianjia);
			hold.mtv_fenlei_yuanjia = (TextView) convertView
					.findViewById(R.id.tv_fenlei_yuanjia);
			hold.mtv_fenlei_shuliang = (TextView) convertView
					.findViewById(R.id.tv_fenlei_shuliang);

			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}

		hold.mtv_fenleidianpu.setText(list.get(position).getTv_fenleidianpu());
		hold.mtv_fenlei_miaoshu.setText(list.get(position)
				.getTv_fenlei_miaoshu());
		hold.mtv_fenlei_xianjia.setText(list.get(position)
				.getTv_fenlei_xianjia());
		hold.mtv_fenlei_yuanjia.setText(list.get(position)
				.getTv_fenlei_yuanjia());
		hold.mtv_fenlei_shuliang.setText(list.get(position)
				.getTv_fenlei_shuliang());
		// The placeholder is reset before loading so a reused row never briefly shows another
		// item's image.
		hold.miv_shouye_fenlei.setImageResource(R.drawable.picture1);
		String urlPath = list.get(position).getIv_shouye_fenlei();
		Picasso.with(ctx).load(Uri.parse(urlPath))
				.into(hold.miv_shouye_fenlei);

		// The listener is replaced on each bind so a recycled row opens the item at its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int shopid = list.get(position).getShouyefenleiid();
				Intent it = new Intent(ctx, GroupBuyDetailsActivity.class);
				// GroupBuyDetailsActivity receives the id as an int extra under toGroupBuyId.
				it.putExtra("toGroupBuyId", shopid);
				ctx.startActivity(it);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		ImageView miv_shouye_fenlei;
		TextView mtv_fenleidianpu;
		TextView mtv_fenlei_miaoshu;
		TextView mtv_fenlei_xianjia;
		TextView mtv_fenlei_yuanjia;
		TextView mtv_fenlei_shuliang;
	}

}

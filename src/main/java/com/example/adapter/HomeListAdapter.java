/*
 * Binds a list of HomeShopMessageInfo records to home-page shop rows. getView reuses recycled
 * views through a ViewHolder stored in the view's tag, fills the text fields, and loads the
 * product image with Picasso. It also shows or hides a badge based on a flag and makes the whole
 * row open GroupBuyDetailsActivity for that item. update replaces the list and asks the list view
 * to redraw.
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

import com.example.info.HomeShopMessageInfo;
import com.exanple.net.LoadImg;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeListAdapter extends BaseAdapter {
	private List<HomeShopMessageInfo> list;
	private Context ctx;
	private LoadImg load;

	/**
	 * Swaps the list reference rather than copying it, then calls notifyDataSetChanged so the
	 * visible rows rebind from the new data.
	 */
	public void update(List<HomeShopMessageInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public HomeListAdapter(List<HomeShopMessageInfo> list, Context ctx) {
		super();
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

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder hold;
		// Inflation and the findViewById lookups happen only for a new view; a recycled view
		// brings its holder in its tag.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.home_itemlv, null);
			hold = new ViewHolder();
			hold.mGoodImgPath = (ImageView) convertView
					.findViewById(R.id.HomeListImg);
			hold.mShopName = (TextView) convertView
					.findViewById(R.id.HomeListShopName);
			hold.mShopDistance = (TextView) convertView
					.findViewById(R.id.HomeListShopKm);
			hold.mShopMessage = (TextView) convertView
					.findViewById(R.id.HomeGoodMessage);
			hold.mGoodPrice = (TextView) convertView
					.findViewById(R.id.HomeListGoodPrice);
			hold.mShopJingxuan = (TextView) convertView
					.findViewById(R.id.HomeListGoodJingXuan);
			hold.mShopSelled = (TextView) convertView
					.findViewById(R.id.HomeListGoodSelled);
			convertView.setTag(hold);

		} else {
			hold = (ViewHolder) convertView.getTag();
		}

		hold.mShopName.setText(list.get(position).getShopName());
		hold.mShopDistance.setText(list.get(position).getShopDistance());
		hold.mShopMessage.setText(list.get(position).getShopMessage());
		hold.mGoodPrice.setText(list.get(position).getGoodPrice());
		hold.mShopSelled.setText(list.get(position).getShopSelled());
		// The image path is parsed as a Uri and loaded by Picasso straight into the row's
		// ImageView.
		Picasso.with(ctx)
				.load(Uri.parse(list.get(position).getGoodImgPath()))
				.into(hold.mGoodImgPath);

		// Only the value 1 shows the badge, and every other value hides it with GONE. The else
		// branch is needed because a recycled row may still have the badge visible from a row it
		// showed earlier.
		if (list.get(position).getShopJingxuan() == 1) {
			hold.mShopJingxuan.setVisibility(View.VISIBLE);
		} else {
			hold.mShopJingxuan.setVisibility(View.GONE);
		}

		// 跳转到团购详情
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id is looked up when the row is tapped, not when it is bound, so the lookup
				// uses whatever list update has most recently installed at that position. The int
				// is passed under the extra key "toGroupBuyId".
				int groupId = list.get(position).getHomeGroupId();
				Intent intent = new Intent(ctx, GroupBuyDetailsActivity.class);
				intent.putExtra("toGroupBuyId", groupId);
				ctx.startActivity(intent);

			}
		});

		return convertView;

	}

	private class ViewHolder {
		TextView mShopName;
		TextView mShopDistance;
		TextView mShopMessage;
		TextView mGoodPrice;
		TextView mShopJingxuan;
		TextView mShopSelled;
		ImageView mGoodImgPath;

	}
}

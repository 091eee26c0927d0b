/*
 * Presents MainXiuxianyuleInfo items as rows of the shouye_item_xiuxianyule layout with five text
 * fields, a remote image, three badge icons and up to five star icons, and opens
 * ShopDetailsActivity on a tap. Badges and stars are shown or hidden from integer fields of the
 * item. Each view's visibility is set on every bind, so a recycled row never carries a previous
 * item's icons forward. The list is supplied by the constructor, replaced through update, and read
 * again inside the click listener.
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

import com.example.info.MainXiuxianyuleInfo;
import com.exanple.net.LoadImg;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.ShopDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainXiuXianAdapter extends BaseAdapter {
	private LoadImg load;
	/**
	 * The list is held by reference; getCount calls size on it, so the constructor and update must
	 * not pass null.
	 */
	private List<MainXiuxianyuleInfo> list;
	private Context ctx;

	public void update(List<MainXiuxianyuleInfo> list) {
		this.list = list;
		// Calling this after the swap makes the list view re-query the count and rebind the
		// visible rows from the new list.
		notifyDataSetChanged();

	}

	public MainXiuXianAdapter(List<MainXiuxianyuleInfo> list, Context ctx) {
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
		// The row position serves as the id, so the same item can get a different id after update.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		// Inflation and the fourteen findViewById lookups happen only for a fresh row. A recycled
		// row reuses the holder saved in its tag.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.shouye_item_xiuxianyule, null);
			hold = new ViewHolder();
			hold.miv_xiuxianyule = (ImageView) convertView.findViewById(R.id.iv_xiuxianyule);
			hold.mtv_xiuxian_first = (TextView) convertView.findViewById(R.id.tv_xiuxian_first);
			hold.miv_xiuxian_two = (ImageView) convertView.findViewById(R.id.iv_xiuxian_two);
			hold.miv_xiuxian_three = (ImageView) convertView.findViewById(R.id.iv_xiuxian_three);
			hold.miv_xiuxian_four = (ImageView) convertView.findViewById(R.id.iv_xiuxian_four);
			hold.miv_xiuxian_five = (ImageView) convertView.findViewById(R.id.iv_xiuxian_five);
			hold.miv_xiuxian_sex  = (ImageView) convertView.findViewById(R.id.iv_xiuxian_sex);
			hold.miv_xiuxian_seven = (ImageView) convertView.findViewById(R.id.iv_xiuxian_seven);
			hold.miv_xiuxian_eight = (ImageView) convertView.findViewById(R.id.iv_xiuxian_eight);
			hold.mtv_xiuxian_night = (TextView) convertView.findViewById(R.id.tv_xiuxian_night);
			hold.mtv_xiuxian_ten = (TextView) convertView.findViewById(R.id.tv_xiuxian_ten);
			hold.mtv_xiuxian_eleven = (TextView) convertView.findViewById(R.id.tv_xiuxian_eleven);
			hold.mtv_xiuxian_twoleen = (TextView) convertView.findViewById(R.id.tv_xiuxian_twoleen);
			hold.miv_xiuxian_thread = (ImageView) convertView.findViewById(R.id.iv_xiuxian_thread);


			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		hold.mtv_xiuxian_first.setText(list.get(position).getTv_xiuxian_first());
		hold.mtv_xiuxian_eleven.setText(list.get(position).getTv_xiuxian_eleven());
		hold.mtv_xiuxian_twoleen.setText(list.get(position).getTv_xiuxian_twoleen());
		hold.mtv_xiuxian_night.setText(list.get(position).getTv_xiuxian_night());
		hold.mtv_xiuxian_ten.setText(list.get(position).getTv_xiuxian_ten());
		// This row type uses picture9 instead of picture1. It is set on each bind, ahead of the
		// Picasso request for the item's URL.
		hold.miv_xiuxianyule.setImageResource(R.drawable.picture9);
		String urlPath = list.get(position).getIv_xiuxianyule();
		Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.miv_xiuxianyule);

		// The badge is visible for any positive value: for example, 1 or 3 shows it, while 0 or a
		// negative value hides it. GONE rather than INVISIBLE releases its space in the layout.
		int tuangouIndex =  list.get(position).getIv_xiuxian_two();
		if(tuangouIndex > 0){
			hold.miv_xiuxian_two.setVisibility(View.VISIBLE);
		}else{
			hold.miv_xiuxian_two.setVisibility(View.GONE);
		}

		// The second badge follows the same rule on its own getter, independent of the first.
		int chuxiaoIndex =  list.get(position).getIv_xiuxian_three();
		if(chuxiaoIndex > 0){
			hold.miv_xiuxian_three.setVisibility(View.VISIBLE);
		}else{
			hold.miv_xiuxian_three.setVisibility(View.GONE);
		}
		// The third badge reads getIv_xiuxian_thread and hides at 0 or below, so any combination
		// of the three badges can appear.
		int youhuiIndex =  list.get(position).getIv_xiuxian_thread();
		if(youhuiIndex > 0){
			hold.miv_xiuxian_thread.setVisibility(View.VISIBLE);
		}else{
			hold.miv_xiuxian_thread.setVisibility(View.GONE);
		}

		// Stars use rising thresholds, each against its own getter: four above 0, five above 1, sex
		// above 2, seven above 3, eight above 4. Each is shown or hidden on every bind, so a reused
		// row holding a lower score hides the stars it no longer reaches.
		int pingfenIndex =  list.get(position).getIv_xiuxian_four();
		hold.miv_xiuxian_four.setVisibility(pingfenIndex > 0 ? View.VISIBLE : View.GONE);
		hold.miv_xiuxian_five.setVisibility(list.get(position).getIv_xiuxian_five()>1 ? View.VISIBLE : View.GONE);
		hold.miv_xiuxian_sex.setVisibility(list.get(position).getIv_xiuxian_sex()>2 ? View.VISIBLE : View.GONE);
		hold.miv_xiuxian_seven.setVisibility(list.get(position).getIv_xiuxian_seven()>3 ? View.VISIBLE : View.GONE);
		hold.miv_xiuxian_eight.setVisibility(list.get(position).getIv_xiuxian_eight()>4 ? View.VISIBLE : View.GONE);
		// A new listener replaces the old one on every bind. It reads the shop id from the list at
		// tap time, using the captured position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int shopid =  list.get(position).getXiuxianyuleid();

				Intent it = new Intent(ctx,ShopDetailsActivity.class);
				// The shop details screen receives the id under toShopDetailsId, a different key
				// from the group-buy adapters.
				it.putExtra("toShopDetailsId", shopid);
				ctx.startActivity(it);

			}
		});

		return convertView;
	}

	/**
	 * Per-row cache of child views, created once per inflation and reused through the view tag.
	 */
	private class ViewHolder {
		ImageView miv_xiuxianyule;
		TextView  mtv_xiuxian_first;
		ImageView  miv_xiuxian_two;
		ImageView  miv_xiuxian_three;
		ImageView  miv_xiuxian_four;
		ImageView  miv_xiuxian_five;
		ImageView  miv_xiuxian_sex;
		ImageView  miv_xiuxian_seven;
		ImageView  miv_xiuxian_eight;
		ImageView  miv_xiuxian_thread;
		TextView  mtv_xiuxian_night;
		TextView  mtv_xiuxian_ten;
		TextView  mtv_xiuxian_eleven;
		TextView  mtv_xiuxian_twoleen;
	}

}

/*
 * Binds MainShenghuofuwuInfo entries into shouye_item_shenghuofuwu rows. Each row shows five text
 * fields, a picture loaded by Picasso, and badge and rating icons whose visibility follows numeric
 * fields of the entry. Tapping a row opens ShopDetailsActivity with the entry's getShenghuoid
 * value under "toShopDetailsId". update swaps the list and redraws.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.info.MainShenghuofuwuInfo;
import com.exanple.net.LoadImg;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.ShopDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

@SuppressLint("InflateParams")
public class MainShengHuoFuWuAdapter extends BaseAdapter {

	private Context ctx;
	private List<MainShenghuofuwuInfo> list;
	private LoadImg load;

	/**
	 * Keeps the caller's list reference, then notifyDataSetChanged makes the list view rebind
	 * every visible row from it.
	 */
	public void update(List<MainShenghuofuwuInfo> lst) {
		this.list = lst;
		this.notifyDataSetChanged();
	}

	public MainShengHuoFuWuAdapter(List<MainShenghuofuwuInfo> list, Context ctx) {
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
		// The id is the position, not the shop id. Use getShenghuoid when the entry's identity is
		// needed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		// Child views are found once per inflated row and kept in the ViewHolder tag, so recycled
		// rows skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(ctx,
					R.layout.shouye_item_shenghuofuwu, null);
			hold = new ViewHolder();
			hold.miv_shenghuofuwu = (ImageView) convertView
					.findViewById(R.id.iv_shenghuofuwu);
			hold.mtv_shenghuo_first = (TextView) convertView
					.findViewById(R.id.tv_shenghuo_first);
			hold.miv_shenghuo_two = (ImageView) convertView
					.findViewById(R.id.iv_shenghuo_two);
			hold.miv_shenghuo_three = (ImageView) convertView
					.findViewById(R.id.iv_shenghuo_three);
			hold.miv_shenghuo_four = (ImageView) convertView
					.findViewById(R.id.iv_shenghuo_four);
			hold.miv_shenghuo_five = (ImageView) convertView
					.findViewById(R.id.iv_shenghuo_five);
			hold.miv_shenghuo_sex = (ImageView) convertView
					.findViewById(R.id.iv_shenghuo_sex);
			hold.miv_shenghuo_seven = (ImageView) convertView
					.findViewById(R.id.iv_shenghuo_seven);
			hold.miv_shenghuo_eight = (ImageView) convertView
					.findViewById(R.id.iv_shenghuo_eight);
			hold.mtv_shenghuo_night = (TextView) convertView
					.findViewById(R.id.tv_shenghuo_night);
			hold.mtv_shenghuo_ten = (TextView) convertView
					.findViewById(R.id.tv_shenghuo_ten);
			hold.mtv_shenghuo_eleven = (TextView) convertView
					.findViewById(R.id.tv_shenghuo_eleven);
			hold.mtv_shenghuo_twoleen = (TextView) convertView
					.findViewById(R.id.tv_shenghuo_twoleen);
			hold.miv_shenghuo_thread = (ImageView) convertView
					.findViewById(R.id.iv_shenghuo_thread);

			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}

		hold.mtv_shenghuo_first.setText(list.get(position)
				.getTv_shenghuo_first());

		hold.mtv_shenghuo_eleven.setText(list.get(position)
				.getTv_shenghuo_eleven());

		hold.mtv_shenghuo_twoleen.setText(list.get(position)
				.getTv_shenghuo_twoleen());
		hold.mtv_shenghuo_night.setText(list.get(position)
				.getTv_shenghuo_night());

		hold.mtv_shenghuo_ten.setText(list.get(position).getTv_shenghuo_ten());
		// picture4 shows until Picasso replaces it with the image at urlPath.
		hold.miv_shenghuofuwu
				.setImageResource(R.drawable.picture4);
		String urlPath=list.get(position).getIv_shenghuofuwu();
		Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.miv_shenghuofuwu);
		
		// Each of the three badges is visible only for a value above zero. Both branches set
		// visibility, so a recycled row never keeps a badge from the row it showed before.
		int tuangouIndex = list.get(position).getIv_shenghuo_two();
		if (tuangouIndex > 0) {
			hold.miv_shenghuo_two.setVisibility(View.VISIBLE);
		} else {
			hold.miv_shenghuo_two.setVisibility(View.GONE);
		}
		int chuxiaoIndex = list.get(position).getIv_shenghuo_three();
		if (chuxiaoIndex > 0) {
			hold.miv_shenghuo_three.setVisibility(View.VISIBLE);
		} else {
			hold.miv_shenghuo_three.setVisibility(View.GONE);
		}

		int youhuiIndex = list.get(position).getIv_shenghuo_thread();
		if (youhuiIndex > 0) {
			hold.miv_shenghuo_thread.setVisibility(View.VISIBLE);
		} else {
			hold.miv_shenghuo_thread.setVisibility(View.GONE);
		}

		// The next five icons are shown or hidden on every bind, so a recycled row hides any icon an
		// earlier row turned on. Each threshold is one higher than the last: a value of 3 in each
		// field shows four, five and sex but not seven or eight.
		int pingfenIndex = list.get(position).getIv_shenghuo_four();
		hold.miv_shenghuo_four.setVisibility(pingfenIndex > 0 ? View.VISIBLE : View.GONE);
		hold.miv_shenghuo_five.setVisibility(list.get(position).getIv_shenghuo_five() > 1 ? View.VISIBLE : View.GONE);
		hold.miv_shenghuo_sex.setVisibility(list.get(position).getIv_shenghuo_sex() > 2 ? View.VISIBLE : View.GONE);
		hold.miv_shenghuo_seven.setVisibility(list.get(position).getIv_shenghuo_seven() > 3 ? View.VISIBLE : View.GONE);
		hold.miv_shenghuo_eight.setVisibility(list.get(position).getIv_shenghuo_eight() > 4 ? View.VISIBLE : View.GONE);

		// Installed on every bind so the listener captures the current position. A reused view
		// therefore opens the shop of the row it now shows.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int shopid = list.get(position).getShenghuoid();
				Intent it = new Intent(ctx, ShopDetailsActivity.class);
				it.putExtra("toShopDetailsId", shopid);
				ctx.startActivity(it);
			}
		});

		return convertView;
	}

	/**
	 * Holds the child views cached per row, reused through the row's tag.
	 */
	private class ViewHolder {
		ImageView miv_shenghuofuwu;
		TextView mtv_shenghuo_first;
		ImageView miv_shenghuo_two;
		ImageView miv_shenghuo_three;
		ImageView miv_shenghuo_four;
		ImageView miv_shenghuo_five;
		ImageView miv_shenghuo_sex;
		ImageView miv_shenghuo_seven;
		ImageView miv_shenghuo_eight;
		TextView mtv_shenghuo_night;
		TextView mtv_shenghuo_ten;
		TextView mtv_shenghuo_eleven;
		TextView mtv_shenghuo_twoleen;
		ImageView miv_shenghuo_thread;

	}
}

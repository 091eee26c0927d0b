/*
 * Shows the home screen's liren list: each MainLirenInfo fills a row with a Picasso-loaded
 * picture, five text fields, three badge icons and five star icons whose visibility is derived
 * from the info's int fields. Tapping anywhere on a row starts ShopDetailsActivity with the shop
 * id under "toShopDetailsId". Because rows are recycled, every bind sets text, image and each
 * icon's visibility afresh instead of relying on the layout's starting state.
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

import com.example.info.MainLirenInfo;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.ShopDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds MainLirenInfo entries to shouye_item_liren rows with badge and star icons; a tap opens
 * ShopDetailsActivity.
 */
public class MainLiRenAdapter extends BaseAdapter {
	private List<MainLirenInfo> list;
	private Context ctx;

	public MainLiRenAdapter(List<MainLirenInfo> list, Context ctx) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		if (convertView == null) {
			// Inflated without a parent; the ListView supplies layout params when it adds the row.
			convertView = View.inflate(ctx, R.layout.shouye_item_liren, null);
			hold = new ViewHolder();
			hold.miv_liren = (ImageView) convertView.findViewById(R.id.iv_shouye);
			hold.mtv_liren_first = (TextView) convertView.findViewById(R.id.tv_liren_first);
			hold.miv_liren_two = (ImageView) convertView.findViewById(R.id.iv_liren_two);
			hold.miv_liren_three = (ImageView) convertView.findViewById(R.id.iv_liren_three);
			hold.miv_liren_thread = (ImageView) convertView.findViewById(R.id.iv_liren_thread);
			hold.miv_liren_four = (ImageView) convertView.findViewById(R.id.iv_liren_four);
			hold.miv_liren_five = (ImageView) convertView.findViewById(R.id.iv_liren_five);
			hold.miv_liren_sex = (ImageView) convertView.findViewById(R.id.iv_liren_sex);
			hold.miv_liren_seven = (ImageView) convertView.findViewById(R.id.iv_liren_seven);
			hold.miv_liren_eight = (ImageView) convertView.findViewById(R.id.iv_liren_eight);
			hold.mtv_liren_night = (TextView) convertView.findViewById(R.id.tv_liren_night);
			hold.mtv_liren_ten = (TextView) convertView.findViewById(R.id.tv_liren_ten);
			hold.mtv_liren_eleven = (TextView) convertView.findViewById(R.id.tv_liren_eleven);
			hold.mtv_liren_twoleen = (TextView) convertView.findViewById(R.id.tv_liren_twoleen);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		// Fetched once so all the setters below read the same entry.
		MainLirenInfo info = list.get(position);
		hold.mtv_liren_first.setText(info.getTv_first());
		hold.mtv_liren_night.setText(info.getTv_night());
		hold.mtv_liren_ten.setText(info.getTv_ten());
		hold.mtv_liren_eleven.setText(info.getTv_eleven());
		hold.mtv_liren_twoleen.setText(info.getTv_twoleen());
		// The placeholder keeps a reused row from showing the old image while the new one loads.
		hold.miv_liren.setImageResource(R.drawable.picture9);
		Picasso.with(ctx).load(Uri.parse(info.getIv_liren_shouye())).into(hold.miv_liren);

		// 团/促/惠 badges show when their count is positive.
		hold.miv_liren_two.setVisibility(info.getIv_two() > 0 ? View.VISIBLE : View.GONE);
		// GONE rather than INVISIBLE, so hidden badges take no space and the shown ones close up.
		hold.miv_liren_three.setVisibility(info.getIv_three() > 0 ? View.VISIBLE : View.GONE);
		hold.miv_liren_thread.setVisibility(info.getIv_thread() > 0 ? View.VISIBLE : View.GONE);
		// Stars: the n-th shows when the score is above n-1, e.g. a score of 3 shows three.
		hold.miv_liren_four.setVisibility(info.getIv_four() > 0 ? View.VISIBLE : View.GONE);
		// Each star tests its own field, not one shared score; with fields 5, 2, 2, 2, 2 the first
		// two stars show (5 > 0, 2 > 1) and the rest hide because 2 is not above 2, 3 or 4.
		hold.miv_liren_five.setVisibility(info.getIv_five() > 1 ? View.VISIBLE : View.GONE);
		hold.miv_liren_sex.setVisibility(info.getIv_sex() > 2 ? View.VISIBLE : View.GONE);
		hold.miv_liren_seven.setVisibility(info.getIv_seven() > 3 ? View.VISIBLE : View.GONE);
		hold.miv_liren_eight.setVisibility(info.getIv_eight() > 4 ? View.VISIBLE : View.GONE);

		// Set on every bind so a recycled row opens the shop it now shows; the shop id is read
		// from the list when the tap happens.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(ctx, ShopDetailsActivity.class);
				it.putExtra("toShopDetailsId", list.get(position).getLirenshopid());
				ctx.startActivity(it);
			}
		});

		return convertView;
	}

	/**
	 * One field per view in shouye_item_liren, looked up once when the row is inflated and reused
	 * on every later bind.
	 */
	private class ViewHolder {
		ImageView miv_liren;
		TextView mtv_liren_first;
		ImageView miv_liren_two;
		ImageView miv_liren_three;
		ImageView miv_liren_thread;
		ImageView miv_liren_four;
		ImageView miv_liren_five;
		ImageView miv_liren_sex;
		ImageView miv_liren_seven;
		ImageView miv_liren_eight;
		TextView mtv_liren_night;
		TextView mtv_liren_ten;
		TextView mtv_liren_eleven;
		TextView mtv_liren_twoleen;
	}

}

/*
 * Turns a list of MainTuanGouInfo items into rows of the my_item_tuangou layout, each showing five
 * text fields and one remote image, and opens GroupBuyDetailsActivity when a row is tapped. The
 * caller passes the list to the constructor and may later swap it through update. getView inflates
 * a new row only when the list view offers no recycled one, and keeps that row's child views in a
 * ViewHolder stored as its tag.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.info.MainTuanGouInfo;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainTuanGouAdapter extends BaseAdapter {

	/**
	 * The list is held by reference and read for the count, for each bind and again at click time;
	 * getCount calls size on it, so it must never be null.
	 */
	private List<MainTuanGouInfo> list;
	private Context ctx;

	public void update(List<MainTuanGouInfo> list) {
		this.list = list;
		// This makes the list view ask again for getCount and getView, so rows rebind against the
		// new list.
		notifyDataSetChanged();
		
	}
	public MainTuanGouAdapter(List<MainTuanGouInfo> list, Context ctx) {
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
		// The position doubles as the id, so ids are not stable across calls to update.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.my_item_tuangou, null);
			hold = new ViewHolder();
			hold.miv_shoucang_tuangou = (ImageView)convertView.findViewById(R.id.iv_shoucang_tuangou);
			hold.mtv_tuangou_first= (TextView)convertView.findViewById(R.id.tv_tuangou_first);
			hold.mib_tuangou_two  = (ImageButton)convertView.findViewById(R.id.ib_tuangou_two);
			hold.mib_tuangou_three = (ImageButton)convertView.findViewById(R.id.ib_tuangou_three);
			hold.mib_tuangou_four = (ImageButton)convertView.findViewById(R.id.ib_tuangou_four);
			hold.mtv_tuangou_five = (TextView)convertView.findViewById(R.id.tv_tuangou_five);
			hold.mtv_tuangou_ten =  (TextView)convertView.findViewById(R.id.tv_tuangou_ten);
			hold.mtv_tuangou_eleven = (TextView)convertView.findViewById(R.id.tv_tuangou_eleven);
			hold.mtv_tuangou_twoleen = (TextView)convertView.findViewById(R.id.tv_tuangou_twoleen);
			hold.mll_tuangou = (LinearLayout)convertView.findViewById(R.id.ll_tuangou);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder)convertView.getTag();
		}
		hold.mtv_tuangou_first.setText(list.get(position).getTv_tuangou_first());
		hold.mtv_tuangou_five.setText(list.get(position).getTv_tuangou_five());
		hold.mtv_tuangou_ten.setText(list.get(position).getTv_tuangou_ten());
		hold.mtv_tuangou_eleven.setText(list.get(position).getTv_tuangou_eleven());
		hold.mtv_tuangou_twoleen.setText(list.get(position).getTv_tuangou_twoleen());
		// The bundled drawable is set on every bind before Picasso loads the item's URL into the
		// same view, so a reused row does not start with the previous item's image.
		hold.miv_shoucang_tuangou.setImageResource(R.drawable.picture1);
		String urlPath = list.get(position).getIv_shoucang_tuangou();
		Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.miv_shoucang_tuangou);	
	
		// Each bind replaces the row's listener. It captures position but reads the list only when
		// tapped, so after update it looks up that position in the new list.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int shopid =  list.get(position).getShoucangtuangouid();
					
				Intent it = new Intent(ctx,GroupBuyDetailsActivity.class);
				// The item's int id travels as the toGroupBuyId extra.
				it.putExtra("toGroupBuyId",shopid);
				ctx.startActivity(it);
				
			}
		});
		
		return convertView;
	}

	/**
	 * Holds one inflated row's child views so that binding a recycled row needs no findViewById
	 * calls.
	 */
	private class ViewHolder {
		ImageView miv_shoucang_tuangou;
		TextView  mtv_tuangou_first;
		ImageButton mib_tuangou_two;
		ImageButton mib_tuangou_three;
		ImageButton mib_tuangou_four;
		TextView mtv_tuangou_five;
		TextView mtv_tuangou_ten;
		TextView mtv_tuangou_eleven;
		TextView mtv_tuangou_twoleen;
		LinearLayout mll_tuangou;

	}

}

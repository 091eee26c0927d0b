/*
 * Binds today's goods (TodayGoodMessageInfo) to list rows. Each row gets shop name, distance,
 * message, prices and sold count. Its image is first set to a bundled drawable and then loaded
 * from the item's URL with Picasso. A click logs the item's id and opens GroupBuyDetailsActivity
 * with it under "toGroupBuyId", the key the other adapters use. update replaces the list and
 * redraws.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.info.TodayGoodMessageInfo;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TodayGoodListAdapter extends BaseAdapter {
	private List<TodayGoodMessageInfo> list;
	private Context ctx;
	
/**
 * The adapter keeps the passed reference, not a copy, and every later count and bind reads it.
 */
public void update(List<TodayGoodMessageInfo> list){
	this.list=list;
	notifyDataSetChanged();
}
public TodayGoodListAdapter(List<TodayGoodMessageInfo> list, Context ctx) {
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
	
		return   list.get(position);
	}
	@Override
	public long getItemId(int position) {
	
		// The id is just the position, so it is not tied to the item.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {//得到每个条目
		ViewHolder hold=null;
		// Views are looked up only when a row is inflated, and a recycled row hands back its
		// holder from the tag.
		if(convertView==null){
			convertView=View.inflate(ctx, R.layout.home_todaygood_list_itemview, null);
			hold=new ViewHolder();
			hold.mGoodImg=(ImageView) convertView.findViewById(R.id.TodayGood_ListImg);
			hold.mShopName=(TextView) convertView.findViewById(R.id.TodayGood_ShopName);
			hold.mShopDistance=(TextView) convertView.findViewById(R.id.TodayGood_ShopKm);
			hold.mShopMessage=(TextView) convertView.findViewById(R.id.HomeSalesGoodMessage);
			hold.mGoodNewPrice=(TextView) convertView.findViewById(R.id.TodayGood_GoodNewPrice);
			hold.mGoodOldPrice=(TextView) convertView.findViewById(R.id.TodayGood_GoodOldPrice);
			hold.mShopSelled=(TextView) convertView.findViewById(R.id.HomeSalesGoodSelled2);
			convertView.setTag(hold);
		}else{
			hold=(ViewHolder) convertView.getTag();
		}
		hold.mShopName.setText(list.get(position).getTodayGoodShopName());
		hold.mShopDistance.setText(list.get(position).getTodayGoodShopDistance());
		hold.mShopMessage.setText(list.get(position).getTodayGoodShopMessage());
		hold.mGoodNewPrice.setText(list.get(position).getTodayGoodNewPrice());
		hold.mGoodOldPrice.setText(list.get(position).getTodayGoodOldPrice());
		hold.mShopSelled.setText(list.get(position).getTodayGoodShopSelled());
		// The local drawable is set first so that a reused row shows it, not the previous item's
		// picture, while Picasso fetches the new URL.
		hold.mGoodImg.setImageResource(R.drawable.picture1);
		String urlPath=list.get(position).getTodayGoodImg();
	    Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.mGoodImg);	
	    // Set on every bind because recycled rows change position, and the captured position is
	    // read from the current list when the click happens.
	    convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// This id is what the details screen is given; it is logged with an empty tag
				// before the launch.
				int shopid=list.get(position).getTodaygoodid();
				Log.e("", "shopid:"+shopid);
				Intent it=new Intent(ctx, GroupBuyDetailsActivity.class);
				it.putExtra("toGroupBuyId", shopid);
				ctx.startActivity(it);
			}
		});
		
		return convertView;
	}
	private class ViewHolder{
		ImageView mGoodImg;
		TextView mShopName,mShopDistance,mShopMessage;
		TextView mGoodNewPrice,mGoodOldPrice,mShopSelled;
	}
}

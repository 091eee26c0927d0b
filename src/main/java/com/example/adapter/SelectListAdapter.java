/*
 * Fills a list of goods from SelectGoodMessageInfo items. getView inflates a row or reuses one and
 * writes the item's texts into it. It loads the item's image URL through Picasso and sets a click
 * that opens GroupBuyDetailsActivity with the item's shop id under "toGroupBuyId". update swaps in
 * a new list and redraws, so every later getCount, getItem and getView call reads that list.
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

import com.example.info.SelectGoodMessageInfo;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectListAdapter extends BaseAdapter {
private List<SelectGoodMessageInfo> list;
private Context ctx;

public SelectListAdapter(List<SelectGoodMessageInfo> list, Context ctx) {
	super();
	this.list = list;
	this.ctx = ctx;
}
/**
 * Keeps the reference it is given rather than a copy, and replaces the old list instead of merging
 * with it.
 */
public void update(List<SelectGoodMessageInfo> list){
	this.list=list;
	notifyDataSetChanged();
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
	
		// The id is only the position, so it changes when rows shift and is not tied to the item.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {//得到每个条目
		ViewHolder hold=null;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run once per inflated row.
		if(convertView==null){
			convertView=View.inflate(ctx, R.layout.select_list_itemview, null);
			hold=new ViewHolder();
			hold.mGoodImg=(ImageView) convertView.findViewById(R.id.SelectListImg);
			hold.mShopName=(TextView) convertView.findViewById(R.id.SelectListShopName);
			hold.mShopDistance=(TextView) convertView.findViewById(R.id.SelectListShopKm);
			hold.mShopMessage=(TextView) convertView.findViewById(R.id.SelectGoodMessage);
			hold.mGoodNewPrice=(TextView) convertView.findViewById(R.id.SelectGoodNewPrice);
			hold.mGoodOldPrice=(TextView) convertView.findViewById(R.id.SelectGoodOldPrice);
			hold.mShopSelled=(TextView) convertView.findViewById(R.id.SelectListGoodSelled);
			convertView.setTag(hold);
		}else{
			hold=(ViewHolder) convertView.getTag();
		}
		hold.mShopName.setText(list.get(position).getSelectShopName());
		hold.mShopDistance.setText(list.get(position).getSelectShopDistance());
		hold.mShopMessage.setText(list.get(position).getSelectShopMessage());
		hold.mGoodNewPrice.setText(list.get(position).getSelectNewPrice());
		hold.mGoodOldPrice.setText(list.get(position).getSelectOldPrice());
		hold.mShopSelled.setText(list.get(position).getSelectShopSelled());
		String urlPath=list.get(position).getSelectImgPath();
		Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.mGoodImg);
		// The listener is set again on every bind because a recycled row may now show another
		// position, and the list is read at click time, so the click uses whatever list update
		// last set.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int selectShopId=list.get(position).getSelectShopId();
				Intent intent=new Intent(ctx, GroupBuyDetailsActivity.class);
				intent.putExtra("toGroupBuyId", selectShopId);
				ctx.startActivity(intent);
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

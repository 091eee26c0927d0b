/*
 * Binds one shop's group-buy offers (ShopGroupBuyInfo) to list rows. Each row shows the offer
 * name, new and old price and count, with the same bundled drawable as its image. A click opens
 * GroupBuyDetailsActivity with the offer's id under "toGroupBuyId", and update replaces the
 * backing list and redraws.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.info.ShopGroupBuyInfo;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.R;

import java.util.List;

public class ShopDetailsListAdapter extends BaseAdapter {
private List<ShopGroupBuyInfo> list;
	private Context ctx;
	
	
public ShopDetailsListAdapter(List<ShopGroupBuyInfo> list, Context ctx) {
		super();
		this.list = list;
		this.ctx = ctx;
	}
public void update(List<ShopGroupBuyInfo> list){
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
	
		// Position doubles as the id, so ids are not stable across updates.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {//得到每个条目
		ViewHolder hold=null;
		// Only a fresh row inflates and looks up its five views, and a reused row gets them back
		// from its tag.
		if(convertView==null){
			convertView=View.inflate(ctx, R.layout.shop_details_itemlv, null);
			hold=new ViewHolder();
			hold.mTuangouGoodImg=(ImageView) convertView.findViewById(R.id.ShopDetails_TuangouGoodImg);
			hold.mPersonNum=(TextView) convertView.findViewById(R.id.ShopDetails_PersonNumTv);
			hold.mGoodNewPrice=(TextView) convertView.findViewById(R.id.ShopDetails_GoodNewPrice);
			hold.mGoodOldPrice=(TextView) convertView.findViewById(R.id.ShopDetails_GoodOldPrice);
			hold.mSelledSum=(TextView) convertView.findViewById(R.id.ShopDetils_Selled);
			convertView.setTag(hold);
		}else{
			hold=(ViewHolder) convertView.getTag();
		}
		// A fixed drawable is set on every bind, so a reused row never keeps another offer's
		// picture.
		hold.mTuangouGoodImg.setImageResource(R.drawable.pingjiatupian4);
		// The offer name goes into the view held as mPersonNum.
		hold.mPersonNum.setText(list.get(position).getShopGrouoBuyName());
		hold.mGoodNewPrice.setText(list.get(position).getShopGroupBuyNewPrice());
		hold.mGoodOldPrice.setText(list.get(position).getShopGroupBuyOldPrice());
		hold.mSelledSum.setText(list.get(position).getShopGroupBuyCount());
		
		// Rebinding replaces the listener so that the captured position matches the row's current
		// item.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int groupId=list.get(position).getShopGroupBuyId();
				Intent intent=new Intent(ctx, GroupBuyDetailsActivity.class);
				intent.putExtra("toGroupBuyId", groupId);
				ctx.startActivity(intent);
				}
		});
		
		return convertView;
	}
	private class ViewHolder{
		TextView mPersonNum,mGoodNewPrice,mGoodOldPrice,mSelledSum;
		ImageView mTuangouGoodImg;
	}

}

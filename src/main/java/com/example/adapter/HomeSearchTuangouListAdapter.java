/*
 * Renders one shop's group buys: each row shows a Picasso-loaded picture plus name, current price,
 * old price, sold count and rating text from a HomeSearchTuangouListInfo. Tapping a row starts
 * GroupBuyDetailsActivity with the group buy id under "toGroupBuyId". The same adapter serves
 * search results with isMeishi false and the meishi page with isMeishi true, and only in the
 * latter does the static My_pager_meishi.openFlag, read at click time, stop the tap.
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

import com.example.info.HomeSearchTuangouListInfo;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.My_pager_meishi;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 商家下的团购列表的适配器,点击打开团购详情。
 * isMeishi为true时在美食页中,和商家一样:下拉菜单打开时(My_pager_meishi.openFlag)不跳转
 */
public class HomeSearchTuangouListAdapter extends BaseAdapter {
	private List<HomeSearchTuangouListInfo> list;
	private Context ctx;
	/**
	 * Fixed at construction; decides whether a click consults My_pager_meishi.openFlag.
	 */
	private boolean isMeishi;

	public HomeSearchTuangouListAdapter(List<HomeSearchTuangouListInfo> list, Context ctx, boolean isMeishi) {
		this.list = list;
		this.ctx = ctx;
		this.isMeishi = isMeishi;
	}

	/**
	 * Stores the given list reference and has the ListView bind its rows again.
	 */
	public void update(List<HomeSearchTuangouListInfo> list) {
		this.list = list;
		notifyDataSetChanged();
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
			convertView = View.inflate(ctx, R.layout.homesearch_tuangoulistitem, null);
			hold = new ViewHolder();
			hold.mGroupBuyImg = (ImageView) convertView.findViewById(R.id.SearchList_GroupBuyImg);
			hold.mGroupbuyName = (TextView) convertView.findViewById(R.id.SearchList_GroupbuyName);
			hold.mCurrentPrice = (TextView) convertView.findViewById(R.id.SearchList_CurrentPrice);
			hold.mOldPrice = (TextView) convertView.findViewById(R.id.SearchList_OldPrice);
			hold.mSelled = (TextView) convertView.findViewById(R.id.SearchList_Selled);
			hold.mHaopingdu = (TextView) convertView.findViewById(R.id.SearchList_Haopingdu);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		hold.mGroupbuyName.setText(list.get(position).getSearchList_GroupbuyName());
		hold.mCurrentPrice.setText(list.get(position).getSearchList_CurrentPrice());
		hold.mOldPrice.setText(list.get(position).getSearchList_OldPrice());
		hold.mSelled.setText(list.get(position).getSearchList_Selled());
		hold.mHaopingdu.setText(list.get(position).getSearchList_Haopingdu());
		// The placeholder is set before the load so a recycled row does not keep another group
		// buy's picture while the new one downloads.
		hold.mGroupBuyImg.setImageResource(R.drawable.picture1);
		String urlPath = list.get(position).getSearchList_GroupBuyImg();
		Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.mGroupBuyImg);

		// The whole row is the click target; the listener is replaced on each bind so it captures
		// the position this row now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tested inside onClick rather than at bind time so the flag's value at the moment
				// of the tap decides; with isMeishi false the check never blocks.
				if (isMeishi && My_pager_meishi.openFlag) {
					return;
				}
				// Read when the tap happens, so an update() between bind and click uses the new
				// list's entry at that position.
				int groupId = list.get(position).getSearchList_GroupBuyId();
				Intent intent = new Intent(ctx, GroupBuyDetailsActivity.class);
				intent.putExtra("toGroupBuyId", groupId);
				ctx.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView mGroupBuyImg;
		TextView mGroupbuyName, mCurrentPrice, mOldPrice, mSelled, mHaopingdu;
	}

}

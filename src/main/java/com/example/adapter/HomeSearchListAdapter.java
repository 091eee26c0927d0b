/*
 * Builds the search result list: each row binds one HomeSearchListDataInfo to a name, an area and
 * five star icons, and nests a ListView of that shop's group buys driven by a fresh
 * HomeSearchTuangouListAdapter. A tap on the shop area starts ShopDetailsActivity with the shop id
 * under "toShopDetailsId". The caller hands in the list and later swaps it through update(), which
 * makes every visible row bind again.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.info.HomeSearchListDataInfo;
import com.example.info.HomeSearchTuangouListInfo;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.ShopDetailsActivity;

import java.util.List;

/**
 * 搜索结果:每行一个商家(名称、星级、地区),下面列出它的团购;点商家打开商家详情
 */
public class HomeSearchListAdapter extends BaseAdapter {
	private List<HomeSearchListDataInfo> list;
	private Context ctx;

	public HomeSearchListAdapter(List<HomeSearchListDataInfo> list, Context ctx) {
		this.list = list;
		this.ctx = ctx;
	}

	/**
	 * Keeps the caller's list object rather than a copy, then notifyDataSetChanged makes the
	 * ListView call getCount and getView again.
	 */
	public void update(List<HomeSearchListDataInfo> list) {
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
		// The position doubles as the id, so ids do not stay with an entry once update() replaces
		// the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.homesearch_listitem, null);
			hold = new ViewHolder();
			hold.mShopLayout = (LinearLayout) convertView.findViewById(R.id.Meishi_shangjia_xiangqing);
			hold.mShopName = (TextView) convertView.findViewById(R.id.SearchList_ShopName);
			// The five stars are kept in an array in display order so the rating loop can index
			// them.
			hold.mStarImgs = new ImageView[] {
					(ImageView) convertView.findViewById(R.id.SearchList_StarImg1),
					(ImageView) convertView.findViewById(R.id.SearchList_StarImg2),
					(ImageView) convertView.findViewById(R.id.SearchList_StarImg3),
					(ImageView) convertView.findViewById(R.id.SearchList_StarImg4),
					(ImageView) convertView.findViewById(R.id.SearchList_StarImg5) };
			hold.mArea = (TextView) convertView.findViewById(R.id.SearchList_Area);
			hold.mTuangouLv = (ListView) convertView.findViewById(R.id.Tuanguolistview);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		hold.mShopName.setText(list.get(position).getSearchListShopName());
		hold.mArea.setText(list.get(position).getSearchListArea());

		// 评分0-5,亮几颗星
		double point = list.get(position).getSearchListShopAvgPoint();
		// Star i lights when the score reaches i + 1; a score of 3.5 lights stars 0 to 2 but not
		// star 3, which needs 4, so half points round down.
		for (int i = 0; i < hold.mStarImgs.length; i++) {
			hold.mStarImgs[i].setImageResource(point >= i + 1 ? R.drawable.star : R.drawable.star1);
		}

		// A new listener is set on every bind so a recycled row opens the shop it now shows; the
		// list is read at click time, so after update() the current list is used.
		hold.mShopLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(ctx, ShopDetailsActivity.class);
				it.putExtra("toShopDetailsId", list.get(position).getSearchListShopId());
				ctx.startActivity(it);
			}
		});

		// 没有团购的商家(tuangou为空)不显示团购列表
		List<HomeSearchTuangouListInfo> tuangouList = list.get(position).getTuangouList();
		// Both branches set visibility because a recycled row may still carry the state left by a
		// previous shop.
		if (tuangouList == null || tuangouList.isEmpty()) {
			hold.mTuangouLv.setVisibility(View.GONE);
		} else {
			hold.mTuangouLv.setVisibility(View.VISIBLE);
			// isMeishi is false here, so group buy taps in search results always open their detail
			// screen.
			hold.mTuangouLv.setAdapter(new HomeSearchTuangouListAdapter(tuangouList, ctx, false));
			// Called after setAdapter so it works on the adapter just attached.
			MainMeishiAdapter.setListViewHeightBasedOnChildren(hold.mTuangouLv);
		}
		return convertView;
	}

	private class ViewHolder {
		LinearLayout mShopLayout;
		TextView mShopName, mArea;
		ImageView[] mStarImgs;
		ListView mTuangouLv;
	}

}

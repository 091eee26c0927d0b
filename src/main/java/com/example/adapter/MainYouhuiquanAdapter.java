/*
 * Lists MainYouhuiquanInfo items in rows of the my_item_youhuiquan layout, filling three text
 * fields per row, and opens GroupBuyDetailsActivity with the item's id when a row is tapped. Rows
 * are recycled through a ViewHolder kept as the view tag. The list can be replaced through update,
 * which asks the list view to rebind.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.info.MainYouhuiquanInfo;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.R;

import java.util.List;

public class MainYouhuiquanAdapter extends BaseAdapter {
 
	/**
	 * The list is read at bind time and again inside each click listener; getCount calls size on
	 * it, so it must not be null.
	 */
	private List<MainYouhuiquanInfo> list;
	private Context ctx;

	public void update(List<MainYouhuiquanInfo> list) {
		this.list = list;
		notifyDataSetChanged();
		
	}
	/**
	 * The caller's list is stored as given, not copied.
	 */
	public MainYouhuiquanAdapter(List<MainYouhuiquanInfo> lits, Context ctx) {
		this.list=lits;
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
			convertView = View.inflate(ctx, R.layout.my_item_youhuiquan, null);
			hold = new ViewHolder();
			hold.mll_youhuiquan = (LinearLayout)convertView.findViewById(R.id.ll_youhuiquan);
			hold.miv_youhuiquan_first = (ImageView)convertView.findViewById(R.id.iv_youhuiquan_first);
			hold.mtv_youhuiquan_two= (TextView)convertView.findViewById(R.id.tv_youhuiquan_two);
			hold.mtv_youhuiquan_three  = (TextView)convertView.findViewById(R.id.tv_youhuiquan_three);
			hold.mtv_youhuiquan_four = (TextView)convertView.findViewById(R.id.tv_youhuiquan_four);
			hold.mtv_youhuiquan_five = (TextView)convertView.findViewById(R.id.tv_youhuiquan_five);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder)convertView.getTag();
		}
		// This row binds only three texts, with no image loading, and the other holder views keep
		// their layout defaults.
		hold.mtv_youhuiquan_three.setText(list.get(position).getTv_youhuiquan_three());
		hold.mtv_youhuiquan_four.setText(list.get(position).getTv_youhuiquan_four());
		hold.mtv_youhuiquan_five.setText(list.get(position).getTv_youhuiquan_five());

		
		// Each bind installs a new listener. The tapped item is looked up at click time by its
		// captured position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int shopid =  list.get(position).getYouhuiquanid();
					
				Intent it = new Intent(ctx,GroupBuyDetailsActivity.class);
				// This reuses the toGroupBuyId key, here carrying the value from getYouhuiquanid.
				it.putExtra("toGroupBuyId",shopid);
				ctx.startActivity(it);
				
			}
		});
		
		return convertView;
	}

	private class ViewHolder {
		ImageView miv_youhuiquan_first;
		TextView  mtv_youhuiquan_two;
		TextView  mtv_youhuiquan_three;
		TextView  mtv_youhuiquan_four;
		TextView   mtv_youhuiquan_five;
		LinearLayout  mll_youhuiquan;
	}

}

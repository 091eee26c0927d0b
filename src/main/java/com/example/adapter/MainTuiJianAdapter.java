/*
 * Feeds a list of MainTuiJianInfo items into rows of the my_item_tuijian layout, showing four text
 * fields and a remote image per row, and opens GroupBuyDetailsActivity on a tap. The list comes
 * from the constructor and can be replaced through update, which triggers a full rebind. getView
 * builds a row and its ViewHolder only when no recycled row is offered. The same list reference is
 * read at bind time and again inside each click listener.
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

import com.example.info.MainTuiJianInfo;
import com.exanple.net.LoadImg;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainTuiJianAdapter extends BaseAdapter {
	private LoadImg load;
	/**
	 * The list must not be null, because getCount calls size on it. It is shared by reference with
	 * the caller, so changes the caller makes after update show up on the next rebind.
	 */
	private List<MainTuiJianInfo> list;
	private Context ctx;

	/**
	 * This swaps the reference and then calls notifyDataSetChanged, in that order, so the rebind
	 * reads the new list.
	 */
	public void update(List<MainTuiJianInfo> list) {
		this.list = list;
		notifyDataSetChanged();

	}

	public MainTuiJianAdapter(List<MainTuiJianInfo> list, Context ctx) {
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
		// Position-based ids change whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		// Only a fresh row pays for inflation and fifteen lookups. A recycled row brings its
		// holder back through getTag.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.my_item_tuijian, null);
			hold = new ViewHolder();
			hold.miv_my_tuijian = (ImageView) convertView.findViewById(R.id.iv_my_tuijian);
			hold.mtv_tuijian_first = (TextView) convertView.findViewById(R.id.tv_tuijian_first);
			hold.miv_tuijian_two = (ImageView) convertView.findViewById(R.id.iv_tuijian_two);
			hold.miv_tuijian_three = (ImageView) convertView.findViewById(R.id.iv_tuijian_three);
			hold.miv_tuijian_four = (ImageView) convertView.findViewById(R.id.iv_tuijian_four);
			hold.miv_tuijian_five = (ImageView) convertView.findViewById(R.id.iv_tuijian_five);
			hold.miv_tuijian_sex  = (ImageView) convertView.findViewById(R.id.iv_tuijian_sex);
			hold.miv_tuijian_seven = (ImageView) convertView.findViewById(R.id.iv_tuijian_seven);
			hold.miv_tuijian_eight = (ImageView) convertView.findViewById(R.id.iv_tuijian_eight);
			hold.mtv_tuijian_night = (TextView) convertView.findViewById(R.id.tv_tuijian_night);
			hold.mtv_tuijian_ten = (TextView) convertView.findViewById(R.id.tv_tuijian_ten);
			hold.mtv_tuijian_eleven = (TextView) convertView.findViewById(R.id.tv_tuijian_eleven);
			hold.mtv_tuijian_twoleen = (TextView) convertView.findViewById(R.id.tv_tuijian_twoleen);
			hold.miv_tuijian_thread = (ImageView) convertView.findViewById(R.id.iv_tuijian_thread);
			hold.mtv_tuijian_fourteen = (TextView) convertView.findViewById(R.id.tv_tuijian_fourteen);


			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		// Only these four text views and the main image are written per item. Other views in the
		// holder keep whatever the layout or a previous bind left in them.
		hold.mtv_tuijian_first.setText(list.get(position).getTv_tuijian_first());
		hold.mtv_tuijian_eleven.setText(list.get(position).getTv_tuijian_eleven());
		hold.mtv_tuijian_twoleen.setText(list.get(position).getTv_tuijian_twoleen());
		hold.mtv_tuijian_fourteen.setText(list.get(position).getTv_tuijian_fourteen());
		// The fixed drawable is applied on every bind, before the Picasso load targets the same
		// ImageView.
		hold.miv_my_tuijian.setImageResource(R.drawable.picture1);
		String urlPath = list.get(position).getIv_my_tuijian();
		Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.miv_my_tuijian);

		// A fresh listener is attached on every bind. Because it reads list.get(position) when
		// tapped, a tap after update resolves against the replacement list.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int groupid = list.get(position).getTuijianid();

				Intent it = new Intent(ctx,GroupBuyDetailsActivity.class);
				// The same toGroupBuyId key as in the group-buy adapter, here carrying
				// getTuijianid.
				it.putExtra("toGroupBuyId",groupid);
				ctx.startActivity(it);

			}
		});

		return convertView;
	}

	/**
	 * One instance per inflated row, attached as the row's tag, caching child views so a recycled
	 * row skips findViewById.
	 */
	private class ViewHolder {
		ImageView miv_my_tuijian;
		TextView  mtv_tuijian_first;
		ImageView  miv_tuijian_two;
		ImageView  miv_tuijian_three;
		ImageView  miv_tuijian_four;
		ImageView  miv_tuijian_five;
		ImageView  miv_tuijian_sex;
		ImageView  miv_tuijian_seven;
		ImageView  miv_tuijian_eight;
		ImageView  miv_tuijian_thread;
		TextView   mtv_tuijian_night;
		TextView   mtv_tuijian_ten;
		TextView   mtv_tuijian_eleven;
		TextView   mtv_tuijian_twoleen;
		TextView   mtv_tuijian_fourteen;
	}

}

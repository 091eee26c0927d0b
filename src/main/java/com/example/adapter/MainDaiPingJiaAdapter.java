/*
 * Fills a list of orders from MainDaipingjiaInfo: each row shows a Picasso-loaded image and three
 * texts, and its button starts MyPingjiaActivity carrying the entry's dingdandaipingjiaid under
 * "DiandanGroupId". Rows are recycled through a ViewHolder kept as the view's tag. With no
 * update() method, the list passed to the constructor stays the data source.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.info.MainDaipingjiaInfo;
import com.fenlaro.jiemao.MyPingjiaActivity;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 订单 待评价列表的适配器;评价按钮打开评价页(同全部订单的评价按钮)
 */
public class MainDaiPingJiaAdapter extends BaseAdapter {
	private List<MainDaipingjiaInfo> list;
	private Context ctx;

	public MainDaiPingJiaAdapter(List<MainDaipingjiaInfo> list, Context ctx) {
		this.list = list;
		this.ctx = ctx;
	}

	/**
	 * These still override BaseAdapter without the annotation; the count follows the list size at
	 * the time of the call.
	 */
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Both branches below assign hold, so the null start value is never read.
		ViewHolder hold = null;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.my_item_daipingjia, null);
			hold = new ViewHolder();
			hold.miv_dingdan_daipingjia = (ImageView) convertView.findViewById(R.id.iv_dingdan_daipingjia);
			hold.mtv_daipingjia_first = (TextView) convertView.findViewById(R.id.tv_daipingjia_first);
			hold.mtv_daipingjia_twoleen = (TextView) convertView.findViewById(R.id.tv_daipingjia_twoleen);
			hold.mtv_daipingjia_thread = (TextView) convertView.findViewById(R.id.tv_daipingjia_thread);
			hold.miv_daipingjia_fourteen = (Button) convertView.findViewById(R.id.iv_daipingjia_fourteen);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}

		hold.mtv_daipingjia_first.setText(list.get(position).getTv_daipingjia_first());
		hold.mtv_daipingjia_twoleen.setText(list.get(position).getTv_daipingjia_twoleen());
		hold.mtv_daipingjia_thread.setText(list.get(position).getTv_daipingjia_thread());

		// Placeholder first, so a recycled row does not show another order's image while Picasso
		// loads this one.
		hold.miv_dingdan_daipingjia.setImageResource(R.drawable.picture1);
		String urlPath = list.get(position).getIv_dingdan_daipingjia();
		Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.miv_dingdan_daipingjia);

		// Only the button opens the review screen, not the whole row; the listener is reset each
		// bind so a reused button targets the order now shown.
		hold.miv_daipingjia_fourteen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(ctx, MyPingjiaActivity.class);
				it.putExtra("DiandanGroupId", list.get(position).getDingdandaipingjiaid());
				ctx.startActivity(it);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView miv_dingdan_daipingjia;
		TextView mtv_daipingjia_first,
		mtv_daipingjia_twoleen,
		mtv_daipingjia_thread;
		Button miv_daipingjia_fourteen;
	}

}

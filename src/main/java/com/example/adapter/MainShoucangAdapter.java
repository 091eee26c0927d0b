/*
 * Binds a list of MainShangjiaInfo records to rows inflated from my_item_shoucang. Each row shows
 * five text fields and a remote image, and a tap opens ShopDetailsActivity with that row's id.
 * Rows are recycled through a ViewHolder stored as the view's tag, so the findViewById lookups run
 * once per inflated row. getView, the click listeners and initGroupBuyNoCollect all read the same
 * list field, and update swaps that field and triggers a redraw. initGroupBuyNoCollect hands a
 * request to HttpThreadUtils, and collectHandler turns the JSON reply into a toast or a dialog.
 */
package com.example.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainShangjiaInfo;
import com.example.utils.PreferenceUtil;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.ShopDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainShoucangAdapter extends BaseAdapter {

	private Context ctx;
	private List<MainShangjiaInfo> list;

	/**
	 * Replaces the held list reference without copying it, then calls notifyDataSetChanged so the
	 * list view asks getCount and getView again against the new data.
	 */
	public void update(List<MainShangjiaInfo> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	/**
	 * The caller's list is kept by reference, so later edits to it appear only after a refresh. A
	 * null list makes getCount throw.
	 */
	public MainShoucangAdapter(List<MainShangjiaInfo> list, Context ctx) {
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
		// The row index doubles as the id, so ids do not stay with an item when update reorders or
		// replaces entries.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		// A null convertView means no row is free for reuse, so one is inflated and its child
		// views are cached in a ViewHolder tag. Otherwise the cached holder is taken back from the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.my_item_shoucang, null);
			hold = new ViewHolder();
			hold.miv_shoucang_shangjia = (ImageView) convertView
					.findViewById(R.id.iv_shoucang_shangjia);
			hold.mtv_shangjia_first = (TextView) convertView
					.findViewById(R.id.tv_shangjia_first);
			hold.mib_shangjia_two = (ImageButton) convertView
					.findViewById(R.id.ib_shangjia_two);
			hold.mib_shangjia_three = (ImageButton) convertView
					.findViewById(R.id.ib_shangjia_three);
			hold.mib_shangjia_four = (ImageButton) convertView
					.findViewById(R.id.ib_shangjia_four);
			hold.mtv_shangjia_five = (TextView) convertView
					.findViewById(R.id.tv_shangjia_five);
			hold.miv_shangjia_sex = (ImageView) convertView
					.findViewById(R.id.iv_shangjia_sex);
			hold.miv_shangjia_seven = (ImageView) convertView
					.findViewById(R.id.iv_shangjia_seven);
			hold.miv_shangjia_eight = (ImageView) convertView
					.findViewById(R.id.iv_shangjia_eight);
			hold.miv_shangjia_night = (ImageView) convertView
					.findViewById(R.id.iv_shangjia_night);
			hold.miv_shangjia_ten = (ImageView) convertView
					.findViewById(R.id.iv_shangjia_ten);
			hold.mtv_shangjia_eleven = (TextView) convertView
					.findViewById(R.id.tv_shangjia_eleven);
			hold.mtv_shangjia_twoleen = (TextView) convertView
					.findViewById(R.id.tv_shangjia_twoleen);
			hold.mtv_shangjia_thread = (TextView) convertView
					.findViewById(R.id.tv_shangjia_thread);
			hold.mll_shoucang = (LinearLayout) convertView
					.findViewById(R.id.ll_shoucang);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}

		hold.mtv_shangjia_first.setText(list.get(position)
				.getTv_shangjia_first());
		hold.mtv_shangjia_five.setText(list.get(position)
				.getTv_shangjia_five());
		hold.mtv_shangjia_eleven.setText(list.get(position)
				.getTv_shangjia_eleven());
		hold.mtv_shangjia_twoleen.setText(list.get(position)
				.getTv_shangjia_twoleen());
		hold.mtv_shangjia_thread.setText(list.get(position)
				.getTv_shangjia_thread());
		// The placeholder is set first so a recycled row does not keep showing the previous item's
		// picture while Picasso fetches this one.
		hold.miv_shoucang_shangjia.setImageResource(R.drawable.picture1);
		String urlPath = list.get(position).getIv_shoucang_shangjia();
		Picasso.with(ctx).load(Uri.parse(urlPath))
				.into(hold.miv_shoucang_shangjia);

		// A fresh listener is attached on every bind so a recycled row opens the item now at this
		// position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int shopid = list.get(position).getShoucangshangjiaid();
				Intent it = new Intent(ctx, ShopDetailsActivity.class);
				// The shop id travels as an int extra under the key toShopDetailsId.
				it.putExtra("toShopDetailsId", shopid);
				ctx.startActivity(it);

			}
		});

		return convertView;
	}

	/**
	 * Caches a row's child views so reused rows skip findViewById. Only the large image view and
	 * the five text views are filled in getView.
	 */
	private class ViewHolder {
		ImageView miv_shoucang_shangjia;
		TextView mtv_shangjia_first;
		ImageButton mib_shangjia_two;
		ImageButton mib_shangjia_three;
		ImageButton mib_shangjia_four;
		TextView mtv_shangjia_five;
		ImageView miv_shangjia_sex;
		ImageView miv_shangjia_seven;
		ImageView miv_shangjia_eight;
		ImageView miv_shangjia_night;
		ImageView miv_shangjia_ten;
		TextView mtv_shangjia_eleven;
		TextView mtv_shangjia_twoleen;
		TextView mtv_shangjia_thread;
		LinearLayout mll_shoucang;

	}

	
	// 团购收藏
	// 收藏
		HttpHandler collectHandler = new HttpHandler() {
			// Acts only when what is 200 and arg1 is 0. It parses msg.obj as JSON and shows the
			// msg field as a long toast for status 1, or in an alert dialog with one confirm
			// button for status 2. Any other status shows nothing.
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.what == 200 && msg.arg1 == 0) {
					JSONObject obj = null;
					try {
						obj = new JSONObject(msg.obj.toString());
						int status = obj.getInt("status");
						if (status == 1) {
							Toast.makeText(ctx, obj.getString("msg"),
									Toast.LENGTH_LONG).show();
						} else if (status == 2) {
							new AlertDialog.Builder(ctx).setTitle("提示")
									.setMessage(obj.getString("msg"))
									.setPositiveButton("确定", null).show();
						}
					} catch (JSONException e) {
						// A malformed body, or a missing status or msg key, ends here and is only
						// printed, so the user gets no feedback.
						e.printStackTrace();
					}
				}

			};
		};

		/**
		 * Builds a form-encoded query with op_type 4, type 1, the stored user id and the id of the
		 * first list item. It then starts HttpThreadUtils against COLLECTURL, with collectHandler
		 * receiving the result. An empty list makes list.get(0) throw before any request is made.
		 */
		private void initGroupBuyNoCollect() {
			String parames = "op_type=4&type=1&user_id="
					+ PreferenceUtil.getPreString("id") + "&id="
					+ list.get(0).getShoucangshangjiaid()
					+ "&sign=SIGN_PLACEHOLDER";
			HttpThreadUtils collectThread = new HttpThreadUtils(HttpUrlModel.COLLECTURL,
					parames, 0, collectHandler);
			collectThread.start();
		}

	

}

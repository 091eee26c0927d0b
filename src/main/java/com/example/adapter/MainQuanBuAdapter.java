/*
 * Binds a list of MainQuanBuInfo orders into rows of my_item_quanbu and routes taps on rows and
 * buttons to detail, review or payment screens. Each row's status value decides which one of its
 * action buttons is shown. Every getView call also starts an HttpThreadUtils request for the row's
 * order. The reply reaches hand, which files it in result, and onClick later reads that map to get
 * the order number that PayOrderformActivity needs. The adapter itself is the click listener for
 * all eight buttons and finds the row through the position stored in each button's tag. update
 * swaps in a whole new list.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainQuanBuInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.fenlaro.jiemao.MyPingjiaActivity;
import com.fenlaro.jiemao.NowPayOrderDetailsActivity;
import com.fenlaro.jiemao.OrderformDetailsActivity;
import com.fenlaro.jiemao.PayOrderformActivity;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class MainQuanBuAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * The order-number replies by order id (sent as arg1), so each row's pay button reads its own.
	 */
	Map<Integer,String> result=new HashMap<Integer,String>();
	/**
	 * Receives the replies of the requests started in getView. A what of 200 stores msg.obj as a
	 * String under arg1, replacing any earlier reply for the same key, so the latest reply wins.
	 */
	HttpHandler hand=new HttpHandler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages with any other what leave result unchanged.
			switch (msg.what) {
			case 200:
				result.put(msg.arg1, (String) msg.obj);
				break;
			default:
				break;
			}
		}
		
	};
	/**
	 * Used to inflate rows, to give Picasso its context and to start every activity this adapter
	 * opens.
	 */
	private Context ctx;
	/**
	 * Read by position in getView and in both click paths, so a position must still be valid in
	 * this list when a click arrives.
	 */
	private List<MainQuanBuInfo> list;

	/**
	 * Replaces the list reference rather than copying it, then notifyDataSetChanged makes the list
	 * view ask getView for its rows again.
	 */
	public void update(List<MainQuanBuInfo> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	public MainQuanBuAdapter(List<MainQuanBuInfo> list, Context ctx) {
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
		// The id is just the position, so it changes whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		// The child views are looked up only when a new row is inflated and are cached in a
		// ViewHolder on the view's tag. A recycled view reuses them.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.my_item_quanbu, null);
			hold = new ViewHolder();
			hold.miv_dingdan_quanbu = (ImageView) convertView
					.findViewById(R.id.iv_dingdan_quanbu);
			hold.mtv_quanbu_first = (TextView) convertView
					.findViewById(R.id.tv_quanbu_first);
			hold.miv_quanbu_two = (ImageView) convertView
					.findViewById(R.id.iv_quanbu_two);
			hold.miv_quanbu_three = (ImageView) convertView
					.findViewById(R.id.iv_quanbu_three);
			hold.miv_quanbu_four = (ImageView) convertView
					.findViewById(R.id.iv_quanbu_four);
			hold.mtv_quanbu_five = (TextView) convertView
					.findViewById(R.id.tv_quanbu_five);
			hold.miv_quanbu_sex = (ImageView) convertView
					.findViewById(R.id.iv_quanbu_sex);
			hold.miv_quanbu_seven = (ImageView) convertView
					.findViewById(R.id.iv_quanbu_seven);
			hold.miv_quanbu_eight = (ImageView) convertView
					.findViewById(R.id.iv_quanbu_eight);
			hold.miv_quanbu_night = (ImageView) convertView
					.findViewById(R.id.iv_quanbu_night);
			hold.miv_quanbu_ten = (ImageView) convertView
					.findViewById(R.id.iv_quanbu_ten);
			hold.mtv_quanbu_eleven = (TextView) convertView
					.findViewById(R.id.tv_quanbu_eleven);
			hold.mtv_quanbu_twoleen = (TextView) convertView
					.findViewById(R.id.tv_quanbu_twoleen);
			hold.mtv_quanbu_thread = (TextView) convertView
					.findViewById(R.id.tv_quanbu_thread);
			hold.miv_quanbu_fourteen = (ImageView) convertView
					.findViewById(R.id.iv_quanbu_fourteen);

			hold.miv_tupian_first = (Button) convertView
					.findViewById(R.id.iv_tupian_first);
			hold.miv_tupian_two = (Button) convertView
					.findViewById(R.id.iv_tupian_two);
			hold.miv_tupian_three= (Button) convertView
					.findViewById(R.id.iv_tupian_three);
			hold.miv_tupian_four= (Button) convertView
					.findViewById(R.id.iv_tupian_four);
			hold.miv_tupian_five = (Button) convertView
					.findViewById(R.id.iv_tupian_five);
			hold.miv_tupian_sex = (Button) convertView
					.findViewById(R.id.iv_tupian_sex);
			hold.miv_tupian_seven = (Button) convertView
					.findViewById(R.id.iv_tupian_seven);
			hold.miv_quanbu_weixiaofei= (Button) convertView
					.findViewById(R.id.iv_quanbu_weixiaofei);

			hold.mll_quanbu = (LinearLayout) convertView
					.findViewById(R.id.ll_quanbu);

			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		// Text is set on every bind, so a recycled view never keeps the previous row's text.
		hold.mtv_quanbu_first.setText(list.get(position).getTv_quanbu_first());
		hold.mtv_quanbu_twoleen.setText(list.get(position)
				.getTv_quanbu_twoleen());
		hold.mtv_quanbu_thread.setText(list.get(position).getTv_quanbu_thread());

		// picture1 stays in place until Picasso finishes loading urlPath into the same ImageView.
		hold.miv_dingdan_quanbu
				.setImageResource(R.drawable.picture1);
		String urlPath=list.get(position).getIv_dingdan_quanbu();
		Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.miv_dingdan_quanbu);
		final int dingdanIndex = list.get(position).getIv_quanbu_fourteen();
		// Each status shows exactly one button: 0 weixiaofei, 1 two, 2 five, 3 four, 4 first, 5
		// seven, 6 sex, 7 three. Every branch hides all eight buttons first, so a recycled view
		// drops the button of the row it showed before. Any other value matches no branch and
		// leaves the buttons as the reused view last had them.
		if (dingdanIndex == 1) {
			hold.miv_tupian_two.setVisibility(View.GONE);
			hold.miv_tupian_five.setVisibility(View.GONE);
			hold.miv_tupian_four.setVisibility(View.GONE);
			hold.miv_tupian_first.setVisibility(View.GONE);
			hold.miv_tupian_sex.setVisibility(View.GONE);
			hold.miv_tupian_three.setVisibility(View.GONE);
			hold.miv_quanbu_weixiaofei.setVisibility(View.GONE);
			hold.miv_tupian_seven.setVisibility(View.GONE);
			hold.miv_tupian_two.setVisibility(View.VISIBLE);
		} else if (dingdanIndex == 2) {
			hold.miv_tupian_two.setVisibility(View.GONE);
			hold.miv_tupian_five.setVisibility(View.GONE);
			hold.miv_tupian_four.setVisibility(View.GONE);
			hold.miv_tupian_first.setVisibility(View.GONE);
			hold.miv_tupian_sex.setVisibility(View.GONE);
			hold.miv_tupian_three.setVisibility(View.GONE);
			hold.miv_quanbu_weixiaofei.setVisibility(View.GONE);
			hold.miv_tupian_seven.setVisibility(View.GONE);
			hold.miv_tupian_five.setVisibility(View.VISIBLE);
		} else if (dingdanIndex == 3) {
			hold.miv_tupian_two.setVisibility(View.GONE);
			hold.miv_tupian_five.setVisibility(View.GONE);
			hold.miv_tupian_four.setVisibility(View.GONE);
			hold.miv_tupian_first.setVisibility(View.GONE);
			hold.miv_tupian_sex.setVisibility(View.GONE);
			hold.miv_tupian_three.setVisibility(View.GONE);
			hold.miv_quanbu_weixiaofei.setVisibility(View.GONE);
			hold.miv_tupian_seven.setVisibility(View.GONE);
			hold.miv_tupian_four.setVisibility(View.VISIBLE);
		}else if (dingdanIndex == 4) {
			hold.miv_tupian_two.setVisibility(View.GONE);
			hold.miv_tupian_five.setVisibility(View.GONE);
			hold.miv_tupian_four.setVisibility(View.GONE);
			hold.miv_tupian_first.setVisibility(View.GONE);
			hold.miv_tupian_sex.setVisibility(View.GONE);
			hold.miv_tupian_three.setVisibility(View.GONE);
			hold.miv_quanbu_weixiaofei.setVisibility(View.GONE);
			hold.miv_tupian_seven.setVisibility(View.GONE);
			hold.miv_tupian_first.setVisibility(View.VISIBLE);
		} else if (dingdanIndex == 6) {
			hold.miv_tupian_two.setVisibility(View.GONE);
			hold.miv_tupian_five.setVisibility(View.GONE);
			hold.miv_tupian_four.setVisibility(View.GONE);
			hold.miv_tupian_first.setVisibility(View.GONE);
			hold.miv_tupian_sex.setVisibility(View.GONE);
			hold.miv_tupian_three.setVisibility(View.GONE);
			hold.miv_quanbu_weixiaofei.setVisibility(View.GONE);
			hold.miv_tupian_seven.setVisibility(View.GONE);
			hold.miv_tupian_sex.setVisibility(View.VISIBLE);
		} else if (dingdanIndex == 7) {
			hold.miv_tupian_two.setVisibility(View.GONE);
			hold.miv_tupian_five.setVisibility(View.GONE);
			hold.miv_tupian_four.setVisibility(View.GONE);
			hold.miv_tupian_first.setVisibility(View.GONE);
			hold.miv_tupian_sex.setVisibility(View.GONE);
			hold.miv_tupian_three.setVisibility(View.GONE);
			hold.miv_quanbu_weixiaofei.setVisibility(View.GONE);
			hold.miv_tupian_seven.setVisibility(View.GONE);
			hold.miv_tupian_three.setVisibility(View.VISIBLE);
		} else if (dingdanIndex == 0) {
			hold.miv_tupian_two.setVisibility(View.GONE);
			hold.miv_tupian_five.setVisibility(View.GONE);
			hold.miv_tupian_four.setVisibility(View.GONE);
			hold.miv_tupian_first.setVisibility(View.GONE);
			hold.miv_tupian_sex.setVisibility(View.GONE);
			hold.miv_tupian_three.setVisibility(View.GONE);
			hold.miv_quanbu_weixiaofei.setVisibility(View.GONE);
			hold.miv_tupian_seven.setVisibility(View.GONE);
			hold.miv_quanbu_weixiaofei.setVisibility(View.VISIBLE);
		} else if (dingdanIndex == 5) {
			hold.miv_tupian_two.setVisibility(View.GONE);
			hold.miv_tupian_five.setVisibility(View.GONE);
			hold.miv_tupian_four.setVisibility(View.GONE);
			hold.miv_tupian_first.setVisibility(View.GONE);
			hold.miv_tupian_sex.setVisibility(View.GONE);
			hold.miv_tupian_three.setVisibility(View.GONE);
			hold.miv_quanbu_weixiaofei.setVisibility(View.GONE);
			hold.miv_tupian_seven.setVisibility(View.GONE);
			hold.miv_tupian_seven.setVisibility(View.VISIBLE);
		} 
		
		// The tag is rewritten on every bind because a recycled button still carries the old row's
		// position. onClick reads this Integer to find its item.
		hold.miv_tupian_first.setTag(position);
		hold.miv_tupian_two.setTag(position);
		hold.miv_tupian_three.setTag(position);
		hold.miv_tupian_four.setTag(position);
		hold.miv_tupian_five.setTag(position);
		hold.miv_tupian_sex.setTag(position);
		hold.miv_tupian_seven.setTag(position);
		hold.miv_quanbu_weixiaofei.setTag(position);
		// All eight buttons share this adapter as their listener. onClick tells them apart by view
		// id.
		hold.miv_tupian_first.setOnClickListener(this);
		hold.miv_tupian_two.setOnClickListener(this);
		hold.miv_tupian_three.setOnClickListener(this);
		hold.miv_tupian_four.setOnClickListener(this);
		hold.miv_tupian_five.setOnClickListener(this);
		hold.miv_tupian_sex.setOnClickListener(this);
		hold.miv_quanbu_weixiaofei.setOnClickListener(this);
		hold.miv_tupian_seven.setOnClickListener(this);
		
		// A request for the order number starts on every bind, including rebinding while
		// scrolling. Its reply goes to hand, tagged with the order id.
		String parames = "order_id=" + list.get(position).getOrderId()+
				"&sign=YOUR_SIGN";
		new HttpThreadUtils(HttpUrlModel.SelectOrderNumber,
				parames, list.get(position).getOrderId(), hand).start();
		
		// Copied into a local so the anonymous listener below captures this row's status. A value
		// of 1 opens NowPayOrderDetailsActivity, and every other value opens
		// OrderformDetailsActivity.
		int status = list.get(position).getIv_quanbu_fourteen();
		// A new row listener replaces the old one on each bind, so a reused view opens the order
		// of the row it now shows.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 进入订单详情
				if (status == 1) {
					Intent it = new Intent(ctx,
							NowPayOrderDetailsActivity.class);
					it.putExtra("orderId", list.get(position).getOrderId());
					ctx.startActivity(it);
				} else {
					Intent it = new Intent(ctx, OrderformDetailsActivity.class);

					it.putExtra("orderId", list.get(position).getOrderId());
					ctx.startActivity(it);
				}
			}
		});
		return convertView;
	}

	/**
	 * Cache of the row's child views, filled once at inflation. Only some of these fields are read
	 * back in getView.
	 */
	class ViewHolder {
		LinearLayout mll_quanbu;
		ImageView miv_dingdan_quanbu;
		TextView mtv_quanbu_first;
		ImageView miv_quanbu_two;
		ImageView miv_quanbu_three;
		ImageView miv_quanbu_four;
		TextView mtv_quanbu_five;
		ImageView miv_quanbu_sex;
		ImageView miv_quanbu_seven;
		ImageView miv_quanbu_eight;
		ImageView miv_quanbu_night;
		ImageView miv_quanbu_ten;
		TextView mtv_quanbu_eleven;
		TextView mtv_quanbu_twoleen;
		TextView mtv_quanbu_thread;
		ImageView miv_quanbu_fourteen;
		Button miv_tupian_first;
		Button miv_tupian_two;
		Button miv_tupian_three;
		Button miv_tupian_four;
		Button miv_tupian_five;
		Button miv_tupian_sex;
		Button miv_tupian_seven;
		Button miv_quanbu_weixiaofei;
	}

	/**
	 * Handles taps on all eight action buttons. The position comes from the Integer tag set in
	 * getView, and the button id picks the target screen.
	 */
	@Override
	public void onClick(View v) {

		int possion = (Integer) v.getTag();
		int id = v.getId();
		// Parsed before the switch, so every click reads its row's reply even though only button
		// two uses it.
		String sn=JSONUtils.getOrderNumber(result.get(list.get(possion).getOrderId()));
		// Only one button of the set is visible for a given status, so in practice a row's click
		// lands in the case matching that status.
		switch (id) {
		// Opens OrderformDetailsActivity for this row's order id, the same target used by buttons
		// three to seven.
		case R.id.iv_quanbu_weixiaofei:
			
			Intent itweixiaofei = new Intent(ctx, OrderformDetailsActivity.class);

			itweixiaofei.putExtra("orderId", list.get(possion).getOrderId());
			ctx.startActivity(itweixiaofei);
			
			break;
			
		// Opens MyPingjiaActivity and passes the row's getDingdanquanbuid value rather than the
		// order id.
		case R.id.iv_tupian_first:
			Intent it1 = new Intent(ctx, MyPingjiaActivity.class);
			it1.putExtra("DiandanGroupId", list.get(possion).getDingdanquanbuid());
			ctx.startActivity(it1);
			break;
		case R.id.iv_tupian_two:
			// A non-empty sn is the only condition for opening payment. Otherwise, for example
			// when no reply for this order has reached the handler, a short toast is shown.
			if (!sn.equals("")) {
				Double groupNumber = Double.parseDouble(list.get(possion)
						.getTv_quanbu_twoleen());
				Double groupPrice = Double.parseDouble(list.get(possion)
						.getTv_quanbu_thread());
				// The unit price is the total divided by the count. For example, tv_quanbu_thread
				// "100" with tv_quanbu_twoleen "4" gives 25.0. Both strings must parse as numbers
				// or parseDouble throws NumberFormatException. A count of "0" yields Infinity
				// instead of an exception.
				Double Singleprice = groupPrice / groupNumber;
				PreferenceUtil.setPreInt("order", 1);
				// The payment screen receives the order number, shop name, computed unit price,
				// and the count and total as their original strings.
				Intent orderIntent = new Intent(ctx, PayOrderformActivity.class);
				orderIntent.putExtra("order_sn", sn);
				Log.e("", "sn:"+sn);
				orderIntent.putExtra("GroupBuyShopName", list.get(possion)
						.getTv_quanbu_first());
				orderIntent.putExtra("GroupBuyPrice", Singleprice);
				orderIntent.putExtra("GroupBuyGoodNum", list.get(possion)
						.getTv_quanbu_twoleen());
				orderIntent.putExtra("GroupBuyPriceSum", list.get(possion)
						.getTv_quanbu_thread());
				ctx.startActivity(orderIntent);
			}else {
				Toast.makeText(ctx, "订单编号获取失败", Toast.LENGTH_SHORT).show();
			}
			
			break;
		// Buttons three to seven all open OrderformDetailsActivity with the row's order id. They
		// differ only in which status makes them visible.
		case R.id.iv_tupian_three:
			Intent it3=new Intent(ctx,OrderformDetailsActivity.class);
			it3.putExtra("orderId", list.get(possion).getOrderId());
			ctx.startActivity(it3);
			break;
		case R.id.iv_tupian_four:
			Intent it4=new Intent(ctx,OrderformDetailsActivity.class);
			it4.putExtra("orderId", list.get(possion).getOrderId());
			ctx.startActivity(it4);
			break;
		case R.id.iv_tupian_five:
			Intent it5=new Intent(ctx,OrderformDetailsActivity.class);
			it5.putExtra("orderId", list.get(possion).getOrderId());
			ctx.startActivity(it5);
			break;
		case R.id.iv_tupian_sex:
			Intent it6=new Intent(ctx,OrderformDetailsActivity.class);
			it6.putExtra("orderId", list.get(possion).getOrderId());
			ctx.startActivity(it6);
			break;
		case R.id.iv_tupian_seven:
			Intent it7=new Intent(ctx,OrderformDetailsActivity.class);
			it7.putExtra("orderId", list.get(possion).getOrderId());
			ctx.startActivity(it7);
			break;

		default:
			break;
		}
	}
}

/*
 * Shows pending orders as list rows, and each time a row is bound it starts a background request
 * for that order's order number. The reply comes back through hand and is stored in result under
 * the order id. The row's pay button later reads that stored reply, pulls the number out with
 * JSONUtils and opens PayOrderformActivity with a unit price worked out from the row's total and
 * count. Tapping the row itself opens one of two detail screens, picked by the row's status value.
 * The pay button depends on a reply from a request started during an earlier bind of that row.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainDaifukuanInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.fenlaro.jiemao.NowPayOrderDetailsActivity;
import com.fenlaro.jiemao.OrderformDetailsActivity;
import com.fenlaro.jiemao.PayOrderformActivity;
import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainDaifukuanAdapter extends BaseAdapter {
	/**
	 * update replaces this list as a whole, and getCount, getItem and getView read from it by
	 * position, so a position always means an index into the list set most recently.
	 */
	private List<MainDaifukuanInfo> list;
	private Context ctx;
	public MainDaifukuanAdapter(List<MainDaifukuanInfo> list,Context ctx){
		this.list=list;
		this.ctx=ctx;
	}
	/**
	 * Swaps in the given list reference and asks attached views to redraw. result keeps the
	 * replies from earlier lists, because it is keyed by order id rather than by position.
	 */
	public void update(List<MainDaifukuanInfo> listt){
		this.list=listt;
		notifyDataSetChanged();
	}
	/**
	 * The order-number replies by order id (sent as arg1); each row's pay button reads its own at
	 * click time.
	 */
	Map<Integer,String> result=new HashMap<Integer,String>();
	
	 /**
	  * Only what 200 changes result. Any other message leaves the earlier value in place.
	  */
	 HttpHandler hand = new HttpHandler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 200:
					// arg1 holds the order id given to HttpThreadUtils, so a later reply for the
					// same order replaces the earlier one.
					result.put(msg.arg1, (String) msg.obj);
					break;
					
				default:
					break;
				}
			}
		};
	
	
	
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	/**
	 * The id is just the position, so ids do not follow an order once update changes the list.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A row is inflated and its child views looked up only once; later binds get the ViewHolder
	 * back from the tag. Each bind sets the texts, the image and both click listeners again, so a
	 * reused row shows its new position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold=null;
		if(convertView==null){
			convertView=View.inflate(ctx, R.layout.my_item_daifukuan, null);
			hold=new ViewHolder();
			hold.miv_dingdan_daifukuan=(ImageView) convertView.findViewById(R.id.iv_dingdan_daifukuan);
			hold.mtv_daifukuan_first=(TextView) convertView.findViewById(R.id.tv_daifukuan_first);
			hold.mib_daifukuan_two=(ImageButton) convertView.findViewById(R.id.ib_daifukuan_two);
			hold.mib_daifukuan_three=(ImageButton) convertView.findViewById(R.id.ib_daifukuan_three);
			hold.mib_daifukuan_four=(ImageButton) convertView.findViewById(R.id.ib_daifukuan_four);
			hold.mtv_daifukuan_five=(TextView) convertView.findViewById(R.id.tv_daifukuan_five);
			hold.miv_daifukuan_sex=(ImageView) convertView.findViewById(R.id.iv_daifukuan_sex);
			hold.miv_daifukuan_seven=(ImageView) convertView.findViewById(R.id.iv_daifukuan_seven);
			hold.miv_daifukuan_eight=(ImageView) convertView.findViewById(R.id.iv_daifukuan_eight);
			hold.miv_daifukuan_night=(ImageView) convertView.findViewById(R.id.iv_daifukuan_night);
			hold.miv_daifukuan_ten=(ImageView) convertView.findViewById(R.id.iv_daifukuan_ten);
			hold.mtv_daifukuan_eleven=(TextView) convertView.findViewById(R.id.tv_daifukuan_eleven);
			hold.mtv_daifukuan_twoleen=(TextView) convertView.findViewById(R.id.tv_daifukuan_twoleen);
			hold.mtv_daifukuan_thread=(TextView) convertView.findViewById(R.id.tv_daifukuan_thread);
			hold.miv_daifukuan_fourteen=(android.widget.Button) convertView.findViewById(R.id.iv_daifukuan_fourteen);
			hold.mll_daifukuan=(LinearLayout) convertView.findViewById(R.id.ll_daifukuan);
			
			convertView.setTag(hold);
		}else{
			hold=(ViewHolder) convertView.getTag();
		}
		
		hold.mtv_daifukuan_first.setText(list.get(position).getTv_daifukuan_first());
		hold.mtv_daifukuan_five.setText(list.get(position).getTv_daifukuan_five());
		hold.mtv_daifukuan_eleven.setText(list.get(position).getTv_daifukuan_eleven());
		hold.mtv_daifukuan_twoleen.setText(list.get(position).getTv_daifukuan_twoleen());
		hold.mtv_daifukuan_thread.setText(list.get(position).getTv_daifukuan_thread());
		
				//算出订单编号
        
      //new 线程
        String parames="order_id="+list.get(position).getOrderId()+"&"+"sign="+"YOUR_API_SIGN";
        
        // Every bind of a row, including rebinds while scrolling, starts a new request for that
        // row's order id. The reply reaches result through hand, tagged with the order id.
        new HttpThreadUtils(HttpUrlModel.SelectOrderNumber, parames, list.get(position).getOrderId(), hand).start();
		hold.miv_daifukuan_fourteen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The reply is looked up when the button is clicked, not when the row is bound, so
				// a reply that arrives after binding is still used.
				String sn = JSONUtils.getOrderNumber(result.get(list.get(position).getOrderId()));
				// An empty extracted number means no usable reply; the user gets a toast and no
				// screen opens.
				if(sn.equals("")){
					Toast.makeText(ctx, "订单编号获取失败", Toast.LENGTH_SHORT).show();
				}else{
				//下面可以传递参数过去
				Double groupNumber=Double.parseDouble(list.get(position).getTv_daifukuan_twoleen());
				Double groupPrice=Double.parseDouble(list.get(position).getTv_daifukuan_thread());
				// The unit price is the total divided by the count: a total of 60 for 3 items
				// gives 20.0.
				Double Singleprice=groupPrice/groupNumber;
				//先根据当前标记设值
				PreferenceUtil.setPreInt("order", 2);
				Intent orderIntent=new Intent(ctx,PayOrderformActivity.class);
				orderIntent.putExtra("order_sn", sn);
				orderIntent.putExtra("GroupBuyShopName", list.get(position).getTv_daifukuan_first());
				//price
				orderIntent.putExtra("GroupBuyPrice", Singleprice);
				//goodnum
				orderIntent.putExtra("GroupBuyGoodNum", list.get(position).getTv_daifukuan_twoleen());
				// The total is sent as a String and the unit price as a Double, so the receiving
				// screen must read each extra with the matching type.
				orderIntent.putExtra("GroupBuyPriceSum", groupPrice+"");
				ctx.startActivity(orderIntent);
				
			}
			}
		});
		
		// The placeholder goes in first so a reused row does not keep the previous order's picture
		// while Picasso loads the new URL.
		hold.miv_dingdan_daifukuan.setImageResource(R.drawable.picture1);
		String urlPath = list.get(position).getIv_dingdan_daifukuan();
		Picasso.with(ctx).load(Uri.parse(urlPath)).into(hold.miv_dingdan_daifukuan);
		
		
		
				//1待付款
				//2待消费的。。。
		final int status=list.get(position).getIv_daifukuan_fourteen();
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(status==1){
					// The order preference is written only on the status-1 path, the same value
					// the pay button writes.
					PreferenceUtil.setPreInt("order", 2);
					Intent it=new Intent(ctx,NowPayOrderDetailsActivity.class);
					it.putExtra("orderId", list.get(position).getOrderId());
					ctx.startActivity(it);
					//待付款详情页面
				}else{
					Intent it=new Intent(ctx,OrderformDetailsActivity.class);
					it.putExtra("orderId", list.get(position).getOrderId());
					ctx.startActivity(it);
					//其他状态的详情页面
				}
				
			}
		});
		
		
		
		return convertView;
	}
	/**
	 * Caches a row's child views so rebinding skips findViewById. One instance lives in the tag of
	 * each inflated row.
	 */
	private class ViewHolder{
		LinearLayout mll_daifukuan;
		ImageView miv_dingdan_daifukuan,
		miv_daifukuan_sex,
		miv_daifukuan_seven,
		miv_daifukuan_eight,
		miv_daifukuan_night,
		miv_daifukuan_ten;
		TextView mtv_daifukuan_first,
		mtv_daifukuan_five,
		mtv_daifukuan_eleven,
		mtv_daifukuan_twoleen,
		mtv_daifukuan_thread;
		ImageButton mib_daifukuan_two,
		mib_daifukuan_three,
		mib_daifukuan_four;
		Button miv_daifukuan_fourteen;
	}

}

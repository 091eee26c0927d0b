/*
 * Lists the coupons of one order in rows of the orderdetails_itemlv layout. Each row shows the
 * coupon password and a status button whose label and tap target depend on the coupon's numeric
 * status. Statuses 1 and 2 open RetreatMoneyActivity, status 5 opens MainTuikuanActivity, and the
 * other known statuses only set a label. The order id is fixed per adapter and added to every
 * intent it starts.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.info.OrderDetailsCouponInfo;
import com.fenlaro.jiemao.MainTuikuanActivity;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.RetreatMoneyActivity;

import java.util.List;

public class OrderDetailsCouponListAdapter extends BaseAdapter {
   
	 private List<OrderDetailsCouponInfo> list;
	 private Context ctx;
	 /**
	  * The order id is set once in the constructor and never changed by update, so replacing the
	  * list keeps the same order.
	  */
	 private int orderId;
	 

	

	/**
	 * Only the coupon list is swapped. notifyDataSetChanged then makes the visible buttons pick up
	 * each coupon's current status.
	 */
	public void update(List<OrderDetailsCouponInfo> list) {
			this.list=list;
			
			notifyDataSetChanged();
		}
	public OrderDetailsCouponListAdapter(List<OrderDetailsCouponInfo> list, Context ctx,int orderId) {
		this.list = list;
		this.ctx=ctx;
		this.orderId= orderId;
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
		if(convertView == null) {
			convertView = View.inflate(ctx, R.layout.orderdetails_itemlv, null);
			hold = new ViewHolder();
			hold.couponTv=(TextView)convertView.findViewById(R.id.OrderformDetails_CouponId);
			hold.couponStatus=(Button)convertView.findViewById(R.id.OrderfromDetais_orderStatus);
			convertView.setTag(hold);
		}else {
			hold=(ViewHolder)convertView.getTag();
		}
		hold.couponTv.setText(list.get(position).getCouponPassword());  //内容
		//1 审核中  2 已退款 3 退款被拒绝 4 团购券已过期 5 可以退款 6作废  7已消费  8可以使用
		final int couponStatus = list.get(position).getCouponStatus();  
		// a recycled row must not keep the previous coupon's click action
		hold.couponStatus.setOnClickListener(null);
		// Checked from 1 to 8 in turn. Any other value sets no text and attaches no listener.
		if(couponStatus ==1) {
			hold.couponStatus.setText("审核中");
			// couponStatus is captured as it was at bind time, while the password is read from the
			// list at tap time.
			hold.couponStatus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ctx,RetreatMoneyActivity.class);
					intent.putExtra("QuanNumber", list.get(position).getCouponPassword());
					// Both status 1 and status 2 send the same three extras; the status value
					// tells the target screen which case it is.
					intent.putExtra("couponStatus",couponStatus);
					intent.putExtra("orderId", orderId);
					ctx.startActivity(intent);
					
				}
			});
			
		}else if(couponStatus ==2) {
			hold.couponStatus.setText("已退款");
			hold.couponStatus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ctx,RetreatMoneyActivity.class);
					intent.putExtra("QuanNumber", list.get(position).getCouponPassword());
					intent.putExtra("couponStatus",couponStatus);
					intent.putExtra("orderId", orderId);
					ctx.startActivity(intent);
					
				}
			});
			
		}else if(couponStatus ==3) {
			// Statuses 3, 4, 6, 7 and 8 only change the label. The button stays without a listener
			// because it was cleared before the chain.
			hold.couponStatus.setText("退款被拒绝");
		
			
		}else if(couponStatus ==4) {
			hold.couponStatus.setText("团购券已过期");
		
			
		}else if(couponStatus ==5) {
			hold.couponStatus.setText("可以退款");
			// Unlike statuses 1 and 2, this sends the coupon id as QuanId and no status, to a
			// different activity.
			hold.couponStatus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ctx,MainTuikuanActivity.class);
					intent.putExtra("QuanId", list.get(position).getCouponId());
					intent.putExtra("QuanNumber", list.get(position).getCouponPassword());
					intent.putExtra("orderId", orderId);
					ctx.startActivity(intent);
					
				}
			});
			
		}else if(couponStatus ==6) {
			hold.couponStatus.setText("作废");
			
		}else if(couponStatus ==7) {
			hold.couponStatus.setText("已消费");
		}
		else if(couponStatus ==8) {
			hold.couponStatus.setText("可以使用");
		}
		
		return convertView;
	}
	
    /**
     * Caches the row's text view and status button so that recycled rows skip the lookups.
     */
    private class ViewHolder {
    	TextView couponTv;
    	Button couponStatus;
    	
    }

}

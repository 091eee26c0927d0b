/*
 * Loads one order's details for the order id in the launching intent, fills the screen from the
 * reply and lets the user pay, dial the shop or open the group-buy page. initView binds the views
 * and starts the request through initSelectPagerImg. hand1 parses the reply into list and, when it
 * has an entry, setOrderData copies that entry's first order and first location into the views.
 * setOrderData also keeps groupId and shopTel for later clicks. onClick reads those stored values,
 * and the pay button forwards fields of the same first entry to PayOrderformActivity.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.OrderDetailsInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NowPayOrderDetailsActivity extends Activity implements View.OnClickListener{

	private Button OrderDetails_BackBtn;
	private ImageView OrderDetails_ShopImg;
	private TextView OrderDetails_ShopName;
	private TextView OrderDetails_ShopMessage;
	private TextView OrderDetails_NewPrice;
	private TextView OrderDetails_OldPrice;
	
	/**
	 * Rows for the three refund terms; setOrderData shows each only when its flag in the order is
	 * above zero.
	 */
	private RelativeLayout OrderDetails_GuoqituiRelative;
	private RelativeLayout OrderDetails_SuishituiRelative;
	private RelativeLayout OrderDetails_MianyuyueRelative;
	
	/** 退款优惠 */
	// 随时退 过期退 免预约
	
	private TextView OrderformDetails_ShopName;
	private TextView OrderformDetails_ShopAddress;
	private ImageView OrderformDetails_ShopTel;
	private TextView OrderfromDetails_OrderId;
	private TextView OrderfromDetails_OrderTime;
	private TextView OrderfromDetails_BuyTel;
	private TextView OrderfromDetails_Num;
	private TextView OrderfromDetails_SumPrice;
	
	/**
	 * Opens the payment screen, but only once list holds the loaded order.
	 */
	private Button OrderDetails_NowPayBtn;
	private LinearLayout   NowOrder_ShopDetails;
	/**
	 * Group id of the ordered item, set by setOrderData and sent to GroupBuyDetailsActivity; it
	 * stays 0 until a reply has been applied.
	 */
	private int groupId;
	
    CustomProgressDialog dialog;
    
    /**
     * Taken from the launching intent's orderId extra, 0 if that extra is absent, and sent to the
     * server as order_id.
     */
    private int orderId;
    /**
     * Shop phone from the first location entry; it is not shown as text, and the dial icon builds
     * its tel: URI from it.
     */
    String shopTel;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_now_pay_order_details);
		// The dialog is created before initView because initView ends by calling
		// initSelectPagerImg, which shows it.
		dialog = new CustomProgressDialog(NowPayOrderDetailsActivity.this, "正在加载中");
		
		orderId = getIntent().getIntExtra("orderId", 0);
		
		initView();
	}
	private void initView() {
		
		NowOrder_ShopDetails = (LinearLayout) findViewById(R.id.NowOrder_ShopDetails);
		OrderDetails_BackBtn = (Button) findViewById(R.id.OrderDetails_BackBtn);
		OrderDetails_ShopImg = (ImageView) findViewById(R.id.OrderDetails_ShopImg);
		OrderDetails_ShopName = (TextView) findViewById(R.id.OrderDetails_ShopName);
		OrderDetails_ShopMessage = (TextView) findViewById(R.id.OrderDetails_ShopMessage);
		OrderDetails_NewPrice = (TextView) findViewById(R.id.OrderDetails_NewPrice);
		OrderDetails_OldPrice = (TextView) findViewById(R.id.OrderDetails_OldPrice);
		
		OrderDetails_GuoqituiRelative = (RelativeLayout) findViewById(R.id.OrderDetails_GuoqituiRelative);
		OrderDetails_MianyuyueRelative = (RelativeLayout) findViewById(R.id.OrderDetails_MianyuyueRelative);
		OrderDetails_SuishituiRelative = (RelativeLayout) findViewById(R.id.OrderDetails_SuishituiRelative);
		
		/** 退款优惠 */
		// 随时退 过期退 免预约
		
		OrderformDetails_ShopName = (TextView) findViewById(R.id.OrderformDetails_ShopName);
		OrderformDetails_ShopAddress = (TextView) findViewById(R.id.OrderformDetails_ShopAddress);
		OrderformDetails_ShopTel = (ImageView) findViewById(R.id.OrderformDetails_ShopTel);
		OrderfromDetails_OrderId = (TextView) findViewById(R.id.OrderfromDetails_OrderId);
		OrderfromDetails_OrderTime = (TextView) findViewById(R.id.OrderfromDetails_OrderTime);
		OrderfromDetails_BuyTel = (TextView) findViewById(R.id.OrderfromDetails_BuyTel);
		OrderfromDetails_Num = (TextView) findViewById(R.id.OrderfromDetails_Num);
		OrderfromDetails_SumPrice = (TextView) findViewById(R.id.OrderfromDetails_SumPrice);
		
		OrderDetails_NowPayBtn = (Button) findViewById(R.id.OrderDetails_NowPayBtn);
		
		// Back, dial, pay and the shop details block all share onClick, which tells them apart by
		// view id.
		OrderDetails_BackBtn.setOnClickListener(this);
		
		OrderformDetails_ShopTel.setOnClickListener(this);
		OrderDetails_NowPayBtn.setOnClickListener(this);
		NowOrder_ShopDetails.setOnClickListener(this);
		
		// The request is sent only after every view is bound, since setOrderData writes into them
		// when the reply arrives.
		initSelectPagerImg();
	}
	/** 设置数据*/
	private void setOrderData()
	{
		// Every value is read from index 0 of list and of its order and location lists, so the
		// reply must carry at least one of each; hand1 checks only the outer list's size.
		groupId = list.get(0).getOrderInfo().get(0).getGroupId();
		String orderGroupImg = list.get(0).getOrderInfo().get(0).getGroupBuyImg();
		// The image URL from the order is loaded into the shop image view through Picasso.
		Picasso.with(NowPayOrderDetailsActivity.this).load(Uri.parse(orderGroupImg)).into(OrderDetails_ShopImg);
		OrderDetails_ShopName.setText(list.get(0).getOrderInfo().get(0).getGroupName());
		OrderDetails_ShopMessage.setText(list.get(0).getOrderInfo().get(0).getGroupBrief());
		OrderDetails_NewPrice.setText(list.get(0).getOrderInfo().get(0).getGroupNewPrice());
		OrderDetails_OldPrice.setText(list.get(0).getOrderInfo().get(0).getGroupOldPrice());
		
		int suishitui = list.get(0).getOrderInfo().get(0).getOrderSuishitui();
		int guoqitui = list.get(0).getOrderInfo().get(0).getOrderGuoqitui();
		int mianyuyue = list.get(0).getOrderInfo().get(0).getOrderTuikuan();
		// Each flag above zero shows its row, and zero or below hides it with GONE so it takes no
		// space; the 免预约 row follows getOrderTuikuan.
		if(guoqitui>0)
		{
			OrderDetails_GuoqituiRelative.setVisibility(View.VISIBLE);
		}
		else
		{
			OrderDetails_GuoqituiRelative.setVisibility(View.GONE);
		}
		if(suishitui>0)
		{
			OrderDetails_SuishituiRelative.setVisibility(View.VISIBLE);
		}
		else
		{
			OrderDetails_SuishituiRelative.setVisibility(View.GONE);
		}
		if(mianyuyue>0)
		{
			OrderDetails_MianyuyueRelative.setVisibility(View.VISIBLE);
		}
		else
		{
			OrderDetails_MianyuyueRelative.setVisibility(View.GONE);
		}
		OrderformDetails_ShopName.setText(list.get(0).getLocationInfo().get(0).getGroupBuyLocationName());
		OrderformDetails_ShopAddress.setText(
				list.get(0).getLocationInfo().get(0).getGroupBuyLocationAddress());
		shopTel = list.get(0).getLocationInfo().get(0).getGroupBuyLocationTel();
		
		OrderfromDetails_OrderId.setText(list.get(0).getOrderInfo().get(0).getOrderNumber());
		
		OrderfromDetails_OrderTime.setText(list.get(0).getOrderInfo().get(0).getOrderTime());
		OrderfromDetails_BuyTel.setText(list.get(0).getOrderInfo().get(0).getOrderBuyTelNumber());
		OrderfromDetails_Num.setText(list.get(0).getOrderInfo().get(0).getOrderBuyNumber());
		OrderfromDetails_SumPrice.setText(list.get(0).getOrderInfo().get(0).getOrderTotalprice());
	}
	
	/**
	 * Starts empty so the pay button's size check blocks navigation before any reply; hand1
	 * replaces this object with the parsed list rather than filling it.
	 */
	List<OrderDetailsInfo> list = new ArrayList<OrderDetailsInfo>();

	/** 请求数据*/
	private void initSelectPagerImg(){	
		dialog.show();
		// Form-style key=value pairs joined by &: the user id stored in preferences, this order's
		// id and a sign field.
		String parames ="user_id="+PreferenceUtil.getPreString("id")+"&order_id="+ orderId +
				"&sign=YOUR_API_SIGN";
		// The parameters travel in the second argument rather than in the URL; mode 0 matches
		// hand1's msg.arg1 == 0 branch.
		new HttpThreadUtils(HttpUrlModel.ORDERDETAILSURL,parames,0, hand1).start();
	}
	
	/** 请求返回*/
	HttpHandler hand1 = new HttpHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					String result =  (String) msg.obj;
					// Replacing the field means onClick's later reads use this reply.
					list = JSONUtils.getNowOrderDetailsData(result);
					// An empty parse leaves the views as laid out, and groupId and shopTel keep
					// their defaults.
					if(list.size()>0)
					{
						setOrderData();
					}
				}
				if(dialog!=null){
	            	 dialog.dismiss();
	            }
			}
		}
		
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.OrderDetails_BackBtn:
			finish();
			break;
		case R.id.NowOrder_ShopDetails:
			Intent groupIntent = new Intent(NowPayOrderDetailsActivity.this, GroupBuyDetailsActivity.class);
			// Carries 0 if the order details have not been applied yet.
			groupIntent.putExtra("toGroupBuyId", groupId);
			startActivity(groupIntent);
			break;
		case R.id.OrderDetails_NowPayBtn:		
			// 订单数据尚未加载时不跳转
			if(list.size()==0)
			{
				break;
			}
			// Sets the stored preference order to 1 before the payment screen opens.
			PreferenceUtil.setPreInt("order", 1);
			
			// The extras come from the same first order and location entries that setOrderData
			// showed, so the payment screen gets the order number, shop name, unit price, quantity
			// and total the user saw.
			Intent orderIntent = new Intent(NowPayOrderDetailsActivity.this, PayOrderformActivity.class);
			
			/** 订单号 */
			orderIntent.putExtra("order_sn", list.get(0).getOrderInfo().get(0).getOrderNumber());
			/** 商家名字 */
			orderIntent.putExtra("GroupBuyShopName", list.get(0).getLocationInfo().get(0).getGroupBuyLocationName());
			/** 价格*/
			orderIntent.putExtra("GroupBuyPrice", list.get(0).getOrderInfo().get(0).getGroupNewPrice());
			/** 购买数量 */
			orderIntent.putExtra("GroupBuyGoodNum", list.get(0).getOrderInfo().get(0).getOrderBuyNumber());
			/** 总价 */
			orderIntent.putExtra("GroupBuyPriceSum", list.get(0).getOrderInfo().get(0).getOrderTotalprice());

			startActivity(orderIntent);
			
			break;
		case R.id.OrderformDetails_ShopTel:
			// ACTION_DIAL opens the dialer with the number filled in and places no call itself.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + shopTel));
			startActivity(intent);      			
		break;
		default:
			break;
		}
	}

}

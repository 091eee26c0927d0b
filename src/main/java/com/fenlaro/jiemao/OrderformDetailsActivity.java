/*
 * Shows the details of one order. onCreate reads the order id from the Intent, and initView binds
 * the views and click listeners, then calls initSelectPagerImg. initSelectPagerImg shows a
 * progress dialog and starts an HttpThreadUtils request, whose reply reaches the handler hand1.
 * hand1 parses the JSON into list and, when it is non-empty, setOrderData fills every view from
 * the first entry and installs the coupon list adapter. onResume repeats the request when the
 * "tuikuan" preference flag is set, and onClick relies on groupId and shopTel, which only
 * setOrderData assigns.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.Model.HttpUrlModel;
import com.example.adapter.OrderDetailsCouponListAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.OrderDetailsCouponInfo;
import com.example.info.OrderDetailsInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back button, the shop phone icon and the shop details
 * block.
 */
public class OrderformDetailsActivity extends Activity implements View.OnClickListener{
	//引用按钮
	private Button OrderDetails_BackBtn,OrderfromDetais_orderStatus;
	private TextView OrderDetails_ShopMessage,OrderDetails_NewPrice,OrderDetails_OldPrice,OrderDetails_ShopName;
	private ImageView OrderDetails_ShopImg;
	private RelativeLayout OrderDetails_GuoqituiRelative,OrderDetails_MianyuyueRelative,OrderDetails_SuishituiRelative;
	//引用商家信息
	private TextView OrderformDetails_ShopName,OrderformDetails_ShopAddress,OrderformDetails_CouponId;
	private ImageView OrderformDetails_ShopTel;
	//引用订单信息
	private TextView OrderfromDetails_OrderId,OrderfromDetails_OrderTime,OrderfromDetails_BuyTel,OrderfromDetails_Num,OrderfromDetails_SumPrice;
	//团购券列表
	private OrderDetailsCouponListAdapter couponAdapter ;
	private ListView OrderDetails_GroupLv;
	/**
	 * Assigned by setOrderData from the first location entry and used to build the dial URI.
	 */
	String shopTel;
	private LinearLayout OrderDetails_ShopDetails;
	/**
	 * groupId stays 0 until setOrderData runs; orderId comes from the Intent and is sent with each
	 * request.
	 */
	private int groupId,orderId;
			
	/**
	 * Replaced as a whole by hand1 on each reply; setOrderData reads only index 0.
	 */
	private List<OrderDetailsInfo> list= new ArrayList<OrderDetailsInfo>();
	/**
	 * Shown before each request and dismissed by hand1 once a reply with what 200 arrives.
	 */
	CustomProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderform_details);
		dialog = new CustomProgressDialog(this, "正在加载中");
		// Falls back to 0 when the extra is absent, and that 0 is then sent as order_id.
		orderId=getIntent().getIntExtra("orderId", 0);
		Log.e("", "订单详情界面："+orderId);
		initView();
	}
	@Override
	public void onResume() {
		 super.onResume();
		 // 退款后重新加载订单详情
		 if(PreferenceUtil.getPreBoolean("tuikuan", false)){
			 PreferenceUtil.setPreBoolean("tuikuan", false);
			 initSelectPagerImg();
		 }
	}
	private void initView() {
		OrderDetails_ShopDetails = (LinearLayout)findViewById(R.id.OrderDetails_ShopDetails);

		OrderDetails_BackBtn=(Button)findViewById(R.id.OrderDetails_BackBtn);
		OrderDetails_ShopImg=(ImageView)findViewById(R.id.OrderDetails_ShopImg);
		OrderDetails_ShopName=(TextView)findViewById(R.id.OrderDetails_ShopName);
		OrderDetails_ShopMessage=(TextView)findViewById(R.id.OrderDetails_ShopMessage);
		OrderDetails_NewPrice=(TextView)findViewById(R.id.OrderDetails_NewPrice);
		OrderDetails_OldPrice=(TextView)findViewById(R.id.OrderDetails_OldPrice);
		OrderDetails_GuoqituiRelative=(RelativeLayout)findViewById(R.id.OrderDetails_GuoqituiRelative);
		OrderDetails_MianyuyueRelative=(RelativeLayout)findViewById(R.id.OrderDetails_MianyuyueRelative);
		OrderDetails_SuishituiRelative=(RelativeLayout)findViewById(R.id.OrderDetails_SuishituiRelative);
		
		OrderformDetails_ShopName=(TextView)findViewById(R.id.OrderformDetails_ShopName);
		OrderformDetails_ShopAddress=(TextView)findViewById(R.id.OrderformDetails_ShopAddress);
		OrderformDetails_ShopTel=(ImageView)findViewById(R.id.OrderformDetails_ShopTel);
		OrderformDetails_CouponId=(TextView)findViewById(R.id.OrderformDetails_CouponId);
		
		OrderfromDetais_orderStatus=(Button)findViewById(R.id.OrderfromDetais_orderStatus);
		OrderfromDetails_OrderId=(TextView)findViewById(R.id.OrderfromDetails_OrderId);
		OrderfromDetails_OrderTime=(TextView)findViewById(R.id.OrderfromDetails_OrderTime);
		OrderfromDetails_BuyTel=(TextView)findViewById(R.id.OrderfromDetails_BuyTel);
		OrderfromDetails_Num=(TextView)findViewById(R.id.OrderfromDetails_Num);
		OrderfromDetails_SumPrice=(TextView)findViewById(R.id.OrderfromDetails_SumPrice);
		
		OrderDetails_BackBtn.setOnClickListener(this);
		OrderformDetails_ShopTel.setOnClickListener(this);
		OrderDetails_ShopDetails.setOnClickListener(this);
		
		OrderDetails_GroupLv=(ListView)findViewById(R.id.OrderDetails_GroupLv);

		
		// Sent only after every view is bound, because the reply handler writes into them.
		initSelectPagerImg();
	}
	
	private void setOrderData(){
		Log.e("", "订单详情界面，刷新");
		// Needs non-empty order, location and coupon lists at index 0; groupId is kept so a tap on
		// the shop block can open that group buy.
		groupId=list.get(0).getOrderInfo().get(0).getGroupId();
		String orderGroupImg=list.get(0).getOrderInfo().get(0).getGroupBuyImg();
		// Picasso fetches the image asynchronously and sets it on the ImageView when it arrives.
		Picasso.with(this)
		.load(Uri.parse(orderGroupImg))
		.into(OrderDetails_ShopImg);
		
		OrderDetails_ShopName.setText(list.get(0).getOrderInfo().get(0).getGroupName());
		OrderDetails_ShopMessage.setText(list.get(0).getOrderInfo().get(0).getGroupBrief());
		OrderDetails_NewPrice.setText(list.get(0).getOrderInfo().get(0).getGroupNewPrice());
		OrderDetails_OldPrice.setText(list.get(0).getOrderInfo().get(0).getGroupOldPrice());
		
		// Each flag above 0 shows its row, otherwise the row is GONE; for example guoqitui 0 with
		// suishitui 1 shows only the Suishitui row.
		int suishitui=list.get(0).getOrderInfo().get(0).getOrderSuishitui();
		int guoqitui=list.get(0).getOrderInfo().get(0).getOrderGuoqitui();
		// The Mianyuyue row is driven by the order's getOrderTuikuan value.
		int mianyuyue=list.get(0).getOrderInfo().get(0).getOrderTuikuan();
		
		if(guoqitui>0){
			OrderDetails_GuoqituiRelative.setVisibility(View.VISIBLE);
		}else{
			OrderDetails_GuoqituiRelative.setVisibility(View.GONE);
		}
		if(suishitui>0){
			OrderDetails_SuishituiRelative.setVisibility(View.VISIBLE);
		}else{
			OrderDetails_SuishituiRelative.setVisibility(View.GONE);
		}
		if(mianyuyue>0){
			OrderDetails_MianyuyueRelative.setVisibility(View.VISIBLE);
		}else{
			OrderDetails_MianyuyueRelative.setVisibility(View.GONE);
		}
		
		OrderformDetails_ShopName.setText(list.get(0).getLocationInfo().get(0).getGroupBuyLocationName());
		OrderformDetails_ShopAddress.setText(list.get(0).getLocationInfo().get(0).getGroupBuyLocationAddress());
		shopTel=list.get(0).getLocationInfo().get(0).getGroupBuyLocationTel();

		OrderfromDetails_OrderId.setText(list.get(0).getOrderInfo().get(0).getOrderNumber());
		OrderfromDetails_OrderTime.setText(list.get(0).getOrderInfo().get(0).getOrderTime());
		OrderfromDetails_BuyTel.setText(list.get(0).getOrderInfo().get(0).getOrderBuyTelNumber());
		OrderfromDetails_Num.setText(list.get(0).getOrderInfo().get(0).getOrderBuyNumber());
		OrderfromDetails_SumPrice.setText(list.get(0).getOrderInfo().get(0).getOrderTotalprice());
		
		// A new adapter is built on every refresh, so a reload after a refund replaces the coupon
		// rows; it also receives orderId.
		List<OrderDetailsCouponInfo> couponList=list.get(0).getCouponInfo();
		couponAdapter= new OrderDetailsCouponListAdapter(couponList,this,orderId);
		OrderDetails_GroupLv.setAdapter(couponAdapter);
	}
	
	HttpHandler hand1 = new HttpHandler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The body is parsed only when what is 200 and arg1 is 0, but the dialog is dismissed
			// for any what 200.
			if(msg.what==200){
				if(msg.arg1==0){
					String result=(String)msg.obj;
					list.clear();
					// If the parsed list is empty, setOrderData is skipped and the views keep
					// whatever they showed before.
					list=JSONUtils.getOrderDetailsData(result);
					if(list.size()>0){
						setOrderData();
					}
				}
				if(dialog!=null){
					dialog.dismiss();
				}
			}
		}
	};
	
	private void initSelectPagerImg(){
		dialog.show();
		// The user id comes from the "id" preference and is joined with the order id as a
		// form-style parameter string.
		String parames = "user_id="+PreferenceUtil.getPreString("id") +
				"&order_id="+orderId +
				"&sign=YOUR_SIGN";
		// The request runs on its own thread, and the reply comes back to hand1 on the thread that
		// created the handler.
		new HttpThreadUtils(HttpUrlModel.ORDERDETAILSURL,parames,0,hand1).start();
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.OrderDetails_BackBtn:
			finish();
			break;
		case R.id.OrderformDetails_ShopTel:
			// 用intent启动拨打电话  
            intent = new Intent(Intent.ACTION_DIAL);  
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            intent.setData(Uri.parse("tel:" + shopTel));  
            startActivity(intent); 
			break;
		case R.id.OrderDetails_ShopDetails:
			intent = new Intent(this,GroupBuyDetailsActivity.class);
			// Passes groupId as 0 if the details have not loaded yet.
			intent.putExtra("toGroupBuyId",groupId);
			startActivity(intent);
			break;
		}
		
	}

}

/*
 * Shows an order's shop, unit price, quantity and total taken from the starting intent, then asks
 * PayStandIn to pay it. The order number from the intent and the total text from the view are what
 * get passed on. The page closes only when the reply is true.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pay.PayStandIn;

//支付订单
public class PayOrderformActivity extends Activity implements View.OnClickListener{
	private Button mPayOrderform_BackBtn,mPayOrder_CommitBtn;
	private TextView PayOrder_ShopName;//商家名称
	private TextView PayOrder_GroupBuyPrice;//单价
	private TextView PayOrder_GroupBuySum;//购买数量
	private TextView PayOder_PriceSum;//总额
	private TextView PayOrder_CommitPrice;//需支付
	private String order_sn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_orderform);
		initView();
		getOrderValue();
	}
	private void initView() {
		mPayOrderform_BackBtn=(Button)findViewById(R.id.PayOrderform_BackBtn);//返回
		mPayOrder_CommitBtn=(Button)findViewById(R.id.PayOrder_CommitBtn);//确认支付
		PayOrder_ShopName=(TextView)findViewById(R.id.PayOrder_ShopName);
		PayOrder_GroupBuyPrice=(TextView)findViewById(R.id.PayOrder_GroupBuyPrice);
		PayOrder_GroupBuySum=(TextView)findViewById(R.id.PayOrder_GroupBuySum);
		PayOder_PriceSum=(TextView)findViewById(R.id.PayOder_PriceSum);
		PayOrder_CommitPrice=(TextView)findViewById(R.id.PayOrder_CommitPrice);
		mPayOrderform_BackBtn.setOnClickListener(this);
		mPayOrder_CommitBtn.setOnClickListener(this);
	}
	private void getOrderValue() {
		// The starters put these as CharSequence, String or (the price) Double, so each is read
		// untyped and shown as text.
		Bundle extras=getIntent().getExtras();
		// Kept in a field because the confirm button needs it later, in onClick.
		order_sn=getIntent().getStringExtra("order_sn");//订单号
		// String.valueOf turns a missing key into the text "null" rather than throwing. getExtras
		// itself must be non-null, so the intent needs at least one extra.
		PayOrder_ShopName.setText(String.valueOf(extras.get("GroupBuyShopName")));
		PayOrder_GroupBuyPrice.setText(String.valueOf(extras.get("GroupBuyPrice")));
		PayOrder_GroupBuySum.setText(String.valueOf(extras.get("GroupBuyGoodNum")));
		PayOder_PriceSum.setText(String.valueOf(extras.get("GroupBuyPriceSum")));
		// 需支付 shows the same total as 总额; no discount is taken off here.
		PayOrder_CommitPrice.setText(String.valueOf(extras.get("GroupBuyPriceSum")));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.PayOrderform_BackBtn:
			finish();
			break;
		case R.id.PayOrder_CommitBtn://确认支付
			// Unless the payment service answers paid, the order stays unpaid and this page stays.
			if(PayStandIn.pay(order_sn, PayOder_PriceSum.getText().toString())){
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				Toast.makeText(this, "支付未成功，订单仍为待付款", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}

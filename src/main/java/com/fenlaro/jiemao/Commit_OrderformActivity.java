/*
 * Shows an order confirmation screen for one item passed in through the launching intent, lets the
 * user change the quantity and recompute the total, and then submits the order to the server on a
 * background thread. The quantity is held both in goodNum and in the quantity TextView.
 * CountPriceSum reads the TextView, so each click sets the text before it recomputes. The reply
 * comes back through the handler. On status 1 it appends the new order id and number to a JSON
 * array kept in order_sn.txt, then opens the payment screen with the values on display.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.utils.FileUtils;
import com.example.utils.PreferenceUtil;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class Commit_OrderformActivity extends Activity implements View.OnClickListener{
	/**
	 * Mirrors the quantity TextView; initView replaces this default with the layout's starting
	 * text.
	 */
	private int goodNum=1;
	// 界面定义部件
	private Button mCommit_OrderformBtn,mCommitOrderform_BackBtn;
	private Button CommitOder_SumAdd,CommitOder_SumDelete;
	private TextView CommitOder_GroupBuySum;//聚店数量
	private TextView CommitOrder_GoodName;//商品名称
	private TextView CommitOrder_GoodPrice;//商品价格
	private TextView CommitOrder_PriceSum;//订单金额
	private TextView CommitOrder_OrderSum;//付款金额
	private RelativeLayout Commit_MyYouhuiquanBtn;//优惠券
	private TextView CommitOrder_Youhuiquan;
	/**
	 * Item id from the launching intent, sent to the server as deal_id.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit__orderform);
		initView();
		getGroupBuyValue();//接收跳转页面咨询的值
		// Order matters: CountPriceSum parses the price text, so getGroupBuyValue must fill it
		// first; a missing or non-numeric currentPrice extra makes that parse throw.
		CountPriceSum();
	}
	private void initView() {
		mCommit_OrderformBtn=(Button)findViewById(R.id.Commit_OrderformBtn);// 去付款
		mCommitOrderform_BackBtn=(Button)findViewById(R.id.CommitOrderform_BackBtn);//返回
		CommitOder_SumAdd=(Button)findViewById(R.id.CommitOder_SumAdd);//增加订购数量
		CommitOder_SumDelete=(Button)findViewById(R.id.CommitOder_SumDelete);//减小订购数量
		CommitOder_GroupBuySum=(TextView)findViewById(R.id.CommitOder_GroupBuySum);//聚店数量
		// The layout's initial quantity text must parse as an integer, or onCreate fails with
		// NumberFormatException.
		goodNum=Integer.parseInt((String)CommitOder_GroupBuySum.getText());//获取订购数量
		CommitOrder_GoodName=(TextView)findViewById(R.id.CommitOrder_GoodName);//商品
		CommitOrder_GoodPrice=(TextView)findViewById(R.id.CommitOrder_GoodPrice);//价格
		CommitOrder_PriceSum=(TextView)findViewById(R.id.CommitOrder_PriceSum);//订单金额
		CommitOrder_OrderSum=(TextView)findViewById(R.id.CommitOrder_OrderSum);//付款金额
		Commit_MyYouhuiquanBtn=(RelativeLayout)findViewById(R.id.Commit_MyYouhuiquanBtn);// 选取优惠券
		CommitOrder_Youhuiquan=(TextView)findViewById(R.id.CommitOrder_Youhuiquan);// 优惠券
		mCommit_OrderformBtn.setOnClickListener(this);
		mCommitOrderform_BackBtn.setOnClickListener(this);
		CommitOder_SumAdd.setOnClickListener(this);
		CommitOder_SumDelete.setOnClickListener(this);
		Commit_MyYouhuiquanBtn.setOnClickListener(this);
	}
	
	
	private void getGroupBuyValue() {
		// 接收跳转页面商品值
		String groupBuyPrice= getIntent().getStringExtra("currentPrice");//商品价格
		String groupBuyShopName= getIntent().getStringExtra("groupBuyShopName");//商品名称
		id= getIntent().getStringExtra("id");//商品id
		CommitOrder_GoodName.setText(groupBuyShopName);
		CommitOrder_GoodPrice.setText(groupBuyPrice);
	}
	private void CountPriceSum(){
		// 计算总额
		DecimalFormat df=new DecimalFormat("0.0");
		Double groupBuyBum=Double.parseDouble((String)CommitOder_GroupBuySum.getText());
		Double groupPrice=Double.parseDouble(CommitOrder_GoodPrice.getText()+"");
		Double price=groupBuyBum*groupPrice;
		String price1=df.format(price);
		CommitOrder_PriceSum.setText(price1);
		// Both fields get the same figure, so the payable amount shown equals the order amount.
		CommitOrder_OrderSum.setText(price1);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.CommitOrderform_BackBtn:
			finish();
			break;
		//加减按钮
		case R.id.CommitOder_SumAdd:
			goodNum++;
			CommitOder_GroupBuySum.setText(goodNum+"");
			//数字加减时总额同时改变
			CountPriceSum();
			break;
		case R.id.CommitOder_SumDelete:
			// The decrement stops at zero, so the count never goes negative, but zero is kept and
			// gives a total of "0.0".
			if(goodNum>0)
				goodNum--;
			CommitOder_GroupBuySum.setText(goodNum+"");
			CountPriceSum();
			break;
		case R.id.Commit_MyYouhuiquanBtn://优惠券
			Intent intent=new Intent(Commit_OrderformActivity.this,My_pager_qianbao_youhuiquan.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.Commit_OrderformBtn: //去付款按钮
			String user_id=PreferenceUtil.getPreString("id");
			// The body carries the stored user id, the deal id from the intent and the current
			// goodNum; the third argument 0 is the same value the handler tests in msg.arg1.
			String orderParams="user_id="+user_id+"&deal_id="+id+"&num="+goodNum+"&payment_id=23&referer=android&sign=YOUR_API_SIGN";
			new HttpThreadUtils(HttpUrlModel.OKORDERURL, orderParams, 0, hand).start();
			break;
		default:
			break;
		}
	}

	/**
	 * Only replies with what 200 and arg1 0 are processed; a malformed JSON reply is only printed
	 * and the screen stays as it is.
	 */
	HttpHandler hand=new HttpHandler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==200){
				//请求接口
				if(msg.arg1==0){
					try {
						Log.e("Pay", "Comit"+msg.obj);
						JSONObject job=new JSONObject((String)msg.obj);
						// Status is read as an int and compared as text, so a non-numeric status
						// throws JSONException.
						String status=""+job.getInt("status");
						if(status.equals("1")){//请求成功
							FileUtils utils=new FileUtils(getApplicationContext());
							Log.e("Pay", "Comit"+job.getString("data"));
							JSONObject ob=new JSONObject(job.getString("data"));
							String order_sn=ob.getString("order_sn");
							String order_id=ob.getString("order_id");
							Log.e("Pay", "Comit"+order_id);
							Log.e("Pay", "Comit"+order_sn);
							String sOrder_sn="";
							// The file holds one JSON array as text; content under 5 characters
							// counts as empty and starts a one-element array, otherwise the
							// closing ']' is cut and a new object added, so
							// [{"order_id":"7","order_sn":"A1"}] becomes
							// [{"order_id":"7","order_sn":"A1"},{"order_id":"8","order_sn":"B2"}].
							if(utils.readJSON("order_sn.txt").length()<5){
								sOrder_sn="[{\"order_id\":\""+order_id+"\",\"order_sn\":\""+order_sn+"\"}]";
							}else{
								sOrder_sn=utils.readJSON("order_sn.txt");
								sOrder_sn=sOrder_sn.substring(0, sOrder_sn.length()-1)+",{\"order_id\":\""+order_id+"\","
										+ "\"order_sn\":\""+order_sn+"\"}]";
							}
							utils.saveJSON(sOrder_sn, "order_sn.txt");
							// Name, price, quantity and total are passed as the TextViews'
							// CharSequence text; only order_sn comes from the reply.
							Intent intentPay=new Intent(Commit_OrderformActivity.this,PayOrderformActivity.class);
							//买到的聚店名称
							intentPay.putExtra("GroupBuyShopName",CommitOrder_GoodName.getText());
							//在商品列表接收购买店铺的价格
							intentPay.putExtra("GroupBuyPrice",CommitOrder_GoodPrice.getText());
							//用户购买数量
							intentPay.putExtra("GroupBuyGoodNum",CommitOder_GroupBuySum.getText());
							//需要支付的价格（总额）
							intentPay.putExtra("GroupBuyPriceSum",CommitOrder_OrderSum.getText());
							intentPay.putExtra("order_sn",order_sn);
							startActivity(intentPay);
						}else{
							// On any other status the server's msg text is shown as a toast.
							String msg1=job.getString("msg");
							Toast.makeText(getApplicationContext(), msg1, Toast.LENGTH_SHORT).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
}

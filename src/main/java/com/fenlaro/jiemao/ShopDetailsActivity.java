/*
 * Shows one shop's details screen by reading a shop id from the launching intent, starting two
 * background requests against the same details endpoint, and filling the views as hand1 receives
 * the replies by their arg1 tags. Tag 0 carries the shop record, which setNetData renders into the
 * header, star row, badges and up to two comments. Tag 1 carries the group-buy rows shown in the
 * list. Tags 2 and 3 answer the collect and uncollect requests sent from the collect button and
 * set CollectionFlag. shopList starts empty and is shared by the click handlers, so the map, call
 * and share taps only act once the details reply has filled it.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.Model.HttpUrlModel;
import com.example.adapter.ShopDetailsListAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.CommentDetailsInfo;
import com.example.info.ShopDetailsInfo;
import com.example.info.ShopDetailsLocationaAvgInfo;
import com.example.info.ShopGroupBuyInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家详情界面
 */
public class ShopDetailsActivity extends Activity implements View.OnClickListener {
	
	private Button mBackBtn;
	private Button mShopDetails_SharedBtn;
	private Button ShopDetails_CollectBtn;
	private ShopDetailsListAdapter shopDetailsAdapter;
	private ListView mShopDetailsLv;
	private RelativeLayout mTelephone;// 拨打电话
	private RelativeLayout shangjia_ditu;// 商家地图
	private LinearLayout ShopDetatils_AllComment;// 全部评论
	private TextView ShopDetails_Kouwei;//口味
	private TextView ShopDetails_Huanjing;//环境
	private TextView ShopDetails_Server;//服务
	/**
	 * Shared by both load requests. initShopDetailsData and initShopDetailsListData each call
	 * show(), and hand1 dismisses it on every reply it handles, so it is created in onCreate
	 * before either request starts.
	 */
	CustomProgressDialog dialog;
	private ImageView ShopDetails_ShopImg;//商家图片
	private ImageView ShopDetails_quanImg;// 代表商家是否有优惠券
	private ImageView ShopDetails_tuanImg;// 代表商家是否有团购
	private ImageView ShopDetails_CuImg;// 代表商家是否有促销
	private TextView ShopDetails_ShopName;//商家名称
	private TextView ShopDetails_PingjiaSum;//商家评论总数 
	private TextView ShopDetails_AvgPrice;// 商家平均价格
	private TextView ShopDetails_DetailsAddress;//商家详细地址
	private TextView ShopDetails_ShopTel;//商家电话
	private ImageView ShopDetails_StarImg1;//商家评价星级1
	private ImageView ShopDetails_StarImg2;//商家评价星级2
	private ImageView ShopDetails_StarImg3;//商家评价星级3
	private ImageView ShopDetails_StarImg4;//商家评价星级4
	private ImageView ShopDetails_StarImg5;//商家评价星级5
	private TextView ShopDetails_OpenTime;  // 商家营业时间
	private TextView ShopDetails_CommentCount; //商家评论数
	
	private TextView ShopDetails_UserName1;//用户昵称
	private ImageView ShopDetails_TouxiangImg1; //用户头像
	private ImageView ShopDetails_GoodStarImg1;//商家评价星级1
	private ImageView ShopDetails_GoodStarImg2;//商家评价星级2
	private ImageView ShopDetails_GoodStarImg3;//商家评价星级3
	private ImageView ShopDetails_GoodStarImg4;//商家评价星级4
	private ImageView ShopDetails_GoodStarImg5;//商家评价星级5
	
	private TextView ShopDetails_GoodAvgPrice1;//点赞平均价格
	private TextView ShopDetails_PingjiaContent1;//评价详情内容
	
	private TextView ShopDetails_UserName2;//用户昵称
	private ImageView ShopDetails_TouxiangImg2; //用户头像
	private ImageView ShopDetails_GoodStarImg21;//商家评价星级1
	private ImageView ShopDetails_GoodStarImg22;//商家评价星级2
	private ImageView ShopDetails_GoodStarImg23;//商家评价星级3
	private ImageView ShopDetails_GoodStarImg24;//商家评价星级4
	private ImageView ShopDetails_GoodStarImg25;//商家评价星级5
	
	private TextView ShopDetails_GoodAvgPrice2;//点赞平均价格
	private TextView ShopDetails_PingjiaContent2;//评价详情内容
	
	private ImageView ShopDetails_PingjiaImg1;//商家评价图片详情1
	private ImageView ShopDetails_PingjiaImg2;//商家评价图片详情2
	private ImageView ShopDetails_PingjiaImg3;//商家评价图片详情3
	private ImageView ShopDetails_PingjiaImg4;//商家评价图片详情4
	
	private ImageView ShopDetails_PingjiaImg21;//商家评价图片详情1
	private ImageView ShopDetails_PingjiaImg22;//商家评价图片详情2
	private ImageView ShopDetails_PingjiaImg23;//商家评价图片详情3
	private ImageView ShopDetails_PingjiaImg24;//商家评价图片详情4
	
	private RelativeLayout mShopDetails_CommentRelative;//商家全部评论关联布局
	private RelativeLayout ShopCommentRelative1; // 用户评论详情1
	private RelativeLayout ShopCommentRelative2; // 用户评论详情2
	private LinearLayout CommentImgArr1;//用户评论模块
	private LinearLayout CommentImgArr2;//用户评论模块
	/**
	 * Shop id taken from the intent. It goes into both load URLs and into the collect and
	 * uncollect parameters.
	 */
	private int toShopDetailsId;
	/**
	 * Replaced whole by the tag 0 reply. Every reader uses only get(0), the first entry.
	 */
	private List<ShopDetailsInfo> shopList = new ArrayList<ShopDetailsInfo>();
	/**
	 * Rows behind the group-buy list. The adapter is built on this empty list and then fed the
	 * parsed list from the tag 1 reply through update().
	 */
	private List<ShopGroupBuyInfo> tuangouList=new ArrayList<ShopGroupBuyInfo>();
	/**
	 * The isCollect value from the details reply. Only the value 1 counts as collected.
	 */
	private int iscollect;
	/**
	 * Tells onClick whether the next tap should collect (false) or uncollect (true). It changes
	 * only when a details reply arrives or when a collect or uncollect reply has status 1, never
	 * on the tap itself.
	 */
	private boolean CollectionFlag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_details);
		// Must exist before initShopDetailsData runs on the next lines, because that method calls
		// dialog.show() at once.
		dialog = new CustomProgressDialog(ShopDetailsActivity.this, "正在加载中");
		//从上一个界面得到商家id
		toShopDetailsId = getIntent().getIntExtra("toShopDetailsId", 162);
		// The details request starts before the views are looked up. setNetData writes to view
		// fields that initView assigns, so the tag 0 reply has to be handled after initView has
		// run.
		initShopDetailsData();
		// Looks up the header views, wires the click listeners, starts the group-buy request and
		// attaches the list adapter.
		initView();
		
	}
	private void initView() {
		mBackBtn = (Button) findViewById(R.id.ShopDetails_BackBtn);
		mShopDetails_SharedBtn = (Button) findViewById(R.id.ShopDetails_SharedBtn);
		ShopDetails_CollectBtn = (Button) findViewById(R.id.ShopDetails_CollectBtn);
		mShopDetailsLv = (ListView) findViewById(R.id.ShopDetails_TuangouLv);
		mTelephone = (RelativeLayout) findViewById(R.id.ShopDetails_Telephone);
		shangjia_ditu= (RelativeLayout) findViewById(R.id.shangjia_ditu);
		ShopDetatils_AllComment= (LinearLayout) findViewById(R.id.ShopDetatils_AllComment);
		ShopDetails_Kouwei= (TextView) findViewById(R.id.ShopDetails_Kouwei);
		ShopDetails_Huanjing= (TextView) findViewById(R.id.ShopDetails_Huanjing);
		ShopDetails_Server= (TextView) findViewById(R.id.ShopDetails_Server);
		ShopDetails_ShopImg = (ImageView) findViewById(R.id.ShopDetails_ShopImg);
		ShopDetails_quanImg= (ImageView) findViewById(R.id.ShopDetails_quanImg);
		ShopDetails_tuanImg= (ImageView) findViewById(R.id.ShopDetails_tuanImg);
		ShopDetails_CuImg= (ImageView) findViewById(R.id.ShopDetails_CuImg);
		ShopDetails_ShopName= (TextView) findViewById(R.id.ShopDetails_ShopName);
		ShopDetails_PingjiaSum= (TextView) findViewById(R.id.ShopDetails_PingjiaSum);
		ShopDetails_AvgPrice= (TextView) findViewById(R.id.ShopDetails_AvgPrice);
		ShopDetails_DetailsAddress= (TextView) findViewById(R.id.ShopDetails_DetailsAddress);
		ShopDetails_ShopTel= (TextView) findViewById(R.id.ShopDetails_ShopTel);
		ShopDetails_StarImg1= (ImageView) findViewById(R.id.ShopDetails_StarImg1);
		ShopDetails_StarImg2= (ImageView) findViewById(R.id.ShopDetails_StarImg2);
		ShopDetails_StarImg3= (ImageView) findViewById(R.id.ShopDetails_StarImg3);
		ShopDetails_StarImg4= (ImageView) findViewById(R.id.ShopDetails_StarImg4);
		ShopDetails_StarImg5= (ImageView) findViewById(R.id.ShopDetails_StarImg5);
		ShopDetails_OpenTime= (TextView) findViewById(R.id.ShopDetails_OpenTime);
		
		// All five buttons and areas share this activity's onClick, which tells them apart by view
		// id.
		mTelephone.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		//当点击功能条中的按钮时，执行下列方法
		mShopDetails_SharedBtn.setOnClickListener(this);
		shangjia_ditu.setOnClickListener(this);
		ShopDetails_CollectBtn.setOnClickListener(this);		
		
		// The request starts before the adapter is created on the lines below. The tag 1 reply
		// calls shopDetailsAdapter.update, so the adapter must be assigned by the time that reply
		// is handled.
		initShopDetailsListData();
		
		//将数据加载到适配器
		shopDetailsAdapter=new ShopDetailsListAdapter(tuangouList, this);
		//为listview指定适配器
		mShopDetailsLv.setAdapter(shopDetailsAdapter);
		
		
	}
	//当点击功能条中的按钮时，执行下列方法
	@Override
	public void onClick(View v) {
		// Cases are matched on the ids of the views wired in initView. Any other id falls through
		// to default and does nothing.
		switch (v.getId()) {
		case R.id.ShopDetails_BackBtn:
			finish();
			break;
		case R.id.ShopDetails_CollectBtn:
			//判断是否已经登录
			if(!PreferenceUtil.getPreBoolean("pass", false))
			{
				// A stored "pass" flag that is false, or missing and so read as false, counts as
				// logged out. No collect request is sent; the login screen opens instead.
				Toast toast = Toast.makeText(this, "请您先登录个人账号", Toast.LENGTH_SHORT);         
				toast.show();	
				Intent it = new Intent(this,My_pager_denglu.class);
				startActivity(it);
			}
			else
			{
				// Chooses the request from the state the screen currently knows. With
				// CollectionFlag false it sends op_type=3 (collect), otherwise op_type=4
				// (uncollect). The toast below appears straight after the request starts, before
				// any reply comes back.
				if(!CollectionFlag)
				{
					//第一次点击的时候保存，再次点击取消收藏
					initShopDetailsCollect();
					Toast toast = Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT);         
					toast.show();	
				}
				else
				{
					initShopDetailsNoCollect();
					Toast toast = Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT);         
					toast.show();	
				}
			}						
			break;
		case R.id.ShopDetails_SharedBtn:
			// The share link comes from shopList.get(0), so the tap is ignored until the details
			// reply has arrived.
			if(shopList.isEmpty()) break;// 详情未到
			showShare();
			break;
		case R.id.shangjia_ditu:// 定位商家地图
			// This needs the details reply to have filled shopList. Until then the list is empty
			// and the tap does nothing.
			if(shopList.isEmpty()) break;
			// The coordinates are passed on boxed as Double extras, so the map screen has to read
			// them under the same "xPoint" and "yPoint" keys.
			Double xPoint=shopList.get(0).getxPoint();
			Double yPoint=shopList.get(0).getyPoint();
			Intent intent3 = new Intent(ShopDetailsActivity.this, My_pager_ditu_activity.class);
			intent3.putExtra("xPoint", xPoint);
			intent3.putExtra("yPoint", yPoint);	
			startActivity(intent3);
			break;
		case R.id.ShopDetails_Telephone:// 给商家打电话
		{
			if(shopList.isEmpty()) break;// 详情未到
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call, so no call permission is needed.
			final String telnum=shopList.get(0).getShopTel();
			Intent intent1 = new Intent(Intent.ACTION_DIAL);
			intent1.setData(Uri.parse("tel:" + telnum));//获取这个电话号码
			startActivity(intent1);
			break;
		}
		default:
			break;
		}
	}
	//shop详情接口
	HttpHandler hand1=new HttpHandler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Replies are routed by msg.arg1, which matches the integer tag given to each
			// HttpThreadUtils: 0 for details, 1 for group-buy rows, 2 for collect and 3 for
			// uncollect.
			super.handleMessage(msg);
			// Only what==200 messages are handled; any reply, a failed one too, dismisses the
			// dialog. Both load requests show the same dialog, so whichever reply comes first
			// closes it.
			if(msg.what==200)
			{
				// The details reply. The JSON string in msg.obj is parsed into a list of shop
				// records.
				if(msg.arg1==0)
				{
					String result=(String) msg.obj;
					// The parsed list replaces shopList. The click handlers and sharing read
					// shopList.get(0), and do nothing while the list is empty.
					shopList=JSONUtils.getShopGroupBuyDetails(result);
					// An empty parse leaves every view at its layout default and only shows a
					// toast. The guarded click handlers then stay inactive.
					if(shopList.size()>0)
					{
						setNetData();
					}
					else
					{
						Toast.makeText(ShopDetailsActivity.this, "暂无商家信息", Toast.LENGTH_LONG).show();
					}
				}
				else if(msg.arg1==1)
				{
					String result=(String) msg.obj;
					// The list field is swapped for the parsed one, and the adapter is handed the
					// new list as well, so both refer to the same rows.
					tuangouList=JSONUtils.getShopDetailsList(result);
					// The height has to be computed again after the update, because the list's
					// fixed height was based on the old row count.
					shopDetailsAdapter.update(tuangouList);
					//动态设置listview高度
					ShopDetailsActivity.setListViewHeightBasedOnChildren(mShopDetailsLv);
				}
				else if(msg.arg1==2)
				{
					try {
						// A collect reply is a JSON object with an integer "status" and a text
						// "msg". A parse failure is only printed, and the button state stays as it
						// was.
						JSONObject obj=new JSONObject(msg.obj.toString());
						// Status 1 marks the shop as collected and switches the button to the
						// collect2 drawable. Status 2 shows the server's message in a dialog and
						// changes nothing. Any other status is ignored.
						int status=obj.getInt("status");
						if(status==1)
						{
							CollectionFlag = true;
							ShopDetails_CollectBtn.setBackgroundResource(R.drawable.collect2);
							Toast.makeText(ShopDetailsActivity.this, obj.getString("msg"), Toast.LENGTH_LONG).show();
						}
						else if(status==2)
						{
							new AlertDialog.Builder(ShopDetailsActivity.this). 
			                setTitle("提示"). 
			                setMessage(obj.getString("msg")). 
			                setPositiveButton("确定",null).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}
				
				else if (msg.arg1==3)
				{
					try 
					{
						// Mirror of the collect branch. Status 1 clears CollectionFlag and
						// restores the collect1 drawable.
						JSONObject obj=new JSONObject(msg.obj.toString());
						int status=obj.getInt("status");
						if(status==1)
						{
							CollectionFlag = false;
							ShopDetails_CollectBtn.setBackgroundResource(R.drawable.collect1);
							Toast.makeText(ShopDetailsActivity.this, obj.getString("msg"), Toast.LENGTH_LONG).show();
						}
						else if(status==2)
						{
							new AlertDialog.Builder(ShopDetailsActivity.this). 
			                setTitle("提示"). 
			                setMessage(obj.getString("msg")). 
			                setPositiveButton("确定",null).show();
						}
					} 
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
			// This runs for every reply, including failed ones and ones with an unknown arg1.
			if(dialog!=null)
			 {
				 // The null check guards against a missing dialog, although onCreate always
				 // creates one before any request.
				 dialog.dismiss();
			 }		
		}
	};
	
	/**
	 * Sends the details request, tagged 0. The shop id is appended straight after the base URL,
	 * followed by the logged-in user's stored id, so the reply's isCollect can reflect that user.
	 */
	private void initShopDetailsData()
	{
		dialog.show();
		String path=HttpUrlModel.SHOPDETAILSURL+toShopDetailsId+"&user_id="+PreferenceUtil.getPreString("id");
		HttpThreadUtils httpThread=new HttpThreadUtils(path, "", 0, hand1);
		httpThread.start();
	}
	//商家详情团购接口
	private void initShopDetailsListData()
	{
		// Reuses the same endpoint as the details request but without user_id, tagged 1, so hand1
		// parses this reply into group-buy rows instead.
		dialog.show();
		String path=HttpUrlModel.SHOPDETAILSURL+toShopDetailsId;
		HttpThreadUtils httpThread=new HttpThreadUtils(path, "", 1, hand1);
		httpThread.start();
	}
	//收藏商家接口
	private void initShopDetailsCollect()
	{
		// A form-style body for the collect endpoint. op_type=3 collects, type=2 and id name this
		// shop, and user_id is the stored user id. The reply comes back with tag 2.
		String parames="op_type=3&type=2&user_id="
				+PreferenceUtil.getPreString("id")+"&id="+toShopDetailsId+"&sign=YOUR_SIGN";
		HttpThreadUtils httpThread=new HttpThreadUtils(HttpUrlModel.COLLECTURL, parames, 2, hand1);
		httpThread.start();
	}
	//取消收藏商家接口
	private void initShopDetailsNoCollect()
	{		
		// Identical to the collect body except op_type=4. The reply comes back with tag 3.
		String parames="op_type=4&type=2&user_id="
				+PreferenceUtil.getPreString("id")+"&id="+toShopDetailsId+"&sign=YOUR_SIGN";
		HttpThreadUtils httpThread=new HttpThreadUtils(HttpUrlModel.COLLECTURL, parames, 3, hand1);
		httpThread.start();
	}
	//显示网络数据
	private void setNetData()
	{
		// Sets the collect button from the server's view of this user. 1 means collected (collect2
		// drawable), any other value means not collected (collect1).
		iscollect=shopList.get(0).getIsCollect();
		if(iscollect==1)
		{
			CollectionFlag = true;
			ShopDetails_CollectBtn.setBackgroundResource(R.drawable.collect2);
		}
		else
		{
			CollectionFlag = false;
			ShopDetails_CollectBtn.setBackgroundResource(R.drawable.collect1);
		}
		// Picasso loads the image in the background and sets it on the view when it arrives, so
		// this line returns before the image is shown.
		Picasso.with(this).load(Uri.parse(shopList.get(0).getShopImgPath())).into(ShopDetails_ShopImg);
		ShopDetails_ShopName.setText(shopList.get(0).getShopName());
		// The empty-string concatenation turns the count into text. setText(int) would treat a
		// bare int as a string resource id.
		ShopDetails_PingjiaSum.setText(""+shopList.get(0).getShopPinglunCount());
		ShopDetails_AvgPrice.setText(shopList.get(0).getShopAvgPrice());
		ShopDetails_DetailsAddress.setText(shopList.get(0).getShopAddress());
		ShopDetails_ShopTel.setText(shopList.get(0).getShopTel());
		// Expects at least three score entries, read in order 0, 1 and 2 into the Kouwei, Huanjing
		// and Server views.
		ShopDetails_Kouwei.setText(""+shopList.get(0).getShopingfen().get(0).getAvgCount());
		ShopDetails_Huanjing.setText(""+shopList.get(0).getShopingfen().get(1).getAvgCount());
		ShopDetails_Server.setText(""+shopList.get(0).getShopingfen().get(2).getAvgCount());
		
		// Each flag shows its badge when it is positive. Zero or a negative value hides it with
		// GONE, so it takes no space.
		int tuangouNum = shopList.get(0).getShopIsTuangou();//是否团购
		int quanNum = shopList.get(0).getShopIsYouhuiquan();//是否有优惠券
		int cunxiaoNum = shopList.get(0).getShopIsCuxiao();//是否促销
		if (tuangouNum > 0) {  // 是否团购
			ShopDetails_tuanImg.setVisibility(View.VISIBLE);
		}else{
			ShopDetails_tuanImg.setVisibility(View.GONE);
		}
		if (quanNum > 0) {  // 是否有优惠券
			ShopDetails_quanImg.setVisibility(View.VISIBLE);
		}else {
			ShopDetails_quanImg.setVisibility(View.GONE);
		}
		if (cunxiaoNum > 0) {  // 是否促销
			ShopDetails_CuImg.setVisibility(View.VISIBLE);
		}else{
			ShopDetails_CuImg.setVisibility(View.GONE);
		}
		//商家平均星级
		Double goodpoint = shopList.get(0).getShopAvgpoint();
		// The average is floored to whole stars. For example, 3.7 falls in [3.0, 4.0), so the
		// first three images get star and the last two get star1. Anything at 5.0 or above fills
		// all five. A negative average matches no branch and leaves the images as they were.
		if (goodpoint < 1.0 && goodpoint >= 0) {
			ShopDetails_StarImg1.setImageResource(R.drawable.star1);
			ShopDetails_StarImg2.setImageResource(R.drawable.star1);
			ShopDetails_StarImg3.setImageResource(R.drawable.star1);
			ShopDetails_StarImg4.setImageResource(R.drawable.star1);
			ShopDetails_StarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint < 2.0 && goodpoint >= 1.0) {
			ShopDetails_StarImg1.setImageResource(R.drawable.star);
			ShopDetails_StarImg2.setImageResource(R.drawable.star1);
			ShopDetails_StarImg3.setImageResource(R.drawable.star1);
			ShopDetails_StarImg4.setImageResource(R.drawable.star1);
			ShopDetails_StarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint < 3.0 && goodpoint >= 2.0) {
			ShopDetails_StarImg1.setImageResource(R.drawable.star);
			ShopDetails_StarImg2.setImageResource(R.drawable.star);
			ShopDetails_StarImg3.setImageResource(R.drawable.star1);
			ShopDetails_StarImg4.setImageResource(R.drawable.star1);
			ShopDetails_StarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint < 4.0 && goodpoint >= 3.0) {
			ShopDetails_StarImg1.setImageResource(R.drawable.star);
			ShopDetails_StarImg2.setImageResource(R.drawable.star);
			ShopDetails_StarImg3.setImageResource(R.drawable.star);
			ShopDetails_StarImg4.setImageResource(R.drawable.star1);
			ShopDetails_StarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint < 5.0 && goodpoint >= 4.0) {
			ShopDetails_StarImg1.setImageResource(R.drawable.star);
			ShopDetails_StarImg2.setImageResource(R.drawable.star);
			ShopDetails_StarImg3.setImageResource(R.drawable.star);
			ShopDetails_StarImg4.setImageResource(R.drawable.star);
			ShopDetails_StarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint >= 5.0) {
			ShopDetails_StarImg1.setImageResource(R.drawable.star);
			ShopDetails_StarImg2.setImageResource(R.drawable.star);
			ShopDetails_StarImg3.setImageResource(R.drawable.star);
			ShopDetails_StarImg4.setImageResource(R.drawable.star);
			ShopDetails_StarImg5.setImageResource(R.drawable.star);
		}
		// Shown as given by the server, with no formatting.
		ShopDetails_OpenTime.setText(shopList.get(0).getShopOpentime());
		//商家评论人数
		int commentCount = shopList.get(0).getShopPinglunRenCount();
		if (commentCount <= 0) {
			ShopDetatils_AllComment.setVisibility(View.GONE);
		} else if (commentCount == 1) {
			findViewById(R.id.ShopCommentRelative1).setVisibility(View.VISIBLE);
			findViewById(R.id.ShopCommentRelative2).setVisibility(View.GONE);
			initCommentView();
			setComment1Data();
		} else if (commentCount >= 2) {
			findViewById(R.id.ShopCommentRelative1).setVisibility(View.VISIBLE);
			findViewById(R.id.ShopCommentRelative2).setVisibility(View.VISIBLE);
			initCommentView();
			setComment1Data();
			setComment2Data();
		}
	}
	//用户评论信息
	private void initCommentView() {
		// Runs only when there is at least one comment. It writes the reviewer count into the
		// header and makes the header open the full comment list.
		mShopDetails_CommentRelative = (RelativeLayout) findViewById(R.id.ShopDetails_CommentRelative);
		ShopDetails_CommentCount = (TextView) findViewById(R.id.ShopDetails_CommentCount);
		ShopDetails_CommentCount.setText("" + shopList.get(0).getShopPinglunRenCount());
		
		//进入商家评论详情界面
		mShopDetails_CommentRelative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(ShopDetailsActivity.this, GoodCommentDetailsActivity.class);
				// Passes the shop id from the reply rather than toShopDetailsId. The listener
				// reads shopList only when tapped, so it sees the list current at that moment.
				intent2.putExtra("toCommentShopId", shopList.get(0).getShopId());
				startActivity(intent2);
			}
		});
	}
	//第一条评论信息
	private void setComment1Data() {

		// These views are looked up here, not in initView, so the fields stay null on screens
		// where no first comment is shown.
		CommentImgArr1 = (LinearLayout) findViewById(R.id.CommentImgArr1);
		ShopDetails_TouxiangImg1 = (ImageView) findViewById(R.id.ShopDetails_TouxiangImg1);
		ShopDetails_UserName1 = (TextView) findViewById(R.id.ShopDetails_UserName1);
		ShopDetails_GoodStarImg1 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg1);
		ShopDetails_GoodStarImg2 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg2);
		ShopDetails_GoodStarImg3 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg3);
		ShopDetails_GoodStarImg4 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg4);
		ShopDetails_GoodStarImg5 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg5);
		ShopDetails_GoodAvgPrice1 = (TextView) findViewById(R.id.ShopDetails_GoodAvgPrice1);
		ShopDetails_PingjiaContent1 = (TextView) findViewById(R.id.ShopDetails_PingjiaContent1);
		ShopDetails_PingjiaImg1 = (ImageView) findViewById(R.id.ShopDetails_PingjiaImg1);
		ShopDetails_PingjiaImg2 = (ImageView) findViewById(R.id.ShopDetails_PingjiaImg2);
		ShopDetails_PingjiaImg3 = (ImageView) findViewById(R.id.ShopDetails_PingjiaImg3);
		ShopDetails_PingjiaImg4 = (ImageView) findViewById(R.id.ShopDetails_PingjiaImg4);

		// Everything in this method reads entry 0 of the first shop's comment list.
		Picasso.with(this).load(Uri.parse(shopList.get(0).getCommentList().get(0).getCommentUserImgPath())).into(ShopDetails_TouxiangImg1);
		ShopDetails_UserName1.setText(shopList.get(0).getCommentList().get(0).getCommentUserName());
		ShopDetails_GoodAvgPrice1.setText(shopList.get(0).getCommentList().get(0).getCommentAvgPrice());
		ShopDetails_PingjiaContent1.setText(shopList.get(0).getCommentList().get(0).getCommentContent());

		// Same flooring as the shop's star row, on an int score. A score of 4 fills four stars,
		// and a negative score leaves the images unchanged.
		int goodpoint = shopList.get(0).getCommentList().get(0).getCommentPoint();
		if (goodpoint < 1 && goodpoint >= 0) {
			ShopDetails_GoodStarImg1.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg2.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg3.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg4.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint < 2 && goodpoint >= 1) {
			ShopDetails_GoodStarImg1.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg2.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg3.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg4.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint < 3 && goodpoint >= 2) {
			ShopDetails_GoodStarImg1.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg2.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg3.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg4.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint < 4 && goodpoint >= 3) {
			ShopDetails_GoodStarImg1.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg2.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg3.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg4.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint < 5 && goodpoint >= 4) {
			ShopDetails_GoodStarImg1.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg2.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg3.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg4.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint >= 5) {
			ShopDetails_GoodStarImg1.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg2.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg3.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg4.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg5.setImageResource(R.drawable.star);
		}
		
		// Only the first four paths are shown. With 6 paths, for example, the imgNum>=4 branch
		// loads indices 0 to 3 and ignores the rest.
		int imgNum = shopList.get(0).getCommentList().get(0).getCommentImgPathArr().length;
		String [] pingjiaimgArr1 = shopList.get(0).getCommentList().get(0).getCommentImgPathArr();
		// With no images the whole image row is hidden with GONE. With 1 to 3 images the unused
		// slots become INVISIBLE, so they keep their space and the shown images stay in place.
		if (imgNum <= 0) {
			CommentImgArr1.setVisibility(View.GONE);
		}else if(imgNum==1){
			ShopDetails_PingjiaImg1.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg2.setVisibility(View.INVISIBLE);
			ShopDetails_PingjiaImg3.setVisibility(View.INVISIBLE);
			ShopDetails_PingjiaImg4.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0])).into(ShopDetails_PingjiaImg1);
		}else if(imgNum==2){
			ShopDetails_PingjiaImg1.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg2.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg3.setVisibility(View.INVISIBLE);
			ShopDetails_PingjiaImg4.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0])).into(ShopDetails_PingjiaImg1);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[1])).into(ShopDetails_PingjiaImg2);
		}else if(imgNum==3){
			ShopDetails_PingjiaImg1.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg2.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg3.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg4.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0])).into(ShopDetails_PingjiaImg1);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[1])).into(ShopDetails_PingjiaImg2);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[2])).into(ShopDetails_PingjiaImg3);
		}else if(imgNum>=4){
			ShopDetails_PingjiaImg1.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg2.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg3.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg4.setVisibility(View.VISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0])).into(ShopDetails_PingjiaImg1);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[1])).into(ShopDetails_PingjiaImg2);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[2])).into(ShopDetails_PingjiaImg3);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[3])).into(ShopDetails_PingjiaImg4);
		}
	}
	//第二条评论信息
	private void setComment2Data() {
		// Same work as setComment1Data, but for the second block and entry 1 of the comment list.
		// It is called only when commentCount is at least 2.
		CommentImgArr2 = (LinearLayout) findViewById(R.id.CommentImgArr2);
		ShopDetails_TouxiangImg2 = (ImageView) findViewById(R.id.ShopDetails_TouxiangImg2);
		ShopDetails_UserName2 = (TextView) findViewById(R.id.ShopDetails_UserName2);
		ShopDetails_GoodStarImg21 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg21);
		ShopDetails_GoodStarImg22 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg22);
		ShopDetails_GoodStarImg23 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg23);
		ShopDetails_GoodStarImg24 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg24);
		ShopDetails_GoodStarImg25 = (ImageView) findViewById(R.id.ShopDetails_GoodStarImg25);
		ShopDetails_GoodAvgPrice2 = (TextView) findViewById(R.id.ShopDetails_GoodAvgPrice2);
		ShopDetails_PingjiaContent2 = (TextView) findViewById(R.id.ShopDetails_PingjiaContent2);
		ShopDetails_PingjiaImg21 = (ImageView) findViewById(R.id.ShopDetails_PingjiaImg21);
		ShopDetails_PingjiaImg22 = (ImageView) findViewById(R.id.ShopDetails_PingjiaImg22);
		ShopDetails_PingjiaImg23 = (ImageView) findViewById(R.id.ShopDetails_PingjiaImg23);
		ShopDetails_PingjiaImg24 = (ImageView) findViewById(R.id.ShopDetails_PingjiaImg24);

		Picasso.with(this).load(Uri.parse(shopList.get(0).getCommentList().get(1).getCommentUserImgPath())).into(ShopDetails_TouxiangImg2);
		ShopDetails_UserName2.setText(shopList.get(0).getCommentList().get(1).getCommentUserName());
		ShopDetails_GoodAvgPrice2.setText(shopList.get(0).getCommentList().get(1).getCommentAvgPrice());
		ShopDetails_PingjiaContent2.setText(shopList.get(0).getCommentList().get(1).getCommentContent());

		// Same star flooring as the first comment, applied to the second block's images.
		int goodpoint = shopList.get(0).getCommentList().get(1).getCommentPoint();
		if (goodpoint < 1 && goodpoint >= 0) {
			ShopDetails_GoodStarImg21.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg22.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg23.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg24.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg25.setImageResource(R.drawable.star1);
		} else if (goodpoint < 2 && goodpoint >= 1) {
			ShopDetails_GoodStarImg21.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg22.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg23.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg24.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg25.setImageResource(R.drawable.star1);
		} else if (goodpoint < 3 && goodpoint >= 2) {
			ShopDetails_GoodStarImg21.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg22.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg23.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg24.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg25.setImageResource(R.drawable.star1);
		} else if (goodpoint < 4 && goodpoint >= 3) {
			ShopDetails_GoodStarImg21.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg22.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg23.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg24.setImageResource(R.drawable.star1);
			ShopDetails_GoodStarImg25.setImageResource(R.drawable.star1);
		} else if (goodpoint < 5 && goodpoint >= 4) {
			ShopDetails_GoodStarImg21.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg22.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg23.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg24.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg25.setImageResource(R.drawable.star1);
		} else if (goodpoint >= 5) {
			ShopDetails_GoodStarImg21.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg22.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg23.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg24.setImageResource(R.drawable.star);
			ShopDetails_GoodStarImg25.setImageResource(R.drawable.star);
		}
		
		// Same image rules as the first comment: up to four shown, unused slots INVISIBLE, and the
		// row GONE when there are none.
		int imgNum = shopList.get(0).getCommentList().get(1).getCommentImgPathArr().length;
		String [] pingjiaimgArr1 = shopList.get(0).getCommentList().get(1).getCommentImgPathArr();
		if (imgNum <= 0) {
			CommentImgArr2.setVisibility(View.GONE);
		}else if(imgNum==1){
			ShopDetails_PingjiaImg21.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg22.setVisibility(View.INVISIBLE);
			ShopDetails_PingjiaImg23.setVisibility(View.INVISIBLE);
			ShopDetails_PingjiaImg24.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0])).into(ShopDetails_PingjiaImg21);
		}else if(imgNum==2){
			ShopDetails_PingjiaImg21.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg22.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg23.setVisibility(View.INVISIBLE);
			ShopDetails_PingjiaImg24.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0])).into(ShopDetails_PingjiaImg21);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[1])).into(ShopDetails_PingjiaImg22);
		}else if(imgNum==3){
			ShopDetails_PingjiaImg21.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg22.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg23.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg24.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0])).into(ShopDetails_PingjiaImg21);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[1])).into(ShopDetails_PingjiaImg22);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[2])).into(ShopDetails_PingjiaImg23);
		}else if(imgNum>=4){
			ShopDetails_PingjiaImg21.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg22.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg23.setVisibility(View.VISIBLE);
			ShopDetails_PingjiaImg24.setVisibility(View.VISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0])).into(ShopDetails_PingjiaImg21);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[1])).into(ShopDetails_PingjiaImg22);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[2])).into(ShopDetails_PingjiaImg23);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[3])).into(ShopDetails_PingjiaImg24);
		}
	}
	
	/**
	 * Gives the list a fixed height equal to all of its rows, so every group-buy row is laid out
	 * at once and the list does not scroll within itself. Each row is built with getView and a
	 * null convertView, then measured.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) { 
        // 获取ListView对应的Adapter 
        ListAdapter listAdapter = listView.getAdapter(); 
        // Without an adapter there is nothing to measure, and the current height is kept.
        if (listAdapter == null) { 
            return; 
        } 
        int totalHeight = 0; 
        // measure(0, 0) passes unspecified specs in both directions, so each row reports its
        // natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { 
            // listAdapter.getCount()返回数据项的数目 
            View listItem = listAdapter.getView(i, null, listView); 
            // 计算子项View 的宽高 
            listItem.measure(0, 0); 
            // 统计所有子项的总高度 
            totalHeight += listItem.getMeasuredHeight(); 
        } 
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        // Row heights plus one divider between each pair of rows. For example, 3 rows of 100 px
        // with 2 px dividers give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
        // listView.getDividerHeight()获取子项间分隔符占用的高度 
        // params.height最后得到整个ListView完整显示需要的高度 
        listView.setLayoutParams(params);
    }
	//商家分享信息
	private void showShare()
	{
		// This needs shopList to be filled (onClick checks it), because the share link comes
		// from the first entry. The same link is used both as the page URL and as the title link.
		OnekeyShare oks = new OnekeyShare();
		//关闭SSO授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle("更多精彩尽在街猫！");
		// 分享链接
		oks.setUrl(shopList.get(0).getShopShareLink());
		oks.setTitleUrl(shopList.get(0).getShopShareLink());
		// text是分享文本
		oks.setText("更多精彩尽在街猫！");
		// imagePath是图片的本地路径
		oks.setImagePath(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/icon120.png");//确保SDcard下面存在此张图片
		// Shows the share targets as a dialog over this screen.
		oks.setDialogMode();
		// 启动分享GUI
		oks.show(this);
	}
}

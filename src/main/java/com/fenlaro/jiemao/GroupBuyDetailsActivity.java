/*
 * Shows the details of one group-buy deal and handles the actions on it. onCreate takes the deal
 * id from the launching Intent, binds the views and starts a background request tagged 0; the
 * reply reaches hand1, which parses it into groupList and calls setNetData to fill in the price,
 * the service badges, the shop's star rating and address, and up to two comments. The collect
 * button sends requests tagged 1 or 2, chosen by CollectionFlag, and hand1 updates the flag and
 * the icon from their replies. The share, buy, call, map and all-comments clicks read the first
 * entry of groupList, so each of them waits until the details have loaded.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.CommentDetailsInfo;
import com.example.info.GroupBuyDealInfo;
import com.example.info.GroupBuyDetailsInfo;
import com.example.info.GroupBuyLocationInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupBuyDetailsActivity extends Activity implements OnClickListener {
	private Button mBackBtn, mGroupBuy_SharedBtn, mGroupBuy_NowBuyBtn;
	private ArrayList<String> pathlist = new ArrayList<String>();
	private RelativeLayout mGroupBuy_CommentRelative,tuangou_ditu;
	private Button mGroupBuy_CollectBtn;
	private ImageView mGroupBuy_AdvertImg;// 团购广告图片
	private TextView mGroupBuy_GoodNewPrice, mGroupBuy_GoodOldPrice;// 现价，原价
	private RelativeLayout mGroupBuy_SuishituiRelative, mGroupBuy_MianyuyueRelative, mGroupBuy_GuoqituiRelative;// 随时退/免预约/过期退
	private TextView GroupBuy_SelledTv, ShopDetails_Haopingdu, ShopDetails_DPCount, GroupBuy_OPenTime, GroupBuy_ShopName;// 已售，好评度，点评数，营业时间，商家名称
	private ImageView GroupBuy_StarImg1, GroupBuy_StarImg2, GroupBuy_StarImg3, GroupBuy_StarImg4, GroupBuy_StarImg5;// 商家星级
	private ImageView GroupBuy_ShopTel;// 商家电话
	private TextView GroupBuy_DetailsAddress, GroupBuy_MoreView, GroupBuy_Goumaixuzhi;// 商家地址，更多介绍，购买须知
	private LinearLayout GroupBuy_DpLinear;// 点评
	/**
	 * Holds the parsed detail reply. Only the entry at index 0 is used, and from it only the first
	 * deal and first location entry, plus the first one or two comments.
	 */
	private List<GroupBuyDetailsInfo> groupList;
	/**
	 * moreView and shopTel are set only in setNetData. They stay null until a detail reply with
	 * data has arrived.
	 */
	private String moreView, shopTel,currentPrice,groupBuyShopName;
	/**
	 * toGroupBuyId comes from the launching Intent. iscollect holds the server's collect state for
	 * the deal, and only the value 1 counts as collected.
	 */
	private int toGroupBuyId,iscollect;
	/**
	 * Shown in initGroupBuyData and dismissed in hand1.
	 */
	CustomProgressDialog dialog;

	// 点评数量
	private TextView GroupBuy_DpCountTv;
	// 点评列表01
	private RelativeLayout  GroupBuy_Comment02;
	private LinearLayout groupBuyCommentArr1, groupBuyCommentArr2;
	private ImageView GroupBuy_TouxiangImg1;
	private TextView GroupBuy_UserName1;
	private ImageView GroupBuy_GoodStarImg1, GroupBuy_GoodStarImg2, GroupBuy_GoodStarImg3, GroupBuy_GoodStarImg4, GroupBuy_GoodStarImg5;
	private TextView GroupBuy_GoodAvgPrice1, GroupBuy_CommentTime1, GroupBuy_PingjiaContent1;
	private ImageView GroupBuy_PingjiaImg1, GroupBuy_PingjiaImg2, GroupBuy_PingjiaImg3, GroupBuy_PingjiaImg4;
	// 点评列表02
	private ImageView GroupBuy_TouxiangImg2;
	private TextView GroupBuy_UserName2;
	private ImageView GroupBuy_GoodStarImg21, GroupBuy_GoodStarImg22, GroupBuy_GoodStarImg23, GroupBuy_GoodStarImg24, GroupBuy_GoodStarImg25;
	private TextView GroupBuy_GoodAvgPrice2, GroupBuy_CommentTime2, GroupBuy_PingjiaContent2;
	private ImageView GroupBuy_PingjiaImg21, GroupBuy_PingjiaImg22, GroupBuy_PingjiaImg23, GroupBuy_PingjiaImg24;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_buy_details);
		dialog = new CustomProgressDialog(this, "正在加载中");
		// If the extra is missing, the id defaults to 0 and the detail request is still sent with
		// that id.
		toGroupBuyId = getIntent().getIntExtra("toGroupBuyId", 0);
		Log.e("", "toGroupBuyId:" + toGroupBuyId);
		// initView must run first. It creates the empty groupList that the click guards test, and
		// it binds the views that hand1 and setNetData write to.
		initView();
		initGroupBuyData();
	}

	private void initView() {
		// Starts empty so that groupList.isEmpty() in onClick is false-safe, with no null check
		// needed, before the reply arrives.
		groupList = new ArrayList<GroupBuyDetailsInfo>();
		mBackBtn = (Button) findViewById(R.id.GroupBuy_BackBtn);// 返回按钮
		mGroupBuy_SharedBtn = (Button) findViewById(R.id.GroupBuy_SharedBtn);// 分享按钮
		mGroupBuy_NowBuyBtn = (Button) findViewById(R.id.GroupBuy_NowBuyBtn);// 立即购买按钮
		mGroupBuy_CommentRelative = (RelativeLayout) findViewById(R.id.GroupBuy_CommentRelative);// 全部点评
		tuangou_ditu=(RelativeLayout)findViewById(R.id.tuangou_ditu);
		mGroupBuy_CollectBtn = (Button) findViewById(R.id.GroupBuy_CollectBtn);// 收藏按钮
		mGroupBuy_AdvertImg = (ImageView) findViewById(R.id.GroupBuy_AdvertImg);// 团购广告图片

		mGroupBuy_GoodNewPrice = (TextView) findViewById(R.id.GroupBuy_GoodNewPrice);// 现价
		mGroupBuy_GoodOldPrice = (TextView) findViewById(R.id.GroupBuy_GoodOldPrice);// 原价
		mGroupBuy_SuishituiRelative = (RelativeLayout) findViewById(R.id.GroupBuy_SuishituiRelative);// 随时退
		mGroupBuy_MianyuyueRelative = (RelativeLayout) findViewById(R.id.GroupBuy_MianyuyueRelative);// 免预约
		mGroupBuy_GuoqituiRelative = (RelativeLayout) findViewById(R.id.GroupBuy_GuoqituiRelative);// 过期退
		GroupBuy_SelledTv = (TextView) findViewById(R.id.GroupBuy_SelledTv);// 已售
		ShopDetails_Haopingdu = (TextView) findViewById(R.id.ShopDetails_Haopingdu);// 好评度
		ShopDetails_DPCount = (TextView) findViewById(R.id.ShopDetails_DPCount);// 点评数
		GroupBuy_OPenTime = (TextView) findViewById(R.id.GroupBuy_OPenTime);// 营业时间
		GroupBuy_ShopName = (TextView) findViewById(R.id.GroupBuy_ShopName);// 商家名称
		GroupBuy_StarImg1 = (ImageView) findViewById(R.id.GroupBuy_StarImg1);// 星级
		GroupBuy_StarImg2 = (ImageView) findViewById(R.id.GroupBuy_StarImg2);
		GroupBuy_StarImg3 = (ImageView) findViewById(R.id.GroupBuy_StarImg3);
		GroupBuy_StarImg4 = (ImageView) findViewById(R.id.GroupBuy_StarImg4);
		GroupBuy_StarImg5 = (ImageView) findViewById(R.id.GroupBuy_StarImg5);
		GroupBuy_ShopTel = (ImageView) findViewById(R.id.GroupBuy_ShopTel);// 商家电话
		GroupBuy_DetailsAddress = (TextView) findViewById(R.id.GroupBuy_DetailsAddress);// 商家地址
		GroupBuy_MoreView = (TextView) findViewById(R.id.GroupBuy_MoreView);// 更多图文
		GroupBuy_Goumaixuzhi = (TextView) findViewById(R.id.GroupBuy_Goumaixuzhi);// 购买须知
		GroupBuy_DpLinear = (LinearLayout) findViewById(R.id.GroupBuy_DpLinear);// 全部点评

		// All nine listeners point to this activity, and onClick tells them apart by view id.
		mBackBtn.setOnClickListener(this);
		mGroupBuy_NowBuyBtn.setOnClickListener(this);
		mGroupBuy_CommentRelative.setOnClickListener(this);
		tuangou_ditu.setOnClickListener(this);
		mGroupBuy_AdvertImg.setOnClickListener(this);
		GroupBuy_ShopTel.setOnClickListener(this);
		GroupBuy_MoreView.setOnClickListener(this);
		mGroupBuy_CollectBtn.setOnClickListener(this);
		mGroupBuy_SharedBtn.setOnClickListener(this);
	}
	/**
	 * Local copy of the collect state. It starts from iscollect in setNetData and flips only when
	 * a collect or cancel reply has status 1. onClick uses it to choose which request to send.
	 */
	private boolean CollectionFlag=false;
	/**
	 * Precondition: groupList is not empty, and its first entry has at least one deal and one
	 * location entry. Each value comes from index 0 of those lists, and views that are not written
	 * here keep their layout defaults.
	 */
	private void setNetData() {
		iscollect = groupList.get(0).getGroupBuyDealList().get(0).getGroubBuyiscollect();
		// Any value other than 1, such as 0, shows the not-collected icon collect1.
		if(iscollect==1){
			CollectionFlag=true;
			mGroupBuy_CollectBtn.setBackgroundResource(R.drawable.collect2);
		}else {
			CollectionFlag=false;
			mGroupBuy_CollectBtn.setBackgroundResource(R.drawable.collect1);
		}
		 // These two values are kept in fields for the buy and more-view screens. Until this
		 // method runs they are null, so the more-view screen receives null extras.
		 currentPrice = groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyCurrentPrice();
		 groupBuyShopName = groupList.get(0).getGroupBuyLocationList().get(0).getGroupBuyLocationName();
		String imgPath = groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyImgPath();
		// Picasso loads the image asynchronously, so the advert image fills in after this method
		// returns.
		Picasso.with(this).load(Uri.parse(imgPath)).into(mGroupBuy_AdvertImg);
		mGroupBuy_GoodNewPrice.setText(groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyCurrentPrice());
		mGroupBuy_GoodOldPrice.setText(groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyOriginPrice());
		int suishituiId = groupList.get(0).getGroupBuyDealList().get(0).getGroupBuySuishitui();
		int mianfeiyueId = groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyMianyuyue();
		int guoqituiId = groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyGuoqitui();
		//随时退
		if (suishituiId > 0) {
			mGroupBuy_SuishituiRelative.setVisibility(View.VISIBLE);
		} else {
			mGroupBuy_SuishituiRelative.setVisibility(View.GONE);
		}
		//免预约
		if (mianfeiyueId > 0) {
			mGroupBuy_MianyuyueRelative.setVisibility(View.VISIBLE);
		} else {
			mGroupBuy_MianyuyueRelative.setVisibility(View.GONE);
		}
		//过期退
		if (guoqituiId > 0) {
			mGroupBuy_GuoqituiRelative.setVisibility(View.VISIBLE);
		} else {
			mGroupBuy_GuoqituiRelative.setVisibility(View.GONE);
		}
		
		// Concatenating with "" turns the int into text. Passing the int straight to
		// TextView.setText would make Android treat it as a string resource id.
		GroupBuy_SelledTv.setText("" + groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyCount());// 已售
		ShopDetails_Haopingdu.setText(groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyHaopingdu());// 好评度
		ShopDetails_DPCount.setText("" + groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyDianpingCount());// 点评数
		GroupBuy_OPenTime.setText(groupList.get(0).getGroupBuyLocationList().get(0).getGroupBuyLocationOpentime());// 营业时间
		GroupBuy_ShopName.setText(groupList.get(0).getGroupBuyLocationList().get(0).getGroupBuyLocationName());

		// The whole part of the score is the number of filled star images, and the rest show
		// star1. For example, 3.7 falls in the 3-to-4 branch and gives three star images and two
		// star1 images. A negative score matches no branch, so the five images keep whatever they
		// showed before.
		Double avgpoint = groupList.get(0).getGroupBuyLocationList().get(0).getGroupBuyLocationAvgpoint();
		if (avgpoint >= 0 && avgpoint < 1) {
			GroupBuy_StarImg1.setImageResource(R.drawable.star1);
			GroupBuy_StarImg2.setImageResource(R.drawable.star1);
			GroupBuy_StarImg3.setImageResource(R.drawable.star1);
			GroupBuy_StarImg4.setImageResource(R.drawable.star1);
			GroupBuy_StarImg5.setImageResource(R.drawable.star1);
		} else if (avgpoint >= 1 && avgpoint < 2) {
			GroupBuy_StarImg1.setImageResource(R.drawable.star);
			GroupBuy_StarImg2.setImageResource(R.drawable.star1);
			GroupBuy_StarImg3.setImageResource(R.drawable.star1);
			GroupBuy_StarImg4.setImageResource(R.drawable.star1);
			GroupBuy_StarImg5.setImageResource(R.drawable.star1);

		} else if (avgpoint >= 2 && avgpoint < 3) {
			GroupBuy_StarImg1.setImageResource(R.drawable.star);
			GroupBuy_StarImg2.setImageResource(R.drawable.star);
			GroupBuy_StarImg3.setImageResource(R.drawable.star1);
			GroupBuy_StarImg4.setImageResource(R.drawable.star1);
			GroupBuy_StarImg5.setImageResource(R.drawable.star1);
		} else if (avgpoint >= 3 && avgpoint < 4) {
			GroupBuy_StarImg1.setImageResource(R.drawable.star);
			GroupBuy_StarImg2.setImageResource(R.drawable.star);
			GroupBuy_StarImg3.setImageResource(R.drawable.star);
			GroupBuy_StarImg4.setImageResource(R.drawable.star1);
			GroupBuy_StarImg5.setImageResource(R.drawable.star1);

		} else if (avgpoint >= 4 && avgpoint < 5) {
			GroupBuy_StarImg1.setImageResource(R.drawable.star);
			GroupBuy_StarImg2.setImageResource(R.drawable.star);
			GroupBuy_StarImg3.setImageResource(R.drawable.star);
			GroupBuy_StarImg4.setImageResource(R.drawable.star);
			GroupBuy_StarImg5.setImageResource(R.drawable.star1);
		} else if (avgpoint >= 5) {
			GroupBuy_StarImg1.setImageResource(R.drawable.star);
			GroupBuy_StarImg2.setImageResource(R.drawable.star);
			GroupBuy_StarImg3.setImageResource(R.drawable.star);
			GroupBuy_StarImg4.setImageResource(R.drawable.star);
			GroupBuy_StarImg5.setImageResource(R.drawable.star);
		}

		// Kept for the dial action in onClick.
		shopTel = groupList.get(0).getGroupBuyLocationList().get(0).getGroupBuyLocationTel();
		GroupBuy_DetailsAddress.setText(groupList.get(0).getGroupBuyLocationList().get(0).getGroupBuyLocationAddress());
		// Kept for the more-view screen, where it is sent as the GroupBuy_MoreView extra.
		moreView = groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyMoreView();
		GroupBuy_Goumaixuzhi.setText(groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyNotes());

		// 点评
		int dpcount = groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyDianpingCount();
		if (dpcount > 0) {
			if (dpcount == 1) {
				initCommentView(dpcount);
				GroupBuy_DpLinear.setVisibility(View.VISIBLE);
				// With a single comment, the second comment block is removed from the layout, so
				// setComment2Data is never called.
				findViewById(R.id.GroupBuy_Comment02).setVisibility(View.GONE);
				setComment1Data();
			} else if (dpcount > 1) {
				initCommentView(dpcount);
				GroupBuy_DpLinear.setVisibility(View.VISIBLE);
				setComment1Data();
				setComment2Data();
			}
		} else {
			GroupBuy_DpLinear.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化点评界面
	 * 
	 * @param num
	 */
	private void initCommentView(int num) {
		// These views are looked up only here, when at least one comment exists. That is why
		// setComment1Data and setComment2Data can use groupBuyCommentArr1 and groupBuyCommentArr2
		// only after this method has run.
		GroupBuy_DpCountTv = (TextView) findViewById(R.id.GroupBuy_DpCountTv);
		GroupBuy_DpCountTv.setText("" + num);
		groupBuyCommentArr1 = (LinearLayout) findViewById(R.id.groupBuyCommentArr1);
		groupBuyCommentArr2 = (LinearLayout) findViewById(R.id.groupBuyCommentArr2);
	}

	/**
	 * 第一条评论信息赋值
	 */
	private void setComment1Data() {

		// The first comment's views are looked up on each call and are then filled from index 0 of
		// the first entry's comment list.
		GroupBuy_TouxiangImg1 = (ImageView) findViewById(R.id.GroupBuy_TouxiangImg1);
		GroupBuy_UserName1 = (TextView) findViewById(R.id.GroupBuy_UserName1);

		GroupBuy_GoodStarImg1 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg1);
		GroupBuy_GoodStarImg2 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg2);
		GroupBuy_GoodStarImg3 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg3);
		GroupBuy_GoodStarImg4 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg4);
		GroupBuy_GoodStarImg5 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg5);

		GroupBuy_GoodAvgPrice1 = (TextView) findViewById(R.id.GroupBuy_GoodAvgPrice1);
		GroupBuy_CommentTime1 = (TextView) findViewById(R.id.GroupBuy_CommentTime1);
		GroupBuy_PingjiaContent1 = (TextView) findViewById(R.id.GroupBuy_PingjiaContent1);

		GroupBuy_PingjiaImg1 = (ImageView) findViewById(R.id.GroupBuy_PingjiaImg1);
		GroupBuy_PingjiaImg2 = (ImageView) findViewById(R.id.GroupBuy_PingjiaImg2);
		GroupBuy_PingjiaImg3 = (ImageView) findViewById(R.id.GroupBuy_PingjiaImg3);
		GroupBuy_PingjiaImg4 = (ImageView) findViewById(R.id.GroupBuy_PingjiaImg4);

		Picasso.with(this).load(Uri.parse(groupList.get(0).getGroupBuyCommentList().get(0).getCommentUserImgPath())).into(GroupBuy_TouxiangImg1);

		GroupBuy_UserName1.setText(groupList.get(0).getGroupBuyCommentList().get(0).getCommentUserName());
		GroupBuy_GoodAvgPrice1.setText(groupList.get(0).getGroupBuyCommentList().get(0).getCommentAvgPrice());
		GroupBuy_CommentTime1.setText(groupList.get(0).getGroupBuyCommentList().get(0).getCommentTime());
		GroupBuy_PingjiaContent1.setText(groupList.get(0).getGroupBuyCommentList().get(0).getCommentContent());
		// 星级
		int goodpoint = groupList.get(0).getGroupBuyCommentList().get(0).getCommentPoint();
		if (goodpoint >= 0 && goodpoint < 1) {
			GroupBuy_GoodStarImg1.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg2.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg3.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg4.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint >= 1 && goodpoint < 2) {
			GroupBuy_GoodStarImg1.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg2.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg3.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg4.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg5.setImageResource(R.drawable.star1);

		} else if (goodpoint >= 2 && goodpoint < 3) {
			GroupBuy_GoodStarImg1.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg2.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg3.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg4.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint >= 3 && goodpoint < 4) {
			GroupBuy_GoodStarImg1.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg2.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg3.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg4.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg5.setImageResource(R.drawable.star1);

		} else if (goodpoint >= 4 && goodpoint < 5) {
			GroupBuy_GoodStarImg1.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg2.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg3.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg4.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg5.setImageResource(R.drawable.star1);
		} else if (goodpoint >= 5) {
			GroupBuy_GoodStarImg1.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg2.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg3.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg4.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg5.setImageResource(R.drawable.star);
		}

		// 点评图片赋值
		int imgNum = groupList.get(0).getGroupBuyCommentList().get(0).getCommentImgPathArr().length;
		String[] pingjiaimgArr1 = groupList.get(0).getGroupBuyCommentList().get(0).getCommentImgPathArr();
		if (imgNum <= 0) {
			groupBuyCommentArr1.setVisibility(View.GONE);
		} else if (imgNum == 1) {
			GroupBuy_PingjiaImg1.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg2.setVisibility(View.INVISIBLE);
			GroupBuy_PingjiaImg3.setVisibility(View.INVISIBLE);
			GroupBuy_PingjiaImg4.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0].toString())).into(GroupBuy_PingjiaImg1);
		} else if (imgNum == 2) {
			GroupBuy_PingjiaImg1.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg2.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg3.setVisibility(View.INVISIBLE);
			GroupBuy_PingjiaImg4.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0].toString())).into(GroupBuy_PingjiaImg1);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[1].toString())).into(GroupBuy_PingjiaImg2);
		} else if (imgNum == 3) {
			GroupBuy_PingjiaImg1.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg2.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg3.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg4.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0].toString())).into(GroupBuy_PingjiaImg1);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[1].toString())).into(GroupBuy_PingjiaImg2);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[2].toString())).into(GroupBuy_PingjiaImg3);
		} else if (imgNum >= 4) {
			GroupBuy_PingjiaImg1.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg2.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg3.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg4.setVisibility(View.VISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[0].toString())).into(GroupBuy_PingjiaImg1);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[1].toString())).into(GroupBuy_PingjiaImg2);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[2].toString())).into(GroupBuy_PingjiaImg3);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr1[3].toString())).into(GroupBuy_PingjiaImg4);
		}
	}

	/**
	 * 第二条评论信息赋值
	 */
	private void setComment2Data() {

		// Mirrors setComment1Data, but reads index 1 of the comment list and writes to the views
		// with the "2" suffix. It is called only when the deal's comment count is above 1.
		GroupBuy_TouxiangImg2 = (ImageView) findViewById(R.id.GroupBuy_TouxiangImg2);
		GroupBuy_UserName2 = (TextView) findViewById(R.id.GroupBuy_UserName2);

		GroupBuy_GoodStarImg21 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg21);
		GroupBuy_GoodStarImg22 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg22);
		GroupBuy_GoodStarImg23 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg23);
		GroupBuy_GoodStarImg24 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg24);
		GroupBuy_GoodStarImg25 = (ImageView) findViewById(R.id.GroupBuy_GoodStarImg25);

		GroupBuy_GoodAvgPrice2 = (TextView) findViewById(R.id.GroupBuy_GoodAvgPrice2);
		GroupBuy_CommentTime2 = (TextView) findViewById(R.id.GroupBuy_CommentTime2);

		GroupBuy_PingjiaContent2 = (TextView) findViewById(R.id.GroupBuy_PingjiaContent2);

		GroupBuy_PingjiaImg21 = (ImageView) findViewById(R.id.GroupBuy_PingjiaImg21);
		GroupBuy_PingjiaImg22 = (ImageView) findViewById(R.id.GroupBuy_PingjiaImg22);
		GroupBuy_PingjiaImg23 = (ImageView) findViewById(R.id.GroupBuy_PingjiaImg23);
		GroupBuy_PingjiaImg24 = (ImageView) findViewById(R.id.GroupBuy_PingjiaImg24);

		Picasso.with(this).load(Uri.parse(groupList.get(0).getGroupBuyCommentList().get(1).getCommentUserImgPath())).into(GroupBuy_TouxiangImg2);

		GroupBuy_UserName2.setText(groupList.get(0).getGroupBuyCommentList().get(1).getCommentUserName());
		GroupBuy_GoodAvgPrice2.setText(groupList.get(0).getGroupBuyCommentList().get(1).getCommentAvgPrice());
		GroupBuy_CommentTime2.setText(groupList.get(0).getGroupBuyCommentList().get(1).getCommentTime());
		GroupBuy_PingjiaContent2.setText(groupList.get(0).getGroupBuyCommentList().get(1).getCommentContent());
		// 星级
		int goodpoint2 = groupList.get(0).getGroupBuyCommentList().get(1).getCommentPoint();
		if (goodpoint2 >= 0 && goodpoint2 < 1) {
			GroupBuy_GoodStarImg21.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg22.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg23.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg24.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg25.setImageResource(R.drawable.star1);
		} else if (goodpoint2 >= 1 && goodpoint2 < 2) {
			GroupBuy_GoodStarImg21.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg22.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg23.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg24.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg25.setImageResource(R.drawable.star1);

		} else if (goodpoint2 >= 2 && goodpoint2 < 3) {
			GroupBuy_GoodStarImg21.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg22.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg23.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg24.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg25.setImageResource(R.drawable.star1);
		} else if (goodpoint2 >= 3 && goodpoint2 < 4) {
			GroupBuy_GoodStarImg21.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg22.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg23.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg24.setImageResource(R.drawable.star1);
			GroupBuy_GoodStarImg25.setImageResource(R.drawable.star1);

		} else if (goodpoint2 >= 4 && goodpoint2 < 5) {
			GroupBuy_GoodStarImg21.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg22.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg23.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg24.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg25.setImageResource(R.drawable.star1);
		} else if (goodpoint2 >= 5) {
			GroupBuy_GoodStarImg21.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg22.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg23.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg24.setImageResource(R.drawable.star);
			GroupBuy_GoodStarImg25.setImageResource(R.drawable.star);
		}

		// 点评图片赋值
		int imgNum2 = groupList.get(0).getGroupBuyCommentList().get(1).getCommentImgPathArr().length;
		String[] pingjiaimgArr2 = groupList.get(0).getGroupBuyCommentList().get(1).getCommentImgPathArr();
		if (imgNum2 <= 0) {
			groupBuyCommentArr2.setVisibility(View.GONE);
		} else if (imgNum2 == 1) {
			GroupBuy_PingjiaImg21.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg22.setVisibility(View.INVISIBLE);
			GroupBuy_PingjiaImg23.setVisibility(View.INVISIBLE);
			GroupBuy_PingjiaImg24.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[0].toString())).into(GroupBuy_PingjiaImg21);
		} else if (imgNum2 == 2) {
			GroupBuy_PingjiaImg21.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg22.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg23.setVisibility(View.INVISIBLE);
			GroupBuy_PingjiaImg24.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[0].toString())).into(GroupBuy_PingjiaImg21);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[1].toString())).into(GroupBuy_PingjiaImg22);
		} else if (imgNum2 == 3) {
			GroupBuy_PingjiaImg21.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg22.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg23.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg24.setVisibility(View.INVISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[0].toString())).into(GroupBuy_PingjiaImg21);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[1].toString())).into(GroupBuy_PingjiaImg22);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[2].toString())).into(GroupBuy_PingjiaImg23);
		} else if (imgNum2 >= 4) {
			GroupBuy_PingjiaImg21.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg22.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg23.setVisibility(View.VISIBLE);
			GroupBuy_PingjiaImg24.setVisibility(View.VISIBLE);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[0].toString())).into(GroupBuy_PingjiaImg21);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[1].toString())).into(GroupBuy_PingjiaImg22);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[2].toString())).into(GroupBuy_PingjiaImg23);
			Picasso.with(this).load(Uri.parse(pingjiaimgArr2[3].toString())).into(GroupBuy_PingjiaImg24);
		}
	}

	/**
	 * The progress dialog opened here is closed in hand1, by any reply, a failed one too.
	 */
	private void initGroupBuyData() {
		// The dialog is shown before the thread starts, so the dismiss in hand1 cannot run before
		// this show.
		dialog.show();
		// The deal id and the user id stored under the preference "id" are appended to the detail
		// URL. The third argument, 0, is the tag that hand1 reads from msg.arg1.
		String path = HttpUrlModel.GROUPNUYDETAILS + toGroupBuyId+"&user_id="+PreferenceUtil.getPreString("id");
		new HttpThreadUtils(path, "", 0, hand1).start();
	}
	private void initGroupBuyCollect() {
		// Tag 1 sends the reply to the collect branch of hand1. No progress dialog is shown for
		// this request.
		String parames = "op_type=3&type=1&user_id=" + PreferenceUtil.getPreString("id") + "&id="+toGroupBuyId+"&sign=YOUR_SIGN_HERE";
		new HttpThreadUtils(HttpUrlModel.COLLECTURL, parames, 1, hand1).start();
	}
	private void initGroupBuyNoCollect() {
		// Same as the collect request but with op_type=4 and tag 2, which hand1 handles as cancel
		// collect.
		String parames = "op_type=4&type=1&user_id=" + PreferenceUtil.getPreString("id") + "&id="+toGroupBuyId+"&sign=YOUR_SIGN_HERE";
		new HttpThreadUtils(HttpUrlModel.COLLECTURL, parames, 2, hand1).start();
	}
	/**
	 * Routes replies by msg.arg1: 0 is the details, 1 is collect, and 2 is cancel collect. Any
	 * what other than 200 only closes the progress dialog.
	 */
	HttpHandler hand1 = new HttpHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					// The detail reply is cast directly to String, while the collect branches
					// below use toString() on msg.obj.
					String result = (String) msg.obj;
					// This replaces the empty list from initView. The clicks that index groupList
					// do nothing while it is empty.
					groupList = JSONUtils.getGroupBuyList(result);
					// An empty parse result only shows a toast. setNetData is skipped, and
					// groupList stays empty, so the guarded clicks keep doing nothing.
					if (groupList.size() > 0) {
						setNetData();
					} else {
						Toast.makeText(GroupBuyDetailsActivity.this, "暂无团购信息", Toast.LENGTH_LONG).show();
					}
				} else if (msg.arg1 == 1) {
					try {
						JSONObject obj = new JSONObject(msg.obj.toString());
						int status = obj.getInt("status");
						// Status 1 marks the deal as collected and shows the server's msg. Status
						// 2 shows msg in an alert and leaves the flag unchanged. Any other status,
						// or a JSON error, changes nothing on screen.
						if (status == 1) {
							CollectionFlag = true;
							mGroupBuy_CollectBtn.setBackgroundResource(R.drawable.collect2);
							Toast.makeText(GroupBuyDetailsActivity.this, obj.getString("msg"), Toast.LENGTH_LONG).show();
						} else if (status == 2) {
							new AlertDialog.Builder(GroupBuyDetailsActivity.this).setTitle("提示").setMessage(obj.getString("msg")).setPositiveButton("确定", null)
									.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.arg1 == 2){
					try {
						JSONObject obj = new JSONObject(msg.obj.toString());
						int status = obj.getInt("status");
						// Mirror of the collect branch: status 1 clears the flag and restores the
						// collect1 icon, and status 2 shows the server's msg in an alert.
						if (status == 1) {
							CollectionFlag = false;
							mGroupBuy_CollectBtn.setBackgroundResource(R.drawable.collect1);
							Toast.makeText(GroupBuyDetailsActivity.this, obj.getString("msg"), Toast.LENGTH_LONG).show();
						} else if (status == 2) {
							new AlertDialog.Builder(GroupBuyDetailsActivity.this).setTitle("提示").setMessage(obj.getString("msg")).setPositiveButton("确定", null)
									.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// Runs for all three tags and for a failed request, although only the detail request
			// opened the dialog.
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	};

	/**
	 * One handler serves every view registered in initView, and a view id not listed in the switch
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.GroupBuy_BackBtn:// 返回
			finish();
			break;
		case R.id.GroupBuy_CollectBtn:// 收藏
			// A false or missing "pass" preference sends the user to the login screen, and no
			// collect request is made.
			if (!PreferenceUtil.getPreBoolean("pass", false)) {
				Toast.makeText(this, "请您先登录个人账号", Toast.LENGTH_SHORT).show();
				Intent it = new Intent(this, My_pager_denglu.class);
				startActivity(it);
			} else {
				// The toast appears as soon as the request is sent. The icon and CollectionFlag
				// change only when hand1 receives a reply with status 1.
				if(!CollectionFlag){
					initGroupBuyCollect();
					Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
				}else {
					initGroupBuyNoCollect();
					Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.GroupBuy_SharedBtn:// 分享
			if (groupList.isEmpty()) break;// 详情未到
			showShare();
			break;
		case R.id.GroupBuy_NowBuyBtn:// 立即购买
			if (!PreferenceUtil.getPreBoolean("pass", false)) {
				Intent it = new Intent(this, My_pager_denglu.class);
				startActivity(it);
			} else {
				if (groupList.isEmpty()) break;// 详情未到
				PreferenceUtil.setPreInt("order", 0);
				Intent intent1 = new Intent(this, Commit_OrderformActivity.class);
				// The buy screen gets the deal id from the reply as a String extra. The
				// all-comments screen below gets the same id as an int extra.
				intent1.putExtra("id", "" + groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyId());
				intent1.putExtra("currentPrice", currentPrice);
				intent1.putExtra("groupBuyShopName", groupBuyShopName);
				startActivity(intent1);
			}
			break;
		case R.id.GroupBuy_ShopTel:// 打电话
			if (groupList.isEmpty()) break;// 详情未到
			Intent intent4 = new Intent(Intent.ACTION_DIAL);
			// ACTION_DIAL opens the dialer with the number filled in and places no call itself.
			// Before the details load, shopTel is null, but this branch is guarded by the isEmpty
			// check above.
			intent4.setData(Uri.parse("tel:" + shopTel));
			startActivity(intent4);
			break;
		case R.id.tuangou_ditu:// 地图
			// Reads coordinates from the first location entry; until the details have loaded the
			// tap does nothing. The values are sent as Double extras.
			if (groupList.isEmpty()) break;
			Double xPoint = groupList.get(0).getGroupBuyLocationList().get(0).getxPoint();
			Double yPoint = groupList.get(0).getGroupBuyLocationList().get(0).getyPoint();
			Intent intent3 = new Intent(GroupBuyDetailsActivity.this, My_pager_ditu_activity.class);
			intent3.putExtra("xPoint", xPoint);
			intent3.putExtra("yPoint", yPoint);
			startActivity(intent3);
			break;
		// This branch has no groupList guard and sends toGroupBuyId from the Intent as a String,
		// not the deal id taken from the reply.
		case R.id.GroupBuy_MoreView:// 更多图文
			Intent intent5 = new Intent(this, GroupMoreTuwenActivity.class);
			intent5.putExtra("GroupBuy_MoreView", moreView);
			intent5.putExtra("currentPrice", currentPrice);
			intent5.putExtra("groupBuyShopName", groupBuyShopName);
			intent5.putExtra("id", "" + toGroupBuyId);
			startActivity(intent5);
			break;
		case R.id.GroupBuy_CommentRelative:// 全部点评
			if (groupList.isEmpty()) break;// 详情未到
			Intent intnet2 = new Intent(this, GoodCommentDetailsActivity.class);
			// The deal id is passed as an int here, while the buy screen receives it as a String.
			intnet2.putExtra("toCommentGroupId", groupList.get(0).getGroupBuyDealList().get(0).getGroupBuyId());
			startActivity(intnet2);
			break;
		}
	}

	// 分享
	private void showShare() {
		// Shares the deal's share link with fixed title and text, using the first deal entry. The
		// details must already have loaded (onClick checks it).
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle("更多精彩尽在街猫！");
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(groupList.get(0).getGroupBuyDealList().get(0).getGroubBuyShareLink());
		// text是分享文本，所有平台都需要这个字段
		oks.setText("更多精彩尽在街猫！");
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		String path = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/icon120.png";
		oks.setImagePath(path);
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(groupList.get(0).getGroupBuyDealList().get(0).getGroubBuyShareLink());

		// 启动分享GUI
		oks.setDialogMode();
		oks.show(this);
	}

}

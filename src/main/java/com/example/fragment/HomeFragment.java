/*
 * Builds the home screen inside a pull-to-refresh scroll view: a carousel with dot indicators, a
 * notice image, four topic images, three new-goods slots and a paged list of shops. initView binds
 * the views and fires five background requests through HttpThreadUtils, all answered by the single
 * handler hand1, which tells them apart by arg1 and fills the matching section. Pulling down
 * reloads every section except the new goods and replaces the list, while pulling up asks for the
 * next twenty rows and appends them; isUP tells the handler which of the two to do. Once carousel
 * data arrives, initSetTabImage builds the pages and dots and starts a self-restarting countdown
 * timer that turns the pager until onDestroyView cancels it. Clicks on the registered views,
 * including the district entries of the location popup, all go through onClick, which opens the
 * matching screen or sets the district label.
 */
package com.example.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.Model.HttpUrlModel;
import com.example.adapter.HomeListAdapter;
import com.example.adapter.SelectViewPagerAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.HomeNewGoodInfo;
import com.example.info.HomePagerImgInfo;
import com.example.info.HomeShopMessageInfo;
import com.example.info.HomeTonggaoInfo;
import com.example.info.HomeTopicInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenlaro.jiemao.GroupBuyDetailsActivity;
import com.fenlaro.jiemao.Home_MessageActivity;
import com.fenlaro.jiemao.Home_SearchActivity;
import com.fenlaro.jiemao.Home_TodayGoodActivity;
import com.fenlaro.jiemao.MyApplication;
import com.fenlaro.jiemao.My_pager_liren;
import com.fenlaro.jiemao.My_pager_meishi;
import com.fenlaro.jiemao.My_pager_shenghuofuwu;
import com.fenlaro.jiemao.My_pager_xiuxianyule;
import com.fenlaro.jiemao.My_shouye_fenlei;
import com.fenlaro.jiemao.My_shouye_fenleione;
import com.fenlaro.jiemao.My_shouye_fenleithree;
import com.fenlaro.jiemao.My_shouye_fenleitwo;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the one click listener for the fragment's own views and for the district entries of
 * the location popup, so onClick must tell them apart by view id alone.
 */
public class HomeFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Root view inflated in onCreateView; every findViewById in initView searches it.
	 */
	View v;
	/**
	 * Content view of the location popup, whose district entries are wired in popUpWindow.
	 */
	View view;
	/**
	 * Location popup, created in onCreateView before initView and toggled by the map button in
	 * onClick.
	 */
	PopupWindow pop;
	LayoutInflater inflater;
	/**
	 * Loading dialog shown by each request method and dismissed by hand1 on both the success and
	 * the failure path.
	 */
	CustomProgressDialog dialog;
	/**
	 * Request code passed with every startActivityForResult call in onClick.
	 */
	static final int  REQUEST = 10;
	//定位Text
	private TextView mHomeFragmentMapTv;
	//定位下拉箭头
    private ImageView mHomeFragmentMapImg;
	/**
	 * Holds one dot view per carousel page, added in page order, so child i matches page i.
	 */
	private LinearLayout mtoppoint;
	private SelectViewPagerAdapter pagerAdapter;
	private ViewPager pager;
	/**
	 * Carousel page views; the same list object is handed to the pager adapter and refilled in
	 * initSetTabImage on each carousel response.
	 */
	private List<View> viewlist;
	//scrollView
    private PullToRefreshScrollView mScrollView;
	private LinearLayout mLinear;
	//topView
	private RelativeLayout mHome_TopMessageBtn,mHomeFragmentMapBtn;
	private RelativeLayout mHomeFragment_SearchBtn;
	// 今日上新按钮
	private Button mHome_TodayNewGoodBtn;
	// 餐饮美食按钮
	private Button mHome_MeishiBtn;
	// 丽人按钮
	private Button mHomeGoodGirl;
	// 休闲娱乐按钮
	private Button mHome_XiuxianYuliBtn;
	// 生活服务按钮
	private Button Home_LifeServerBtn;
	//通告Img
	private ImageView mHome_TonggaoImg;
	//topic img
	private ImageView mHome_Vip01,mHome_Vip02,mHome_Vip03,mHome_Vip04;
	private ImageView mHome_Vip01Cover,mHome_Vip02Cover,mHome_Vip03Cover,mHome_Vip04Cover;
	/**
	 * Touch-down point shared by all four topic touch listeners; each ACTION_DOWN overwrites it
	 * before that gesture's ACTION_MOVE events compare against it.
	 */
	private PointF pf = new PointF();
	//list
	private ListView mHomeLv;
	private HomeListAdapter listAdapter;
	/**
	 * Parsed section data. Each list is replaced wholesale by its branch in hand1, except
	 * shopList, which a pull-up appends to.
	 */
	private List<HomePagerImgInfo> pagerList=new ArrayList<HomePagerImgInfo>();
	private List<HomeTonggaoInfo> tonggaoList=new ArrayList<HomeTonggaoInfo>();
	private List<HomeTopicInfo> topicList=new ArrayList<HomeTopicInfo>();
	private List<HomeNewGoodInfo> newGoodlist = new ArrayList<HomeNewGoodInfo>();
	private List<HomeShopMessageInfo> shopList=new ArrayList<HomeShopMessageInfo>();
	
	//new good img
	 private RelativeLayout HomeNewGoodItem1,HomeNewGoodItem2,HomeNewGoodItem3;
	 private ImageView mHomeNewGoodImg1,mHomeNewGoodImg2,mHomeNewGoodImg3;
	 private TextView mHomeNewGoodName1, mHomeNewGoodName2, mHomeNewGoodName3, mHomeNewGoodSubName1, mHomeNewGoodSubName2, 
	 															mHomeNewGoodSubName3, HomeNewGood_NewPrice1, HomeNewGood_NewPrice2, HomeNewGood_NewPrice3, 
	 																HomeNewGood_OldPrice1, HomeNewGood_OldPrice2, HomeNewGood_OldPrice3, HomeNewGood_GoodSelled1, 
	 																		HomeNewGood_GoodSelled2, HomeNewGood_GoodSelled3;
	 
	/**
	 * Row window of the last pull-up request; the first load starts from these defaults of 0 and
	 * 20, and pull-up recomputes both from shopList.
	 */
	private int start = 0;
	private int end = 20;
	/**
	 * Tells hand1 whether the next list response replaces shopList (true: first load and
	 * pull-down) or appends to it (false: pull-up). It starts true so the first page replaces the
	 * empty list.
	 */
	private Boolean isUP = true; 
		/**
		 * Inflates the layout, prepares the loading dialog and the popup, then binds views and
		 * starts every request. The dialog is made before initView because each request method
		 * shows it at once.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			v = View.inflate(getActivity(), R.layout.fragment_home, null);
			dialog = new CustomProgressDialog(getActivity(), "正在加载中");
			// The popup has to exist before the map button can be tapped, since onClick reads
			// pop.isShowing.
			popUpWindow();
			initView();
			return v;
		}

		/**
		 * Binds every view from v, wires the listeners, then starts the five section requests one
		 * after another. Each request is started separately and answered through hand1, which
		 * sorts the results by arg1.
		 */
		private void initView() {
			mScrollView = (PullToRefreshScrollView) v.findViewById(R.id.Home_PullToRefreshScrollView);
			initPullToRefreshScrollView();
			// Keeps the page at its top when the view is first built.
			mScrollView.scrollTo(0, 0);
			pager = (ViewPager) v.findViewById(R.id.Home_TopViewPager);
			mtoppoint=(LinearLayout) v.findViewById(R.id.toppoint);
			mHomeFragmentMapTv=(TextView) v.findViewById(R.id.HomeFragmentMapTv);
			mHomeFragmentMapImg=(ImageView) v.findViewById(R.id.HomeFragmentMapImg);
			mHomeFragmentMapBtn=(RelativeLayout) v.findViewById(R.id.HomeFragmentMapBtn);
			mHomeFragment_SearchBtn=(RelativeLayout) v.findViewById(R.id.HomeFragment_SearchBtn);
			mHome_TopMessageBtn=(RelativeLayout) v.findViewById(R.id.Home_TopMessageBtn);
			mHome_TodayNewGoodBtn=(Button) v.findViewById(R.id.Home_TodayNewGoodBtn);
			mHome_MeishiBtn=(Button) v.findViewById(R.id.Home_MeishiBtn);
			mHomeGoodGirl=(Button) v.findViewById(R.id.Home_GoodGirlBtn);
			mHome_XiuxianYuliBtn=(Button) v.findViewById(R.id.Home_XiuxianYuliBtn);
			Home_LifeServerBtn=(Button) v.findViewById(R.id.Home_LifeServerBtn);
			mHome_TonggaoImg=(ImageView) v.findViewById(R.id.Home_TonggaoImg);
			mHome_Vip01=(ImageView) v.findViewById(R.id.Home_Vip01);
			mHome_Vip02=(ImageView) v.findViewById(R.id.Home_Vip02);
			mHome_Vip03=(ImageView) v.findViewById(R.id.Home_Vip03);
			mHome_Vip04=(ImageView) v.findViewById(R.id.Home_Vip04);
			mHome_Vip01Cover=(ImageView) v.findViewById(R.id.Home_Vip01Cover);
			mHome_Vip02Cover=(ImageView) v.findViewById(R.id.Home_Vip02Cover);
			mHome_Vip03Cover=(ImageView) v.findViewById(R.id.Home_Vip03Cover);
			mHome_Vip04Cover=(ImageView) v.findViewById(R.id.Home_Vip04Cover);
			HomeNewGoodItem1 = (RelativeLayout) v
					.findViewById(R.id.HomeNewGoodItem1);
			HomeNewGoodItem2 = (RelativeLayout) v
					.findViewById(R.id.HomeNewGoodItem2);
			HomeNewGoodItem3 = (RelativeLayout) v
					.findViewById(R.id.HomeNewGoodItem3);
			mHomeNewGoodImg1 = (ImageView) v.findViewById(R.id.HomeNewGoodImg1);
			mHomeNewGoodImg2 = (ImageView) v.findViewById(R.id.HomeNewGoodImg2);
			mHomeNewGoodImg3 = (ImageView) v.findViewById(R.id.HomeNewGoodImg3);
			mHomeNewGoodName1 = (TextView) v.findViewById(R.id.HomeNewGoodName1);
			mHomeNewGoodName2 = (TextView) v.findViewById(R.id.HomeNewGoodName2);
			mHomeNewGoodName3 = (TextView) v.findViewById(R.id.HomeNewGoodName3);
			mHomeNewGoodSubName1 = (TextView) v
					.findViewById(R.id.HomeNewGoodSubName1);
			mHomeNewGoodSubName2 = (TextView) v
					.findViewById(R.id.HomeNewGoodSubName2);
			mHomeNewGoodSubName3 = (TextView) v
					.findViewById(R.id.HomeNewGoodSubName3);
			HomeNewGood_NewPrice1 = (TextView) v
					.findViewById(R.id.HomeNewGood_NewPrice1);
			HomeNewGood_NewPrice2 = (TextView) v
					.findViewById(R.id.HomeNewGood_NewPrice2);
			HomeNewGood_NewPrice3 = (TextView) v
					.findViewById(R.id.HomeNewGood_NewPrice3);
			HomeNewGood_OldPrice1 = (TextView) v
					.findViewById(R.id.HomeNewGood_OldPrice1);
			HomeNewGood_OldPrice2 = (TextView) v
					.findViewById(R.id.HomeNewGood_OldPrice2);
			HomeNewGood_OldPrice3 = (TextView) v
					.findViewById(R.id.HomeNewGood_OldPrice3);
			HomeNewGood_GoodSelled1 = (TextView) v
					.findViewById(R.id.HomeNewGood_GoodSelled1);
			HomeNewGood_GoodSelled2 = (TextView) v
					.findViewById(R.id.HomeNewGood_GoodSelled2);
			HomeNewGood_GoodSelled3 = (TextView) v
					.findViewById(R.id.HomeNewGood_GoodSelled3);
			mLinear=(LinearLayout) v.findViewById(R.id.FirstFragment_ListLinear);
			mHomeLv=(ListView) v.findViewById(R.id.Home_Lv);
			mHomeLv.setFocusable(false);
			// Listeners are wired only after the last view field is bound, since initViewListner
			// dereferences each of them.
			initViewListner();
			// viewlist has to exist before the carousel request starts, because the carousel
			// branch of hand1 hands it to SelectViewPagerAdapter.
			viewlist = new ArrayList<View>();
			//流程
			//1.请求网络获取tab图片
			//2.请求成功方法里设置tab图片
			//3.初始化每个tab里view对应的position图片
			//4.初始化ViewPager监听事件
			//5.开启viewPager自动切换定时器
			
			//请求网络获取tab图片
			initHomePagerImg();
			//获取通告图片
			initTonggaoImg();
			//获取专题图片
			initTopicImg();
			//获取新品推荐
			initNewGoodTuijian();
			//获取你可能喜欢的数据
			initYourLove(start,end);
			// The adapter starts on the current shopList; hand1 passes it each new list through
			// update.
			listAdapter = new HomeListAdapter(shopList, getActivity());
			mHomeLv.setAdapter(listAdapter);
		}
		
		// 刷新
		private void initPullToRefreshScrollView() {
			// 设置刷新时的显示内容
			String label = DateUtils.formatDateTime(MyApplication.getContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			// 更新刷新时的显示内容
			mScrollView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// These three labels are the prompts shown while pulling, while loading, and once the
			// pull is far enough to release.
			mScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			mScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
			mScrollView.getLoadingLayoutProxy().setReleaseLabel("释放刷新...");
			// BOTH enables pulling from the top and from the bottom, which the listener below maps
			// to a full reload and to loading the next page.
			mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
			// OnRefreshListener2 gives a separate callback for each direction, which lets
			// pull-down and pull-up take different paths.
			mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

				//下拉刷新
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ScrollView> refreshView) {
					// isUP is set before the requests start so that the list response replaces
					// shopList. A pull-down reloads the carousel, notice, topics and the first
					// twenty rows; the new-goods block is requested only from initView.
					isUP = true;
					initHomePagerImg();
					initTonggaoImg();
					initTopicImg();
					initYourLove(0,20);
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ScrollView> refreshView) {
					// False makes hand1 append the returned page after the rows already shown
					// instead of replacing them.
					isUP = false;
					// start and end are recomputed from the current row count on every pull-up.
					// For example, 20 rows give start 20 and end 40. This means the pull-down
					// below never needs to reset the fields.
					start = shopList.size();
					end = start + 20;
					initYourLove(start,end);
				}

			});

		}
		//获取HomeViewPager图片
		private void initHomePagerImg(){
			// Shows the shared dialog and asks HOMEDATAURL for the carousel; the 1 passed here is
			// the code that hand1's carousel branch checks in arg1.
			dialog.show();
			HttpThreadUtils thread = new HttpThreadUtils(HttpUrlModel.HOMEDATAURL, "", 1,hand1);
			thread.start();
			
		}
		//首页通告图片
		private void initTonggaoImg(){
			// Same URL as the carousel request; only the code 2 differs, and it selects the notice
			// branch of hand1.
			dialog.show();
			HttpThreadUtils thread = new HttpThreadUtils(HttpUrlModel.HOMEDATAURL, "", 2,hand1);
			thread.start();
		}
		//首页专题图片
		private void initTopicImg(){
			// Code 3 selects the topic branch, which fills the four Vip image views.
			dialog.show();
			HttpThreadUtils thread = new HttpThreadUtils(HttpUrlModel.HOMEDATAURL, "", 3,hand1);
			thread.start();
			
		}
		//首页新品推荐
		private void initNewGoodTuijian(){
			// Code 4 selects the new-goods branch.
			dialog.show();
			HttpThreadUtils thread = new HttpThreadUtils(HttpUrlModel.HOMEDATAURL, "", 4,hand1);
			thread.start();
		}
		//你可能喜欢的数据
		private void initYourLove(int start,int end){
			// Shows the dialog and requests list rows from HOMEYOURLAVEURL with code 0.
			dialog.show();
			// The row window goes into the query string; for example, start 20 and end 40 give
			// ?limit=20&&start=20&&end=40 after the base URL. The parameters shadow the start and
			// end fields, so a pull-down can pass 0 and 20 without touching them.
			String path = HttpUrlModel.HOMEYOURLAVEURL+"?limit=20&&start="+start+"&&end="+end;
			HttpThreadUtils thread = new HttpThreadUtils(path, "", 0,hand1);
			thread.start();
		}
		
				// 处理网络请求结果，arg1区分请求类型
				HttpHandler hand1 = new HttpHandler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// Only responses with what == 200 fill the screen. arg1 tells the requests
						// apart: 0 is the "you may like" page, 1 the carousel, 2 the notice image,
						// 3 the topic images, 4 the new-goods block.
						if (msg.what == 200) {
							//你可能喜欢的请求的数据
							if (msg.arg1 == 0) {
								String result = (String) msg.obj;
								// isUP picks the mode: replace for the first load or a pull-down,
								// append for a pull-up. The replace path stores the new list
								// object returned by the parser in the field, so later code must
								// read the field rather than an older reference.
								if (isUP) {
									shopList.clear();
									shopList = JSONUtils.getYourLoveList(result);
								} else {
									// A pull-up keeps the rows already shown and adds the parsed
									// page after them; with 20 rows shown and a 20-row page, the
									// list grows to 40.
									shopList.addAll(JSONUtils.getYourLoveList(result));
								}
								// The ListView sits inside the pull-to-refresh ScrollView, so it
								// is given a fixed height that fits every row at 95 dp each. For
								// example, 40 rows give 3800 dp, and an empty list gives 0.
								ViewGroup.LayoutParams params = mHomeLv.getLayoutParams();
								params.height = (int) (shopList.size()*95*mHomeLv.getResources().getDisplayMetrics().density);
								mHomeLv.setLayoutParams(params);
								// Passing shopList here gives the adapter the list object that the
								// replace path may have just created.
								listAdapter.update(shopList);
								// Ends the pull indicator of either direction once the rows are in
								// place.
								mScrollView.onRefreshComplete();
								
							}
							//轮播图图片的数据
							else if(msg.arg1==1) {
								String result = (String) msg.obj;
								// Each carousel response replaces pagerList and builds a fresh
								// adapter over viewlist, then initSetTabImage refills viewlist
								// with one page per entry.
								pagerList=JSONUtils.getHomeViewPagerImg(result);
								pagerAdapter = new SelectViewPagerAdapter(viewlist,pagerList, getActivity());
								pager.setAdapter(pagerAdapter);
								initSetTabImage();
								
							}
							//通告图片
							else if(msg.arg1==2) {
								String result = (String) msg.obj;
								tonggaoList=JSONUtils.getHomeTonggaoImg(result);
								// Only the first notice entry is shown, and onClick takes the
								// notice link from that same entry.
								Picasso.with(getActivity()).load(Uri.parse(tonggaoList.get(0).getTonggaoImgPath())).into(mHome_TonggaoImg);
							}
							//专题图片
							else if(msg.arg1==3) {
								String result = (String) msg.obj;
								topicList=JSONUtils.getTopicDataImg(result);
								// The first four topic entries go to the four image views in
								// order.
								Picasso.with(getActivity()).load(Uri.parse(topicList.get(0).getTopicImgPath())).into(mHome_Vip01);
								Picasso.with(getActivity()).load(Uri.parse(topicList.get(1).getTopicImgPath())).into(mHome_Vip02);
								Picasso.with(getActivity()).load(Uri.parse(topicList.get(2).getTopicImgPath())).into(mHome_Vip03);
								Picasso.with(getActivity()).load(Uri.parse(topicList.get(3).getTopicImgPath())).into(mHome_Vip04);
							}
							
							//新品推荐
							else if(msg.arg1==4) {
								String result = (String) msg.obj;
								// The first three parsed goods fill the three slots, with index 0
								// going to slot 1 and so on; onClick reads the same indexes to get
								// the group-buy ids.
								newGoodlist=JSONUtils.getNewGoodTuijian(result);
								mHomeNewGoodName1.setText(newGoodlist.get(0).getGoodName());
								mHomeNewGoodName2.setText(newGoodlist.get(1).getGoodName());
								mHomeNewGoodName3.setText(newGoodlist.get(2).getGoodName());
								mHomeNewGoodSubName1.setText(newGoodlist.get(0).getSubName());
								mHomeNewGoodSubName2.setText(newGoodlist.get(1).getSubName());
								mHomeNewGoodSubName3.setText(newGoodlist.get(2).getSubName());
								HomeNewGood_NewPrice1.setText(newGoodlist.get(0).getGoodCurrentPrice());
								HomeNewGood_NewPrice2.setText(newGoodlist.get(1).getGoodCurrentPrice());
								HomeNewGood_NewPrice3.setText(newGoodlist.get(2).getGoodCurrentPrice());
								HomeNewGood_OldPrice1.setText(newGoodlist.get(0).getGoodOldPrice());
								HomeNewGood_OldPrice2.setText(newGoodlist.get(1).getGoodOldPrice());
								HomeNewGood_OldPrice3.setText(newGoodlist.get(2).getGoodOldPrice());
								HomeNewGood_GoodSelled1.setText(newGoodlist.get(0).getGoodBuyCount());
								HomeNewGood_GoodSelled2.setText(newGoodlist.get(1).getGoodBuyCount());
								HomeNewGood_GoodSelled3.setText(newGoodlist.get(2).getGoodBuyCount());
								Picasso.with(getActivity()).load(Uri.parse(newGoodlist.get(0).getImgPath())).into(mHomeNewGoodImg1);
								Picasso.with(getActivity()).load(Uri.parse(newGoodlist.get(1).getImgPath())).into(mHomeNewGoodImg2);
								Picasso.with(getActivity()).load(Uri.parse(newGoodlist.get(2).getImgPath())).into(mHomeNewGoodImg3);
							}
							
							
							// The dialog closes after the first response that arrives with code
							// 200, even while other requests are still running.
							if(dialog != null){
							dialog.dismiss();
							}
						} else {
							// A failed request ends the pull indicator and the dialog too.
							mScrollView.onRefreshComplete();
							dialog.dismiss();
						}
					}
				};
				

				/**
				 * 初始化每个tab对应的position图片
				 */
				private void initSetTabImage() {
						// Clearing both the pages and the dots first lets a pull-down rebuild the
						// carousel without leaving pages or dots from the previous response.
						viewlist.clear();
						mtoppoint.removeAllViews();
						// One page and one dot are added for each pagerList entry, so dot i always
						// lines up with page i.
						for (int i = 0; i < pagerList.size(); i++) {
							// Each page is inflated from the item layout; FIT_XY stretches the
							// loaded image to fill the page.
							View topImageitem = LayoutInflater.from(getActivity()).inflate(R.layout.select_viewpager_itemview, null);
							ImageView topImage = (ImageView) topImageitem.findViewById(R.id.image);
							topImage.setScaleType(ImageView.ScaleType.FIT_XY);
							// Picasso loads the image in the background and sets it on the view
							// when it is ready.
							Picasso.with(getActivity()).load(Uri.parse(pagerList.get(i).getPagerImgPath())).into(topImage);
							viewlist.add(topImageitem);
							// This local v is a dot and shadows the root-view field inside the
							// loop.
							ImageView v = new ImageView(getActivity());   
							v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));     
							v.setImageResource(R.drawable.dot_normal);     
							// These params replace the ones set two lines
							// above and add a 5 px gap on each side of the dot.
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							lp.setMargins( 5, 0, 5, 0);  
							v.setLayoutParams(lp);   
							mtoppoint.addView(v);
						}
						// The adapter was built over viewlist before the pages were rebuilt;
						// update hands it the refilled list.
						pagerAdapter.update(viewlist);
						// A new listener replaces the previous one on each carousel response. It
						// marks the dot at the selected position and resets all the others; until
						// the first page change, every dot shows the normal image.
						pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

							@Override
							public void onPageSelected(int position) {

								for (int i = 0; i < mtoppoint.getChildCount(); i++) {
									if(i==position){
										((ImageView) mtoppoint.getChildAt(i)).setImageResource(R.drawable.dot_select);
									}else{
										((ImageView) mtoppoint.getChildAt(i)).setImageResource(R.drawable.dot_normal);
									}
								
								}
							}
							

							// Scroll progress is not used; only the final selected page drives the
							// dots.
							@Override
							public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

							}

							@Override
							public void onPageScrollStateChanged(int state) {

							}
						});
						// Starts the auto-advance timer; the autoone guard stops a repeated
						// carousel response from starting a second one.
						autotime();
				}
				
				/**
				 * 记时器
				 */
				class TimeCount extends CountDownTimer {
					/**
					 * Both durations are in milliseconds and are passed straight to
					 * CountDownTimer.
					 */
					public TimeCount(long millisInFuture, long countDownInterval) {
						super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
					}

					@Override
					public void onFinish() {
						// Clearing the flag first lets autotime pass its guard and start the next
						// 15-second cycle, so the carousel keeps turning until onDestroyView
						// cancels the timer.
						autoone = false;
						autotime();

					}

					@Override
					public void onTick(long millisUntilFinished) {
						// Moves one page per tick and wraps to page 0 once the current index
						// reaches the last page.
						int a = pager.getCurrentItem();
						// Example with three pages: index 0 goes to 1, 1 goes to 2, and 2 wraps to
						// 0. With no pages, getCount is 0, the test is 0 >= -1, and the pager is
						// sent to 0.
						if (a >= (pagerAdapter.getCount() - 1)) {
							a = 0;
						} else {
							a = a + 1;
						}
						pager.setCurrentItem(a);
					}
				}

				/**
				 * Guards autotime so that at most one TimeCount runs at a time. It is reset in
				 * onFinish and when the view is destroyed.
				 */
				private Boolean autoone = false;
				/** The running TimeCount, cancelled with the view. */
				private TimeCount time;

				/**
				 * Starts a TimeCount only when none is marked as running. It lasts 15 seconds and
				 * ticks about every 2 seconds, and each tick moves the carousel one page.
				 */
				public void autotime() {
					if (autoone == false) {
						autoone = true;
						time = new TimeCount(15000, 2000);// 构造CountDownTimer对象
						time.start();// 开始计时
					}
				}

				@Override
				public void onDestroyView() {
					super.onDestroyView();
					// The timer restarts itself, so it stops with the pager it turns.
					if (time != null) {
						time.cancel();
					}
					// Clearing the flag lets autotime start a new timer if the view is created
					// again.
					autoone = false;
				}

				
		// 给scrollview中的控件设置点击事件
		private void initViewListner() {
			// Each view below sends its clicks to onClick, which dispatches by id.
			mHomeFragmentMapBtn.setOnClickListener(this);
			mHomeFragment_SearchBtn.setOnClickListener(this);
			mHome_TopMessageBtn.setOnClickListener(this);
			mHome_TodayNewGoodBtn.setOnClickListener(this);
			mHome_MeishiBtn.setOnClickListener(this);
			mHomeGoodGirl.setOnClickListener(this);
			mHome_XiuxianYuliBtn.setOnClickListener(this);
			Home_LifeServerBtn.setOnClickListener(this);
			mHome_TonggaoImg.setOnClickListener(this);
			HomeNewGoodItem1.setOnClickListener(this);
			HomeNewGoodItem2.setOnClickListener(this);
			HomeNewGoodItem3.setOnClickListener(this);
			mHomeNewGoodName1.setOnClickListener(this);
			mHomeNewGoodName2.setOnClickListener(this);
			mHomeNewGoodName3.setOnClickListener(this);
			mHomeNewGoodSubName1.setOnClickListener(this);
			mHomeNewGoodSubName2.setOnClickListener(this);
			mHomeNewGoodSubName3.setOnClickListener(this);
			
			// The topic views also get touch listeners below, which open their own screens on
			// ACTION_UP.
			mHome_Vip01.setOnClickListener(this);
			mHome_Vip02.setOnClickListener(this);
			mHome_Vip03.setOnClickListener(this);
			mHome_Vip04.setOnClickListener(this);
			// Touch handling for the first topic image: the cover is shown only while a move event
			// lands exactly on the touch-down point, hidden on any other move, and hidden again on
			// release before the first category screen opens.
			mHome_Vip01.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// 手指触碰屏幕的初始位置
						pf.x = event.getX();
						pf.y = event.getY();
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						PointF temp = new PointF();
						temp.x = event.getX();
						temp.y = event.getY();
						// 计算与初始位置坐标的差值，由此判断手指是否移动
						float dis_x = Math.abs(temp.x - pf.x);
						float dis_y = Math.abs(temp.y - pf.y);
						// Both distances are zero only when the finger has not moved at all since
						// ACTION_DOWN; a drift of even one pixel hides the cover.
						if (dis_x == 0 && dis_y == 0)
						{
							mHome_Vip01Cover.setVisibility(View.VISIBLE);
							
						}else
						{
							mHome_Vip01Cover.setVisibility(View.GONE);
						}
						
					}
					else if (event.getAction() == MotionEvent.ACTION_UP) {
							// Every ACTION_UP opens the screen, whether or not the finger moved
							// during the gesture.
							mHome_Vip01Cover.setVisibility(View.GONE);
							Intent topicintent1 = new Intent(getActivity(),My_shouye_fenlei.class);
							startActivity(topicintent1);
					}
					
					// Returning true consumes each event of the gesture, so this listener receives
					// everything from the down event through the up event.
					return true;
				}
			});
			
			
			// Same gesture handling as the first topic image, with its own cover, opening
			// My_shouye_fenleione on release.
			mHome_Vip02.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// 手指触碰屏幕的初始位置
						pf.x = event.getX();
						pf.y = event.getY();
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						PointF temp = new PointF();
						temp.x = event.getX();
						temp.y = event.getY();
						// 计算与初始位置坐标的差值，由此判断手指是否移动
						float dis_x = Math.abs(temp.x - pf.x);
						float dis_y = Math.abs(temp.y - pf.y);
						if (dis_x == 0 && dis_y == 0)
						{
							mHome_Vip02Cover.setVisibility(View.VISIBLE);
							
						}else
						{
							mHome_Vip02Cover.setVisibility(View.GONE);
						}
						
					}
					else if (event.getAction() == MotionEvent.ACTION_UP) {
							mHome_Vip02Cover.setVisibility(View.GONE);
							Intent topicintent2 = new Intent(getActivity(),My_shouye_fenleione.class);
							startActivity(topicintent2);
					}
					
					return true;
				}
			});
			// Same pattern for the third topic image, opening My_shouye_fenleitwo on release.
			mHome_Vip03.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// 手指触碰屏幕的初始位置
						pf.x = event.getX();
						pf.y = event.getY();
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						PointF temp = new PointF();
						temp.x = event.getX();
						temp.y = event.getY();
						// 计算与初始位置坐标的差值，由此判断手指是否移动
						float dis_x = Math.abs(temp.x - pf.x);
						float dis_y = Math.abs(temp.y - pf.y);
						if (dis_x == 0 && dis_y == 0)
						{
							mHome_Vip03Cover.setVisibility(View.VISIBLE);
							
						}else
						{
							mHome_Vip03Cover.setVisibility(View.GONE);
						}
						
					}
					else if (event.getAction() == MotionEvent.ACTION_UP) {
							mHome_Vip03Cover.setVisibility(View.GONE);
							Intent topicintent3 = new Intent(getActivity(),My_shouye_fenleitwo.class);
							startActivity(topicintent3);
					}
					
					return true;
				}
			});
			// Same pattern for the fourth topic image, opening My_shouye_fenleithree on release.
			mHome_Vip04.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// 手指触碰屏幕的初始位置
						pf.x = event.getX();
						pf.y = event.getY();
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						PointF temp = new PointF();
						temp.x = event.getX();
						temp.y = event.getY();
						// 计算与初始位置坐标的差值，由此判断手指是否移动
						float dis_x = Math.abs(temp.x - pf.x);
						float dis_y = Math.abs(temp.y - pf.y);
						if (dis_x == 0 && dis_y == 0)
						{
							mHome_Vip04Cover.setVisibility(View.VISIBLE);
							
						}else
						{
							mHome_Vip04Cover.setVisibility(View.GONE);
						}
						
					}
					else if (event.getAction() == MotionEvent.ACTION_UP) {
							mHome_Vip04Cover.setVisibility(View.GONE);
							Intent topicintent4 = new Intent(getActivity(),My_shouye_fenleithree.class);
							startActivity(topicintent4);
					}
					
					return true;
				}
			});
			
		}
		
		public int getViewHeight(Context context,float rate){   
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics outMetrics = new DisplayMetrics();   
			wm.getDefaultDisplay().getMetrics(outMetrics);   
			int width = outMetrics.widthPixels;
			int height = (int) (width * rate);
			return height;
		}

		/**
		 * Dispatches each click by view id: the header buttons, the category buttons, the notice,
		 * topic and new-goods views, and the district entries of the popup.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.HomeFragmentMapBtn:
				// The arrow image follows the popup: signuphome while it is open, and signupdown
				// once it is closed from here or by a district choice.
				if (!pop.isShowing()) {
					// 以下拉方式显示popupwindow
					mHomeFragmentMapImg.setImageResource(R.drawable.signuphome);
					pop.showAsDropDown(v);
				} else {
					pop.dismiss();
					mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				}
				 break;
			case R.id.HomeFragment_SearchBtn:
				 Intent intentSearch=new Intent(getActivity(),Home_SearchActivity.class);
				 startActivity(intentSearch);
				break;
			case R.id.Home_TopMessageBtn:
				Intent intentMessage=new Intent(getActivity(),Home_MessageActivity.class);
				startActivity(intentMessage);
				break;
			case R.id.Home_TodayNewGoodBtn:
				Intent intentTodayGood=new Intent(getActivity(),Home_TodayGoodActivity.class);
				// Category screens are opened for a result with the REQUEST code.
				startActivityForResult(intentTodayGood,REQUEST);
				break;
			case R.id.Home_MeishiBtn:
			
				 Intent itmeishi =new Intent(getActivity(),My_pager_meishi.class);
				// The food screen receives its display name and an empty cateType as extras; the
				// other category screens get no extras.
				itmeishi.putExtra("cateName", "餐饮美食");
				itmeishi.putExtra("cateType", "");
				startActivityForResult(itmeishi,REQUEST);
				break;
            case R.id.Home_GoodGirlBtn:
                 Intent it=new Intent(getActivity(),My_pager_liren.class);
                 startActivityForResult(it,REQUEST);
				break;
            case R.id.Home_XiuxianYuliBtn:
            	Intent itxiuxian =new Intent(getActivity(),My_pager_xiuxianyule.class);
            	startActivityForResult(itxiuxian,REQUEST);
				
				break;
            case R.id.Home_LifeServerBtn:
            	Intent itshenghuo =new Intent(getActivity(),My_pager_shenghuofuwu.class);
				startActivityForResult(itshenghuo,REQUEST);
				break;
            case R.id.Home_TonggaoImg:
            {
            	// WebViewActivity receives the notice link under the TonggaoURL key.
            	Intent tonggaointent =new Intent(getActivity(),WebViewActivity.class);
            	// The notice link comes from the first notice entry: before the notice response
            	// has arrived, a tap opens nothing.
            	if (tonggaoList.isEmpty()) {
            		break;
            	}
            	tonggaointent.putExtra("TonggaoURL", tonggaoList.get(0).getTonggaoSkipPath());
            	startActivity(tonggaointent);
            }	
				break;
            case R.id.Home_Vip01:
            {    
            	mHome_Vip01Cover.setVisibility(View.VISIBLE);
				// The topic link is opened with ACTION_VIEW, so the system chooses the app that
				// handles that URI.
				Intent topicintent1 = new Intent(Intent.ACTION_VIEW);
				topicintent1.setData(Uri.parse(topicList.get(0).getTopicSkipImgPath()));
				startActivity(topicintent1);
            }
				break;
            case R.id.Home_Vip02:
            {
            	mHome_Vip01Cover.setVisibility(View.VISIBLE);
				Intent topicintent2 = new Intent(Intent.ACTION_VIEW);
				topicintent2.setData(Uri.parse(topicList.get(1).getTopicSkipImgPath()));
				startActivity(topicintent2);
            }
				break;
            case R.id.Home_Vip03:
            {
            	mHome_Vip01Cover.setVisibility(View.VISIBLE);
				Intent topicintent3 = new Intent(Intent.ACTION_VIEW);
				topicintent3.setData(Uri.parse(topicList.get(2).getTopicSkipImgPath()));
				startActivity(topicintent3);
            }
				break;
            case R.id.Home_Vip04:
            {
            	mHome_Vip01Cover.setVisibility(View.VISIBLE);
				// Unlike the other three topics, the fourth opens a screen inside the app rather
				// than a link.
				Intent topicintent4 = new Intent(getActivity(),My_shouye_fenleithree.class);
				startActivity(topicintent4);
            }
				break;
            // A slot's name, subtitle and whole item share one branch, so tapping any of them
            // opens the same group buy.
            case R.id.HomeNewGoodName1:
            case R.id.HomeNewGoodSubName1:
            case R.id.HomeNewGoodItem1:
            {
            	// Before the new-goods response has arrived, a tap opens nothing.
            	if (newGoodlist.size() < 1) {
            		break;
            	}
            	//团购id
            	int homeNewGoodId1 = newGoodlist.get(0).getHomeNewGoodId();
            	Intent newGoodintent1 = new Intent(getActivity(),GroupBuyDetailsActivity.class);
            	newGoodintent1.putExtra("toGroupBuyId", homeNewGoodId1);
            	startActivity(newGoodintent1);
            }	
				break;
            case R.id.HomeNewGoodName2:
            case R.id.HomeNewGoodSubName2:
            case R.id.HomeNewGoodItem2:
            {
            	// Slot 2 needs at least two parsed goods; after a one-item response, for example,
            	// this tap does nothing.
            	if (newGoodlist.size() < 2) {
            		break;
            	}
            	int homeNewGoodId2 = newGoodlist.get(1).getHomeNewGoodId();
				Intent newGoodintent2 = new Intent(getActivity(),GroupBuyDetailsActivity.class);
				newGoodintent2.putExtra("toGroupBuyId", homeNewGoodId2);
				startActivity(newGoodintent2);
            }
				break;
            case R.id.HomeNewGoodName3:
            case R.id.HomeNewGoodSubName3:
            case R.id.HomeNewGoodItem3:
            {
            	// Slot 3 opens nothing until all three goods have been parsed.
            	if (newGoodlist.size() < 3) {
            		break;
            	}
            	int homeNewGoodId3 = newGoodlist.get(2).getHomeNewGoodId();
            	Log.e("", "homeNewGoodId3:"+homeNewGoodId3);
            	Intent newGoodintent3 = new Intent(getActivity(),GroupBuyDetailsActivity.class);
            	newGoodintent3.putExtra("toGroupBuyId", homeNewGoodId3);
            	startActivity(newGoodintent3);
            }
				break;
			// Each district entry closes the popup, shows the chosen district name in the header
			// and restores the down arrow; the choice is kept only in the label text.
			case R.id.PopWindow_AllCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("全城");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_TongzhouCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("通州区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_FangshanCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("房山区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_ChangpingCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("昌平区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_ShunyiCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("顺义区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_HuairouCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("怀柔区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_DaxingCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("大兴区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_MiyunCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("密云区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_PingguCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("平谷区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_YanqingCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("延庆区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_DongchengCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("东城区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_ChongwenCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("崇文区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_XichengCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("西城区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_ChaoyangCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("朝阳区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_XuanwuCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("宣武区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_ShijingshanCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("石景山区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_FengtaiCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("丰台区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_MentougouCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("门头沟区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			case R.id.PopWindow_HaidianCity:
				pop.dismiss();
				mHomeFragmentMapTv.setText("海淀区");
				mHomeFragmentMapImg.setImageResource(R.drawable.signupdown);
				break;
			default:
				break;
			}
			
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				int homegroupId = shopList.get(view.getId()).getHomeGroupId();
				//跳转到团购详情
				Intent itemIntent = new Intent(getActivity(),GroupBuyDetailsActivity.class);
				itemIntent.putExtra("toGroupBuyId", homegroupId);
				startActivity(itemIntent);
		}
		//弹出框
		private void popUpWindow() {
			// Builds the location popup once; the inflater field is set here and used to inflate
			// the popup content.
			inflater = LayoutInflater.from(getActivity());
			// 引入窗口配置文件
			view = inflater.inflate(R.layout.home_map_popupwindow, null);
			// 创建PopupWindow对象，指定宽度和高度
			pop = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT, false);
			// 设置背景
			pop.setBackgroundDrawable(new BitmapDrawable());
			// 设置外部可触摸
			pop.setOutsideTouchable(true);
			// 设置可以获取焦点
			pop.setFocusable(true);
			// 设置弹窗内可点击
			View v1 = view.findViewById(R.id.PopWindow_AllCity);
			// Every district entry reports to this fragment's onClick. Each id wired here has a
			// matching case there, and any id without one would fall through to default and do
			// nothing.
			v1.setOnClickListener(this);
			view.findViewById(R.id.PopWindow_HaidianCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_ChaoyangCity).setOnClickListener(this);
			
			view.findViewById(R.id.PopWindow_TongzhouCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_FangshanCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_ChangpingCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_ShunyiCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_HuairouCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_DaxingCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_MiyunCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_PingguCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_YanqingCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_DongchengCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_ChongwenCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_XichengCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_XuanwuCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_ShijingshanCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_FengtaiCity).setOnClickListener(this);
			view.findViewById(R.id.PopWindow_MentougouCity).setOnClickListener(this);
		}
		
		
}

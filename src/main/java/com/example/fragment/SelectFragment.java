/*
 * Shows the featured list: a pull-to-refresh list whose header is an image carousel, both filled
 * by network requests whose replies are handled by hand1. Each request passes a code to
 * HttpThreadUtils: 0 for a first page, 1 for the next page and 2 for carousel images. hand1
 * branches on msg.arg1 using the same values. start and end hold the next 20-item window and
 * become -1 once the last page is reached, which LoadCall checks. After the carousel loads, a
 * TimeCount steps its page every two seconds and restarts itself until onDestroyView cancels it.
 */
package com.example.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.SelectListAdapter;
import com.example.adapter.SelectViewPagerAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.HomePagerImgInfo;
import com.example.info.SelectGoodMessageInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenlaro.jiemao.MyApplication;
import com.fenlaro.jiemao.R;
import com.fenletro.app.zxing.view.PullListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名 : com.example.fragment
 * 功能:精选
 */
public class SelectFragment extends Fragment implements View.OnClickListener, PullListView.PullCall {
	View v;
	// 获取精选数据
	private SelectListAdapter selectAdapter;
	private PullListView mSelect_Lv;
	private List<SelectGoodMessageInfo> selectlist = new ArrayList<SelectGoodMessageInfo>();
	// 顶部滚动图片ViewPager
	private View mHeadView;

	private ViewPager pager;
	private List<View> viewlist = new ArrayList<View>();
	private LinearLayout mtoppoint;
	private SelectViewPagerAdapter pagerAdapter;
	/**
	 * Window for the next page request. It moves on by 20 after each page, and both become -1 once
	 * the last page has come back.
	 */
	private int start=0,end=20;
	CustomProgressDialog dialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		v = View.inflate(getActivity(), R.layout.fragment_select, null);
		// The first-page request starts before the dialog and adapter exist. The code-0 branch of
		// hand1 uses selectAdapter and mSelect_Lv, so initView must run in this method before that
		// reply is handled.
		initSelectListDataImg();
		dialog=new CustomProgressDialog(getActivity(), "正在加载中");
		initView();
		return v;
	}
	private void initView() {
		mSelect_Lv = (PullListView) v.findViewById(R.id.Select_Lv);  
                     mSelect_Lv.setCall(this);
                      mHeadView = View.inflate(getActivity(),
                                     R.layout.select_listviewheader, null);
                      pager = (ViewPager) mHeadView
                                    .findViewById(R.id.Select_TopViewPager);
                      mtoppoint = (LinearLayout) mHeadView
                                    .findViewById(R.id.select_toppoint);
                      // Added as a non-selectable header, so the carousel scrolls with the list
                      // rows.
                      mSelect_Lv.addHeaderView(mHeadView, null, false);          
                     // Calls dialog.show, so the dialog must already be created above. hand1
                     // dismisses it after a reply.
                     initSelectPagerImg();  
                    selectAdapter = new SelectListAdapter(selectlist, getActivity());
		mSelect_Lv.setAdapter(selectAdapter);
	}
	/**
	 * 加载顶部ViewPager图片数据
	 */
	private void initSelectPagerImg() {
		dialog.show();
		new HttpThreadUtils(HttpUrlModel.SELECTVIEWPAGERURL, "", 2, hand1).start();
	}
	/**
	 * 获取ListView精选数据
	 */
	private void initSelectListDataImg() {
		new HttpThreadUtils(HttpUrlModel.SELECTDATAURL + "&start=" + start + "&end="+ end, "",
				0, hand1).start();
	}
	/**
	 * Carousel records from the last code-2 reply, replaced rather than appended on each such
	 * reply.
	 */
	private List<HomePagerImgInfo> pagerList=new ArrayList<HomePagerImgInfo>();
	/**
	 * 使viewPager适配器更新
	 */
	@SuppressWarnings("deprecation")
	private void initSetTabImage() {
		// Pages and dots are rebuilt from pagerList, so clearing first keeps a repeat call from
		// doubling them. There is one dot per page, and each starts as dot_normal.
		viewlist.clear();
		mtoppoint.removeAllViews();
		/**
		 * @param 获取到ViewPager图片数量 动态添加ViewPager图片和页面下标
		 */
		for (int i = 0; i < pagerList.size(); i++) {
			View topImageitem = LayoutInflater.from(getActivity()).inflate(
					R.layout.select_viewpager_itemview, null);
			ImageView topImage = (ImageView) topImageitem
					.findViewById(R.id.image);
			topImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// 直接给ViewPager设置网络图片
			Picasso.with(getActivity())
			.load(Uri.parse(pagerList.get(i).getPagerImgPath())).into(topImage);
			viewlist.add(topImageitem);
			/**
			 * @param 设置ViewPager小点
			 */
			ImageView v = new ImageView(getActivity());
			// 设置宽高
			v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// 将布局中的背景颜色初始化
			v.setImageResource(R.drawable.dot_normal);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Margins are in pixels, 5 on each side of each dot.
			lp.setMargins(5, 0, 5, 0);
			v.setLayoutParams(lp);

			// 将布局添加到布局中
			mtoppoint.addView(v);

		}
		// pagerAdapter is created in the code-2 branch just before this method is called, so it is
		// set here.
		pagerAdapter.update(viewlist);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 将点的背景修改成正在被选中的
				for (int i = 0; i < mtoppoint.getChildCount(); i++) {
					// Only the dot at the selected index gets dot_select and every other dot is
					// reset, so one stays highlighted.
					if (i == position) {
						ImageView img = (ImageView) mtoppoint.getChildAt(i);
						img.setImageResource(R.drawable.dot_select);
					}
					// 将点的背景修改成正常的
					else {
						ImageView img = (ImageView) mtoppoint.getChildAt(i);
						img.setImageResource(R.drawable.dot_normal);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// autotime ignores calls while a timer runs, so reloading the carousel does not start a
		// second timer.
		autotime();
	}
	/**
	 * Ensures only one TimeCount runs at a time. onFinish clears it and calls autotime again, so
	 * the carousel keeps cycling until the view is destroyed.
	 */
	private Boolean autoone = false;
	/** The running TimeCount, cancelled with the view. */
	private TimeCount time;
	public void autotime() {
		if(!autoone){
			autoone = true;
			// Steps the page every two seconds. After fifteen seconds onFinish clears autoone and
			// starts a fresh run.
			time = new TimeCount(1000*15, 2000);
			time.start();
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The timer restarts itself, so it stops with the pager it turns.
		if (time != null) {
			time.cancel();
		}
		// Cleared so that a later carousel load can start a timer again.
		autoone = false;
	}
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			autoone = false;
			autotime();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			int num=pager.getCurrentItem();
			// Wraps from the last page to the first: with 3 pages, item 2 goes to 0 and item 1
			// goes to 2. With no pages, getCount()-1 is -1, so num is set to 0.
			if(num >= pagerAdapter.getCount()-1){
				num = 0;
			}else{
				num++;
			}
			pager.setCurrentItem(num);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		default:
			break;
		}
	}
	HttpHandler hand1 = new HttpHandler() {

		@SuppressWarnings("unchecked")
		// 消息处理器
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any what other than 200 is treated as a failure and handled by the else branch.
			if (msg.what == 200) {
				//获取精选
				if(msg.arg1==0){
					// A refresh replaces the list contents. The adapter is notified of the empty
					// list before the new rows are added.
					selectlist.clear();
					selectAdapter.notifyDataSetChanged();
					List<SelectGoodMessageInfo> l= JSONUtils.getSelectDataList((String)msg.obj);
					selectlist.addAll(l);
					selectAdapter.notifyDataSetChanged();
					// A page shorter than 20 is the last one. From start 0, 12 items set both to
					// -1, while 20 items move the window to 20..40.
					if (l.size() < 20){
						start = -1;
						end = -1;
                }else if (l.size() > 0){
					// 分页 
					start += 20;
					end += 20;
				}                
				mSelect_Lv.complate();
				}
				//加载更多
				else if(msg.arg1==1){
					List<SelectGoodMessageInfo> l= JSONUtils.getSelectDataList((String)msg.obj);
					// Here any non-empty page advances the window, even a short one, and only an
					// empty reply marks the end. After a 7-item page, the next LoadCall still asks
					// once more and receives 0.
					if (l.size() > 0){
						// 分页 
						start += 20;
						end += 20;
					}
					else if(l.size()==0){
						start = -1;
						end = -1;
					}
					selectlist.addAll(l);
					selectAdapter.notifyDataSetChanged();
					mSelect_Lv.complate();
				}
				else if(msg.arg1==2){
					String result=(String) msg.obj;
					//获取精选Pager图片
					pagerList= JSONUtils.getSelectViewPagerImg(result);
					// 创建ViewPager适配器,网络请求图片数据填充
					pagerAdapter = new SelectViewPagerAdapter(viewlist, pagerList,
							getActivity());
					// 为ViewPager设置适配器
					pager.setAdapter(pagerAdapter);
					// Builds the page views and dots now that the adapter is set, then starts the
					// carousel timer.
					initSetTabImage();
				}
				// Runs after every successful reply, including list pages, even though only the
				// carousel request showed the dialog.
				if(dialog!=null){
					dialog.dismiss();
				}
			} else {
				// A failed request ends the pull state and the dialog too.
				mSelect_Lv.complate();
				dialog.dismiss();
			}
		}
	};
	@Override
	public void RefrashCall() {
		// Goes back to the first 20 items. The code-0 reply clears the list before adding rows.
		start = 0;
		end = 20;
		initSelectListDataImg();
	}

	@Override
	public void LoadCall() {
		// -1 means the last page has already come back, so the pull state is ended without sending
		// a request.
		if (start == -1){
			Toast.makeText(MyApplication.getContext(), "最后一页", Toast.LENGTH_SHORT).show();
			mSelect_Lv.complate();
		} else{
			// Code 1 makes hand1 append rows instead of replacing them.
			new HttpThreadUtils(HttpUrlModel.SELECTDATAURL + "&start=" + start + "&end="+ end, "",
					1, hand1).start();
		}
	}
}

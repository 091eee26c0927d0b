/*
 * Shows a paged, filterable list of food listings fetched over HTTP, with a drop-down panel
 * holding four filter menus: category, area, sort and extra filter. initMeiShi builds each query
 * from the current filter fields and sends it on a worker thread. Every reply comes back to the
 * one handler hand3, tagged by arg1, which fills the list, the menu adapters and the paging window
 * start/end. Pull-to-refresh and load-more arrive through the PullCall callbacks. The panel's open
 * state lives in oldtag, openFlag and the in/out animation listener. A filter choice sets a field,
 * closes the panel and calls initMeiShi, which goes back to the first page.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainMeishiAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainMeishiInfo;
import com.example.pulltomenu.PullToDownCategoryAdapter;
import com.example.pulltomenu.PullToDownCategoryChildAdapter;
import com.example.pulltomenu.PullToDownSortingInfo;
import com.example.pulltomenu.PulltodownCategoryChildInfo;
import com.example.pulltomenu.PulltodownCategoryInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;
import com.fenletro.app.zxing.view.PullListView.PullCall;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** 美食 */
public class My_pager_meishi extends Activity implements OnClickListener,
		PullCall, AnimationListener {

	private PullListView mLV_meishi;
	private MainMeishiAdapter adapter;
	private Button ib_back_meishi;
	private Button ib_meishi_searchBtn;
	/**
	 * The one backing list for the result adapter: a first-page reply replaces its contents, a
	 * next-page reply appends to it, and every rebuilt MainMeishiAdapter wraps this same instance.
	 */
	private List<MainMeishiInfo> list = new ArrayList<MainMeishiInfo>();
	private RelativeLayout rl_meishi_shaixuan;
	private RelativeLayout rl_fujin_shaixuan;
	private RelativeLayout rl_zhineng_shaixuan;
	private RelativeLayout rl_shaixuan;
	private TranslateAnimation in;
	private TranslateAnimation out;
	private LinearLayout liner;
	private ListView leftLv;
	private ListView rightLv;
	private LinearLayout MeishiLineartop;
	private LinearLayout MeishiLinearBottom;
	/**
	 * Tag (1 to 4) of the header whose menu is showing, or -1 once the closing animation has
	 * started, so the next tap on any header counts as a fresh open.
	 */
	private int oldtag = -1;
	/**
	 * Window of the next page to request. After a full first page of 20 rows it is start 20, end
	 * 40. Both become -1 when no more pages remain, which LoadCall checks.
	 */
	private int start = 0;
	private int end = 20;
	/** The first-page request with its filters; load-more adds start and end to it. */
	private String path;
	private TextView Meishi_SelectCateName;
	private TextView Meishi_AreaName;
	private TextView Meishi_PaixuName;
	private TextView Meishi_ShaixuanName;
	private TextView Meishi_cateName;

	/**
	 * Backing lists for the two menu columns. Handlers and menu code reassign some of them, so
	 * each click listener reads the field at click time rather than a captured list.
	 */
	private List<PulltodownCategoryInfo> categoryList = new ArrayList<PulltodownCategoryInfo>();
	private List<PulltodownCategoryChildInfo> childList = new ArrayList<PulltodownCategoryChildInfo>();
	private List<PulltodownCategoryInfo> areaList = new ArrayList<PulltodownCategoryInfo>();
	private List<PulltodownCategoryChildInfo> areaChildList = new ArrayList<PulltodownCategoryChildInfo>();
	private List<PulltodownCategoryInfo> paixuList = new ArrayList<PulltodownCategoryInfo>();
	private List<PulltodownCategoryInfo> shaixuanList = new ArrayList<PulltodownCategoryInfo>();

	private PullToDownCategoryAdapter categoryAdapter;
	private PullToDownCategoryChildAdapter childAdapter;
	/**
	 * Default label, replaced in onCreate by the launching intent's extra.
	 */
	private String cate_name = "餐饮美食";
	private String cate_type = "";
	private String area = "";
	private String zhinengpaixu = "";
	/**
	 * 0/1 flags sent as query parameters. Only the extra-filter menu sets them.
	 */
	private int mianyuyue = 0;
	private int jiejiari = 0;
	static final int REQUEST = 10;
	/**
	 * Shown before each request and dismissed at the end of every hand3 message.
	 */
	CustomProgressDialog dialog;
	/**
	 * Static, so it is shared by every instance of this activity; onCreate clears it for a new
	 * screen, whose menu panel starts closed.
	 */
	public static boolean openFlag = false;

	// arg1: 0 = first page, 1 = next page, 2 = area menu, 3 = category menu
	HttpHandler hand3 = new HttpHandler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			// 200 marks a reply that carries data; anything else takes the final else branch.
			if (msg.what == 200) {
				if (msg.arg1 == 0) {

					// Cleared first so the first page replaces earlier rows instead of adding to
					// them.
					list.clear();
					adapter.notifyDataSetChanged();
					List<MainMeishiInfo> l = JSONUtils
							.getShouYeMeiShi((String) msg.obj);
					list.addAll(l);
					adapter.update(list);
					if (list.size() <= 0) {
						Toast.makeText(My_pager_meishi.this, "暂无符合条件数据",
								Toast.LENGTH_LONG).show();
					}
					// A full page of 20 moves the window from 0-20 to 20-40. Fewer than 20 rows
					// means this was the last page, so -1 stops LoadCall from requesting more.
					if (l.size() < 20) {
						start = -1;
						end = -1;
					} else {
						if (l.size() > 0) {
							start = start + 20;
							end = end + 20;
						}
					}
					mLV_meishi.complate();

				} else if (msg.arg1 == 1) {

					List<MainMeishiInfo> l = JSONUtils
							.getShouYeMeiShi((String) msg.obj);
					// Any non-empty page moves the window by 20, even a short one. Only an empty
					// page sets -1. For example, a 5-row page moves 20-40 to 40-60, the next load
					// comes back empty, and paging then ends.
					if (l.size() > 0) {
						start = start + 20;
						end = end + 20;
					} else if (l.size() == 0) {
						start = -1;
						end = -1;
					}

					list.addAll(l);
					adapter.update(list);
					mLV_meishi.complate();

				} else if (msg.arg1 == 3) {
					String result = (String) msg.obj;
					// The field is replaced, so the left-column listener set in onClick reads this
					// new list. The right column is filled with the first category's children.
					categoryList = JSONUtils.getPulltoListViewData(result);
					categoryAdapter.update(categoryList);
					childList = categoryList.get(0).getChildlist();
					childAdapter = new PullToDownCategoryChildAdapter(
							childList, My_pager_meishi.this);
					rightLv.setAdapter(childAdapter);

				} else if (msg.arg1 == 2 && msg.obj != null) {
					// The startLBS callback also comes as arg1 2, with a null obj: it is no area reply.
					String result = (String) msg.obj;
					// areaList is reassigned; the area click listener reads the field, so it sees
					// these parsed entries.
					areaList = JSONUtils.getPulltoAreaData(result);
					Log.e("", "areaList:" + areaList);
					if (categoryAdapter != null) {
						if (areaList != null) {
							categoryAdapter.update(areaList);
						}
					}
				}
			} else {
				// A failed request (its toast is HttpHandler's) ends the pull as a reply does.
				mLV_meishi.complate();
			}
			// Runs after every message, failed or not, including the location callback.
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouye_activity_meishi);
		// onCreate clears openFlag for a new screen, whose menu panel starts closed.
		openFlag = false;
		dialog = new CustomProgressDialog(this, "正在加载中");
		// These extras replace the field defaults and become the cate_name and cate_type query
		// parameters.
		cate_name = getIntent().getStringExtra("cateName");
		cate_type = getIntent().getStringExtra("cateType");
		MyApplication application = (MyApplication) getApplicationContext();
		application.startLBS(hand3);
		// The first request goes out before initView. Its reply, handled in hand3, uses the
		// adapter and list view that initView creates.
		initMeiShi();
		initView();
	}

	private void initView() {
		in = (TranslateAnimation) AnimationUtils.loadAnimation(this,
				R.anim.meishi_in);
		out = (TranslateAnimation) AnimationUtils.loadAnimation(this,
				R.anim.meishi_out);
		in.setAnimationListener(this);
		out.setAnimationListener(this);

		liner = (LinearLayout) findViewById(R.id.MeishiTopLinear);
		leftLv = (ListView) findViewById(R.id.LeftLv);
		rightLv = (ListView) findViewById(R.id.RightLv);

		MeishiLineartop = (LinearLayout) findViewById(R.id.MeishiLineartop);
		MeishiLinearBottom = (LinearLayout) findViewById(R.id.MeishiLinearBottom);
		// Tapping the area below the menus closes the whole panel and reloads with the current
		// filters.
		MeishiLinearBottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				liner.setVisibility(View.GONE);
				MeishiLineartop.setVisibility(View.GONE);
				MeishiLinearBottom.setVisibility(View.GONE);
				leftLv.setVisibility(View.GONE);
				rightLv.setVisibility(View.GONE);
				openFlag = false;
				initMeiShi();
				adapter = new MainMeishiAdapter(list, My_pager_meishi.this);
				mLV_meishi.setAdapter(adapter);
			}
		});
		Meishi_SelectCateName = (TextView) findViewById(R.id.Meishi_SelectCateName);
		Meishi_cateName = (TextView) findViewById(R.id.Meishi_cateName);
		Meishi_AreaName = (TextView) findViewById(R.id.Meishi_AreaName);
		Meishi_PaixuName = (TextView) findViewById(R.id.Meishi_PaixuName);
		Meishi_ShaixuanName = (TextView) findViewById(R.id.Meishi_ShaixuanName);
		Meishi_SelectCateName.setText(cate_name);
		Meishi_cateName.setText(cate_name);

		ib_back_meishi = (Button) findViewById(R.id.ib_back_meishi);
		ib_back_meishi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ib_meishi_searchBtn = (Button) findViewById(R.id.ib_meishi_searchBtn);
		ib_meishi_searchBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentsearch = new Intent(My_pager_meishi.this,
						Home_SearchActivity.class);
				startActivity(intentsearch);

			}
		});
		mLV_meishi = (PullListView) findViewById(R.id.LV_meishi);
		mLV_meishi.setCall(this);

		rl_meishi_shaixuan = (RelativeLayout) findViewById(R.id.rl_meishi_shaixuan);
		// The tags identify which header opened the panel; onClick compares them with oldtag to
		// decide between closing and switching menus.
		rl_meishi_shaixuan.setTag(1);
		rl_fujin_shaixuan = (RelativeLayout) findViewById(R.id.rl_fujin_shaixuan);
		rl_fujin_shaixuan.setTag(2);
		rl_zhineng_shaixuan = (RelativeLayout) findViewById(R.id.rl_zhineng_shaixuan);
		rl_zhineng_shaixuan.setTag(3);
		rl_shaixuan = (RelativeLayout) findViewById(R.id.rl_shaixuan);
		rl_shaixuan.setTag(4);

		rl_meishi_shaixuan.setOnClickListener(this);
		rl_fujin_shaixuan.setOnClickListener(this);
		rl_zhineng_shaixuan.setOnClickListener(this);
		rl_shaixuan.setOnClickListener(this);

		adapter = new MainMeishiAdapter(list, this);
		mLV_meishi.setAdapter(adapter);
	}

	private void initMeiShi() {
		// Each value is URL-encoded twice; a space, for example, becomes "+" and then "%2B".
		String catename = URLEncoder
				.encode(URLEncoder.encode(cate_name));
		String catetypename = URLEncoder
				.encode(URLEncoder.encode(cate_type));
		String areaname = URLEncoder.encode(URLEncoder.encode(area));
		String paixuname = URLEncoder.encode(URLEncoder
				.encode(zhinengpaixu));
		// No start or end is sent, so this always fetches the first page, and hand3 replaces the
		// list with it; the paging window starts again from it.
		start = 0;
		end = 20;
		path = HttpUrlModel.MEISHIURL + "cate_name=" + catename
				+ "&cate_type=" + catetypename + "&area=" + areaname
				+ "&zhinengpaixu=" + paixuname + "&mianyuyue=" + mianyuyue
				+ "&jiejiari=" + jiejiari;
		// Dismissed in hand3 when the reply or failure arrives.
		dialog.show();
		// arg1 0 routes the reply to the first-page branch, which replaces the list.
		HttpThreadUtils thread = new HttpThreadUtils(path, "", 0, hand3);
		thread.start();
	}

	private void pulltoCategory() {
		dialog.show();
		// arg1 3 routes the reply to the category branch of hand3.
		HttpThreadUtils thread = new HttpThreadUtils(
				HttpUrlModel.PULLTOCATEGORYURL, "", 3, hand3);
		thread.start();
	}

	private void pulltoArea() {
		dialog.show();
		// arg1 2 routes the reply to the area branch. The is_pos parameter is part of the fixed
		// URL.
		HttpThreadUtils thread = new HttpThreadUtils(HttpUrlModel.PULLTOAREAURL
				+ "?is_pos=1", "", 2, hand3);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.rl_meishi_shaixuan:
			// If the panel is hidden it opens with the in animation. A second tap on the same
			// header plays out, which resets oldtag and later hides the panel. A tap on another
			// header only switches menus. Unlike the other headers, this one opens on visibility
			// alone, without checking openFlag.
			final int tag = (Integer) v.getTag();
			if (liner.getVisibility() == View.GONE) {
				liner.setVisibility(View.VISIBLE);
				MeishiLineartop.setVisibility(View.VISIBLE);
				MeishiLinearBottom.setVisibility(View.VISIBLE);
				liner.startAnimation(in);
				oldtag = tag;
			} else {
				if (tag == oldtag) {
					liner.startAnimation(out);
				} else {
					oldtag = tag;
				}
			}

			// The menus are refilled on every tap, including a tap that starts the closing
			// animation.
			leftLv.setVisibility(View.VISIBLE);
			rightLv.setVisibility(View.VISIBLE);
			categoryList.clear();
			childList.clear();
			areaList.clear();
			areaChildList.clear();
			paixuList.clear();
			shaixuanList.clear();
			// The request is sent before the adapter is built. The reply replaces categoryList and
			// pushes it into categoryAdapter through update.
			pulltoCategory();
			categoryAdapter = new PullToDownCategoryAdapter(categoryList, this);
			leftLv.setAdapter(categoryAdapter);
			leftLv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					// Choosing a category only relabels the screen and fills the right column. No
					// query is sent until a child is picked.
					cate_name = categoryList.get(position).getCategoryName();
					Meishi_cateName.setText(cate_name);
					Meishi_SelectCateName.setText(cate_name);
					childList = categoryList.get(position).getChildlist();
					childAdapter = new PullToDownCategoryChildAdapter(
							childList, My_pager_meishi.this);
					rightLv.setAdapter(childAdapter);
					rightLv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position2, long id) {
							// position is captured from the outer click, so the child is looked up
							// under the category that was chosen on the left.
							cate_type = categoryList.get(position).getChildlist()
									.get(position2).getCategoryChildName();
							Meishi_SelectCateName.setText(cate_type);
							liner.setVisibility(View.GONE);
							MeishiLineartop.setVisibility(View.GONE);
							MeishiLinearBottom.setVisibility(View.GONE);
							leftLv.setVisibility(View.GONE);
							rightLv.setVisibility(View.GONE);
							openFlag = false;
							// cate_name from the left pick and cate_type from this pick both go
							// into the new query.
							initMeiShi();
							adapter = new MainMeishiAdapter(list,
									My_pager_meishi.this);
							mLV_meishi.setAdapter(adapter);
						}
					});
				}
			});
			break;
		case R.id.rl_fujin_shaixuan:
			final int tag2 = (Integer) v.getTag();
			// This header and the two after it open only when the panel is hidden and openFlag is
			// false.
			if (liner.getVisibility() == View.GONE && !openFlag) {
				liner.setVisibility(View.VISIBLE);
				MeishiLineartop.setVisibility(View.VISIBLE);
				MeishiLinearBottom.setVisibility(View.VISIBLE);
				liner.startAnimation(in);
				oldtag = tag2;
			} else {
				if (tag2 == oldtag) {
					liner.startAnimation(out);
				} else {
					oldtag = tag2;
				}
			}
			leftLv.setVisibility(View.VISIBLE);
			rightLv.setVisibility(View.VISIBLE);
			MeishiLineartop.setVisibility(View.VISIBLE);
			MeishiLinearBottom.setVisibility(View.VISIBLE);
			categoryList.clear();
			childList.clear();
			areaList.clear();
			areaChildList.clear();
			paixuList.clear();
			shaixuanList.clear();
			pulltoArea();
			categoryAdapter = new PullToDownCategoryAdapter(areaList, this);
			leftLv.setAdapter(categoryAdapter);
			leftLv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					// The parent area is taken at once, so the query at the end of this listener
					// uses it.
					area = areaList.get(position).getCategoryName();
					Meishi_AreaName.setText(area);
					areaChildList = areaList.get(position).getChildlist();
					// The query below is sent with the parent area right away. Choosing a child
					// afterwards reloads with the child area.
					if (areaChildList.size() > 0) {
						childAdapter = new PullToDownCategoryChildAdapter(
								areaChildList, My_pager_meishi.this);
						rightLv.setAdapter(childAdapter);
						rightLv.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position2, long id) {
								area = areaList.get(position).getChildlist()
										.get(position2).getCategoryChildName();
								Meishi_AreaName.setText(area);
								liner.setVisibility(View.GONE);
								MeishiLineartop.setVisibility(View.GONE);
								MeishiLinearBottom.setVisibility(View.GONE);
								leftLv.setVisibility(View.GONE);
								rightLv.setVisibility(View.GONE);
								openFlag = false;
								initMeiShi();
							}
						});
					} else {
						// An area without children closes the panel at once, since there is
						// nothing left to choose.
						liner.setVisibility(View.GONE);
						MeishiLineartop.setVisibility(View.GONE);
						MeishiLinearBottom.setVisibility(View.GONE);
						leftLv.setVisibility(View.GONE);
						rightLv.setVisibility(View.GONE);
						openFlag = false;
					}
					initMeiShi();
					adapter = new MainMeishiAdapter(list, My_pager_meishi.this);
					mLV_meishi.setAdapter(adapter);
				}
			});
			break;
		case R.id.rl_zhineng_shaixuan:
			final int tag3 = (Integer) v.getTag();
			if (liner.getVisibility() == View.GONE && !openFlag) {
				liner.setVisibility(View.VISIBLE);
				MeishiLineartop.setVisibility(View.VISIBLE);
				MeishiLinearBottom.setVisibility(View.VISIBLE);
				liner.startAnimation(in);
				oldtag = tag3;
			} else {
				if (tag3 == oldtag) {
					liner.startAnimation(out);
				} else {
					oldtag = tag3;
				}
			}
			// The sort field is set to its default label as soon as the menu opens, before any
			// item is picked; the next query uses it even if the panel is dismissed.
			zhinengpaixu = "智能排序";
			leftLv.setVisibility(View.VISIBLE);
			rightLv.setVisibility(View.GONE);
			categoryList.clear();
			childList.clear();
			areaList.clear();
			areaChildList.clear();
			paixuList.clear();
			shaixuanList.clear();
			// Sorting entries come from a fixed local list with no request, and the right column
			// stays hidden because sorting has a single level.
			paixuList = PullToDownSortingInfo.getSortingData();
			categoryAdapter = new PullToDownCategoryAdapter(paixuList, this);
			leftLv.setAdapter(categoryAdapter);
			leftLv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The chosen sort label is sent as zhinengpaixu by initMeiShi.
					zhinengpaixu = paixuList.get(position).getCategoryName();
					Meishi_PaixuName.setText(zhinengpaixu);
					liner.setVisibility(View.GONE);
					MeishiLineartop.setVisibility(View.GONE);
					MeishiLinearBottom.setVisibility(View.GONE);
					leftLv.setVisibility(View.GONE);
					rightLv.setVisibility(View.GONE);
					openFlag = false;
					initMeiShi();
					adapter = new MainMeishiAdapter(list, My_pager_meishi.this);
					mLV_meishi.setAdapter(adapter);
				}
			});
			break;

		case R.id.rl_shaixuan:
			final int tag4 = (Integer) v.getTag();
			// This header opens without the in animation, so onAnimationStart does not run and
			// openFlag stays false while the panel is open.
			if (liner.getVisibility() == View.GONE && !openFlag) {
				liner.setVisibility(View.VISIBLE);
				MeishiLineartop.setVisibility(View.VISIBLE);
				MeishiLinearBottom.setVisibility(View.VISIBLE);
				oldtag = tag4;
			} else {
				if (tag4 == oldtag) {
					liner.startAnimation(out);
				} else {
					oldtag = tag4;
				}
			}
			leftLv.setVisibility(View.VISIBLE);
			rightLv.setVisibility(View.GONE);
			categoryList.clear();
			childList.clear();
			areaList.clear();
			areaChildList.clear();
			paixuList.clear();
			shaixuanList.clear();
			shaixuanList = PullToDownSortingInfo.getFilterData();
			categoryAdapter = new PullToDownCategoryAdapter(shaixuanList, this);
			leftLv.setAdapter(categoryAdapter);
			leftLv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Meishi_ShaixuanName.setText(shaixuanList.get(position)
							.getCategoryName());
					// The sort label is rewritten with the current sort value.
					Meishi_PaixuName.setText(zhinengpaixu);
					// The label is compared with three fixed strings. Any other label leaves both
					// flags as they were.
					if (shaixuanList.get(position).getCategoryName().equals("筛选")) {
						mianyuyue = 0;
						jiejiari = 0;
					} else if (shaixuanList.get(position).getCategoryName()
							.equals("免费预约")) {
						mianyuyue = 1;
						jiejiari = 0;
					} else if (shaixuanList.get(position).getCategoryName()
							.equals("节假日可用")) {
						mianyuyue = 0;
						jiejiari = 1;
					}
					liner.setVisibility(View.GONE);
					MeishiLineartop.setVisibility(View.GONE);
					MeishiLinearBottom.setVisibility(View.GONE);
					leftLv.setVisibility(View.GONE);
					rightLv.setVisibility(View.GONE);
					openFlag = false;
					initMeiShi();
					adapter = new MainMeishiAdapter(list, My_pager_meishi.this);
					mLV_meishi.setAdapter(adapter);
				}
			});
			break;
		}

	}

	@Override
	public void RefrashCall() {
		// Pull-down reloads the first page with the current filters.
		start = 0;
		end = 20;
		initMeiShi();
	}

	@Override
	public void LoadCall() {
		// -1 is set by hand3 after a short first page or an empty next page. complate ends the
		// pull without sending a request.
		if (start == -1) {
			Toast.makeText(getApplicationContext(), "最后一页", Toast.LENGTH_SHORT).show();
			mLV_meishi.complate();
			return;
		} else {
			dialog.show();
			// The next page is asked with the same filters as the first.
			HttpThreadUtils thread = new HttpThreadUtils(path
					+ "&start=" + start + "&end=" + end, "", 1, hand3);
			thread.start();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the out animation hides the panel; after in it stays visible.
		if (animation.equals(out)) {
			liner.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Clearing oldtag when the panel starts to close makes the next header tap count as a
		// fresh open. When in starts, openFlag is set so the headers that check it treat the panel
		// as open.
		if (animation.equals(out)) {
			oldtag = -1;
			openFlag = false;
		} else {
			openFlag = true;
		}
	}

}

/*
 * Lists leisure venues twenty at a time in a PullListView, with a header row of category buttons.
 * start and end form the shared paging window that initXiuXianYuLe and LoadCall send, and hand5
 * advances that window after each reply. arg1 0 replaces the list, as on first load and
 * pull-to-refresh, while arg1 1 appends the results of a load-more. Once a page comes back short
 * or empty, start is set to -1 and LoadCall stops fetching. Each category button opens
 * My_pager_meishi with a fixed cateName and its own cateType.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainXiuXianAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainXiuxianyuleInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class My_pager_xiuxianyule extends Activity implements View.OnClickListener, PullListView.PullCall {
	static final int REQUEST = 10;
	CustomProgressDialog dialog;
	private ImageButton ib_back_xiuxianyule;// 点击返回
	private MainXiuXianAdapter adapter;
	private List<MainXiuxianyuleInfo> list = new ArrayList<MainXiuxianyuleInfo>();
	private PullListView mLv_xiuxianyule;
	/**
	 * The paging offsets move forward by 20 per page, and -1 in start marks that no more pages
	 * exist.
	 */
	private int start = 0;
	private int end = 20;
	private View mHeadView;
	private ImageButton ib_liren_searchBtn;
	private ImageButton ib_xiuxian_ktv,ib_xiuxian_zuliao,ib_xiuxian_yundong,ib_xiuxian_youyong,ib_xiuxian_zhuoyou,ib_xiuxian_qita;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouye_activity_xiuxianyule);
		// Must exist before initXiuXianYuLe, which shows it at once.
		dialog = new CustomProgressDialog(My_pager_xiuxianyule.this, "正在加载中");
		// hand5 uses adapter and mLv_xiuxianyule, which initView assigns next in the same onCreate
		// call.
		initXiuXianYuLe();
		initView();
	}

	private void initView() {
		
		mHeadView = View.inflate(this, R.layout.shouye_view_xiuxianyule, null);
		ib_back_xiuxianyule = (ImageButton) findViewById(R.id.ib_back_xiuxianyule);
		ib_xiuxian_ktv = (ImageButton) mHeadView.findViewById(R.id.ib_xiuxian_ktv);
		ib_xiuxian_zuliao= (ImageButton) mHeadView.findViewById(R.id.ib_xiuxian_zuliao);
		ib_xiuxian_yundong = (ImageButton) mHeadView.findViewById(R.id.ib_xiuxian_yundong);
		ib_xiuxian_youyong= (ImageButton) mHeadView.findViewById(R.id.ib_xiuxian_youyong);
		ib_xiuxian_zhuoyou= (ImageButton) mHeadView.findViewById(R.id.ib_xiuxian_zhuoyou);
		ib_xiuxian_qita= (ImageButton) mHeadView.findViewById(R.id.ib_xiuxian_qita);
		ib_liren_searchBtn = (ImageButton) findViewById(R.id.ib_liren_searchBtn);
		ib_back_xiuxianyule.setOnClickListener(this);
		ib_xiuxian_ktv.setOnClickListener(this);
		ib_xiuxian_zuliao.setOnClickListener(this);
		ib_xiuxian_yundong.setOnClickListener(this);
		ib_xiuxian_youyong.setOnClickListener(this);
		ib_xiuxian_zhuoyou.setOnClickListener(this);
		ib_xiuxian_qita.setOnClickListener(this);
		ib_liren_searchBtn.setOnClickListener(this);
		mLv_xiuxianyule = (PullListView) findViewById(R.id.LV_xiuxianyule);
		// The false makes the header row of buttons non-selectable as a list item.
		mLv_xiuxianyule.addHeaderView(mHeadView, null, false);
		
		mLv_xiuxianyule.setCall(this);
		adapter = new MainXiuXianAdapter(list, this);
		mLv_xiuxianyule.setAdapter(adapter);
		
//		每一个产品的点击事件
		mLv_xiuxianyule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts the list's headers (the pull header and the buttons).
				String str = ((MainXiuxianyuleInfo) adapter.getItem(position
						- mLv_xiuxianyule.getHeaderViewsCount())).getTv_xiuxian_first();
				Toast.makeText(My_pager_xiuxianyule.this, str, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 休闲娱乐
	private void initXiuXianYuLe() {
		dialog.show();
		// The category name is percent-encoded twice before it goes into the query string.
		String name = URLEncoder.encode(URLEncoder.encode("休闲娱乐"));

		// Uses arg1 0, so the reply replaces the list contents in hand5.
		new HttpThreadUtils(HttpUrlModel.XIUXIANYULEURL + "&start=" + start + "&end=" + end
				+ "&cate_name=" + name, "", 0, hand5).start();
	}

	// 处理子线程返回的结果
	HttpHandler hand5 = new HttpHandler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {

				if (msg.arg1==0) {
					// 获取传入的json字符串，处理后显示到listview上
					String result = (String) msg.obj;
					// Clearing before adding makes a refresh replace the old rows rather than pile
					// onto them.
					list.clear();
					adapter.notifyDataSetChanged();
					// 解析json
					List<MainXiuxianyuleInfo> l = JSONUtils.getXiuXianYuLe(result);
					list.addAll(l);
					// 更新ui，
					adapter.notifyDataSetChanged();
					// A first page shorter than 20 means there are no more pages; for example, 12
					// rows set start to -1. A full page of 20 moves the window to 20..40.
					if (l.size() < 20) {
						start = -1;
						end = -1;
					} else if(l.size()>0) {
						start = start + 20;
						end = end + 20;
					}
					mLv_xiuxianyule.complate();
				}else if (msg.arg1==1) {
					// Any non-empty append advances the window, so after a partial page of 5 the
					// next LoadCall gets an empty reply, and that empty reply sets start to -1.
					List<MainXiuxianyuleInfo> l = JSONUtils.getXiuXianYuLe((String) msg.obj);
					if (l.size() > 0) {
						start = start + 20;
						end = end + 20;
					} else if (l.size() == 0) {
						start = -1;
						end = -1;
					}
					list.addAll(l);
					Log.e("", "" + list.size());
					adapter.notifyDataSetChanged();
					mLv_xiuxianyule.complate();
				}
			} else {
				// A failed request (its toast is HttpHandler's) ends the pull as a reply does.
				mLv_xiuxianyule.complate();
			}
			// LoadCall shows no dialog, so this dismiss only matters after initXiuXianYuLe.
			if (dialog != null) {
				dialog.dismiss();
			}
		};
	};
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_back_xiuxianyule) {
			// Back opens FrameActivity for a result instead of finishing this screen.
			Intent it = new Intent(My_pager_xiuxianyule.this, FrameActivity.class);
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_xiuxian_ktv) {
			// Each header button sends the same cateName and differs only in cateType.
			Intent it = new Intent(My_pager_xiuxianyule.this, My_pager_meishi.class);
			it.putExtra("cateName", "休闲娱乐");
			it.putExtra("cateType", "KTV");
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_xiuxian_zuliao) {
			Intent it = new Intent(My_pager_xiuxianyule.this, My_pager_meishi.class);
			it.putExtra("cateName", "休闲娱乐");
			it.putExtra("cateType", "足疗保健");
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_xiuxian_yundong) {
			Intent it = new Intent(My_pager_xiuxianyule.this, My_pager_meishi.class);
			it.putExtra("cateName", "休闲娱乐");
			it.putExtra("cateType", "运动健身");
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_xiuxian_youyong) {
			Intent it = new Intent(My_pager_xiuxianyule.this, My_pager_meishi.class);
			it.putExtra("cateName", "休闲娱乐");
			it.putExtra("cateType", "游泳");
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_xiuxian_zhuoyou) {
			Intent it = new Intent(My_pager_xiuxianyule.this, My_pager_meishi.class);
			it.putExtra("cateName", "休闲娱乐");
			it.putExtra("cateType", "桌游");
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_xiuxian_qita) {
			Intent it = new Intent(My_pager_xiuxianyule.this, My_pager_meishi.class);
			it.putExtra("cateName", "休闲娱乐");
			it.putExtra("cateType", "其他娱乐");
			startActivityForResult(it, REQUEST);
		}
		// 搜索
		if (v.getId() == R.id.ib_liren_searchBtn) {
			Intent intentsearch = new Intent(My_pager_xiuxianyule.this, Home_SearchActivity.class);
			startActivity(intentsearch);
		}
	}

	@Override
	public void RefrashCall() {
		// 下拉刷新
		start = 0;
		end = 20;
		initXiuXianYuLe();
		
	}

	@Override
	public void LoadCall() {
		// 滑动到最下面，加载更多
		if (start == -1) {
			Toast.makeText(getApplicationContext(), "最后一页", Toast.LENGTH_SHORT).show();
			mLv_xiuxianyule.complate();
		}else {
			// arg1 1 makes hand5 append these rows rather than replace the list.
			new HttpThreadUtils(HttpUrlModel.XIUXIANYULEURL + "&start=" + start + "&end=" + end
					+ "&cate_name=" + URLEncoder.encode(URLEncoder.encode("休闲娱乐")), "",1, hand5).start();
		}
	}
}

package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainLiRenAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainLirenInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 丽人
 */
public class My_pager_liren extends Activity implements View.OnClickListener,
		PullListView.PullCall {
	private ImageButton ib_back_liren;
	private ImageButton ib_liren_searchBtn;
	private PullListView mLv_liren;
	private View mHeadView;
	private ImageButton ib_liren_meifa;
	private ImageButton ib_liren_meijia;
	private ImageButton ib_liren_meirong;
	private ImageButton ib_liren_wudao;
	private MainLiRenAdapter adapter;
	private List<MainLirenInfo> list = new ArrayList<MainLirenInfo>();
	/**
	 * The paging window, moved on by 20 per page; -1 in both once the last page is reached.
	 */
	private int start = 0;
	private int end = 20;
	CustomProgressDialog dialog;
	static final int REQUEST = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouye_activity_liren);

		// Created before initLiren because that call shows the dialog at once.
		dialog = new CustomProgressDialog(this, "正在加载中");
		initLiren(0);
		initView();
	}

	private void initView() {
		mHeadView = View.inflate(this, R.layout.shouye_view_liren, null);

		ib_back_liren = (ImageButton) findViewById(R.id.ib_back_liren);
		ib_liren_searchBtn = (ImageButton) findViewById(R.id.ib_liren_searchBtn);

		ib_liren_meifa = (ImageButton) mHeadView.findViewById(R.id.ib_liren_meifa);
		ib_liren_meijia = (ImageButton) mHeadView.findViewById(R.id.ib_liren_meijia);
		ib_liren_meirong = (ImageButton) mHeadView.findViewById(R.id.ib_liren_meirong);
		ib_liren_wudao = (ImageButton) mHeadView.findViewById(R.id.ib_liren_wudao);

		ib_back_liren.setOnClickListener(this);
		ib_liren_meifa.setOnClickListener(this);
		ib_liren_meijia.setOnClickListener(this);
		ib_liren_meirong.setOnClickListener(this);
		ib_liren_wudao.setOnClickListener(this);
		ib_liren_searchBtn.setOnClickListener(this);

		mLv_liren = (PullListView) findViewById(R.id.LV_shouye);
		mLv_liren.setCall(this);
		// 分类按钮作为不可选的列表头
		mLv_liren.addHeaderView(mHeadView, null, false);

		// Row taps are handled by the adapter, which opens the shop.
		adapter = new MainLiRenAdapter(list, this);
		mLv_liren.setAdapter(adapter);
	}

	/**
	 * 丽人列表 联网解析; mode 0 replaces the list, 1 appends the next page.
	 */
	private void initLiren(int mode) {
		dialog.show();
		// 分类名需经过两次编码
		String cate_name = URLEncoder.encode(URLEncoder.encode("丽人"));
		new HttpThreadUtils(HttpUrlModel.LIRENURL + "&start=" + start
				+ "&end=" + end + "&cate_name=" + cate_name, "", mode, hand7)
				.start();
	}

	/** 丽人列表 联网解析 */
	HttpHandler hand7 = new HttpHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					// A first page (or a refresh) replaces what was shown.
					list.clear();
					List<MainLirenInfo> l = JSONUtils.getShouYeLiRen((String) msg.obj);
					list.addAll(l);
					adapter.notifyDataSetChanged();
					// A first page under 20 rows is the last one.
					if (l.size() < 20) {
						start = -1;
						end = -1;
					} else {
						start += 20;
						end += 20;
					}
					mLv_liren.complate();
				} else if (msg.arg1 == 1) {
					List<MainLirenInfo> l = JSONUtils.getShouYeLiRen((String) msg.obj);
					// On load-more only an empty page ends paging.
					if (l.size() > 0) {
						start += 20;
						end += 20;
					} else {
						start = -1;
						end = -1;
					}
					list.addAll(l);
					adapter.notifyDataSetChanged();
					mLv_liren.complate();
				}
			} else {
				// A failed request (its toast is HttpHandler's) ends the pull as a reply does.
				mLv_liren.complate();
			}
			if (dialog != null) {
				dialog.dismiss();
			}
		};
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_back_liren) {// 返回键
			// As on the sibling category screens, back opens FrameActivity.
			Intent it = new Intent(My_pager_liren.this, FrameActivity.class);
			startActivityForResult(it, REQUEST);
		}
		// Each category button opens My_pager_meishi with cateName 丽人 and its own cateType.
		if (v.getId() == R.id.ib_liren_meifa) {// 美发
			openCategory("美发");
		}
		if (v.getId() == R.id.ib_liren_meijia) {// 美甲
			openCategory("美甲");
		}
		if (v.getId() == R.id.ib_liren_meirong) {// 美容美体
			openCategory("美容美体");
		}
		if (v.getId() == R.id.ib_liren_wudao) {// 舞蹈
			openCategory("舞蹈");
		}
		if (v.getId() == R.id.ib_liren_searchBtn) {// 点击搜索按钮跳转到搜索界面
			Intent intentsearch = new Intent(My_pager_liren.this,
					Home_SearchActivity.class);
			startActivity(intentsearch);
		}
	}

	private void openCategory(String cateType) {
		Intent it = new Intent(My_pager_liren.this, My_pager_meishi.class);
		it.putExtra("cateName", "丽人");
		it.putExtra("cateType", cateType);
		startActivityForResult(it, REQUEST);
	}

	public void RefrashCall() {
		start = 0;
		end = 20;
		initLiren(0);
	}

	public void LoadCall() {
		if (start == -1) {
			Toast.makeText(getApplicationContext(), "最后一页", Toast.LENGTH_SHORT)
					.show();
			mLv_liren.complate();
		} else {
			// Load-more keeps the 丽人 filter, like the first page.
			initLiren(1);
		}
	}
}

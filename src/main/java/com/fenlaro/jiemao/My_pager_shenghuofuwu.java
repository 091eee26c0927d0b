/*
 * Shows a pull-to-refresh list of life-service entries loaded over HTTP in pages of 20, under a
 * header of four category buttons that each open My_pager_meishi with its own cateType.
 * initShenghuofuwu and LoadCall both start an HttpThreadUtils request, passing 0 or 1, and hand6
 * handles the reply, branching on arg1 0 for a first page and 1 for a further page. start and end
 * are the paging window these methods share: RefrashCall resets them to 0 and 20, hand6 moves them
 * forward by 20, and hand6 sets both to -1 when no more data is expected, which LoadCall reads as
 * the last page.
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
import com.example.adapter.MainShengHuoFuWuAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainShenghuofuwuInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 生活服务
 */
public class My_pager_shenghuofuwu extends Activity implements View.OnClickListener,
		PullListView.PullCall {
	private ImageButton ib_back_shenghuofuwu;
	private ImageButton ib_liren_searchBtn;
	private PullListView mLv_shenghuofuwu;
	private View mHeadView;
	private ImageButton ib_shenghuo_xianhua;
	private ImageButton ib_shenghuo_xiezhen;
	private ImageButton ib_shenghuo_chongwu;
	private ImageButton ib_shenghuo_xiyidian;
	private MainShengHuoFuWuAdapter adapter;
	/**
	 * The adapter is built on this same list object, so hand6 clears and appends to it in place
	 * and then calls notifyDataSetChanged; assigning a new list here would leave the adapter
	 * showing the old one.
	 */
	private List<MainShenghuofuwuInfo> list = new ArrayList<MainShenghuofuwuInfo>();
	/**
	 * Row window sent as start and end, always 20 apart while paging; after two full pages it is
	 * 40 and 60, and -1 in start marks that the last page was reached.
	 */
	private int start = 0;
	private int end = 20;
	CustomProgressDialog dialog;
	static final int REQUEST = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouye_activity_shenghuofuwu);

		dialog = new CustomProgressDialog(this, "正在加载中");
		initShenghuofuwu();
		initView();
	}

	private void initView() {
		mHeadView = View.inflate(this, R.layout.shouye_view_shenghuofuwu, null);

		ib_back_shenghuofuwu = (ImageButton) findViewById(R.id.ib_back_shenghuofuwu);
		ib_liren_searchBtn = (ImageButton) findViewById(R.id.ib_liren_searchBtn);

		ib_shenghuo_xianhua = (ImageButton) mHeadView
				.findViewById(R.id.ib_shenghuo_xianhua);
		ib_shenghuo_xiezhen = (ImageButton) mHeadView
				.findViewById(R.id.ib_shenghuo_xiezhen);
		ib_shenghuo_chongwu = (ImageButton) mHeadView
				.findViewById(R.id.ib_shenghuo_chongwu);
		ib_shenghuo_xiyidian = (ImageButton) mHeadView
				.findViewById(R.id.ib_shenghuo_xiyidian);

		ib_back_shenghuofuwu.setOnClickListener(this);
		ib_shenghuo_xiezhen.setOnClickListener(this);
		ib_shenghuo_xianhua.setOnClickListener(this);
		ib_shenghuo_chongwu.setOnClickListener(this);
		ib_shenghuo_xiyidian.setOnClickListener(this);
		ib_liren_searchBtn.setOnClickListener(this);

		mLv_shenghuofuwu = (PullListView) findViewById(R.id.LV_shenghuofuwu);
		mLv_shenghuofuwu.setCall(this);
		// Passing false makes the header row unselectable; it is added before setAdapter, which
		// older ListView versions require for header views.
		mLv_shenghuofuwu.addHeaderView(mHeadView, null, false);

		adapter = new MainShengHuoFuWuAdapter(list, this);
		mLv_shenghuofuwu.setAdapter(adapter);
		mLv_shenghuofuwu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {		// 点击列表条目弹出提示
				// position counts the list's headers (the pull header and the buttons).
				String title = ((MainShenghuofuwuInfo) adapter.getItem(position
						- mLv_shenghuofuwu.getHeaderViewsCount())).getTv_shenghuo_first();
				Toast.makeText(My_pager_shenghuofuwu.this, title,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 生活服务列表 联网解析
	 */
	private void initShenghuofuwu() {
		dialog.show();
		// 分类名需经过两次编码
		String cate_name = URLEncoder.encode(URLEncoder.encode("生活服务"));
		// start and end are read when the URL is built, so RefrashCall must reset them before
		// calling this method.
		new HttpThreadUtils(HttpUrlModel.SHENGHUOFUWUURL + "&start=" + start
				+ "&end=" + end + "&cate_name=" + cate_name, "", 0, hand6)
				.start();
	}

	/** 生活服务列表 联网解析 */
	HttpHandler hand6 = new HttpHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// On a 200 reply, arg1 tells a first-page load (0) from a load-more (1).
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					// Clearing and notifying first leaves the list empty if parsing yields
					// nothing, instead of mixing old rows with the new first page.
					list.clear();
					adapter.notifyDataSetChanged();
					List<MainShenghuofuwuInfo> l = JSONUtils.getShengHuoFuWu((String) msg.obj);
					list.addAll(l);
					adapter.notifyDataSetChanged();
					// On a first page, fewer than 20 rows means nothing follows: 12 rows set start
					// to -1, and the next LoadCall only shows the last-page toast. A full page of
					// 20 moves the window to 20 and 40.
					if (l.size() < 20) {
						start = -1;
						end = -1;
					} else if (l.size() > 0) {
						start += 20;
						end += 20;
					}
					mLv_shenghuofuwu.complate();
				} else if (msg.arg1 == 1) {
					List<MainShenghuofuwuInfo> l = JSONUtils.getShengHuoFuWu((String) msg.obj);
					// On a further page, any non-empty result moves the window forward, even a
					// short one. Only an empty reply sets -1, so after a final page of 5 rows one
					// more request is made and returns nothing.
					if (l.size() > 0) {
						start += 20;
						end += 20;
					} else if (l.size() == 0) {
						start = -1;
						end = -1;
					}
					// Appended rather than replaced, so rows from earlier pages stay in place.
					list.addAll(l);
					Log.e("", "" + list.size());
					adapter.notifyDataSetChanged();
					mLv_shenghuofuwu.complate();
				}
			} else {
				// A failed request (its toast is HttpHandler's) ends the pull as a reply does.
				mLv_shenghuofuwu.complate();
			}
			// Runs after both the success and the failure branch, so the dialog shown by
			// initShenghuofuwu or LoadCall closes whatever the reply was.
			if (dialog != null) {
				dialog.dismiss();
			}
		};
	};

	@Override
	public void onClick(View v) {
		// The checks are separate ifs, but each compares against a different id, so at most one
		// branch runs per click.
		if (v.getId() == R.id.ib_back_shenghuofuwu) {// 返回键
			Intent it = new Intent(My_pager_shenghuofuwu.this,
					FrameActivity.class);
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_shenghuo_xiezhen) {// 点击个性写真按钮跳转到个性写真列表界面
			// The four category buttons share this pattern: fixed cateName 生活服务 plus a cateType
			// naming the chosen category.
			Intent it = new Intent(My_pager_shenghuofuwu.this,
					My_pager_meishi.class);
			it.putExtra("cateName", "生活服务");
			it.putExtra("cateType", "个性写真");
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_shenghuo_xianhua) {// 点击鲜花按钮跳转到与鲜花关联的列表界面
			Intent it = new Intent(My_pager_shenghuofuwu.this,
					My_pager_meishi.class);
			it.putExtra("cateName", "生活服务");
			it.putExtra("cateType", "鲜花");
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_shenghuo_chongwu) {// 点击宠物按钮跳转到宠物服务列表界面
			Intent it = new Intent(My_pager_shenghuofuwu.this,
					My_pager_meishi.class);
			it.putExtra("cateName", "生活服务");
			it.putExtra("cateType", "宠物服务");
			startActivityForResult(it, REQUEST);
		}
		if (v.getId() == R.id.ib_shenghuo_xiyidian) {// 点击洗衣店按钮跳转到洗衣店列表界面
			Intent it = new Intent(My_pager_shenghuofuwu.this,
					My_pager_meishi.class);
			it.putExtra("cateName", "生活服务");
			it.putExtra("cateType", "洗衣店");
			startActivityForResult(it, REQUEST);

		}

		if (v.getId() == R.id.ib_liren_searchBtn) {// 点击搜索按钮跳转到搜索界面
			Intent intentsearch = new Intent(My_pager_shenghuofuwu.this,
					Home_SearchActivity.class);
			startActivity(intentsearch);
		}
	}

	/**
	 * Pull-down refresh goes back to the first window, and hand6 then replaces the whole list
	 * through its arg1 0 branch.
	 */
	public void RefrashCall() {
		start = 0;
		end = 20;
		initShenghuofuwu();
	}

	public void LoadCall() {
		// -1 is set only by hand6 once no more data is expected; the pull state still has to be
		// ended here, because no request will do it.
		if (start == -1) {
			Toast.makeText(getApplicationContext(), "最后一页", Toast.LENGTH_SHORT)
					.show();
			mLv_shenghuofuwu.complate();
		} else {
			// Shown here and dismissed by hand6 when the reply arrives.
			dialog.show();
			new HttpThreadUtils(HttpUrlModel.SHENGHUOFUWUURL + "&start="
					+ start + "&end=" + end + "&cate_name="
					+ URLEncoder.encode(URLEncoder.encode("生活服务")), "", 1, hand6).start();
		}
	}
}

/*
 * Shows a list of daily recommendations loaded in pages of 20 with pull-to-refresh and load-more,
 * under a header that shows the current address from MyApplication.AddrStr. The handler hand8
 * serves both paging requests and the location refresh. A 200 message with arg1 0 replaces the
 * list with a first page, 1 appends a further page, and 2 rereads AddrStr into the header; hand8
 * is also the handler passed to startLBS. start and end form the shared paging window: RefrashCall
 * resets it, hand8 moves it forward, and hand8 sets it to -1 once no more data is expected.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainTuiJianAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainTuiJianInfo;
import com.example.utils.JSONUtils;
import com.example.view.CustomProgressDialog;
import com.fenletro.app.zxing.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日推荐
 */
public class My_pager_tuijian extends Activity implements View.OnClickListener,
		PullListView.PullCall {
	private ImageButton ib_back_tuijian;
	private TextView mLBSTv;
	private ImageView mLBSImg;
	private PullListView mLV_my_tuijian;
	private View mHeadView;
	private MainTuiJianAdapter adapter;
	/**
	 * Shared with the adapter, so hand8 updates it in place and notifies instead of replacing it.
	 */
	private List<MainTuiJianInfo> list = new ArrayList<MainTuiJianInfo>();
	private int start = 0;
	private int end = 20;
	CustomProgressDialog dialog;
	static final int REQUEST = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_tuijian);

		dialog = new CustomProgressDialog(this, "正在加载中");
		initTuiJian();
		initView();
	}

	private void initView() {
		mHeadView = View.inflate(this, R.layout.my_view_tuijian, null);
		mLBSTv = (TextView) mHeadView.findViewById(R.id.LBSTv);
		mLBSImg = (ImageView) mHeadView.findViewById(R.id.LBSImg);
		// AddrStr is read once here. It is read again only when hand8 gets arg1 2.
		mLBSTv.setText("当前位置:" + ((MyApplication) getApplicationContext()).AddrStr);

		ib_back_tuijian = (ImageButton) findViewById(R.id.ib_back_tuijian);// 初始化控件
		ib_back_tuijian.setOnClickListener(this);
		mLBSImg.setOnClickListener(this);

		mLV_my_tuijian = (PullListView) findViewById(R.id.LV_my_tuijian);// 初始化控件
		mLV_my_tuijian.setCall(this);
		mLV_my_tuijian.addHeaderView(mHeadView, null, false);
		adapter = new MainTuiJianAdapter(list, this);
		mLV_my_tuijian.setAdapter(adapter);
		mLV_my_tuijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String title = (String) adapter.getItem(position);
				Toast.makeText(My_pager_tuijian.this, title, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	/**
	 * 每日推荐
	 */
	private void initTuiJian() {
		dialog.show();
		new HttpThreadUtils(HttpUrlModel.TUIJIANURL + "&start=" + start
				+ "&end=" + end, "", 0, hand8).start();
	}

	/**
	 * 每日推荐
	 */
	HttpHandler hand8 = new HttpHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					String result = (String) msg.obj;
					Log.e("", "每日推荐：" + result);
					list.clear();
					adapter.notifyDataSetChanged();
					List<MainTuiJianInfo> l = JSONUtils
							.getMeiRiTuiJian((String) msg.obj);
					Log.e("", "l" + l.size());
					list.addAll(l);
					adapter.notifyDataSetChanged();
					// A first page under 20 rows marks the end with -1: 7 rows make LoadCall show
					// only the last-page toast. A full page moves the window to 20 and 40.
					if (l.size() < 20) {
						start = -1;
						end = -1;
					} else if (l.size() > 0) {
						start += 20;
						end += 20;
					}
					mLV_my_tuijian.complate();
				} else if (msg.arg1 == 1) {
					List<MainTuiJianInfo> l = JSONUtils
							.getMeiRiTuiJian((String) msg.obj);
					// A further page of any non-zero size moves the window forward. Only an empty
					// reply ends paging, so a short final page is followed by one more empty
					// request.
					if (l.size() > 0) {
						start += 20;
						end += 20;
					} else if (l.size() == 0) {
						start = -1;
						end = -1;
					}
					list.addAll(l);
					adapter.notifyDataSetChanged();
					mLV_my_tuijian.complate();
				} else if (msg.arg1 == 2) {
					// The branch for the location refresh started from LBSImg; it replaces the
					// "refreshing" text set in onClick.
					mLBSTv.setText("当前位置:"
							+ ((MyApplication) getApplicationContext()).AddrStr);
				}
			} else {
				// A failed request (its toast is HttpHandler's) ends the pull as a reply does.
				mLV_my_tuijian.complate();
			}
			// Runs for every message, including the location refresh and failed requests.
			if (dialog != null) {
				dialog.dismiss();
			}
		};
	};

	/**
	 * 控件监听
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back_tuijian:// 点击返回按钮 销毁当前页面
			finish();
			break;
		case R.id.LBSImg:// 刷新位置
			mLBSTv.setText("当前位置:刷新中");
			((MyApplication) getApplicationContext()).startLBS(hand8);
			break;
		default:
			break;
		}
	}

	public void RefrashCall() {
		start = 0;
		end = 20;
		initTuiJian();// 下拉刷新时重新加载第一页
	}

	/**
	 * 判断是否轮到最后一页,如果未到联网加载数据
	 */
	public void LoadCall() {
		// -1 comes only from hand8, so the list's pull state is ended here, because no reply will
		// end it.
		if (start == -1) {
			Toast.makeText(getApplicationContext(), "最后一页", Toast.LENGTH_SHORT)
					.show();
			mLV_my_tuijian.complate();
		} else {
			// Unlike initTuiJian, no dialog is shown for a further page. hand8 ends the pull with
			// complate() when the reply arrives.
			new HttpThreadUtils(HttpUrlModel.TUIJIANURL + "&start=" + start
					+ "&end=" + end, "", 1, hand8).start();
		}
	}
}

/*
 * Shows the user's orders with status 3 in a pull-to-refresh list, loaded 20 at a time.
 * RefrashCall resets the window to 0–20 and requests in mode 0. LoadCall requests the current
 * window in mode 1 unless the window is -1. hand9 takes each reply: on 200 it replaces or appends
 * rows and advances or ends the window, and after any reply it ends the pull and dismisses the
 * dialog.
 */
package com.example.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainDaiPingJiaAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainDaipingjiaInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;
import com.fenlaro.jiemao.MyApplication;
import com.fenlaro.jiemao.R;
import com.fenletro.app.zxing.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class DaiPingJiaFragment extends Fragment implements View.OnClickListener,
		PullListView.PullCall {
	View v;
	CustomProgressDialog dialog;
	private PullListView mList;
	MainDaiPingJiaAdapter daipingjiaAdapter;
	/**
	 * Filled and cleared in place by hand9, never reassigned, so the adapter always gets the same
	 * list object.
	 */
	List<MainDaipingjiaInfo> daipingjiaList = new ArrayList<MainDaipingjiaInfo>();
	/** 分页start */
	private int start = 0;
	/** 分页end */
	private int end = 20;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = View.inflate(getActivity(), R.layout.my_view_daipingjia, null);
		dialog = new CustomProgressDialog(getActivity(), "正在加载中");

		// The request is sent before initView. hand9 uses daipingjiaAdapter and mList, so both
		// must be set before the reply is handled.
		// A view built again (e.g. in a pager) loads from the first page too.
		RefrashCall();

		initView();
		return v;
	}

	private void initView() {
		daipingjiaAdapter = new MainDaiPingJiaAdapter(daipingjiaList,
				getActivity());
		mList = (PullListView) v.findViewById(R.id.lv_daipingjia);
		mList.setCall(this);
		mList.setAdapter(daipingjiaAdapter);

	}

	/**
	 * 待评价
	 */
	private void initDaiPingJia() {
		// Only refreshes show the dialog, and hand9 dismisses it after every reply.
		dialog.show();
		String parames = "user_id=" + PreferenceUtil.getPreString("id")
				+ "&status=3&sign=SIGN_PLACEHOLDER";
		HttpThreadUtils Ht4 = new HttpThreadUtils(HttpUrlModel.DAIPINGJIAURL
				+ "&start=" + start + "&end=" + end, parames, 0, hand9);
		Ht4.start();
	}

	HttpHandler hand9 = new HttpHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					String result = (String) msg.obj;
					// The old rows are dropped before the reply is parsed, so an empty reply
					// leaves an empty list.
					daipingjiaList.clear();
					daipingjiaAdapter.notifyDataSetChanged();
					List<MainDaipingjiaInfo> l = JSONUtils
							.getDingDanDaiPingJia(result);
					daipingjiaList.addAll(l);
					daipingjiaAdapter.notifyDataSetChanged();
					// A first page under 20 rows marks the end with -1, while a full page moves
					// the window to 20–40 for the next LoadCall.
					if (l.size() < 20) {
						start = -1;
						end = -1;
					} else {
						if (l.size() > 0) {
							start += 20;
							end += 20;
						}
					}
					mList.complate();
				} else if (msg.arg1 == 1) {
					List<MainDaipingjiaInfo> l = JSONUtils
							.getDingDanDaiPingJia((String) msg.obj);
					// Any non-empty load-more reply advances by 20, even a short one: after 20–40
					// gives 7 rows the window is 40–60, and only an empty reply sets -1.
					if (l.size() > 0) {
						start += 20;
						end += 20;
					} else if (l.size() == 0) {
						start = -1;
						end = -1;
					}
					daipingjiaList.addAll(l);
					daipingjiaAdapter.notifyDataSetChanged();
					mList.complate();
				}
			} else {
				// A failed request ends the pull state too.
				mList.complate();
			}
			// Runs after every reply, success or failure, including load-more replies for which no
			// dialog was shown.
			if (dialog != null)
				dialog.dismiss();
		}
	};

	@Override
	public void onClick(View v) {

	}

	@Override
	public void RefrashCall() {
		start = 0;
		end = 20;
		initDaiPingJia();
	}

	@Override
	public void LoadCall() {
		// start is -1 only after hand9 has seen the last page, so no request is sent and the pull
		// is simply ended.
		if (start == -1) {
			Toast.makeText(MyApplication.getContext(), "最后一页",
					Toast.LENGTH_SHORT).show();
			mList.complate();
		} else {
			// Unlike a refresh, a load-more request here shows no dialog.
			String parames = "user_id=" + PreferenceUtil.getPreString("id")
					+ "&status=3&sign=SIGN_PLACEHOLDER";
			HttpThreadUtils Ht4 = new HttpThreadUtils(HttpUrlModel.DAIPINGJIAURL
					+ "&start=" + start + "&end=" + end, parames, 1, hand9);
			Ht4.start();
		}
	}


}

/*
 * Shows the user's orders with status 1 in a pull-to-refresh list, loaded 20 at a time.
 * RefrashCall resets the window to 0–20 and sends a mode 0 request. LoadCall sends the current
 * window with mode 1 unless the window is marked -1. Both requests run on HttpThreadUtils and
 * reply to hand9, which on 200 parses with JSONUtils, replaces or appends rows, moves the window,
 * and ends the pull and the dialog. onResume reloads when the "order" preference asks for it.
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
import com.example.adapter.MainDaifukuanAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainDaifukuanInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;
import com.fenlaro.jiemao.MyApplication;
import com.fenlaro.jiemao.R;
import com.fenletro.app.zxing.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class DaiFuKuanFragment extends Fragment implements View.OnClickListener,
		PullListView.PullCall {
	View v;
	CustomProgressDialog dialog;
	private PullListView mList;
	MainDaifukuanAdapter daifukuanAdapter;
	/**
	 * hand9 fills this list in place and never replaces it, so the adapter built in initView is
	 * always handed the same list.
	 */
	List<MainDaifukuanInfo> daifukuanList = new ArrayList<MainDaifukuanInfo>();
	/** 分页start */
	private int start = 0;
	/** 分页end */
	private int end = 20;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = View.inflate(getActivity(), R.layout.my_view_daifukuan, null);
		dialog = new CustomProgressDialog(getActivity(), "正在加载中");
		// The request is sent before initView runs. The reply uses daifukuanAdapter and mList, so
		// both must exist by the time hand9 handles it.
		// A view built again (e.g. in a pager) loads from the first page too.
		RefrashCall();
		initView();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// An "order" preference of 2 asks for one reload from the first page, as a refresh does, and
		// resetting it to -1 keeps later resumes from reloading again.
		if (PreferenceUtil.getPreInt("order", -1) == 2) {
			PreferenceUtil.setPreInt("order", -1);
			RefrashCall();
		}
			
	}

	private void initView() {
		daifukuanAdapter = new MainDaifukuanAdapter(daifukuanList,
				getActivity());
		mList = (PullListView) v.findViewById(R.id.lv_daifukuan);
		mList.setCall(this);
		mList.setAdapter(daifukuanAdapter);
	}

	/**
	 * 待付款
	 */
	private void initDaiFuKuan() {
		// Shown here and dismissed by hand9 when the reply arrives.
		dialog.show();
		String parames = "user_id=" + PreferenceUtil.getPreString("id")
				+ "&status=1&sign=SIGN_PLACEHOLDER";
		// The window goes into the URL and the user id into the parameters. A refresh sends 0 and
		// LoadCall sends 1, the two values hand9 tells apart in msg.arg1.
		HttpThreadUtils Ht4 = new HttpThreadUtils(HttpUrlModel.DAIFUKUANURL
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
					// A refresh clears the list before parsing, so the old rows are gone even if
					// the reply holds none.
					daifukuanList.clear();
					daifukuanAdapter.notifyDataSetChanged();
					List<MainDaifukuanInfo> l = JSONUtils
							.getDingDanDaiFuKuan(result);
					daifukuanList.addAll(l);
					daifukuanAdapter.notifyDataSetChanged();
					// A short first page means there is nothing more: with 12 rows, start and end
					// become -1, and with 20 rows the window moves to 20–40.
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
					List<MainDaifukuanInfo> l = JSONUtils
							.getDingDanDaiFuKuan((String) msg.obj);
					// A load-more page advances on any non-empty reply, even one under 20. If
					// 20–40 returns 5 rows the window becomes 40–60, and a later empty reply sets
					// -1.
					if (l.size() > 0) {
						start += 20;
						end += 20;
					} else if (l.size() == 0) {
						start = -1;
						end = -1;
					}
					daifukuanList.addAll(l);
					daifukuanAdapter.notifyDataSetChanged();
					mList.complate();
				}
				if(dialog!=null){
					dialog.dismiss();
				}
			} else {
				// A failed request ends the pull state and the dialog too.
				mList.complate();
				dialog.dismiss();
			}
		}
	};

	@Override
	public void onClick(View v) {

	}

	@Override
	public void RefrashCall() {
		start = 0;
		end = 20;
		initDaiFuKuan();
	}

	@Override
	public void LoadCall() {
		// -1 is the end marker set by hand9, and the pull is still ended so that the list leaves
		// its loading state.
		if (start == -1) {
			Toast.makeText(MyApplication.context, "最后一页", Toast.LENGTH_SHORT)
					.show();
			mList.complate();
		} else {
			dialog.show();
			String parames = "user_id=" + PreferenceUtil.getPreString("id")
					+ "&status=1&sign=SIGN_PLACEHOLDER";
			HttpThreadUtils Ht4 = new HttpThreadUtils(HttpUrlModel.DAIFUKUANURL
					+ "&start=" + start + "&end=" + end, parames, 1, hand9);
			Ht4.start();
		}
	}
}

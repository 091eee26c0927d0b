/*
 * Shows a paged list of MainQuanBuInfo items fetched from HttpUrlModel.QUANBUURL in a
 * PullListView. A refresh resets the start–end window to 0–20 and calls initQuanBu, which passes
 * mode 0; a pull-up in LoadCall sends the current window with mode 1. Both requests post to hand9,
 * which branches on msg.arg1 to either replace or append the list, then moves the window on by 20
 * or marks the end by setting both bounds to -1. LoadCall checks that -1 to stop paging. onResume
 * reloads once when another screen has stored "order" as 1.
 */
package com.example.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.adapter.MainQuanBuAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainQuanBuInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;
import com.fenlaro.jiemao.MyApplication;
import com.fenlaro.jiemao.R;
import com.fenletro.app.zxing.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class QuanBuFragment extends Fragment implements
		View.OnClickListener, PullListView.PullCall {
	View v;
	MainQuanBuAdapter quanbuAdapter;
	/**
	 * The adapter is given this same list object. It is therefore changed in place with clear and
	 * addAll, followed by notifyDataSetChanged, and never reassigned.
	 */
	List<MainQuanBuInfo> quanbuList = new ArrayList<MainQuanBuInfo>();
	CustomProgressDialog dialog;
	private PullListView mList;
	/**
	 * Window sent as start and end. It is reset by a pull-to-refresh, by the reload on return and
	 * when the view is built.
	 */
	private int start = 0;
	private int end = 20;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		v = View.inflate(getActivity(), R.layout.my_view_quanbu, null);
		dialog = new CustomProgressDialog(getActivity(),
				"正在加载中");

		initView();
		// A view built again (e.g. in a pager) loads from the first page too.
		RefrashCall();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		int order = PreferenceUtil.getPreInt("order", -1);
		if (order == 1) {
			// Reset before reloading so a single "order" == 1 triggers only one reload, from the first
			// page as a refresh does.
			PreferenceUtil.setPreInt("order", -1);
			RefrashCall();
		}
	}

	private void initView() {
		quanbuAdapter = new MainQuanBuAdapter(quanbuList, getActivity());
		mList = (PullListView) v.findViewById(R.id.lv_quanbu);
		mList.setCall(this);
		mList.setAdapter(quanbuAdapter);
	}

	private void initQuanBu() {
		// Only the refresh path shows the dialog. The handler dismisses it on every response,
		// including load-more ones where it was never shown.
		dialog.show();
		String user_id = PreferenceUtil.getPreString("id");
		String sign = "YOUR_SIGN_KEY";
		// The user id and sign go in the request parameters, while the paging window is added to
		// the URL query.
		String parames = "user_id=" + user_id + "&sign=" + sign;
		HttpThreadUtils util = new HttpThreadUtils(HttpUrlModel.QUANBUURL
				+ "&start=" + start + "&end=" + end, parames, 0, hand9);
		util.start();
	}

	HttpHandler hand9 = new HttpHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what 200 fills the list.
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					String result = (String) msg.obj;
					Log.e("Pay", "QuanBuFragment:" + result);
					quanbuList.clear();
					quanbuAdapter.notifyDataSetChanged();
					List<MainQuanBuInfo> l = JSONUtils
							.getDingDanQuanBu(result);
					quanbuList.addAll(l);
					quanbuAdapter.notifyDataSetChanged();
					// For example, a refresh that returns 20 items moves the window to 20–40. One
					// that returns 7 sets both bounds to -1, so the next pull-up only shows the
					// last-page toast. The else-if branch is reached only when size is at least
					// 20.
					if (l.size() < 20) {
						start = -1;
						end = -1;
					} else if (l.size() > 0) {
						start = start + 20;
						end = end + 20;
					}
					mList.complate();
				} else if (msg.arg1 == 1) {
					String result2 = (String) msg.obj;
					List<MainQuanBuInfo> l2 = JSONUtils.getDingDanQuanBu(result2);
					// Unlike a refresh, any non-empty page advances the window, even a short one.
					// For example, 5 items at 20–40 move it to 40–60, and only the next, empty
					// reply sets -1.
					if (l2.size() > 0) {
						start = start + 20;
						end = end + 20;
					} else if (l2.size() == 0) {
						start = -1;
						end = -1;
					}

					// An empty page adds nothing but still refreshes the adapter and ends the pull
					// state.
					quanbuList.addAll(l2);
					quanbuAdapter.notifyDataSetChanged();
					mList.complate();

				}
				if (dialog != null) {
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
		initQuanBu();
	}

	@Override
	public void LoadCall() {
		// -1 means an earlier reply marked the end. Calling complate here stops the pull indicator
		// without sending a request.
		if (start == -1) {
			Toast.makeText(MyApplication.context, "最后一页", Toast.LENGTH_SHORT)
					.show();
			mList.complate();
		} else {
			String user_id = PreferenceUtil.getPreString("id");
			String sign = "YOUR_SIGN_KEY";
			String parames = "user_id=" + user_id + "&sign=" + sign;
			HttpThreadUtils util = new HttpThreadUtils(HttpUrlModel.QUANBUURL
					+ "&start=" + start + "&end=" + end, parames, 1, hand9);
			util.start();
		}

	}

}

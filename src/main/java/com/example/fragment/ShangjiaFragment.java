/*
 * Shows the user's favourite merchants in a pull-to-refresh list, paged 20 at a time. initShangJia
 * requests the first page with code 0 and LoadCall requests the next with code 1. hand9 branches
 * on msg.arg1 with those codes, replacing or appending rows. start and end hold the next window
 * and become -1 once no page is left. The loading dialog is dismissed after any reply, success or
 * failure.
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
import com.example.adapter.MainShoucangAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.MainShangjiaInfo;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;
import com.fenlaro.jiemao.MyApplication;
import com.fenlaro.jiemao.R;
import com.fenletro.app.zxing.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名 : com.example.fragment
 * 功能 :收藏之商家
 */
public class ShangjiaFragment extends Fragment implements View.OnClickListener,PullListView.PullCall {
	View v;
	private PullListView mList;
	List<MainShangjiaInfo> shoucangList=new ArrayList<MainShangjiaInfo>();
	MainShoucangAdapter shoucangAdapter;
	/**
	 * Window for the next page. When both are -1, the last page has been reached.
	 */
	private int start=0,end=20;
	CustomProgressDialog dialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v=View.inflate(getActivity(), R.layout.my_view_shoucang, null);
		dialog = new CustomProgressDialog(getActivity(),"正在加载中");
		// The request starts before initView creates shoucangAdapter and mList, which the reply
		// branches use, so initView must stay in this method.
		initShangJia();
		initView();
		return v;
	}
	private void initView() {
		shoucangAdapter=new MainShoucangAdapter(shoucangList, getActivity());
		mList=(PullListView) v.findViewById(R.id.lv_shoucang);
		mList.setCall(this);	
		mList.setAdapter(shoucangAdapter);
	}
	/**
	 * 商家收藏
	 */
	private void initShangJia() {
		dialog.show();
		// The user id is read from stored preferences under id. This request sends type=2, where
		// the group-buy list sends type=1.
		String  path="&user_id="+PreferenceUtil.getPreString("id")+"&type=2&sign=YOUR_SIGN";
		new HttpThreadUtils(HttpUrlModel.SHANGJIAURL+"start="+start+"&end="+end+path,"",0, hand9).start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	HttpHandler hand9 = new HttpHandler() {

		@SuppressWarnings("unchecked")
		// 消息处理器
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				//商家
				if(msg.arg1==0){
					String result=(String) msg.obj;
					shoucangList.clear();	
					shoucangAdapter.notifyDataSetChanged();
					List<MainShangjiaInfo> l=JSONUtils.getShouCangShangJia(result);
					shoucangList.addAll(l);
					shoucangAdapter.notifyDataSetChanged();
					// Fewer than 20 rows means the last page, so both become -1. A full page moves
					// the window on by 20, for example from 0..20 to 20..40.
					if (l.size() < 20){
						start = -1;
						end = -1;
                }else if (l.size() > 0){
					// 分页 
					start += 20;
					end += 20;
				}                
				mList.complate();
				}
				//加载更多
				else if(msg.arg1==1){
					List<MainShangjiaInfo> l= JSONUtils.getShouCangShangJia((String)msg.obj);
					// Any non-empty page advances the window, even a short one. Only an empty
					// reply sets both to -1.
					if (l.size() > 0){
						// 分页 
						start += 20;
						end += 20;
					}
					else if(l.size()==0){
						start = -1;
						end = -1;
					}
					shoucangList.addAll(l);
					shoucangAdapter.notifyDataSetChanged();
					mList.complate();
				}
			}else{
				// A failed request (its toast is HttpHandler's) ends the pull as a reply does.
				mList.complate();
			}
			// Runs for every reply, so the dialog also closes after a failure.
			if(dialog!=null){
				dialog.dismiss();
			}
		}
	};
	@Override
	public void RefrashCall() {
		// Refresh restarts at the first window and shows the dialog again.
		start = 0;
		end = 20;
		initShangJia();
	}
	@Override
	public void LoadCall() {
		// -1 means no page is left, so only the pull state is ended.
		if (start == -1){
			Toast.makeText(MyApplication.context, "最后一页", Toast.LENGTH_SHORT).show();
			mList.complate();
		} else{
			// Unlike the first-page request, here the user id, type and sign go in the second
			// argument rather than the URL.
			String parames="user_id="+PreferenceUtil.getPreString("id")+"&type=2&sign=YOUR_SIGN";
			new HttpThreadUtils(HttpUrlModel.SHANGJIAURL+"&start="+start+"&end="+end,parames,1, hand9).start();
		}
		
	}
}

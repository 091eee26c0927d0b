/*
 * Shows a favourites screen with two tabs, shops and group deals, whose fragments share one
 * container, and fills a count beside each tab from two HTTP requests started in initView. Both
 * requests report to the handler hand, which tells them apart by arg1: 0 for the shop request sent
 * with type=2, 1 for the deal request sent with type=1. For each reply, hand writes the size of
 * the parsed list into the matching count view. Switching tabs runs goneFragment, which hides
 * every fragment created so far, then selectFragment greys all labels, highlights the chosen tab,
 * and adds its fragment on first use or shows it again later.
 */
package com.fenlaro.jiemao;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.Model.HttpUrlModel;
import com.example.fragment.ShangjiaFragment;
import com.example.fragment.TuangouFragment;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.utils.JSONUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.CustomProgressDialog;

public class My_pager_shoucang extends FragmentActivity implements
		View.OnClickListener {
	CustomProgressDialog dialog;
	private ImageButton ib_back_shoucang;
	private TextView shangjia_wenzi;// 更换颜色的商家文字
	private TextView tuangou_wenzi;// 更换颜色的团购文字
	private TextView tv_shangjia_geshu;
	private TextView tv_shangjia_left;
	private TextView tv_shangjia_right;
	private TextView tv_tuangou_geshu;
	private TextView tv_tuangou_left;
	private TextView tv_tuangou_right;
	private RelativeLayout rl_shoucang_shangjia;
	private RelativeLayout rl_shoucang_tuangou;
	/**
	 * Both fragments start as null and are created only the first time their tab is selected,
	 * which selectFragment and goneFragment check before touching them.
	 */
	FragmentManager fm;// 创建FragmentManager对象
	private ShangjiaFragment mshangjia;
	private TuangouFragment mtuangou;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_shoucang);

		dialog = new CustomProgressDialog(this, "正在加载中");
		fm = getSupportFragmentManager();// 获取FragmentManager

		initView();
	}

	private void initView() {
		ib_back_shoucang = (ImageButton) findViewById(R.id.ib_back_shoucang);// 返回按钮设置监听

		ib_back_shoucang.setOnClickListener(this);

		rl_shoucang_shangjia = (RelativeLayout) findViewById(R.id.rl_shoucang_shangjia);// 商家按钮
		rl_shoucang_tuangou = (RelativeLayout) findViewById(R.id.rl_shoucang_tuangou);// 团购按钮
		shangjia_wenzi = (TextView) findViewById(R.id.shangjia_wenzi);
		tuangou_wenzi = (TextView) findViewById(R.id.tuangou_wenzi);

		tv_shangjia_left = (TextView) findViewById(R.id.tv_shangjia_left);// 商家左边
		tv_shangjia_geshu = (TextView) findViewById(R.id.tv_shangjia_geshu);// 获得商家收藏数量
		tv_shangjia_right = (TextView) findViewById(R.id.tv_shangjia_right);// 商家右边
		tv_tuangou_left = (TextView) findViewById(R.id.tv_tuangou_left);// 团购左边
		tv_tuangou_geshu = (TextView) findViewById(R.id.tv_tuangou_geshu);// 获得团购收藏数量
		tv_tuangou_right = (TextView) findViewById(R.id.tv_tuangou_right);// 团购右边

		// Both requests carry the stored user id. type=2 goes to SHANGJIAURL and is counted as
		// shops, and type=1 goes to TUANGOUURL and is counted as deals.
		String path0 = "&user_id=" + PreferenceUtil.getPreString("id")
				+ "&type=2&sign=YOUR_SIGN";
		String path1 = "&user_id=" + PreferenceUtil.getPreString("id")
				+ "&type=1&sign=YOUR_SIGN";
		// One dialog covers both requests. hand dismisses it on the first 200 reply of either one.
		dialog.show();
		new HttpThreadUtils(HttpUrlModel.SHANGJIAURL + path0, "", 0, hand)
				.start();
		new HttpThreadUtils(HttpUrlModel.TUANGOUURL + path1, "", 1, hand)
				.start();

		rl_shoucang_shangjia.setOnClickListener(this);
		rl_shoucang_tuangou.setOnClickListener(this);

		// Opens on the shop tab, which also creates and adds ShangjiaFragment.
		selectFragment(R.id.rl_shoucang_shangjia);// 设置默认访问布局
	}

	/**
	 * fragment对应的方法
	 * 
	 * @param ID
	 */
	private void selectFragment(int ID) {
		// 设置一个方法隐藏所有的布局
		goneFragment();
		// 更换颜色的商家文字
		shangjia_wenzi.setTextColor(Color.GRAY);
		// 更换颜色的团购文字
		tuangou_wenzi.setTextColor(Color.GRAY);
		// 商家左边
		tv_shangjia_left.setTextColor(Color.GRAY);
		// 获得商家收藏数量
		tv_shangjia_geshu.setTextColor(Color.GRAY);
		// 商家右边
		tv_shangjia_right.setTextColor(Color.GRAY);
		// 团购左边
		tv_tuangou_left.setTextColor(Color.GRAY);
		// 获得团购收藏数量
		tv_tuangou_geshu.setTextColor(Color.GRAY);
		// 团购右边
		tv_tuangou_right.setTextColor(Color.GRAY);

		// 创建事物
		FragmentTransaction ft = fm.beginTransaction();
		// An id that is neither tab reaches default, which leaves every label grey and shows no
		// fragment, since goneFragment has already hidden both.
		switch (ID) {
		case R.id.rl_shoucang_shangjia:
			// Highlight colour for the active tab; the other tab keeps the grey set above.
			shangjia_wenzi.setTextColor(Color.rgb(250, 128, 114));
			// 商家左边
			tv_shangjia_left.setTextColor(Color.rgb(250, 128, 114));
			// 获得商家收藏数量
			tv_shangjia_geshu.setTextColor(Color.rgb(250, 128, 114));
			// 商家右边
			tv_shangjia_right.setTextColor(Color.rgb(250, 128, 114));

			// The first selection adds the fragment to the shared container, and later selections
			// only show it again, so the fragment keeps its state between tab switches.
			if (mshangjia == null) {
				mshangjia = new ShangjiaFragment();
				ft.add(R.id.ll_shoucang_shangjia, mshangjia);
			} else {
				ft.show(mshangjia);
			}
			break;
		case R.id.rl_shoucang_tuangou:
			tuangou_wenzi.setTextColor(Color.rgb(250, 128, 114));
			tv_tuangou_left.setTextColor(Color.rgb(250, 128, 114));
			tv_tuangou_geshu.setTextColor(Color.rgb(250, 128, 114));
			tv_tuangou_right.setTextColor(Color.rgb(250, 128, 114));

			if (mtuangou == null) {
				mtuangou = new TuangouFragment();
				ft.add(R.id.ll_shoucang_shangjia, mtuangou);
			} else {
				ft.show(mtuangou);
			}
			break;
		default:
			break;
		}
		// 提交事物
		ft.commit();

	}

	/*
	 * 定义一个方法影藏所有的fragment
	 */
	private void goneFragment() {
		// 开启事务
		FragmentTransaction ft = fm.beginTransaction();
		// 影藏fragment
		if (mshangjia != null) {
			// Hide is done in its own committed transaction before selectFragment's transaction
			// shows or adds the chosen fragment.
			ft.hide(mshangjia);
		}
		if (mtuangou != null) {
			ft.hide(mtuangou);
		}
		// 提交事务
		ft.commit();
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back_shoucang:
			finish();
			break;
		default:
			break;
		}
		// Runs for every click, including back: after finish() the back id reaches
		// selectFragment's default branch.
		selectFragment(v.getId());//设置访问布局

	}

	HttpHandler hand = new HttpHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					String result = (String) msg.obj;

					// The count is the number of parsed entries, so a reply listing 3 favourite
					// shops shows "3".
					int count = JSONUtils.getShouCangShangJia(result).size();
					tv_shangjia_geshu.setText(count + "");

				} else if (msg.arg1 == 1) {
					String result = (String) msg.obj;

					int count = JSONUtils.getShouCangTuanGou(result).size();
					tv_tuangou_geshu.setText(count + "");
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		};
	};

}

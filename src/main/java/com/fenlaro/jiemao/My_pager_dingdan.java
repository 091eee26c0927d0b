/*
 * Shows three order-list fragments as tabs in one container. Each switch hides every tab that
 * exists, then shows the chosen one or adds it the first time it is picked. onCreate recovers any
 * existing tabs by tag before initView wires the clicks and opens the first tab. Every later
 * switch, including one forced by the stored "order" value on resume, goes through selectFragment.
 */
package com.fenlaro.jiemao;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fragment.DaiFuKuanFragment;
import com.example.fragment.DaiPingJiaFragment;
import com.example.fragment.QuanBuFragment;
import com.example.utils.PreferenceUtil;

public class My_pager_dingdan extends FragmentActivity implements View.OnClickListener {
	private RelativeLayout rl_dingdan_quanbu;
	private RelativeLayout rl_dingdan_daifukuan;
	private RelativeLayout rl_dingdan_daipingjia;
	private ImageButton ib_back_dingdan;
	private TextView tv_daifukuan_wenzi;
	private TextView tv_quanbu_wenzi;
	private TextView tv_daipingjia_wenzi;
	/**
	 * Must be set before the tag lookups and before initView, since selectFragment and
	 * goneFragment begin their transactions on it.
	 */
	FragmentManager fm;
	private QuanBuFragment mquanbu;
	private DaiFuKuanFragment mdaifukuan;
	private DaiPingJiaFragment mdaipingjia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_dingdan);
		fm = getSupportFragmentManager();
		// After a rotation the manager brings back the tabs already added; they are found by tag, so
		// none is added twice.
		mquanbu = (QuanBuFragment) fm.findFragmentByTag("quanbu");
		mdaifukuan = (DaiFuKuanFragment) fm.findFragmentByTag("daifukuan");
		mdaipingjia = (DaiPingJiaFragment) fm.findFragmentByTag("daipingjia");
		initView();
	}

	private void initView() {
		ib_back_dingdan = (ImageButton) findViewById(R.id.ib_back_dingdan);
		ib_back_dingdan.setOnClickListener(this);
		rl_dingdan_quanbu = (RelativeLayout) findViewById(R.id.rl_dingdan_quanbu);
		rl_dingdan_daifukuan = (RelativeLayout) findViewById(R.id.rl_dingdan_daifukuan);
		rl_dingdan_daipingjia = (RelativeLayout) findViewById(R.id.rl_dingdan_daipingjia);
		tv_quanbu_wenzi = (TextView) findViewById(R.id.tv_quanbu_wenzi);
		tv_daifukuan_wenzi = (TextView) findViewById(R.id.tv_daifukuan_wenzi);
		tv_daipingjia_wenzi = (TextView) findViewById(R.id.tv_daipingjia_wenzi);

		rl_dingdan_quanbu.setOnClickListener(this);
		rl_dingdan_daifukuan.setOnClickListener(this);
		rl_dingdan_daipingjia.setOnClickListener(this);
		selectFragment(R.id.rl_dingdan_quanbu);
	}

	/**
	 * Hides all tabs in a separate transaction that is committed first, then greys all three
	 * labels. It highlights the label for ID and either adds that tab under its tag or shows the
	 * existing instance. An ID that matches no case leaves every tab hidden and every label grey.
	 */
	private void selectFragment(int ID) {
		goneFragment();
		tv_quanbu_wenzi.setTextColor(Color.GRAY);
		tv_daifukuan_wenzi.setTextColor(Color.GRAY);
		tv_daipingjia_wenzi.setTextColor(Color.GRAY);
		FragmentTransaction ft = fm.beginTransaction();
		switch (ID) {
		case R.id.rl_dingdan_quanbu:
			tv_quanbu_wenzi.setTextColor(Color.rgb(250, 128, 114));
			// Null means the tab was neither created here nor recovered by tag in onCreate, so
			// this is its first add.
			if (mquanbu == null) {
				mquanbu = new QuanBuFragment();
				ft.add(R.id.ll_dingdan_quanbu, mquanbu, "quanbu");
			} else {
				ft.show(mquanbu);
			}

			break;
		case R.id.rl_dingdan_daifukuan:
			tv_daifukuan_wenzi.setTextColor(Color.rgb(250, 128, 114));
			if (mdaifukuan == null) {
				mdaifukuan = new DaiFuKuanFragment();
				ft.add(R.id.ll_dingdan_quanbu, mdaifukuan, "daifukuan");
			} else {
				ft.show(mdaifukuan);

			}
			break;
		case R.id.rl_dingdan_daipingjia:
			tv_daipingjia_wenzi.setTextColor(Color.rgb(250, 128, 114));
			if (mdaipingjia == null) {
				mdaipingjia = new DaiPingJiaFragment();
				ft.add(R.id.ll_dingdan_quanbu, mdaipingjia, "daipingjia");
			} else {
				ft.show(mdaipingjia);
			}
			break;

		default:
			break;
		}
		ft.commit();
	}

	/**
	 * Only tabs already created are hidden. On the very first call all three fields are null and
	 * the commit carries no operations.
	 */
	private void goneFragment() {

		FragmentTransaction ft = fm.beginTransaction();

		if (mquanbu != null) {
			ft.hide(mquanbu);
		}
		if (mdaifukuan != null) {
			ft.hide(mdaifukuan);
		}
		if (mdaipingjia != null) {
			ft.hide(mdaipingjia);
		}
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back_dingdan:
			finish();
			break;

		default:
			break;
		}
		// Runs for every click, including the back button. Its ID matches no tab, so the tabs are
		// hidden and the labels greyed while the activity finishes.
		selectFragment(v.getId());
	}

	@Override
	public void onResume() {
		super.onResume();
		// A missing key reads as -1 and selects nothing, so the current tab stays. 1 brings the
		// rl_dingdan_quanbu tab forward and 2 the rl_dingdan_daifukuan tab. The value is not
		// cleared here, so it applies again on every resume, and on first start it repeats the
		// selection initView already made.
		if (PreferenceUtil.getPreInt("order", -1) == 1) {
			selectFragment(R.id.rl_dingdan_quanbu);
		}

		if (PreferenceUtil.getPreInt("order", -1) == 2) {
			selectFragment(R.id.rl_dingdan_daifukuan);
		}

	}

}

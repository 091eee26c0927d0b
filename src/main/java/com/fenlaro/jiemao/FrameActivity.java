/*
 * Hosts the main bottom tab bar: four tabs swap fragments inside FragmentGroup and a fifth starts
 * the scan activity. selectFragment resets all four tab icons and labels to unselected and hides
 * every fragment already created. It then highlights the chosen tab and adds or shows its
 * fragment, all in one transaction. Home and Select fragments are made once and reused, while My
 * and More get a new instance each time they are picked. onResume can switch to a tab named by
 * intent extras, and onCreate also writes the app icon into the app's external pictures folder.
 */
package com.fenlaro.jiemao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fragment.HomeFragment;
import com.example.fragment.MoreFragment;
import com.example.fragment.MyFragment;
import com.example.fragment.SelectFragment;
import com.umeng.update.UmengUpdateAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//底部导航页
public class FrameActivity extends FragmentActivity implements View.OnClickListener{
	//下标按钮
	private RelativeLayout mFrameHomeBtn,mFrameSelectBtn,mFrameScanBtn,mFrameMyBtn,mFrameMoreBtn;
	//下标图片
	private ImageView mFrameHomeImg,mFrameSelectImg,mFrameMyImg,mFrameMoreImg;
	//下标文字
	private TextView mFrameHomeTv,mFrameSelectTv,mFrameMyTv,mFrameMoreTv;
	//Fragment切换
	private LinearLayout mFragmentGroup;
	/**
	 * Assigned in onCreate before initView, because initView's selectFragment call begins a
	 * transaction on it.
	 */
	FragmentManager fm;
	private HomeFragment mHomeFg;
	private SelectFragment mSelectFg;
	private MyFragment mMyFg;
	private MoreFragment mMoreFg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);
		//友盟自动更新
		UmengUpdateAgent.update(this);
		fm=getSupportFragmentManager();
		//初始化函数，底部控件赋值
		initView();
		saveIcon();
	}
	@Override
	protected void onDestroy() {
		((MyApplication) getApplicationContext()).stopLBS();
		super.onDestroy();
	}
	
	/**
	*@初始化方法，对底部导航进行布局，并手动选择一个项
	* */
	private void initView() {
		//初始化底部
		mFrameHomeBtn=(RelativeLayout)findViewById(R.id.FrameHomeBtn);
		mFrameSelectBtn=(RelativeLayout)findViewById(R.id.FrameSelectBtn);
		mFrameScanBtn=(RelativeLayout)findViewById(R.id.FrameScanBtn);
		mFrameMyBtn=(RelativeLayout)findViewById(R.id.FrameMyBtn);
		mFrameMoreBtn=(RelativeLayout)findViewById(R.id.FrameMoreBtn);
		
		mFrameHomeImg=(ImageView)findViewById(R.id.FrameHomeImg);
		mFrameSelectImg=(ImageView)findViewById(R.id.FrameSelectImg);
		mFrameMyImg=(ImageView)findViewById(R.id.FrameMyImg);
		mFrameMoreImg=(ImageView)findViewById(R.id.FrameMoreImg);
		
		mFrameHomeTv=(TextView)findViewById(R.id.FrameHomeTv);
		mFrameSelectTv=(TextView)findViewById(R.id.FrameSelectTv);
		mFrameMyTv=(TextView)findViewById(R.id.FrameMyTv);
		mFrameMoreTv=(TextView)findViewById(R.id.FrameMoreTv);
		
		//底部监听
		mFrameHomeBtn.setOnClickListener(this);
		mFrameSelectBtn.setOnClickListener(this);
		mFrameMyBtn.setOnClickListener(this);
		mFrameMoreBtn.setOnClickListener(this);
		mFrameScanBtn.setOnClickListener(this);
		mFragmentGroup=(LinearLayout)findViewById(R.id.FragmentGroup);
		//手动选择一个项目
		selectFragment(R.id.FrameHomeBtn);
	}
	//底部重新布局
	private void setBottomStyle(){
		// Only the four fragment tabs are reset; the scan button has no image or label field here.
		mFrameHomeImg.setImageResource(R.drawable.home);
		mFrameSelectImg.setImageResource(R.drawable.select);
		mFrameMyImg.setImageResource(R.drawable.user);
		mFrameMoreImg.setImageResource(R.drawable.more);
		
		mFrameHomeTv.setTextColor(Color.BLACK);
		mFrameSelectTv.setTextColor(Color.BLACK);
		mFrameMyTv.setTextColor(Color.BLACK);
		mFrameMoreTv.setTextColor(Color.BLACK);
	}
	//底部选择方法，根据控件Id切换
	public void selectFragment(int ID){
		// One transaction per call: style reset, hide all, then add or show the chosen fragment,
		// committed at the end.
		FragmentTransaction ft=fm.beginTransaction();
		//先重置底部导航栏样式
		setBottomStyle();
		//然后隐藏所有Fragment
		goneFragment(ft);
		switch(ID){
		//首页
		case R.id.FrameHomeBtn:
			//选中项高亮
			mFrameHomeImg.setImageResource(R.drawable.homeactive);
			mFrameHomeTv.setTextColor(Color.rgb(250,128,114));
			// The first visit adds the fragment and later visits show the kept instance, so its
			// view state survives tab switches.
			if(mHomeFg==null){
				mHomeFg=new HomeFragment();
				ft.add(R.id.FragmentGroup, mHomeFg);
			}else{
				ft.show(mHomeFg);
			}
			break;
		//严选
		case R.id.FrameSelectBtn:
			mFrameSelectImg.setImageResource(R.drawable.selectactive);
			mFrameSelectTv.setTextColor(Color.rgb(250,128,114));
			if(mSelectFg==null){
				mSelectFg=new SelectFragment();
				ft.add(R.id.FragmentGroup, mSelectFg);
			}else{
				ft.show(mSelectFg);
			}
			break;
		//扫一扫
		case R.id.FrameScanBtn:
			// 点击跳转到扫一扫Activity
			Intent it=new Intent(FrameActivity.this,Shouye_shaoyishao.class);
			// Reached only when selectFragment is called directly with this id, since onClick
			// handles the scan button itself.
			startActivityForResult(it, REQUEST);
			break;
		//我的
		case R.id.FrameMyBtn:
			mFrameMyImg.setImageResource(R.drawable.useractive);
			mFrameMyTv.setTextColor(Color.rgb(250,128,114));
			// A new instance on every visit; the earlier one was only hidden by goneFragment, so
			// it stays added in the container.
			mMyFg=new MyFragment();
			ft.add(R.id.FragmentGroup, mMyFg);
			break;
		//更多
		case R.id.FrameMoreBtn:
			mFrameMoreImg.setImageResource(R.drawable.moreactive);
			mFrameMoreTv.setTextColor(Color.rgb(250,128,114));
			mMoreFg=new MoreFragment();
			// MoreFragment gets a reference to this activity through its public frameactivity
			// field before it is added.
			mMoreFg.frameactivity=FrameActivity.this;
			ft.add(R.id.FragmentGroup, mMoreFg);
			break;
		}
		ft.commit();
	}
	//隐藏所有已创建的Fragment
	private void goneFragment(FragmentTransaction ft){
		// Null checks skip fragments that have never been created, since hide needs an added
		// fragment.
		if(mHomeFg!=null){
			ft.hide(mHomeFg);
		}
		if(mSelectFg!=null){
			ft.hide(mSelectFg);
		}
		if(mMyFg!=null){
			ft.hide(mMyFg);
		}
		if(mMoreFg!=null){
			ft.hide(mMoreFg);
		}
	}
	@Override
	public void onClick(View v) {
		// Scan opens its own screen and leaves the current tab and its highlight unchanged.
		if(v.getId()==R.id.FrameScanBtn){
			Intent it=new Intent(FrameActivity.this,Shouye_shaoyishao.class);
			startActivityForResult(it, REQUEST);	
		}else{
			selectFragment(v.getId());
		}
	}

	/**
	 * Request code passed with the scan activity launch.
	 */
	static final int REQUEST=10;

	@Override
	public void onResume() {
		super.onResume();
		// These extras come from the intent that started this activity. Each is removed once
		// acted on, so a later resume keeps the current tab. If both are set, More is selected
		// last and wins.
		int status=getIntent().getIntExtra("xiugaimima", 0);
		int status1=getIntent().getIntExtra("yijianfankui",0);
		if(status==30){
			getIntent().removeExtra("xiugaimima");
			selectFragment(R.id.FrameMyBtn);
		}
		if(status1==20){
			getIntent().removeExtra("yijianfankui");
			selectFragment(R.id.FrameMoreBtn);
		}
	}
	
	/**
	 * 保存图标
	 */
	public void saveIcon(){
		// Runs on every launch and overwrites the same file each time.
		Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.icon120);
		//拿到SD的存储路径
		String filepath=getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/icon120.png";
		File file=new File(filepath);
		try {
			BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
			// Encoded as JPEG at quality 100 into the file named icon120.png.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

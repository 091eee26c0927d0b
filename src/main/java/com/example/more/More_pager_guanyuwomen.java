/*
 * Shows the "about us" screen with three actions: going back, opening the user agreement screen,
 * and a bottom dialog for the service phone number. onCreate builds and sizes the dialog once and
 * binds one shared listener that routes clicks by view id. The dialog's two rows get their
 * listeners only when the phone row is clicked. Cancel then dismisses the dialog, and the number
 * row hands off to the system dialer.
 */
package com.example.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fenlaro.jiemao.R;

/**
 * 
 * 名称:More_pager_guanyuwomen
 * 描述:“关于我们”Activity界面
 *
 */
public class More_pager_guanyuwomen extends Activity {

	protected ImageButton ib_back_guanyuwm;
	protected RelativeLayout rl_guanyu_yonghuxieyi;
	private RelativeLayout rl_dianhua;
	private Dialog dialog;
	private RelativeLayout rl_guanyu_quxiao;
	static final int REQUEST =10;
	private RelativeLayout kefudianhua;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_pager_guanyuwomen);

		// Created once per activity and reused on every phone click. Its rows are looked up from
		// this layout later.
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.more_guanyu_dialog);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // 此处可以设置dialog显示的位置
		// These fixed sizes are replaced below by screen fractions before the dialog is ever
		// shown. Only the alpha of 0.95 carries over.
		lp.width = 500; // 宽度
		lp.height = 110; // 高度
		lp.alpha = 0.95f; // 透明度
		dialogWindow.setAttributes(lp);
		// //将属性设置给窗体
		// 获取屏幕尺寸:
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		// 获得对话框当前的参数值:
		android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// For example, on a 1080x1920 screen the dialog becomes 1026 wide and 710 high, since
		// 1920*0.37=710.4 is truncated by the int cast.
		p.height = (int) (d.getHeight() * 0.37); // 高度设置为屏幕的0.37
		p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95；
		dialogWindow.setAttributes(p);
		dialog.dismiss();

		ib_back_guanyuwm = (ImageButton)findViewById(R.id.ib_back_guanyuwm);
		rl_guanyu_yonghuxieyi = (RelativeLayout)findViewById(R.id.rl_guanyu_yonghuxieyi);
		kefudianhua = (RelativeLayout)findViewById(R.id.kefudianhua);

		ib_back_guanyuwm.setOnClickListener(onclick);
		rl_guanyu_yonghuxieyi.setOnClickListener(onclick);
		kefudianhua.setOnClickListener(onclick);

	}

	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//关于我们界面返回上一界面
			if(v.getId()==R.id.ib_back_guanyuwm){
				// Hands back the intent that started this screen, with RESULT_OK, to a caller that
				// used startActivityForResult.
				Intent in = getIntent();
				setResult(Activity.RESULT_OK,in);
				 finish();
			}
			//关于我们中用户协议
			if(v.getId()==R.id.rl_guanyu_yonghuxieyi){
				Intent it = new Intent(More_pager_guanyuwomen.this,More_pager_yonghuxieyi.class);
				// Request code 10 comes back to onActivityResult, which does nothing with it.
				startActivityForResult(it, REQUEST);
			}
			//客服电话
			if(v.getId()==R.id.kefudianhua){
				dialog.show();
				rl_dianhua = (RelativeLayout)dialog.findViewById(R.id.rl_dianhua);
				rl_guanyu_quxiao = (RelativeLayout)dialog.findViewById(R.id.rl_guanyu_quxiao);
				rl_dianhua.setOnClickListener(onclick);
				rl_guanyu_quxiao.setOnClickListener(onclick);
				
				// Each click on the phone row sets these listeners again, replacing the ones set
				// just above and any from an earlier show.
				rl_guanyu_quxiao.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
							if (v.getId() == R.id.rl_guanyu_quxiao) {
								dialog.dismiss();	
							}
					}
				});
				
				rl_dianhua.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.rl_dianhua) {
							          // ACTION_DIAL opens the dialer with the number filled in. It needs
							          // no CALL_PHONE permission, which a device may not have granted.
							          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-5555-0100"));  
							          startActivity(intent);
						}
					}
				});
				
				
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}

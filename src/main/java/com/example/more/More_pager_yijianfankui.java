/*
 * Lets the user type feedback and submit it; the back button only closes the screen. Submit
 * rejects blank text, shows a progress dialog, and starts a worker thread that waits three seconds
 * before messaging a Handler. The Handler shows a success toast, dismisses the dialog and opens
 * FrameActivity with the extra "yijianfankui" set to 20.
 */
package com.example.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.view.CustomProgressDialog;
import com.fenlaro.jiemao.FrameActivity;
import com.fenlaro.jiemao.R;

/**
 * 名称:More_pager_yijianfankui 描述:“意见反馈”Activity界面
 * 
 */
public class More_pager_yijianfankui extends Activity {

	protected ImageButton ib_back_yijianfk;
	private ImageView iv_yijina_tijiao;
	static final int REQUEST = 10;
	private EditText et_yijiantianxie;
	CustomProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_pager_yijianfankui);
		dialog = new CustomProgressDialog(this, "正在提交");
		ib_back_yijianfk = (ImageButton) findViewById(R.id.ib_back_yijianfk);
		iv_yijina_tijiao = (ImageView) findViewById(R.id.iv_yijina_tijiao);
		et_yijiantianxie = (EditText) findViewById(R.id.et_yijiantianxie);
		ib_back_yijianfk.setOnClickListener(onclick);
		iv_yijina_tijiao.setOnClickListener(onclick);

	}

	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.ib_back_yijianfk){
				More_pager_yijianfankui.this.finish();
			}
			if (v.getId() == R.id.iv_yijina_tijiao) {
				// Because the text is trimmed, input of only spaces such as "   " counts as empty
				// and gets the warning toast.
				if (!et_yijiantianxie.getText().toString().trim().equals("")) {
					dialog.show();
					new Thread() {
						public void run() {
							try {
								Thread.sleep(3000);
								hand.sendEmptyMessage(0);
							} catch (InterruptedException e) {
								// If the thread is interrupted, no message is sent, so the
								// progress dialog is never dismissed by this path.
								e.printStackTrace();
							}
						};
					}.start();
				} else {
					Toast.makeText(getApplicationContext(), "内容不能为空",
							Toast.LENGTH_SHORT).show();
				}

			}
		}

		// Built together with the listener during activity construction, so handleMessage runs on
		// the main thread, where toasts and dialogs may be touched.
		Handler hand = new Handler() {
			public void handleMessage(android.os.Message msg) {

				// 意见反馈提交跳转指定界面
				Toast.makeText(More_pager_yijianfankui.this, "提交成功",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				Intent it = new Intent(More_pager_yijianfankui.this,
						FrameActivity.class);
				it.putExtra("yijianfankui", 20);
				startActivity(it);

			};
		};
	};

}

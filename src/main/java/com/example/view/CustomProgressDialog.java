package com.example.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.fenlaro.jiemao.R;

/**
 * 加载框：图标加一行提示文字
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, String msg) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_dialog);
		TextView loadingTv = (TextView) findViewById(R.id.loadingTv);
		loadingTv.setText(msg);
	}
}

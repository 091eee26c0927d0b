package com.example.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenlaro.jiemao.MyApplication;

/**
 * Shows a short toast for codes 1, 2 and 3 from HttpThreadUtils. Any other code, including 200,
 * does nothing here.
 */
public class HttpHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what==1) {
			// MyApplication's context is used so the toast does not
			// depend on an Activity.
			Toast.makeText(MyApplication.getContext(), "亲，没连网哦", Toast.LENGTH_SHORT).show();
		}else if (msg.what==2) {
			Toast.makeText(MyApplication.getContext(), "服务器漫游中", Toast.LENGTH_SHORT).show();
		}else if (msg.what==3) {
			Toast.makeText(MyApplication.getContext(), "亲，连接有错误哦", Toast.LENGTH_SHORT).show();
		}
	}
	
}

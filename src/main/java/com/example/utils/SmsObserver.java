package com.example.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

/**
 * 短信库变化时，把最新一条短信发给handler：what=200，arg1=2，
 * obj为List<Map<String,String>>（键"body"）。
 */
public class SmsObserver extends ContentObserver {
	private SMSUtils utils;
	private Handler handler;

	public SmsObserver(Context context, Handler handler) {
		super(handler);
		this.handler = handler;
		utils = new SMSUtils(context);
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		List<Map<String, String>> list = utils.getNewestSms();
		// 接收方直接取list.get(0)，没有短信就不发
		if (list.size() > 0) {
			Message msg = handler.obtainMessage();
			msg.what = 200;
			msg.arg1 = 2;
			msg.obj = list;
			handler.sendMessage(msg);
		}
	}
}

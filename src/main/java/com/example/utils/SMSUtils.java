package com.example.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取短信收件箱
 */
public class SMSUtils {
	private Context context;

	public SMSUtils(Context context) {
		this.context = context;
	}

	/**
	 * 收件箱里最新的一条短信，以"body"为键；没有短信时返回空列表
	 */
	public List<Map<String, String>> getNewestSms() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Cursor cursor = context.getContentResolver().query(
				Uri.parse("content://sms/inbox"), new String[] { "body" },
				null, null, "date desc");
		if (cursor == null) {
			return list;
		}
		if (cursor.moveToFirst()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("body", cursor.getString(cursor.getColumnIndex("body")));
			list.add(map);
		}
		cursor.close();
		return list;
	}
}

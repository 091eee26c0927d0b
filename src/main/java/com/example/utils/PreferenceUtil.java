package com.example.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenlaro.jiemao.MyApplication;

/**
 * 偏好设置的读写，Context取自MyApplication。
 */
public class PreferenceUtil {

	private static SharedPreferences getPre() {
		return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
	}

	/** 未设置时返回"" */
	public static String getPreString(String key) {
		return getPre().getString(key, "");
	}

	public static void setPreString(String key, String value) {
		getPre().edit().putString(key, value).commit();
	}

	public static boolean getPreBoolean(String key, boolean defValue) {
		return getPre().getBoolean(key, defValue);
	}

	public static void setPreBoolean(String key, boolean value) {
		getPre().edit().putBoolean(key, value).commit();
	}

	public static int getPreInt(String key, int defValue) {
		return getPre().getInt(key, defValue);
	}

	public static void setPreInt(String key, int value) {
		getPre().edit().putInt(key, value).commit();
	}
}

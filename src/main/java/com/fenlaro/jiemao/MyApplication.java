/*
 * Keeps the application Context in a static field for code that has none, and gets a single
 * location fix that is turned into an address. onCreate starts a fix with no handler, and a later
 * startLBS call swaps in a handler and registers again. The shared listener removes every update
 * on its first callback, geocodes the point into AddrStr, then signals the handler it captured.
 */
package com.fenlaro.jiemao;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.util.List;

/**
 * 应用入口：保存全局Context，并提供定位（当前地址）。
 */
public class MyApplication extends Application {
	public static Context context;
	/** 当前地址，定位成功前为null */
	public String AddrStr;
	private LocationManager locationManager;
	private Geocoder geocoder;
	private Handler lbsHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		geocoder = new Geocoder(this);
		// 启动时先定位一次，FrameActivity销毁时stopLBS
		startLBS(null);
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * 开始定位：拿到一次位置后解析成地址存入AddrStr，再给hand发what=200、arg1=2。
	 * obj为null，不是地区数据。
	 */
	public void startLBS(Handler hand) {
		lbsHandler = hand;
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Clears any earlier registration first, so repeated calls do not stack the listener on
		// the same providers.
		locationManager.removeUpdates(listener);
		try {
			for (String provider : locationManager.getProviders(true)) {
				// Every enabled provider is asked with zero interval and distance. Whichever
				// answers first wins, because the listener then removes all of them.
				locationManager.requestLocationUpdates(provider, 0, 0, listener,
						Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			// 没有定位权限
			e.printStackTrace();
		}
	}

	/**
	 * 停止定位
	 */
	public void stopLBS() {
		if (locationManager != null) {
			locationManager.removeUpdates(listener);
		}
		lbsHandler = null;
	}

	private LocationListener listener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			// Read before stopLBS, which sets lbsHandler to null; without this copy no message
			// would ever be sent.
			Handler hand = lbsHandler;
			// 只要一次定位结果
			stopLBS();
			try {
				List<Address> list = geocoder.getFromLocation(
						location.getLatitude(), location.getLongitude(), 1);
				// If geocoding finds nothing or throws, AddrStr keeps its earlier value, which is
				// null before the first success, and the handler is still signalled.
				if (list != null && list.size() > 0 && list.get(0).getAddressLine(0) != null) {
					AddrStr = list.get(0).getAddressLine(0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (hand != null) {
				Message msg = hand.obtainMessage();
				msg.what = 200;
				msg.arg1 = 2;
				hand.sendMessage(msg);
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};
}

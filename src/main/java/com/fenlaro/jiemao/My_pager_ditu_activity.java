/*
 * Shows a point on a Baidu map. The coordinates come from the launching intent, the map zooms in,
 * and a reverse geocode of the point is requested. When the lookup answers, a marker goes at the
 * returned location and the map is centred on the requested point. The MapView follows the
 * activity's resume, pause and destroy calls, and the geocoder is released on destroy.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class My_pager_ditu_activity extends Activity implements
		OnGetGeoCoderResultListener, View.OnClickListener {
	private ImageView iv_back_ditu;
	private MapView mMap;
	GeoCoder mSearch = null;
	private String buyLbs;
	BitmapDescriptor mCurrentMarker;

	// yPoint纬度 xPoint经度
	LatLng ptCenter;
	// 纬度
	private Double yPoint;
	// 经度
	private Double xPoint;
	private BaiduMap baiduMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_ditu);
		buyLbs = getIntent().getStringExtra("lbs");
		// A missing extra reads as 0.0, so without coordinates the lookup is made for latitude 0,
		// longitude 0.
		xPoint = getIntent().getDoubleExtra("xPoint", 0.0);
		yPoint = getIntent().getDoubleExtra("yPoint", 0.0);
		Log.e("", "ditu--xPoint" + xPoint);
		Log.e("", "ditu--yPoint" + yPoint);
		initView();
	}

	private void initView() {
		iv_back_ditu = (ImageView) findViewById(R.id.iv_back_ditu);
		iv_back_ditu.setOnClickListener(this);
		Log.e("", "xPointMap:" + xPoint);
		Log.e("", "yPointMap:" + yPoint);
		mMap = (MapView) findViewById(R.id.bmapView);
		baiduMap = mMap.getMap();
		// Zooms in three levels relative to the map's starting level.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomBy(3);
		baiduMap.animateMapStatus(mapStatusUpdate);
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		Log.e("", "xPoint:" + xPoint);
		Log.e("", "yPoint" + yPoint);
		// Each Double passes through a string and Float.valueOf before becoming a LatLng
		// coordinate, so it is held to float precision of about seven significant digits. Latitude
		// is yPoint and longitude is xPoint.
		ptCenter = new LatLng(Float.valueOf(yPoint + ""), Float.valueOf(xPoint
				+ ""));
		// The answer arrives later in onGetReverseGeoCodeResult, not in this call.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

	}

	@Override
	protected void onResume() {
		mMap.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mMap.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMap.onDestroy();
		mSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or any error code shows a toast and leaves the map as it was.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		// 反编码监听
		baiduMap.addOverlay(new MarkerOptions()
				.position(result.getLocation()).icon(
						BitmapDescriptorFactory
								.fromResource(R.drawable.icon_marka)));
		// Centres on the requested ptCenter rather than result.getLocation(), so if the two differ
		// the marker may sit off centre.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ptCenter));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_ditu:// 返回
			finish();
			break;

		default:
			break;
		}

	}

}

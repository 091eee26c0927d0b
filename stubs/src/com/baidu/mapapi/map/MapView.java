// Stand-in for the Baidu map SDK's MapView: a plain view that keeps its markers and centre, drawing no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	final List<LatLng> markers = new ArrayList<LatLng>();
	LatLng center;
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Positions of the markers on the map. */
	public List<LatLng> getMarkers() {
		return markers;
	}

	/** The point the map is centred on, or null before one is set. */
	public LatLng getCenter() {
		return center;
	}

	// 没有地图渲染，生命周期无事可做
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}

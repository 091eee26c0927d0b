// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: builds centre and zoom changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

	public static MapStatusUpdate newLatLng(LatLng center) {
		return new MapStatusUpdate(center);
	}

	// 不绘制地图，缩放不改变任何可见的东西
	public static MapStatusUpdate zoomBy(float amount) {
		return new MapStatusUpdate(null);
	}
}

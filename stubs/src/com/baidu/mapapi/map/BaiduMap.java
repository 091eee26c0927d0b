// Stand-in for the Baidu map SDK's BaiduMap: hands markers and centre changes to its MapView.
package com.baidu.mapapi.map;

public class BaiduMap {
	private final MapView view;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void addOverlay(MarkerOptions options) {
		view.markers.add(options.position);
	}

	public void clear() {
		view.markers.clear();
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.center != null) {
			view.center = update.center;
		}
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}
}

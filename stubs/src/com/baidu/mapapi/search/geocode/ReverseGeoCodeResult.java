// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the answer to a reverse geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	private final LatLng location;

	ReverseGeoCodeResult(LatLng location) {
		this.location = location;
		error = ERRORNO.NO_ERROR;
	}

	public LatLng getLocation() {
		return location;
	}
}

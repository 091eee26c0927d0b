// Stand-in for the Baidu search SDK's GeoCodeResult: a forward geocode answer, never asked for here.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

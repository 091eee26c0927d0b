/*
 * Holds one shop row of search results: id, name, average score, area, and the
 * HomeSearchTuangouListInfo entries nested under that shop. Access is plain get/set with no
 * checks.
 */
package com.example.info;

import java.util.List;

public class HomeSearchListDataInfo {
	private  int searchListShopId;
	public int getSearchListShopId() {
		return searchListShopId;
	}
	public void setSearchListShopId(int searchListShopId) {
		this.searchListShopId = searchListShopId;
	}
	public String getSearchListShopName() {
		return searchListShopName;
	}
	public void setSearchListShopName(String searchListShopName) {
		this.searchListShopName = searchListShopName;
	}
	public Double getSearchListShopAvgPoint() {
		return searchListShopAvgPoint;
	}
	public void setSearchListShopAvgPoint(Double searchListShopAvgPoint) {
		this.searchListShopAvgPoint = searchListShopAvgPoint;
	}
	public String getSearchListArea() {
		return searchListArea;
	}
	public void setSearchListArea(String searchListArea) {
		this.searchListArea = searchListArea;
	}
	public List<HomeSearchTuangouListInfo> getTuangouList() {
		return tuangouList;
	}
	public void setTuangouList(List<HomeSearchTuangouListInfo> tuangouList) {
		this.tuangouList = tuangouList;
	}
	private  String searchListShopName;
	/**
	 * A boxed Double, so an unset score is null and unboxing it throws.
	 */
	private  Double searchListShopAvgPoint;
	private  String searchListArea;
	/**
	 * The setter keeps the caller's list itself, so later changes to it show through
	 * getTuangouList; unset it reads null.
	 */
	private  List<HomeSearchTuangouListInfo> tuangouList;

}

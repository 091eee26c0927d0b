/*
 * Holds one new-goods item: id, name, sub-name, image and skip-image paths, current and old price,
 * and buy count. It is plain get/set state with no validation.
 */
package com.example.info;

public class HomeNewGoodInfo {
	  /**
	   * Prices and buy count are strings, so any numeric use must parse them; unset they read
	   * null.
	   */
	  private  String goodCurrentPrice;
	  private String  goodOldPrice;
	  private String  goodBuyCount;
	public String getGoodCurrentPrice() {
		return goodCurrentPrice;
	}
	public void setGoodCurrentPrice(String goodCurrentPrice) {
		this.goodCurrentPrice = goodCurrentPrice;
	}
	public String getGoodOldPrice() {
		return goodOldPrice;
	}
	public void setGoodOldPrice(String goodOldPrice) {
		this.goodOldPrice = goodOldPrice;
	}
	public String getGoodBuyCount() {
		return goodBuyCount;
	}
	public void setGoodBuyCount(String goodBuyCount) {
		this.goodBuyCount = goodBuyCount;
	}
	/**
	 * The id is an int and reads 0 until set.
	 */
	private  int homeNewGoodId;
	public int getHomeNewGoodId() {
		return homeNewGoodId;
	}
	public void setHomeNewGoodId(int homeNewGoodId) {
		this.homeNewGoodId = homeNewGoodId;
	}
	public String getSkipImgPath() {
		return skipImgPath;
	}
	public void setSkipImgPath(String skipImgPath) {
		this.skipImgPath = skipImgPath;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getGoodName() {
		return goodName;
	}
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}
	public String getSubName() {
		return subName;
	}
	public void setSubName(String subName) {
		this.subName = subName;
	}
	/**
	 * imgPath and skipImgPath are separate fields with separate setters, so setting one leaves the
	 * other unchanged.
	 */
	private  String skipImgPath;
	private  String  imgPath;
	private  String  goodName;
	private  String  subName;
}

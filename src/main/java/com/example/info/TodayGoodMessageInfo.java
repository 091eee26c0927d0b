/*
 * Holds one discounted item as a plain bean: an int id plus seven text fields for the shop name,
 * distance, description, new and old price, sales count and image. Each field has its own getter
 * and setter, with no checks or conversion.
 */
package com.example.info;

/**
 * “今日特价”中商品信息实体类 
 */

public class TodayGoodMessageInfo {
	/**
	 * Defaults to 0 until setTodaygoodid is called. The String fields default to null, so readers
	 * should expect null on an unfilled object.
	 */
	private int todaygoodid;            //今日特价中商品Id
	private String todayGoodShopName;   //周围商家的名称
	private String todayGoodShopDistance;//周围商家的距离
	private String todayGoodShopMessage;//周围商家的描述
	/**
	 * Prices are kept as text, so any arithmetic or comparison between the new and old price needs
	 * parsing by the caller.
	 */
	private String todayGoodNewPrice;   //周围商家所出售商品的价格
	private String todayGoodOldPrice;
	private String todayGoodShopSelled; //周围商家所出售商品的销量
	private String todayGoodImg;        //周围商家所出售商品的图片
	
	public String getTodayGoodShopName() {
		return todayGoodShopName;
	}
	public void setTodayGoodShopName(String todayGoodShopName) {
		this.todayGoodShopName = todayGoodShopName;
	}
	public String getTodayGoodShopDistance() {
		return todayGoodShopDistance;
	}
	public void setTodayGoodShopDistance(String todayGoodShopDistance) {
		this.todayGoodShopDistance = todayGoodShopDistance;
	}
	public String getTodayGoodShopMessage() {
		return todayGoodShopMessage;
	}
	public void setTodayGoodShopMessage(String todayGoodShopMessage) {
		this.todayGoodShopMessage = todayGoodShopMessage;
	}
	public String getTodayGoodNewPrice() {
		return todayGoodNewPrice;
	}
	public void setTodayGoodNewPrice(String todayGoodNewPrice) {
		this.todayGoodNewPrice = todayGoodNewPrice;
	}
	public String getTodayGoodOldPrice() {
		return todayGoodOldPrice;
	}
	public void setTodayGoodOldPrice(String todayGoodOldPrice) {
		this.todayGoodOldPrice = todayGoodOldPrice;
	}
	public String getTodayGoodShopSelled() {
		return todayGoodShopSelled;
	}
	public void setTodayGoodShopSelled(String todayGoodShopSelled) {
		this.todayGoodShopSelled = todayGoodShopSelled;
	}
	public String getTodayGoodImg() {
		return todayGoodImg;
	}
	public void setTodayGoodImg(String todayGoodImg) {
		this.todayGoodImg = todayGoodImg;
	}
	public int getTodaygoodid() {
		return todaygoodid;
	}
	public void setTodaygoodid(int todaygoodid) {
		this.todaygoodid = todaygoodid;
	}
	
}

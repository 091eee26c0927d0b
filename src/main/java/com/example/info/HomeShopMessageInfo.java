/*
 * Holds one shop row: group id, goods image path, shop name, distance, message, goods price, an
 * int shopJingxuan and the shopSelled string. Access is plain get/set with no checks.
 */
package com.example.info;

public class HomeShopMessageInfo {
	 private int homeGroupId;
	public int getHomeGroupId() {
		return homeGroupId;
	}

	public void setHomeGroupId(int homeGroupId) {
		this.homeGroupId = homeGroupId;
	}

	public String getGoodImgPath() {
		return goodImgPath;
	}

	public void setGoodImgPath(String goodImgPath) {
		this.goodImgPath = goodImgPath;
	}

	public String getShopName() {
		return ShopName;
	}

	/**
	 * ShopName, ShopDistance and ShopMessage start uppercase while their parameters start
	 * lowercase, so these setters assign without this; giving a parameter the field's exact name
	 * would make it assign to itself.
	 */
	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getShopDistance() {
		return ShopDistance;
	}

	public void setShopDistance(String shopDistance) {
		ShopDistance = shopDistance;
	}

	public String getShopMessage() {
		return ShopMessage;
	}

	public void setShopMessage(String shopMessage) {
		ShopMessage = shopMessage;
	}

	public String getGoodPrice() {
		return goodPrice;
	}

	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}

	public int getShopJingxuan() {
		return shopJingxuan;
	}

	public void setShopJingxuan(int shopJingxuan) {
		this.shopJingxuan = shopJingxuan;
	}

	public String getShopSelled() {
		return shopSelled;
	}

	public void setShopSelled(String shopSelled) {
		this.shopSelled = shopSelled;
	}

	private  String goodImgPath;
	private String ShopName;
	private String ShopDistance;
	 private  String ShopMessage;
	 private String goodPrice;
	 private int shopJingxuan;
	 private  String shopSelled;
}

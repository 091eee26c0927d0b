/*
 * Holds one record of an int id and five strings, each read and written through its accessor pair
 * with no logic between them. Strings start null and the id starts 0 until set.
 */
package com.example.info;

/**
 * 店铺详情 未购买前 商户团购界面实体类
 * 
 */
public class ShopGroupBuyInfo {

	// 团购id
	private int shopGroupBuyId;
	// 团购图片
	private String shopGroupBuyImgPath;
	// 团购名字
	private String shopGrouoBuyName;
	// 团购原价
	private String ShopGroupBuyOldPrice;
	// 团购新价
	private String shopGroupBuyNewPrice;
	// 团购购买数量
	private String shopGroupBuyCount;
	
	

	public int getShopGroupBuyId() {
		return shopGroupBuyId;
	}

	public void setShopGroupBuyId(int shopGroupBuyId) {
		this.shopGroupBuyId = shopGroupBuyId;
	}

	public String getShopGroupBuyImgPath() {
		return shopGroupBuyImgPath;
	}

	public void setShopGroupBuyImgPath(String shopGroupBuyImgPath) {
		this.shopGroupBuyImgPath = shopGroupBuyImgPath;
	}

	public String getShopGrouoBuyName() {
		return shopGrouoBuyName;
	}

	public void setShopGrouoBuyName(String shopGrouoBuyName) {
		this.shopGrouoBuyName = shopGrouoBuyName;
	}

	public String getShopGroupBuyOldPrice() {
		return ShopGroupBuyOldPrice;
	}

	/**
	 * The field starts with a capital letter and the parameter doesn't, so this plain assignment
	 * reaches the field without "this."
	 */
	public void setShopGroupBuyOldPrice(String shopGroupBuyOldPrice) {
		ShopGroupBuyOldPrice = shopGroupBuyOldPrice;
	}

	public String getShopGroupBuyNewPrice() {
		return shopGroupBuyNewPrice;
	}

	public void setShopGroupBuyNewPrice(String shopGroupBuyNewPrice) {
		this.shopGroupBuyNewPrice = shopGroupBuyNewPrice;
	}

	/**
	 * The count is a String; nothing here checks that it holds a number.
	 */
	public String getShopGroupBuyCount() {
		return shopGroupBuyCount;
	}

	public void setShopGroupBuyCount(String shopGroupBuyCount) {
		this.shopGroupBuyCount = shopGroupBuyCount;
	}

}

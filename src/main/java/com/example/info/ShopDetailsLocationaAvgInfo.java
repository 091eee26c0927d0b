/*
 * Holds one text name and one int value with plain accessors; the int starts at 0 and the name at
 * null.
 */
package com.example.info;

/**
 * 店铺详情 评分列表实体类
 * 
 */
public class ShopDetailsLocationaAvgInfo {
	// 评分名字
	private String avgName;
	// 平均分
	private int avgCount;

	public String getAvgName() {
		return avgName;
	}

	public void setAvgName(String avgName) {
		this.avgName = avgName;
	}

	public int getAvgCount() {
		return avgCount;
	}

	/**
	 * Stored as an int, so any fractional value is lost before it gets here.
	 */
	public void setAvgCount(int avgCount) {
		this.avgCount = avgCount;
	}

}

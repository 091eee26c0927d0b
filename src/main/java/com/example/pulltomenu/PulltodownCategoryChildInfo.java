/*
 * Holds one entry of a drop-down menu's detail list: an int id and a display name, with plain
 * getters and setters.
 */
package com.example.pulltomenu;

/**
 * 名称:PulltodownCategoryChildInfo 
 * 描述:下拉菜单具体明细信息实体类
 */

public class PulltodownCategoryChildInfo {
	/**
	 * Defaults to 0, and the name to null, until set.
	 */
	private int categoryChildId;
	private String categoryChildName;
	public String getCategoryChildName() {
		return categoryChildName;
	}
	public void setCategoryChildName(String categoryChildName) {
		this.categoryChildName = categoryChildName;
	}
	public int getCategoryChildId() {
		return categoryChildId;
	}
	public void setCategoryChildId(int categoryChildId) {
		this.categoryChildId = categoryChildId;
	}

}

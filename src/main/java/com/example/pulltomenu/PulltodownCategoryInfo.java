package com.example.pulltomenu;

import java.util.List;

/**
 * 下拉菜单分类信息实体类
 */

public class PulltodownCategoryInfo {
	private int categoryId;
	private String categoryName;
	private List<PulltodownCategoryChildInfo> childlist;

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<PulltodownCategoryChildInfo> getChildlist() {
		return childlist;
	}

	public void setChildlist(List<PulltodownCategoryChildInfo> childlist) {
		this.childlist = childlist;
	}

}

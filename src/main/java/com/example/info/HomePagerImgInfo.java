/*
 * Holds two independent string paths for one pager entry, pagerImgPath and pagerSkipImgPath, each
 * set and read on its own and null until set.
 */
package com.example.info;

public class HomePagerImgInfo {

	  private String pagerSkipImgPath;
	public String getPagerSkipImgPath() {
		return pagerSkipImgPath;
	}
	public void setPagerSkipImgPath(String pagerSkipImgPath) {
		this.pagerSkipImgPath = pagerSkipImgPath;
	}
	public String getPagerImgPath() {
		return pagerImgPath;
	}
	public void setPagerImgPath(String pagerImgPath) {
		this.pagerImgPath = pagerImgPath;
	}
	private  String  pagerImgPath;
	
}

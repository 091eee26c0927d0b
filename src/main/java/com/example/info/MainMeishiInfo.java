/*
 * Holds one meishi shop entry: two text strings, five int fields, the shop id and the shop's list
 * of HomeSearchTuangouListInfo group buys, the item type HomeSearchTuangouListAdapter renders.
 */
package com.example.info;

import java.util.List;

/**
 * 首页 美食界面 实体类
 */

public class MainMeishiInfo {
	private String tv_xiangqing_first;
	private String tv_xiangqing_eight;
	private int iv_xiangqing_three;
	private int iv_xiangqing_four;
	private int iv_xiangqing_five;
	private int iv_xiangqing_sex;
	private int iv_xiangqing_sever;
	/**
	 * An int, so it reads as 0 until setShangjiaid is called.
	 */
	private int shangjiaid;
	/**
	 * Null until setTuangouList is called, so a reader has to handle both null and an empty list.
	 */
	private List<HomeSearchTuangouListInfo> tuangouList;

	public String getTv_xiangqing_first() {
		return tv_xiangqing_first;
	}

	public void setTv_xiangqing_first(String tv_xiangqing_first) {
		this.tv_xiangqing_first = tv_xiangqing_first;
	}

	public String getTv_xiangqing_eight() {
		return tv_xiangqing_eight;
	}

	public void setTv_xiangqing_eight(String tv_xiangqing_eight) {
		this.tv_xiangqing_eight = tv_xiangqing_eight;
	}

	public int getIv_xiangqing_three() {
		return iv_xiangqing_three;
	}

	public void setIv_xiangqing_three(int iv_xiangqing_three) {
		this.iv_xiangqing_three = iv_xiangqing_three;
	}

	public void setIv_xiangqing_four(int iv_xiangqing_four) {
		this.iv_xiangqing_four = iv_xiangqing_four;
	}

	public void setIv_xiangqing_five(int iv_xiangqing_five) {
		this.iv_xiangqing_five = iv_xiangqing_five;
	}

	public void setIv_xiangqing_sex(int iv_xiangqing_sex) {
		this.iv_xiangqing_sex = iv_xiangqing_sex;
	}

	public void setIv_xiangqing_sever(int iv_xiangqing_sever) {
		this.iv_xiangqing_sever = iv_xiangqing_sever;
	}

	public int getShangjiaid() {
		return shangjiaid;
	}

	public void setShangjiaid(int shangjiaid) {
		this.shangjiaid = shangjiaid;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this entry's data.
	 */
	public List<HomeSearchTuangouListInfo> getTuangouList() {
		return tuangouList;
	}

	/**
	 * Keeps the given list object rather than a copy.
	 */
	public void setTuangouList(List<HomeSearchTuangouListInfo> tuangouList) {
		this.tuangouList = tuangouList;
	}

}

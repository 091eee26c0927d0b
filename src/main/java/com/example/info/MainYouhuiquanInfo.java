/*
 * Carries one record of text values and two integers, with a plain getter and setter per field and
 * no logic between them. Strings start null and ints start 0 until set, and the setters can run in
 * any order.
 */
package com.example.info;

/**
 * 首页 优惠券界面 实体类
 * 
 */

public class MainYouhuiquanInfo {
	private String iv_youhuiquan_first; // 用来存放优惠券的图片
	private String tv_youhuiquan_three; // 用来存放优惠券的标签
	private String tv_youhuiquan_four; // 用来存放优惠券的剩余数量
	private int youhuiquanid; // 用来存放优惠券的id
	private String tv_youhuiquan_five; // 用来存放优惠券的时间
	/**
	 * Declared int while the other tv_ fields are String, so it defaults to 0, not null, when
	 * never set.
	 */
	private int tv_youhuiquan_two;

	public String getIv_youhuiquan_first() {
		return iv_youhuiquan_first;
	}

	/**
	 * Keeps whatever reference it is given, null included; callers that show the value must handle
	 * null themselves.
	 */
	public void setIv_youhuiquan_first(String iv_youhuiquan_first) {
		this.iv_youhuiquan_first = iv_youhuiquan_first;
	}

	public String getTv_youhuiquan_three() {
		return tv_youhuiquan_three;
	}

	public void setTv_youhuiquan_three(String tv_youhuiquan_three) {
		this.tv_youhuiquan_three = tv_youhuiquan_three;
	}

	public String getTv_youhuiquan_four() {
		return tv_youhuiquan_four;
	}

	public void setTv_youhuiquan_four(String tv_youhuiquan_four) {
		this.tv_youhuiquan_four = tv_youhuiquan_four;
	}

	public int getYouhuiquanid() {
		return youhuiquanid;
	}

	public void setYouhuiquanid(int youhuiquanid) {
		this.youhuiquanid = youhuiquanid;
	}

	public String getTv_youhuiquan_five() {
		return tv_youhuiquan_five;
	}

	public void setTv_youhuiquan_five(String tv_youhuiquan_five) {
		this.tv_youhuiquan_five = tv_youhuiquan_five;
	}

	public int getTv_youhuiquan_two() {
		return tv_youhuiquan_two;
	}

	/**
	 * Takes an int, so any textual source must be parsed before this call.
	 */
	public void setTv_youhuiquan_two(int tv_youhuiquan_two) {
		this.tv_youhuiquan_two = tv_youhuiquan_two;
	}

}

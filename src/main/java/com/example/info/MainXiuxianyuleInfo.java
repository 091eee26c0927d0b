/*
 * Holds one mutable record of text and integer values, filled in through setters and read back
 * through the matching getters. Each accessor reads or writes its own field directly, with no
 * checks, conversion or derived values, and no field depends on another. With no constructor, a
 * new instance has null strings and zero ints until a setter runs, so setters can be called in any
 * order and any subset can be left unset.
 */
package com.example.info;

/**
 * 首页 休闲娱乐界面 实体类
 * 
 */

public class MainXiuxianyuleInfo {
	/**
	 * Null until setIv_xiuxianyule is called, and the getter hands that null straight to the
	 * caller.
	 */
	private String iv_xiuxianyule;
	private String tv_xiuxian_first;
	/**
	 * Like every int field here, this starts at 0, so a reader can't tell an unset value from one
	 * set to 0.
	 */
	private int iv_xiuxian_two;
	private int iv_xiuxian_three;
	private String tv_xiuxian_night;
	private String tv_xiuxian_ten;
	private String tv_xiuxian_eleven;
	private String tv_xiuxian_twoleen;
	private int iv_xiuxian_thread;
	/**
	 * An int, so a record built without setXiuxianyuleid reports 0 rather than null.
	 */
	private int xiuxianyuleid;
	private int iv_xiuxian_four;
	private int iv_xiuxian_five;
	private int iv_xiuxian_sex;
	private int iv_xiuxian_seven;
	private int iv_xiuxian_eight;

	public String getIv_xiuxianyule() {
		return iv_xiuxianyule;
	}

	/**
	 * Stores the reference exactly as passed, including null or an empty string; nothing is
	 * trimmed or validated.
	 */
	public void setIv_xiuxianyule(String iv_xiuxianyule) {
		this.iv_xiuxianyule = iv_xiuxianyule;
	}

	public String getTv_xiuxian_first() {
		return tv_xiuxian_first;
	}

	public void setTv_xiuxian_first(String tv_xiuxian_first) {
		this.tv_xiuxian_first = tv_xiuxian_first;
	}

	public int getIv_xiuxian_two() {
		return iv_xiuxian_two;
	}

	public void setIv_xiuxian_two(int iv_xiuxian_two) {
		this.iv_xiuxian_two = iv_xiuxian_two;
	}

	public int getIv_xiuxian_three() {
		return iv_xiuxian_three;
	}

	public void setIv_xiuxian_three(int iv_xiuxian_three) {
		this.iv_xiuxian_three = iv_xiuxian_three;
	}

	public String getTv_xiuxian_night() {
		return tv_xiuxian_night;
	}

	public void setTv_xiuxian_night(String tv_xiuxian_night) {
		this.tv_xiuxian_night = tv_xiuxian_night;
	}

	public String getTv_xiuxian_ten() {
		return tv_xiuxian_ten;
	}

	public void setTv_xiuxian_ten(String tv_xiuxian_ten) {
		this.tv_xiuxian_ten = tv_xiuxian_ten;
	}

	public String getTv_xiuxian_eleven() {
		return tv_xiuxian_eleven;
	}

	public void setTv_xiuxian_eleven(String tv_xiuxian_eleven) {
		this.tv_xiuxian_eleven = tv_xiuxian_eleven;
	}

	public String getTv_xiuxian_twoleen() {
		return tv_xiuxian_twoleen;
	}

	public void setTv_xiuxian_twoleen(String tv_xiuxian_twoleen) {
		this.tv_xiuxian_twoleen = tv_xiuxian_twoleen;
	}

	public int getIv_xiuxian_thread() {
		return iv_xiuxian_thread;
	}

	public void setIv_xiuxian_thread(int iv_xiuxian_thread) {
		this.iv_xiuxian_thread = iv_xiuxian_thread;
	}

	public int getXiuxianyuleid() {
		return xiuxianyuleid;
	}

	public void setXiuxianyuleid(int xiuxianyuleid) {
		this.xiuxianyuleid = xiuxianyuleid;
	}

	public int getIv_xiuxian_four() {
		return iv_xiuxian_four;
	}

	public void setIv_xiuxian_four(int iv_xiuxian_four) {
		this.iv_xiuxian_four = iv_xiuxian_four;
	}

	public int getIv_xiuxian_five() {
		return iv_xiuxian_five;
	}

	public void setIv_xiuxian_five(int iv_xiuxian_five) {
		this.iv_xiuxian_five = iv_xiuxian_five;
	}

	public int getIv_xiuxian_sex() {
		return iv_xiuxian_sex;
	}

	public void setIv_xiuxian_sex(int iv_xiuxian_sex) {
		this.iv_xiuxian_sex = iv_xiuxian_sex;
	}

	public int getIv_xiuxian_seven() {
		return iv_xiuxian_seven;
	}

	public void setIv_xiuxian_seven(int iv_xiuxian_seven) {
		this.iv_xiuxian_seven = iv_xiuxian_seven;
	}

	public int getIv_xiuxian_eight() {
		return iv_xiuxian_eight;
	}

	public void setIv_xiuxian_eight(int iv_xiuxian_eight) {
		// The last setter, like the others, overwrites the previous value with no side effects
		// elsewhere in the object.
		this.iv_xiuxian_eight = iv_xiuxian_eight;
	}

}

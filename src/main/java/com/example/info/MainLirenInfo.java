/*
 * Carries one row for MainLiRenAdapter: an image address, five strings for text views, three badge
 * counts, five star fields and the shop id sent on tap.
 */
package com.example.info;

/**
 * 首页 丽人界面 实体类
 */

public class MainLirenInfo {
	/**
	 * Given to Uri.parse and Picasso by the adapter; a placeholder picture shows until it loads.
	 */
	private String iv_liren_shouye;
	private String tv_first;
	/**
	 * iv_two, iv_three and iv_thread are counts; the adapter shows each badge only when its value
	 * is above 0.
	 */
	private int iv_two;
	private int iv_three;
	private int iv_thread;
	/**
	 * iv_four to iv_eight are tested against thresholds 0 to 4 in that order, so a row with all
	 * five set to n shows the first n stars for any n from 0 to 5.
	 */
	private int iv_four;
	private int iv_five;
	private int iv_sex;
	private int iv_seven;
	private int iv_eight;
	private String tv_night;
	private String tv_ten;
	private String tv_eleven;
	private String tv_twoleen;
	/**
	 * Passed as "toShopDetailsId" when the row is tapped.
	 */
	private int lirenshopid;

	public String getIv_liren_shouye() {
		return iv_liren_shouye;
	}

	public void setIv_liren_shouye(String iv_liren_shouye) {
		this.iv_liren_shouye = iv_liren_shouye;
	}

	public String getTv_first() {
		return tv_first;
	}

	public void setTv_first(String tv_first) {
		this.tv_first = tv_first;
	}

	public int getIv_two() {
		return iv_two;
	}

	public void setIv_two(int iv_two) {
		this.iv_two = iv_two;
	}

	public int getIv_three() {
		return iv_three;
	}

	public void setIv_three(int iv_three) {
		this.iv_three = iv_three;
	}

	public int getIv_thread() {
		return iv_thread;
	}

	public void setIv_thread(int iv_thread) {
		this.iv_thread = iv_thread;
	}

	public int getIv_four() {
		return iv_four;
	}

	public void setIv_four(int iv_four) {
		this.iv_four = iv_four;
	}

	public int getIv_five() {
		return iv_five;
	}

	public void setIv_five(int iv_five) {
		this.iv_five = iv_five;
	}

	public int getIv_sex() {
		return iv_sex;
	}

	public void setIv_sex(int iv_sex) {
		this.iv_sex = iv_sex;
	}

	public int getIv_seven() {
		return iv_seven;
	}

	public void setIv_seven(int iv_seven) {
		this.iv_seven = iv_seven;
	}

	public int getIv_eight() {
		return iv_eight;
	}

	public void setIv_eight(int iv_eight) {
		this.iv_eight = iv_eight;
	}

	public String getTv_night() {
		return tv_night;
	}

	public void setTv_night(String tv_night) {
		this.tv_night = tv_night;
	}

	public String getTv_ten() {
		return tv_ten;
	}

	public void setTv_ten(String tv_ten) {
		this.tv_ten = tv_ten;
	}

	public String getTv_eleven() {
		return tv_eleven;
	}

	public void setTv_eleven(String tv_eleven) {
		this.tv_eleven = tv_eleven;
	}

	public String getTv_twoleen() {
		return tv_twoleen;
	}

	public void setTv_twoleen(String tv_twoleen) {
		this.tv_twoleen = tv_twoleen;
	}

	public int getLirenshopid() {
		return lirenshopid;
	}

	public void setLirenshopid(int lirenshopid) {
		this.lirenshopid = lirenshopid;
	}

}

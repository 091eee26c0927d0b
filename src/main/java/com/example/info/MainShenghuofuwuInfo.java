package com.example.info;

/**
 * 首页 生活服务界面 实体类
 */

public class MainShenghuofuwuInfo {
	private String iv_shenghuofuwu;
	private String tv_shenghuo_first;
	private int iv_shenghuo_two;
	private int iv_shenghuo_three;
	private int iv_shenghuo_thread;
	private int iv_shenghuo_four;
	private int iv_shenghuo_five;
	private int iv_shenghuo_sex;
	private int iv_shenghuo_seven;
	private int iv_shenghuo_eight;
	private String tv_shenghuo_night;
	private String tv_shenghuo_ten;
	private String tv_shenghuo_eleven;
	private String tv_shenghuo_twoleen;
	private int shenghuoid;

	public String getIv_shenghuofuwu() {
		return iv_shenghuofuwu;
	}

	public void setIv_shenghuofuwu(String iv_shenghuofuwu) {
		this.iv_shenghuofuwu = iv_shenghuofuwu;
	}

	public String getTv_shenghuo_first() {
		return tv_shenghuo_first;
	}

	public void setTv_shenghuo_first(String tv_shenghuo_first) {
		this.tv_shenghuo_first = tv_shenghuo_first;
	}

	public int getIv_shenghuo_two() {
		return iv_shenghuo_two;
	}

	public void setIv_shenghuo_two(int iv_shenghuo_two) {
		this.iv_shenghuo_two = iv_shenghuo_two;
	}

	public int getIv_shenghuo_three() {
		return iv_shenghuo_three;
	}

	public void setIv_shenghuo_three(int iv_shenghuo_three) {
		this.iv_shenghuo_three = iv_shenghuo_three;
	}

	public int getIv_shenghuo_thread() {
		return iv_shenghuo_thread;
	}

	public void setIv_shenghuo_thread(int iv_shenghuo_thread) {
		this.iv_shenghuo_thread = iv_shenghuo_thread;
	}

	public int getIv_shenghuo_four() {
		return iv_shenghuo_four;
	}

	public void setIv_shenghuo_four(int iv_shenghuo_four) {
		this.iv_shenghuo_four = iv_shenghuo_four;
	}

	public int getIv_shenghuo_five() {
		return iv_shenghuo_five;
	}

	public void setIv_shenghuo_five(int iv_shenghuo_five) {
		this.iv_shenghuo_five = iv_shenghuo_five;
	}

	public int getIv_shenghuo_sex() {
		return iv_shenghuo_sex;
	}

	public void setIv_shenghuo_sex(int iv_shenghuo_sex) {
		this.iv_shenghuo_sex = iv_shenghuo_sex;
	}

	public int getIv_shenghuo_seven() {
		return iv_shenghuo_seven;
	}

	public void setIv_shenghuo_seven(int iv_shenghuo_seven) {
		this.iv_shenghuo_seven = iv_shenghuo_seven;
	}

	public int getIv_shenghuo_eight() {
		return iv_shenghuo_eight;
	}

	public void setIv_shenghuo_eight(int iv_shenghuo_eight) {
		this.iv_shenghuo_eight = iv_shenghuo_eight;
	}

	public String getTv_shenghuo_night() {
		return tv_shenghuo_night;
	}

	public void setTv_shenghuo_night(String tv_shenghuo_night) {
		this.tv_shenghuo_night = tv_shenghuo_night;
	}

	public String getTv_shenghuo_ten() {
		return tv_shenghuo_ten;
	}

	public void setTv_shenghuo_ten(String tv_shenghuo_ten) {
		this.tv_shenghuo_ten = tv_shenghuo_ten;
	}

	public String getTv_shenghuo_eleven() {
		return tv_shenghuo_eleven;
	}

	public void setTv_shenghuo_eleven(String tv_shenghuo_eleven) {
		this.tv_shenghuo_eleven = tv_shenghuo_eleven;
	}

	public String getTv_shenghuo_twoleen() {
		return tv_shenghuo_twoleen;
	}

	public void setTv_shenghuo_twoleen(String tv_shenghuo_twoleen) {
		this.tv_shenghuo_twoleen = tv_shenghuo_twoleen;
	}

	public int getShenghuoid() {
		return shenghuoid;
	}

	public void setShenghuoid(int shenghuoid) {
		this.shenghuoid = shenghuoid;
	}

}

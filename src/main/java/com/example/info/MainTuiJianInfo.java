package com.example.info;

/**
 * 每日推荐 实体类
 */

public class MainTuiJianInfo {
	private String iv_my_tuijian;
	private String tv_tuijian_first;
	private String tv_tuijian_eleven;
	private String tv_tuijian_twoleen;
	private String tv_tuijian_fourteen;
	private int tuijianid;

	public String getIv_my_tuijian() {
		return iv_my_tuijian;
	}

	public void setIv_my_tuijian(String iv_my_tuijian) {
		this.iv_my_tuijian = iv_my_tuijian;
	}

	public String getTv_tuijian_first() {
		return tv_tuijian_first;
	}

	public void setTv_tuijian_first(String tv_tuijian_first) {
		this.tv_tuijian_first = tv_tuijian_first;
	}

	public String getTv_tuijian_eleven() {
		return tv_tuijian_eleven;
	}

	public void setTv_tuijian_eleven(String tv_tuijian_eleven) {
		this.tv_tuijian_eleven = tv_tuijian_eleven;
	}

	public String getTv_tuijian_twoleen() {
		return tv_tuijian_twoleen;
	}

	public void setTv_tuijian_twoleen(String tv_tuijian_twoleen) {
		this.tv_tuijian_twoleen = tv_tuijian_twoleen;
	}

	public String getTv_tuijian_fourteen() {
		return tv_tuijian_fourteen;
	}

	public void setTv_tuijian_fourteen(String tv_tuijian_fourteen) {
		this.tv_tuijian_fourteen = tv_tuijian_fourteen;
	}

	public int getTuijianid() {
		return tuijianid;
	}

	public void setTuijianid(int tuijianid) {
		this.tuijianid = tuijianid;
	}

}

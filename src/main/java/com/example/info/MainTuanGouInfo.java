package com.example.info;

/**
 * 收藏 团购界面 实体类
 */

public class MainTuanGouInfo {
	private String iv_shoucang_tuangou;
	private String tv_tuangou_first;
	private String tv_tuangou_five;
	private String tv_tuangou_ten;
	private String tv_tuangou_eleven;
	private String tv_tuangou_twoleen;
	private int shoucangtuangouid;

	public String getIv_shoucang_tuangou() {
		return iv_shoucang_tuangou;
	}

	public void setIv_shoucang_tuangou(String iv_shoucang_tuangou) {
		this.iv_shoucang_tuangou = iv_shoucang_tuangou;
	}

	public String getTv_tuangou_first() {
		return tv_tuangou_first;
	}

	public void setTv_tuangou_first(String tv_tuangou_first) {
		this.tv_tuangou_first = tv_tuangou_first;
	}

	public String getTv_tuangou_five() {
		return tv_tuangou_five;
	}

	public void setTv_tuangou_five(String tv_tuangou_five) {
		this.tv_tuangou_five = tv_tuangou_five;
	}

	public String getTv_tuangou_ten() {
		return tv_tuangou_ten;
	}

	public void setTv_tuangou_ten(String tv_tuangou_ten) {
		this.tv_tuangou_ten = tv_tuangou_ten;
	}

	public String getTv_tuangou_eleven() {
		return tv_tuangou_eleven;
	}

	public void setTv_tuangou_eleven(String tv_tuangou_eleven) {
		this.tv_tuangou_eleven = tv_tuangou_eleven;
	}

	public String getTv_tuangou_twoleen() {
		return tv_tuangou_twoleen;
	}

	public void setTv_tuangou_twoleen(String tv_tuangou_twoleen) {
		this.tv_tuangou_twoleen = tv_tuangou_twoleen;
	}

	public int getShoucangtuangouid() {
		return shoucangtuangouid;
	}

	public void setShoucangtuangouid(int shoucangtuangouid) {
		this.shoucangtuangouid = shoucangtuangouid;
	}

}

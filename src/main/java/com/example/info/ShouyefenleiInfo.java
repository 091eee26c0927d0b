/*
 * Holds one record of six strings and an int id behind plain getters and setters that store and
 * return values unchanged. Strings are null and the id is 0 until set, and the setters can run in
 * any order.
 */
package com.example.info;

public class ShouyefenleiInfo {
	private String iv_shouye_fenlei;
	private String tv_fenleidianpu;
	private String tv_fenlei_miaoshu;
	private String tv_fenlei_xianjia;
	private String tv_fenlei_yuanjia;
	private String tv_fenlei_shuliang;
	/**
	 * The only int field, so a record never given an id reads 0.
	 */
	private int shouyefenleiid;

	public String getIv_shouye_fenlei() {
		return iv_shouye_fenlei;
	}

	public void setIv_shouye_fenlei(String iv_shouye_fenlei) {
		this.iv_shouye_fenlei = iv_shouye_fenlei;
	}

	public String getTv_fenleidianpu() {
		return tv_fenleidianpu;
	}

	public void setTv_fenleidianpu(String tv_fenleidianpu) {
		this.tv_fenleidianpu = tv_fenleidianpu;
	}

	public String getTv_fenlei_miaoshu() {
		return tv_fenlei_miaoshu;
	}

	public void setTv_fenlei_miaoshu(String tv_fenlei_miaoshu) {
		this.tv_fenlei_miaoshu = tv_fenlei_miaoshu;
	}

	public String getTv_fenlei_xianjia() {
		return tv_fenlei_xianjia;
	}

	/**
	 * Keeps the price as text, so formatting such as decimals or a currency sign is preserved
	 * exactly as passed.
	 */
	public void setTv_fenlei_xianjia(String tv_fenlei_xianjia) {
		this.tv_fenlei_xianjia = tv_fenlei_xianjia;
	}

	public String getTv_fenlei_yuanjia() {
		return tv_fenlei_yuanjia;
	}

	public void setTv_fenlei_yuanjia(String tv_fenlei_yuanjia) {
		this.tv_fenlei_yuanjia = tv_fenlei_yuanjia;
	}

	public String getTv_fenlei_shuliang() {
		return tv_fenlei_shuliang;
	}

	/**
	 * Stores the quantity as a String with no numeric check.
	 */
	public void setTv_fenlei_shuliang(String tv_fenlei_shuliang) {
		this.tv_fenlei_shuliang = tv_fenlei_shuliang;
	}

	public int getShouyefenleiid() {
		return shouyefenleiid;
	}

	public void setShouyefenleiid(int shouyefenleiid) {
		// The last setter, like the rest, overwrites the field and touches nothing else.
		this.shouyefenleiid = shouyefenleiid;
	}

}

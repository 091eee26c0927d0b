/*
 * Holds one review entry: strings for the avatar, user name, count, shop, place, review text and
 * time, an int star count, the review id and an array of image addresses, all reached through
 * getters and setters.
 */
package com.example.info;

/**
 * 我的评价 实体类
 */

public class MainPingjiaInfo {
	private String ib_pingjia_geren;
	private String tv_pingjia_yonghuming;
	private String tv_pingjia_shuliang;
	private String tv_pingjia_shangjia;
	private String tv_pingjia_didian;
	private String tv_kehu_pingjia;
	private String tv_pingjia_shijian;
	/**
	 * An int defaulting to 0, so an entry with no rating set reads as zero stars.
	 */
	private int iv_starNum;
	private int pingjiaid;
	/**
	 * Null until setMyPingjiaimgArr is called.
	 */
	private String[] myPingjiaimgArr;

	public String getIb_pingjia_geren() {
		return ib_pingjia_geren;
	}

	public void setIb_pingjia_geren(String ib_pingjia_geren) {
		this.ib_pingjia_geren = ib_pingjia_geren;
	}

	public String getTv_pingjia_yonghuming() {
		return tv_pingjia_yonghuming;
	}

	public void setTv_pingjia_yonghuming(String tv_pingjia_yonghuming) {
		this.tv_pingjia_yonghuming = tv_pingjia_yonghuming;
	}

	public String getTv_pingjia_shuliang() {
		return tv_pingjia_shuliang;
	}

	public void setTv_pingjia_shuliang(String tv_pingjia_shuliang) {
		this.tv_pingjia_shuliang = tv_pingjia_shuliang;
	}

	public String getTv_pingjia_shangjia() {
		return tv_pingjia_shangjia;
	}

	public void setTv_pingjia_shangjia(String tv_pingjia_shangjia) {
		this.tv_pingjia_shangjia = tv_pingjia_shangjia;
	}

	public String getTv_pingjia_didian() {
		return tv_pingjia_didian;
	}

	public void setTv_pingjia_didian(String tv_pingjia_didian) {
		this.tv_pingjia_didian = tv_pingjia_didian;
	}

	public String getTv_kehu_pingjia() {
		return tv_kehu_pingjia;
	}

	public void setTv_kehu_pingjia(String tv_kehu_pingjia) {
		this.tv_kehu_pingjia = tv_kehu_pingjia;
	}

	public String getTv_pingjia_shijian() {
		return tv_pingjia_shijian;
	}

	public void setTv_pingjia_shijian(String tv_pingjia_shijian) {
		this.tv_pingjia_shijian = tv_pingjia_shijian;
	}

	public int getIv_starNum() {
		return iv_starNum;
	}

	public void setIv_starNum(int iv_starNum) {
		this.iv_starNum = iv_starNum;
	}

	public int getPingjiaid() {
		return pingjiaid;
	}

	public void setPingjiaid(int pingjiaid) {
		this.pingjiaid = pingjiaid;
	}

	/**
	 * Returns the stored array itself; writing into it changes this entry's images.
	 */
	public String[] getMyPingjiaimgArr() {
		return myPingjiaimgArr;
	}

	/**
	 * Keeps the passed array rather than a copy, so later changes by the caller show through here.
	 */
	public void setMyPingjiaimgArr(String[] myPingjiaimgArr) {
		this.myPingjiaimgArr = myPingjiaimgArr;
	}

}

/*
 * Holds one daifukuan order row: a String image field, several String text fields and int fields
 * for an order id, a button value and a record id. Every field is private and reached only through
 * the accessors below.
 */
package com.example.info;

/**
 * 订单 待付款界面 实体类
 */

public class MainDaifukuanInfo {
	/**
	 * orderId and dingdandaifukuanid are separate fields; setting one leaves the other unchanged.
	 */
	private int orderId;
	private String iv_dingdan_daifukuan;
	private String tv_daifukuan_first;
	private String tv_daifukuan_five;
	private String tv_daifukuan_eleven;
	private String tv_daifukuan_twoleen;
	private String tv_daifukuan_thread;
	/**
	 * An int, so it reads as 0 when never set, while the String fields read as null.
	 */
	private int iv_daifukuan_fourteen;
	private int dingdandaifukuanid;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getIv_dingdan_daifukuan() {
		return iv_dingdan_daifukuan;
	}

	public void setIv_dingdan_daifukuan(String iv_dingdan_daifukuan) {
		this.iv_dingdan_daifukuan = iv_dingdan_daifukuan;
	}

	public String getTv_daifukuan_first() {
		return tv_daifukuan_first;
	}

	public void setTv_daifukuan_first(String tv_daifukuan_first) {
		this.tv_daifukuan_first = tv_daifukuan_first;
	}

	public String getTv_daifukuan_five() {
		return tv_daifukuan_five;
	}

	public String getTv_daifukuan_eleven() {
		return tv_daifukuan_eleven;
	}

	public String getTv_daifukuan_twoleen() {
		return tv_daifukuan_twoleen;
	}

	public void setTv_daifukuan_twoleen(String tv_daifukuan_twoleen) {
		this.tv_daifukuan_twoleen = tv_daifukuan_twoleen;
	}

	public String getTv_daifukuan_thread() {
		return tv_daifukuan_thread;
	}

	public void setTv_daifukuan_thread(String tv_daifukuan_thread) {
		this.tv_daifukuan_thread = tv_daifukuan_thread;
	}

	public int getIv_daifukuan_fourteen() {
		return iv_daifukuan_fourteen;
	}

	public void setIv_daifukuan_fourteen(int iv_daifukuan_fourteen) {
		this.iv_daifukuan_fourteen = iv_daifukuan_fourteen;
	}

	public void setDingdandaifukuanid(int dingdandaifukuanid) {
		this.dingdandaifukuanid = dingdandaifukuanid;
	}

}

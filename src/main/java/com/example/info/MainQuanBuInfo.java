/*
 * Holds one row of the quanbu order list: a String image field, three String text fields and three
 * ints for an order id, a button value and a second id, dingdanquanbuid, each with a getter and
 * setter.
 */
package com.example.info;

/**
 * 订单 全部界面 实体类
 */

public class MainQuanBuInfo {
	/**
	 * orderId and dingdanquanbuid are separate values; nothing in this class keeps them in step.
	 */
	private int orderId;
	private String iv_dingdan_quanbu;
	private String tv_quanbu_first;
	private String tv_quanbu_twoleen;
	private String tv_quanbu_thread;
	/**
	 * The int fields read as 0 when never set, while the String fields read as null.
	 */
	private int iv_quanbu_fourteen;
	private int dingdanquanbuid;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getIv_dingdan_quanbu() {
		return iv_dingdan_quanbu;
	}

	public void setIv_dingdan_quanbu(String iv_dingdan_quanbu) {
		this.iv_dingdan_quanbu = iv_dingdan_quanbu;
	}

	public String getTv_quanbu_first() {
		return tv_quanbu_first;
	}

	public void setTv_quanbu_first(String tv_quanbu_first) {
		this.tv_quanbu_first = tv_quanbu_first;
	}

	public String getTv_quanbu_twoleen() {
		return tv_quanbu_twoleen;
	}

	public void setTv_quanbu_twoleen(String tv_quanbu_twoleen) {
		this.tv_quanbu_twoleen = tv_quanbu_twoleen;
	}

	public String getTv_quanbu_thread() {
		return tv_quanbu_thread;
	}

	public void setTv_quanbu_thread(String tv_quanbu_thread) {
		this.tv_quanbu_thread = tv_quanbu_thread;
	}

	public int getIv_quanbu_fourteen() {
		return iv_quanbu_fourteen;
	}

	public void setIv_quanbu_fourteen(int iv_quanbu_fourteen) {
		this.iv_quanbu_fourteen = iv_quanbu_fourteen;
	}

	public int getDingdanquanbuid() {
		return dingdanquanbuid;
	}

	public void setDingdanquanbuid(int dingdanquanbuid) {
		this.dingdanquanbuid = dingdanquanbuid;
	}

}

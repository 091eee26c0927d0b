/*
 * Holds one order record as fields read and written through accessor pairs with no logic between
 * them. Prices, counts, the phone number and the time are all Strings, so nothing here parses or
 * computes with them; integer fields start at 0 and strings at null until set. Setters can run in
 * any order and leave every other field untouched.
 */
package com.example.info;

/**
 * 订单详情订单实体类
 * 
 */
public class OrderDetailsOrderInfo {
	// 订单编号
	private String orderNumber;
	// 订单id
	private String orderId;
	// 验证手机号
	private String orderBuyTelNumber;
	// 团购名字
	private String groupName;
	// 团购实付
	private String orderTotalprice;
	// 团购数量
	private String orderBuyNumber;
	// 团购图片
	private String groupBuyImg;
	// 团购原价
	private String groupOldPrice;
	// 团购id
	private int groupId;
	// 团购新价
	private String groupNewPrice;
	// 团购简介
	private String groupBrief;
	// 订单生成时间
	private String orderTime;
	// 订单随时退
	private int orderSuishitui;
	// 订单过期退
	private int orderGuoqitui;
	// 订单退款状态
	private int orderTuikuan;

	/**
	 * An int id, while orderId below is a String, so the two ids can't be compared directly
	 * without conversion.
	 */
	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * Price as a String: any arithmetic, such as comparing it with groupOldPrice, needs parsing by
	 * the caller first.
	 */
	public String getGroupNewPrice() {
		return groupNewPrice;
	}

	public void setGroupNewPrice(String groupNewPrice) {
		this.groupNewPrice = groupNewPrice;
	}

	public String getOrderBuyTelNumber() {
		return orderBuyTelNumber;
	}

	public void setOrderBuyTelNumber(String orderBuyTelNumber) {
		this.orderBuyTelNumber = orderBuyTelNumber;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getOrderTotalprice() {
		return orderTotalprice;
	}

	/**
	 * Stored as text, so a value like "12.50" is kept exactly as passed, with no rounding or
	 * formatting.
	 */
	public void setOrderTotalprice(String orderTotalprice) {
		this.orderTotalprice = orderTotalprice;
	}

	public String getOrderBuyNumber() {
		return orderBuyNumber;
	}

	/**
	 * Quantity also arrives as a String; nothing here checks that it is numeric or positive.
	 */
	public void setOrderBuyNumber(String orderBuyNumber) {
		this.orderBuyNumber = orderBuyNumber;
	}

	public String getGroupBuyImg() {
		return groupBuyImg;
	}

	public void setGroupBuyImg(String groupBuyImg) {
		this.groupBuyImg = groupBuyImg;
	}

	public String getGroupOldPrice() {
		return groupOldPrice;
	}

	public void setGroupOldPrice(String groupOldPrice) {
		this.groupOldPrice = groupOldPrice;
	}

	public String getGroupBrief() {
		return groupBrief;
	}

	public void setGroupBrief(String groupBrief) {
		this.groupBrief = groupBrief;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * An int that reads 0 until set; the setter accepts any int with no range check.
	 */
	public int getOrderSuishitui() {
		return orderSuishitui;
	}

	public void setOrderSuishitui(int orderSuishitui) {
		this.orderSuishitui = orderSuishitui;
	}

	public int getOrderGuoqitui() {
		return orderGuoqitui;
	}

	public void setOrderGuoqitui(int orderGuoqitui) {
		this.orderGuoqitui = orderGuoqitui;
	}

	public int getOrderTuikuan() {
		return orderTuikuan;
	}

	/**
	 * Same pattern as the two int flags above: any int is stored as given and an unset value reads
	 * 0.
	 */
	public void setOrderTuikuan(int orderTuikuan) {
		this.orderTuikuan = orderTuikuan;
	}

}

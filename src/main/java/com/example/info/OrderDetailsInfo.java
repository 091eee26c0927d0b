/*
 * Groups three lists behind plain accessors, with no logic of its own. Each list is null until its
 * setter runs.
 */
package com.example.info;

import java.util.List;

public class OrderDetailsInfo {

	// 订单信息
	List<OrderDetailsOrderInfo> orderInfo;
	// 优惠券信息
	List<OrderDetailsCouponInfo> couponInfo;
	// 团购门店信息
	List<GroupBuyLocationInfo> locationInfo;

	public List<OrderDetailsOrderInfo> getOrderInfo() {
		return orderInfo;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getOrderInfo.
	 */
	public void setOrderInfo(List<OrderDetailsOrderInfo> orderInfo) {
		this.orderInfo = orderInfo;
	}

	public List<OrderDetailsCouponInfo> getCouponInfo() {
		return couponInfo;
	}

	public void setCouponInfo(List<OrderDetailsCouponInfo> couponInfo) {
		this.couponInfo = couponInfo;
	}

	public List<GroupBuyLocationInfo> getLocationInfo() {
		return locationInfo;
	}

	public void setLocationInfo(List<GroupBuyLocationInfo> locationInfo) {
		this.locationInfo = locationInfo;
	}

}

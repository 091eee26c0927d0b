/*
 * Holds one coupon record as three strings and one int status, each read and written directly
 * through its accessor pair with no checks.
 */
package com.example.info;

public class OrderDetailsCouponInfo {
	private String couponDate;
	private String couponId;
	private String couponPassword;
	/**
	 * An int defaulting to 0; setCouponStatus accepts any int without limiting the range.
	 */
	private int couponStatus;
	public String getCouponId() {
		return couponId;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public String getCouponDate() {
		return couponDate;
	}
	public void setCouponDate(String couponDate) {
		this.couponDate = couponDate;
	}
	public String getCouponPassword() {
		return couponPassword;
	}
	public void setCouponPassword(String couponPassword) {
		// Stores the given string as is; nothing here encodes or checks it.
		this.couponPassword = couponPassword;
	}
	public int getCouponStatus() {
		return couponStatus;
	}
	public void setCouponStatus(int couponStatus) {
		this.couponStatus = couponStatus;
	}

}

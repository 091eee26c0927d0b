/*
 * Holds one place tied to a group buy: an x/y point pair, id, name, address, average score, phone,
 * distance and opening time. All access goes through get/set pairs with no checks.
 */
package com.example.info;

public class GroupBuyLocationInfo {
	/**
	 * The point getters return boxed Double, so unboxing an unset value into a double throws
	 * NullPointerException.
	 */
	public Double getxPoint() {
		return xPoint;
	}
	public void setxPoint(Double xPoint) {
		this.xPoint = xPoint;
	}
	public Double getyPoint() {
		return yPoint;
	}
	public void setyPoint(Double yPoint) {
		this.yPoint = yPoint;
	}
	/**
	 * Boxed Doubles, so an unset coordinate is null rather than 0.0.
	 */
	private Double xPoint;
	private Double yPoint;
     /**
      * The id is a primitive int and reads 0 when unset.
      */
     private int groupBuyLocationId;
     private	String groupBuyLocationName;
     private String groupBuyLocationAddress;
    /**
     * The average score is a boxed Double like the point pair and may be null.
     */
    private Double groupBuyLocationAvgpoint;
    private String groupBuyLocationTel;
    /**
     * Distance and opening time are strings, so nothing here computes or checks them.
     */
    private String	groupBuyLocationDistance;
    private String	groupBuyLocationOpentime;
	public int getGroupBuyLocationId() {
		return groupBuyLocationId;
	}
	public void setGroupBuyLocationId(int groupBuyLocationId) {
		this.groupBuyLocationId = groupBuyLocationId;
	}
	public String getGroupBuyLocationName() {
		return groupBuyLocationName;
	}
	public void setGroupBuyLocationName(String groupBuyLocationName) {
		this.groupBuyLocationName = groupBuyLocationName;
	}
	public String getGroupBuyLocationAddress() {
		return groupBuyLocationAddress;
	}
	public void setGroupBuyLocationAddress(String groupBuyLocationAddress) {
		this.groupBuyLocationAddress = groupBuyLocationAddress;
	}
	public Double getGroupBuyLocationAvgpoint() {
		return groupBuyLocationAvgpoint;
	}
	public void setGroupBuyLocationAvgpoint(Double groupBuyLocationAvgpoint) {
		this.groupBuyLocationAvgpoint = groupBuyLocationAvgpoint;
	}
	public String getGroupBuyLocationTel() {
		return groupBuyLocationTel;
	}
	public void setGroupBuyLocationTel(String groupBuyLocationTel) {
		this.groupBuyLocationTel = groupBuyLocationTel;
	}
	public String getGroupBuyLocationDistance() {
		return groupBuyLocationDistance;
	}
	public void setGroupBuyLocationDistance(String groupBuyLocationDistance) {
		this.groupBuyLocationDistance = groupBuyLocationDistance;
	}
	public String getGroupBuyLocationOpentime() {
		return groupBuyLocationOpentime;
	}
	public void setGroupBuyLocationOpentime(String groupBuyLocationOpentime) {
		this.groupBuyLocationOpentime = groupBuyLocationOpentime;
	}
}

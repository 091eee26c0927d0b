/*
 * Holds one group-buy deal: id, name, sale count, prices, image path, share link, notes, comment
 * count and several int and string settings. Each field is read and written through a matching
 * get/set pair with no validation, and GroupBuyDetailsInfo keeps a list of these.
 */
package com.example.info;

public class GroupBuyDealInfo {
	private String groubBuyShareLink;
	public String getGroubBuyShareLink() {
		return groubBuyShareLink;
	}
	public void setGroubBuyShareLink(String groubBuyShareLink) {
		this.groubBuyShareLink = groubBuyShareLink;
	}
	
	/**
	 * An int rather than a boolean; the meaning of each value is left to whoever sets it, and
	 * unset it reads 0.
	 */
	private int groubBuyiscollect;
	public int getGroubBuyiscollect() {
		return groubBuyiscollect;
	}
	public void setGroubBuyiscollect(int groubBuyiscollect) {
		this.groubBuyiscollect = groubBuyiscollect;
	}
	private int groupBuyId;
	private String groupBuyName;
	private int groupBuyCount;
	/**
	 * Both prices are strings, so any comparison or arithmetic must parse them first; unset they
	 * are null, not zero.
	 */
	private String groupBuyOriginPrice;
	private String groupBuyCurrentPrice;
	private String groupBuyImgPath;
	/**
	 * groupBuySuishitui, together with groupBuyMianyuyue and groupBuyGuoqitui below, is an int
	 * that reads 0 until set.
	 */
	private int groupBuySuishitui;
	public int getGroupBuyId() {
		return groupBuyId;
	}
	public void setGroupBuyId(int groupBuyId) {
		this.groupBuyId = groupBuyId;
	}
	public String getGroupBuyName() {
		return groupBuyName;
	}
	public void setGroupBuyName(String groupBuyName) {
		this.groupBuyName = groupBuyName;
	}
	public int getGroupBuyCount() {
		return groupBuyCount;
	}
	public void setGroupBuyCount(int groupBuyCount) {
		this.groupBuyCount = groupBuyCount;
	}
	public String getGroupBuyOriginPrice() {
		return groupBuyOriginPrice;
	}
	public void setGroupBuyOriginPrice(String groupBuyOriginPrice) {
		this.groupBuyOriginPrice = groupBuyOriginPrice;
	}
	public String getGroupBuyCurrentPrice() {
		return groupBuyCurrentPrice;
	}
	public void setGroupBuyCurrentPrice(String groupBuyCurrentPrice) {
		this.groupBuyCurrentPrice = groupBuyCurrentPrice;
	}
	public String getGroupBuyImgPath() {
		return groupBuyImgPath;
	}
	public void setGroupBuyImgPath(String groupBuyImgPath) {
		this.groupBuyImgPath = groupBuyImgPath;
	}
	public int getGroupBuySuishitui() {
		return groupBuySuishitui;
	}
	public void setGroupBuySuishitui(int groupBuySuishitui) {
		this.groupBuySuishitui = groupBuySuishitui;
	}
	public int getGroupBuyMianyuyue() {
		return groupBuyMianyuyue;
	}
	public void setGroupBuyMianyuyue(int groupBuyMianyuyue) {
		this.groupBuyMianyuyue = groupBuyMianyuyue;
	}
	public int getGroupBuyGuoqitui() {
		return groupBuyGuoqitui;
	}
	public void setGroupBuyGuoqitui(int groupBuyGuoqitui) {
		this.groupBuyGuoqitui = groupBuyGuoqitui;
	}
	public String getGroupBuyNotes() {
		return groupBuyNotes;
	}
	public void setGroupBuyNotes(String groupBuyNotes) {
		this.groupBuyNotes = groupBuyNotes;
	}
	public String getGroupBuyHaopingdu() {
		return groupBuyHaopingdu;
	}
	public void setGroupBuyHaopingdu(String groupBuyHaopingdu) {
		this.groupBuyHaopingdu = groupBuyHaopingdu;
	}
	public int getGroupBuyDianpingCount() {
		return groupBuyDianpingCount;
	}
	public void setGroupBuyDianpingCount(int groupBuyDianpingCount) {
		this.groupBuyDianpingCount = groupBuyDianpingCount;
	}
	public String getGroupBuyMoreView() {
		return groupBuyMoreView;
	}
	public void setGroupBuyMoreView(String groupBuyMoreView) {
		this.groupBuyMoreView = groupBuyMoreView;
	}
	/**
	 * These fields sit after the accessors that use them; Java resolves fields regardless of
	 * order, so moving them changes nothing.
	 */
	private int groupBuyMianyuyue;
	private int groupBuyGuoqitui;
	private String groupBuyNotes;
	/**
	 * groupBuyHaopingdu is a string while groupBuyDianpingCount is an int, so only the latter can
	 * be used in arithmetic directly.
	 */
	private String groupBuyHaopingdu;
	private int groupBuyDianpingCount;
	private String groupBuyMoreView;
}

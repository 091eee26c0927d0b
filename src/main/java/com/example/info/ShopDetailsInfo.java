/*
 * Holds one record of scalar values plus two nested lists, each behind a getter and setter that
 * store and return the value unchanged. Ints default to 0, while Strings, Lists and the boxed
 * Double fields default to null until set. Nothing ties the fields together: the comment count,
 * the rating values and the coordinates aren't derived from commentList or from each other, so a
 * caller that changes one must update the others itself.
 */
package com.example.info;

import java.util.List;

public class ShopDetailsInfo {

	// 店铺ID
	private int shopId;
	// 店铺分享链接
	private String shopShareLink;
	// 商铺是否已经被收藏
	private int isCollect;
	// 店铺评论集合
	private List<CommentDetailsInfo> commentList;
	// 店铺评分集合
	private List<ShopDetailsLocationaAvgInfo> shopingfen;
	//	店铺图片路径
	private String shopImgPath;
	//	店铺名字
	private String shopName;
	//	店铺是否有团购 1有团购 0无团购
	private int shopIsTuangou;
	//	店铺是否有优惠券 1有优惠券 0无优惠券 
	private int shopIsYouhuiquan;
	//	店铺是否有促销   1有促销  0无促销
	private int shopIsCuxiao;
	//	店铺平均评分
	private Double shopAvgpoint;
	//	店铺评论总数
	private int shopPinglunCount;
	//	店铺评论总人数
	private int shopPinglunRenCount;
	//		店铺平均价格
	private String shopAvgPrice;
	//		店铺地址
	private String shopAddress;
	//		店铺联系方式
	private String shopTel;
	//		店铺营业时间
	private String shopOpentime;
	//		店铺地理位置X坐标
	private Double xPoint;
	//		店铺地理位置Y坐标
	private Double yPoint;

	/**
	 * Defaults to 0, so a record whose id was never set can't be told apart from one with id 0.
	 */
	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getShopShareLink() {
		return shopShareLink;
	}

	public void setShopShareLink(String shopShareLink) {
		this.shopShareLink = shopShareLink;
	}

	public int getIsCollect() {
		return isCollect;
	}

	/**
	 * Accepts any int; nothing here keeps it to particular flag values.
	 */
	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public List<CommentDetailsInfo> getCommentList() {
		return commentList;
	}

	/**
	 * Keeps the passed list reference itself, so later changes to that list are visible through
	 * getCommentList and can't be told apart from changes here.
	 */
	public void setCommentList(List<CommentDetailsInfo> commentList) {
		this.commentList = commentList;
	}

	/**
	 * Returns the stored list directly, so callers can modify its contents in place; it is null if
	 * never set.
	 */
	public List<ShopDetailsLocationaAvgInfo> getShopingfen() {
		return shopingfen;
	}

	public void setShopingfen(List<ShopDetailsLocationaAvgInfo> shopingfen) {
		this.shopingfen = shopingfen;
	}

	public String getShopImgPath() {
		return shopImgPath;
	}

	public void setShopImgPath(String shopImgPath) {
		this.shopImgPath = shopImgPath;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getShopIsTuangou() {
		return shopIsTuangou;
	}

	/**
	 * Although the field comment names 1 and 0, this setter stores any int as given.
	 */
	public void setShopIsTuangou(int shopIsTuangou) {
		this.shopIsTuangou = shopIsTuangou;
	}

	public int getShopIsYouhuiquan() {
		return shopIsYouhuiquan;
	}

	public void setShopIsYouhuiquan(int shopIsYouhuiquan) {
		this.shopIsYouhuiquan = shopIsYouhuiquan;
	}

	public int getShopIsCuxiao() {
		return shopIsCuxiao;
	}

	public void setShopIsCuxiao(int shopIsCuxiao) {
		this.shopIsCuxiao = shopIsCuxiao;
	}

	/**
	 * Returns a boxed Double that is null until set; unboxing it into a primitive double throws
	 * NullPointerException in that case.
	 */
	public Double getShopAvgpoint() {
		return shopAvgpoint;
	}

	public void setShopAvgpoint(Double shopAvgpoint) {
		this.shopAvgpoint = shopAvgpoint;
	}

	public int getShopPinglunCount() {
		return shopPinglunCount;
	}

	/**
	 * Stored on its own and not recomputed from commentList, so the two can differ if only one is
	 * updated.
	 */
	public void setShopPinglunCount(int shopPinglunCount) {
		this.shopPinglunCount = shopPinglunCount;
	}

	public int getShopPinglunRenCount() {
		return shopPinglunRenCount;
	}

	public void setShopPinglunRenCount(int shopPinglunRenCount) {
		this.shopPinglunRenCount = shopPinglunRenCount;
	}

	public String getShopAvgPrice() {
		return shopAvgPrice;
	}

	public void setShopAvgPrice(String shopAvgPrice) {
		this.shopAvgPrice = shopAvgPrice;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getShopTel() {
		return shopTel;
	}

	public void setShopTel(String shopTel) {
		this.shopTel = shopTel;
	}

	public String getShopOpentime() {
		return shopOpentime;
	}

	public void setShopOpentime(String shopOpentime) {
		this.shopOpentime = shopOpentime;
	}

	/**
	 * The accessor keeps the lower-case x, so any code that maps fields to accessors by name has
	 * to use getxPoint and setxPoint.
	 */
	public Double getxPoint() {
		return xPoint;
	}

	public void setxPoint(Double xPoint) {
		this.xPoint = xPoint;
	}

	/**
	 * Like xPoint, a boxed Double that stays null until setyPoint is called.
	 */
	public Double getyPoint() {
		return yPoint;
	}

	public void setyPoint(Double yPoint) {
		this.yPoint = yPoint;
	}

}

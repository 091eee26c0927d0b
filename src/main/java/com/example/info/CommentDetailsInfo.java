/*
 * Holds one user comment: who wrote it (id, name, avatar path), its text, time, score,
 * average-price text, count and image paths. It is plain get/set state with no checks, and
 * GroupBuyDetailsInfo keeps a list of these.
 */
package com.example.info;

public class CommentDetailsInfo {
	/**
	 * The setter keeps the caller's array and the getter returns that same array, so editing it
	 * elsewhere changes this object; unset it is null.
	 */
	private String[] commentImgPathArr;
	public String[] getCommentImgPathArr() {
		return commentImgPathArr;
	}
	public void setCommentImgPathArr(String[] commentImgPathArr) {
		this.commentImgPathArr = commentImgPathArr;
	}
	private String commentUserImgPath;
	public String getCommentUserImgPath() {
		return commentUserImgPath;
	}
	public void setCommentUserImgPath(String commentUserImgPath) {
		this.commentUserImgPath = commentUserImgPath;
	}
	private int  commentUserId;
	private int commentCount;
	private int commentId;
	private String  commentContent;
	/**
	 * Average price and time are kept as text, so nothing here parses or validates them.
	 */
	private String  commentAvgPrice;
	private String  commentTime;
	private int  commentPoint;
	public int getCommentUserId() {
		return commentUserId;
	}
	public void setCommentUserId(int commentUserId) {
		this.commentUserId = commentUserId;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public int getCommentId() {
		return commentId;
	}
	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public String getCommentAvgPrice() {
		return commentAvgPrice;
	}
	public void setCommentAvgPrice(String commentAvgPrice) {
		this.commentAvgPrice = commentAvgPrice;
	}
	public String getCommentTime() {
		return commentTime;
	}
	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}
	public int getCommentPoint() {
		return commentPoint;
	}
	public void setCommentPoint(int commentPoint) {
		this.commentPoint = commentPoint;
	}
	public String getCommentUserName() {
		return commentUserName;
	}
	public void setCommentUserName(String commentUserName) {
		this.commentUserName = commentUserName;
	}
	/**
	 * Declared after its accessors, which Java allows; unset it reads null.
	 */
	private String commentUserName;
}

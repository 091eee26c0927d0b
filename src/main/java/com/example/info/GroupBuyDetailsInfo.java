/*
 * Bundles the three lists behind one group-buy detail: deals, locations and comments. Each setter
 * stores the caller's list itself and each getter returns it, so later changes to that list show
 * through here; any list not set reads null.
 */
package com.example.info;

import java.util.List;

public class GroupBuyDetailsInfo {
     public List<GroupBuyDealInfo> getGroupBuyDealList() {
		return groupBuyDealList;
	}
	public void setGroupBuyDealList(List<GroupBuyDealInfo> groupBuyDealList) {
		this.groupBuyDealList = groupBuyDealList;
	}
	public List<GroupBuyLocationInfo> getGroupBuyLocationList() {
		return groupBuyLocationList;
	}
	public void setGroupBuyLocationList(
			List<GroupBuyLocationInfo> groupBuyLocationList) {
		this.groupBuyLocationList = groupBuyLocationList;
	}
	public List<CommentDetailsInfo> getGroupBuyCommentList() {
		return groupBuyCommentList;
	}
	public void setGroupBuyCommentList(List<CommentDetailsInfo> groupBuyCommentList) {
		this.groupBuyCommentList = groupBuyCommentList;
	}
	private List<GroupBuyDealInfo> groupBuyDealList;
     private List<GroupBuyLocationInfo> groupBuyLocationList;
     private List<CommentDetailsInfo> groupBuyCommentList;
}

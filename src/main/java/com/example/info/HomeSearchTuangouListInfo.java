/*
 * Holds one entry listed under a shop in HomeSearchListDataInfo: id, image, name, three int
 * counts, two prices and the Selled and Haopingdu strings. Access is plain get/set with no checks.
 */
package com.example.info;

public class HomeSearchTuangouListInfo {
    /**
     * Only this field starts with a lowercase s; the other fields start with SearchList_, and
     * accessor names do not always match them in case, as getSearchList_GroupbuyName shows.
     */
    private int	searchList_GroupBuyId;
    
	public int getSearchList_GroupBuyId() {
		return searchList_GroupBuyId;
	}
	public void setSearchList_GroupBuyId(int searchList_GroupBuyId) {
		this.searchList_GroupBuyId = searchList_GroupBuyId;
	}
	private String	SearchList_GroupBuyImg;
	public String getSearchList_GroupBuyImg() {
		return SearchList_GroupBuyImg;
	}
	/**
	 * The parameter starts lowercase and the field uppercase, so the bare assignment reaches the
	 * field; renaming the parameter to the field's exact name would make it assign to itself.
	 */
	public void setSearchList_GroupBuyImg(String searchList_GroupBuyImg) {
		SearchList_GroupBuyImg = searchList_GroupBuyImg;
	}
	public String getSearchList_GroupbuyName() {
		return SearchList_GroupbuyName;
	}
	public void setSearchList_GroupbuyName(String searchList_GroupbuyName) {
		SearchList_GroupbuyName = searchList_GroupbuyName;
	}
	public int getSearchList_tuangouCount() {
		return SearchList_tuangouCount;
	}
	public void setSearchList_tuangouCount(int searchList_tuangouCount) {
		SearchList_tuangouCount = searchList_tuangouCount;
	}
	public int getSearchList_CuxiaoCount() {
		return SearchList_CuxiaoCount;
	}
	public void setSearchList_CuxiaoCount(int searchList_CuxiaoCount) {
		SearchList_CuxiaoCount = searchList_CuxiaoCount;
	}
	public int getSearchList_YouhuiCount() {
		return SearchList_YouhuiCount;
	}
	public void setSearchList_YouhuiCount(int searchList_YouhuiCount) {
		SearchList_YouhuiCount = searchList_YouhuiCount;
	}
	public String getSearchList_CurrentPrice() {
		return SearchList_CurrentPrice;
	}
	public void setSearchList_CurrentPrice(String searchList_CurrentPrice) {
		SearchList_CurrentPrice = searchList_CurrentPrice;
	}
	public String getSearchList_OldPrice() {
		return SearchList_OldPrice;
	}
	public void setSearchList_OldPrice(String searchList_OldPrice) {
		SearchList_OldPrice = searchList_OldPrice;
	}
	public String getSearchList_Selled() {
		return SearchList_Selled;
	}
	public void setSearchList_Selled(String searchList_Selled) {
		SearchList_Selled = searchList_Selled;
	}
	public String getSearchList_Haopingdu() {
		return SearchList_Haopingdu;
	}
	public void setSearchList_Haopingdu(String searchList_Haopingdu) {
		SearchList_Haopingdu = searchList_Haopingdu;
	}
	private  String	SearchList_GroupbuyName;
	/**
	 * The three counts are ints and read 0 until set; prices, Selled and Haopingdu are strings and
	 * read null.
	 */
	private  int   SearchList_tuangouCount;
	private  int	SearchList_CuxiaoCount;
	private  int	SearchList_YouhuiCount;
	private  String	SearchList_CurrentPrice;
	private  String	SearchList_OldPrice;
	private  String	SearchList_Selled;
	private  String	SearchList_Haopingdu;

}

/*
 * Holds one record of seven strings and an int id, each exposed through a getter and setter with
 * no transformation. Strings start null and the id starts 0 until set.
 */
package com.example.info;

public class SelectGoodMessageInfo {
	private String SelectImgPath;
	private String SelectShopName;
	private String SelectShopDistance;
	private String SelectShopMessage;
	private String SelectNewPrice;
	private String SelectOldPrice;
	private String SelectShopSelled;
	/**
	 * The only lower-case-first field and the only int; unset it reads 0.
	 */
	private int selectShopId;

	public int getSelectShopId() {
		return selectShopId;
	}

	public void setSelectShopId(int selectShopId) {
		this.selectShopId = selectShopId;
	}

	public String getSelectImgPath() {
		return SelectImgPath;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so this
	 * assignment writes the field even without "this."
	 */
	public void setSelectImgPath(String selectImgPath) {
		SelectImgPath = selectImgPath;
	}

	public String getSelectShopName() {
		return SelectShopName;
	}

	public void setSelectShopName(String selectShopName) {
		SelectShopName = selectShopName;
	}

	public String getSelectShopDistance() {
		return SelectShopDistance;
	}

	/**
	 * Distance is kept as text, so any unit or number format in the string passes through
	 * untouched.
	 */
	public void setSelectShopDistance(String selectShopDistance) {
		SelectShopDistance = selectShopDistance;
	}

	public String getSelectShopMessage() {
		return SelectShopMessage;
	}

	public void setSelectShopMessage(String selectShopMessage) {
		SelectShopMessage = selectShopMessage;
	}

	public String getSelectNewPrice() {
		return SelectNewPrice;
	}

	public void setSelectNewPrice(String selectNewPrice) {
		SelectNewPrice = selectNewPrice;
	}

	public String getSelectOldPrice() {
		return SelectOldPrice;
	}

	public void setSelectOldPrice(String selectOldPrice) {
		SelectOldPrice = selectOldPrice;
	}

	public String getSelectShopSelled() {
		return SelectShopSelled;
	}

	public void setSelectShopSelled(String selectShopSelled) {
		// Same case-only name difference as the other setters, so the field is assigned.
		SelectShopSelled = selectShopSelled;
	}

}

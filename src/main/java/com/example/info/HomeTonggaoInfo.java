/*
 * Holds two independent string paths for one tonggao entry, tonggaoImgPath and tonggaoSkipPath,
 * each set and read on its own and null until set.
 */
package com.example.info;

public class HomeTonggaoInfo {

	 private  String   tonggaoImgPath;
	public String getTonggaoImgPath() {
		return tonggaoImgPath;
	}
	public void setTonggaoImgPath(String tonggaoImgPath) {
		this.tonggaoImgPath = tonggaoImgPath;
	}
	public String getTonggaoSkipPath() {
		return tonggaoSkipPath;
	}
	public void setTonggaoSkipPath(String tonggaoSkipPath) {
		this.tonggaoSkipPath = tonggaoSkipPath;
	}
	private  String  tonggaoSkipPath;
}

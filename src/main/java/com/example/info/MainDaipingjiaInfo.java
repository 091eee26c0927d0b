/*
 * Holds one order row for MainDaiPingJiaAdapter, which loads iv_dingdan_daipingjia as the row
 * image, sets the three tv_ strings as text and passes dingdandaipingjiaid to the review screen.
 */
package com.example.info;

/**
 * 订单 待评价界面 实体类
 */

public class MainDaipingjiaInfo {
	/**
	 * The adapter passes this to Uri.parse and Picasso, so it must hold a loadable address.
	 */
	private String iv_dingdan_daipingjia;
	private String tv_daipingjia_first;
	private String tv_daipingjia_twoleen;
	private String tv_daipingjia_thread;
	private int iv_daipingjia_fourteen;
	private int dingdandaipingjiaid;

	public String getIv_dingdan_daipingjia() {
		return iv_dingdan_daipingjia;
	}

	public void setIv_dingdan_daipingjia(String iv_dingdan_daipingjia) {
		this.iv_dingdan_daipingjia = iv_dingdan_daipingjia;
	}

	public String getTv_daipingjia_first() {
		return tv_daipingjia_first;
	}

	public void setTv_daipingjia_first(String tv_daipingjia_first) {
		this.tv_daipingjia_first = tv_daipingjia_first;
	}

	public String getTv_daipingjia_twoleen() {
		return tv_daipingjia_twoleen;
	}

	public void setTv_daipingjia_twoleen(String tv_daipingjia_twoleen) {
		this.tv_daipingjia_twoleen = tv_daipingjia_twoleen;
	}

	public String getTv_daipingjia_thread() {
		return tv_daipingjia_thread;
	}

	public void setTv_daipingjia_thread(String tv_daipingjia_thread) {
		this.tv_daipingjia_thread = tv_daipingjia_thread;
	}

	public void setIv_daipingjia_fourteen(int iv_daipingjia_fourteen) {
		this.iv_daipingjia_fourteen = iv_daipingjia_fourteen;
	}

	/**
	 * Sent as the "DiandanGroupId" extra when the row's button is tapped.
	 */
	public int getDingdandaipingjiaid() {
		return dingdandaipingjiaid;
	}

	public void setDingdandaipingjiaid(int dingdandaipingjiaid) {
		this.dingdandaipingjiaid = dingdandaipingjiaid;
	}

}

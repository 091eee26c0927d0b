package com.example.info;

/**
 * 收藏 商家界面 实体类
 */

public class MainShangjiaInfo {
	private String iv_shoucang_shangjia;
	private String tv_shangjia_first;
	private String tv_shangjia_five;
	private String tv_shangjia_eleven;
	private String tv_shangjia_twoleen;
	private String tv_shangjia_thread;
	private int shoucangshangjiaid;

	public String getIv_shoucang_shangjia() {
		return iv_shoucang_shangjia;
	}

	public void setIv_shoucang_shangjia(String iv_shoucang_shangjia) {
		this.iv_shoucang_shangjia = iv_shoucang_shangjia;
	}

	public String getTv_shangjia_first() {
		return tv_shangjia_first;
	}

	public void setTv_shangjia_first(String tv_shangjia_first) {
		this.tv_shangjia_first = tv_shangjia_first;
	}

	public String getTv_shangjia_five() {
		return tv_shangjia_five;
	}

	public void setTv_shangjia_five(String tv_shangjia_five) {
		this.tv_shangjia_five = tv_shangjia_five;
	}

	public String getTv_shangjia_eleven() {
		return tv_shangjia_eleven;
	}

	public void setTv_shangjia_eleven(String tv_shangjia_eleven) {
		this.tv_shangjia_eleven = tv_shangjia_eleven;
	}

	public String getTv_shangjia_twoleen() {
		return tv_shangjia_twoleen;
	}

	public void setTv_shangjia_twoleen(String tv_shangjia_twoleen) {
		this.tv_shangjia_twoleen = tv_shangjia_twoleen;
	}

	public String getTv_shangjia_thread() {
		return tv_shangjia_thread;
	}

	public void setTv_shangjia_thread(String tv_shangjia_thread) {
		this.tv_shangjia_thread = tv_shangjia_thread;
	}

	public int getShoucangshangjiaid() {
		return shoucangshangjiaid;
	}

	public void setShoucangshangjiaid(int shoucangshangjiaid) {
		this.shoucangshangjiaid = shoucangshangjiaid;
	}

}

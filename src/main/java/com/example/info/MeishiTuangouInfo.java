/*
 * Holds one record of mixed text and integer values behind one getter and setter per field. No
 * accessor transforms, checks or combines values, so each getter returns exactly what its setter
 * last stored. Before any setter runs, strings are null and ints are 0; the setters can be called
 * in any order.
 */
package com.example.info;

public class MeishiTuangouInfo {
	/**
	 * A String, unlike the int-typed iv_meishi_two, iv_meishi_three and iv_meishi_thread fields
	 * that follow.
	 */
	private String iv_meishi;
	private String tv_meishi_first;
	/**
	 * An int that stays 0 until setIv_meishi_two is called.
	 */
	private int iv_meishi_two;
	private int iv_meishi_three;
	private int iv_meishi_thread;
	/**
	 * Unset ids read as 0, the same as a record whose id really is 0.
	 */
	private int tuangouid;
	private String tv_meishi_four;
	private String tv_meishi_five;
	private String tv_meishi_sex;
	private String tv_meishi_sever;

	

	public String getIv_meishi() {
		return iv_meishi;
	}

	public void setIv_meishi(String iv_meishi) {
		this.iv_meishi = iv_meishi;
	}

	public String getTv_meishi_first() {
		return tv_meishi_first;
	}

	public void setTv_meishi_first(String tv_meishi_first) {
		this.tv_meishi_first = tv_meishi_first;
	}

	public int getIv_meishi_two() {
		return iv_meishi_two;
	}

	public void setIv_meishi_two(int iv_meishi_two) {
		this.iv_meishi_two = iv_meishi_two;
	}

	public int getIv_meishi_three() {
		return iv_meishi_three;
	}

	public void setIv_meishi_three(int iv_meishi_three) {
		this.iv_meishi_three = iv_meishi_three;
	}

	public int getIv_meishi_thread() {
		return iv_meishi_thread;
	}

	public void setIv_meishi_thread(int iv_meishi_thread) {
		this.iv_meishi_thread = iv_meishi_thread;
	}

	public String getTv_meishi_four() {
		return tv_meishi_four;
	}

	public void setTv_meishi_four(String tv_meishi_four) {
		this.tv_meishi_four = tv_meishi_four;
	}

	public String getTv_meishi_five() {
		return tv_meishi_five;
	}

	public void setTv_meishi_five(String tv_meishi_five) {
		this.tv_meishi_five = tv_meishi_five;
	}

	

	public String getTv_meishi_sex() {
		return tv_meishi_sex;
	}

	public void setTv_meishi_sex(String tv_meishi_sex) {
		this.tv_meishi_sex = tv_meishi_sex;
	}

	public String getTv_meishi_sever() {
		return tv_meishi_sever;
	}

	public void setTv_meishi_sever(String tv_meishi_sever) {
		this.tv_meishi_sever = tv_meishi_sever;
	}

	/**
	 * The id accessors sit last but behave like the rest, returning the field value unchanged.
	 */
	public int getTuangouid() {
		return tuangouid;
	}

	public void setTuangouid(int tuangouid) {
		this.tuangouid = tuangouid;
	}

}

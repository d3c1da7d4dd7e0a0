/*
 * Gson model of a coupon, with the JSON key "_id" mapped to Id. ShowDiscountActivity displays its
 * titles, its shop name and its code.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Coupon extends BaseData {
	@SerializedName("_id")
	@Expose
	private String Id;
	/** 优惠码, 为空时不能领取 */
	@Expose
	private String code;
	@Expose
	private String title;
	@Expose
	private String titleEn;
	/** 所属商店的名字 */
	@Expose
	private String itemname;
	/**
	 * Image paths relative to Urls.HOST; ShowDiscountActivity loads only the first one.
	 */
	@Expose
	private List<String> img;

	public String getId() {
		return Id;
	}

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleEn() {
		return titleEn;
	}

	public String getItemname() {
		return itemname;
	}

	public List<String> getImg() {
		return img;
	}
}

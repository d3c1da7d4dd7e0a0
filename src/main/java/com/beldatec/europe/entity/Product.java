/*
 * Gson model of the fields that Shop and Food share, read from JSON with the key "_id" mapped to
 * Id. Each subclass adds its own lists.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商店和餐厅共有的信息
 */
public class Product extends BaseData {
	@SerializedName("_id")
	@Expose
	private String Id;
	@Expose
	private String name;
	@Expose
	private String intro;
	@Expose
	private String address;
	@Expose
	private String phone;
	/** 距离(公里) */
	@Expose
	private Double dis;
	@Expose
	private List<String> imgs;
	@Expose
	private List<Coupon> coupons;

	public String getId() {
		return Id;
	}

	public String getName() {
		return name;
	}

	public String getIntro() {
		return intro;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * The value is a boxed Double and stays null when the JSON omits the distance, so callers must
	 * check it before unboxing.
	 */
	public Double getDis() {
		return dis;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public List<Coupon> getCoupons() {
		return coupons;
	}
}

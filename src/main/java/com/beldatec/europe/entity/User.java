/*
 * Gson model of an account, with the JSON key "_id" mapped to id. It also has setters, so a User
 * can be built by hand, as AccountTest does for its demo user.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User extends BaseData {
	@SerializedName("_id")
	@Expose
	private String id;
	@Expose
	private String username;
	@Expose
	private String password;
	@Expose
	private String avatar;
	@Expose
	private List<Coupon> coupons;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * The coupons list has no setter and is filled only from JSON.
	 */
	public List<Coupon> getCoupons() {
		return coupons;
	}
}

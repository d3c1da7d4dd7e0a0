/*
 * Gson model that pairs one country name with the list of its city names, both read from JSON.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 一个国家和它的城市
 */
public class District extends BaseData {
	@Expose
	private String country;
	@Expose
	private List<String> city;

	public String getCountry() {
		return country;
	}

	public List<String> getCity() {
		return city;
	}
}

/*
 * Gson model of a saved place, with the name, country and city that AdapterCommonEurope joins into
 * one row.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;

public class CommonEurope extends BaseData {
	@Expose
	private String name;
	@Expose
	private String country;
	@Expose
	private String city;

	public String getName() {
		return name;
	}

	public String getCountry() {
		return country;
	}

	public String getCity() {
		return city;
	}
}

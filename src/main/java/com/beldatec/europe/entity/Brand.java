/*
 * Gson model of a brand. The JSON key "_id" maps to Id, and brand holds the name that BrandAdapter
 * and BrandFragment display.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Brand extends BaseData {
	@SerializedName("_id")
	@Expose
	private String Id;
	@Expose
	private String brand;

	public String getId() {
		return Id;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}
}

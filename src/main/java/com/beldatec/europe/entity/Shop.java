/*
 * A Product that also carries its goods and its brands, the brands in the form BrandAdapter shows.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Shop extends Product {
	@Expose
	private List<Good> goods;
	@Expose
	private List<Brand> brand;

	public List<Good> getGoods() {
		return goods;
	}

	public List<Brand> getBrand() {
		return brand;
	}
}

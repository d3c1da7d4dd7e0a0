/*
 * Holds the two filter lists that Gson fills; BrandFragment turns the brand list into rows.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 超市过滤条件: 分类和品牌
 */
public class ShopFilter extends BaseData {
	@Expose
	private List<Gt> gt;
	@Expose
	private List<Brand> brand;

	public List<Gt> getGt() {
		return gt;
	}

	public List<Brand> getBrand() {
		return brand;
	}

	/**
	 * Adds nothing to Brand; BrandFragment takes lists of this nested type.
	 */
	public static class Brand extends com.beldatec.europe.entity.Brand {
	}
}

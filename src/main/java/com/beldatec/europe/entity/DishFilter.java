/*
 * Gson model of the dish filter options, held as a single list of Dish entries.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 美食过滤条件
 */
public class DishFilter extends BaseData {
	@Expose
	private List<Dish> dishes;

	public List<Dish> getDishes() {
		return dishes;
	}
}

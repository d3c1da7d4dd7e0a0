/*
 * A Product that also carries a list of Dish entries.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Food extends Product {
	@Expose
	private List<Dish> dishes;

	public List<Dish> getDishes() {
		return dishes;
	}
}

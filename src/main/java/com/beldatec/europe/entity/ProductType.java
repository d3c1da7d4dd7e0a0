/*
 * Describes a product category by numeric type code, display title and request URL. The constants
 * give three type codes and the titles for shopping and food.
 */
package com.beldatec.europe.entity;

public class ProductType extends BaseData {
	public static final int TYPE_SHOPPING = 1;
	public static final int TYPE_FOOD = 2;
	public static final int TYPE_DISCOUNT = 3;
	/**
	 * Only shopping and food have a title constant; TYPE_DISCOUNT has none here.
	 */
	public static final String TITLE_SHOP = "购物";
	public static final String TITLE_FOOD = "美食";
	private int type;
	private String typeTitle;
	private String requestUrl;

	public String getTypeTitle() {
		return typeTitle;
	}

	public void setTypeTitle(String typeTitle) {
		this.typeTitle = typeTitle;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}

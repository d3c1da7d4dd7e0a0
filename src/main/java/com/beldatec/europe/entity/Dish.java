/*
 * Gson-mapped dish category record. @SerializedName binds Id to the JSON "_id" and V to "__v", and
 * @Expose marks all four fields for a Gson instance that includes only exposed fields. The boxed
 * Integers stay null when the JSON lacks them.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dish extends BaseData {
	@SerializedName("_id")
	@Expose
	private String Id;
	@Expose
	private String dishes;
	@Expose
	private Integer createtime;
	@SerializedName("__v")
	@Expose
	private Integer V;

	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public String getDishes() {
		return dishes;
	}

	public void setDishes(String dishes) {
		this.dishes = dishes;
	}

	public Integer getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Integer createtime) {
		this.createtime = createtime;
	}

	public Integer getV() {
		return V;
	}

	public void setV(Integer V) {
		this.V = V;
	}

}

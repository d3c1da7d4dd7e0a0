/*
 * Gson-mapped record shaped like Dish, but carrying a gta string. Id maps to "_id", V maps to
 * "__v", and all four fields are exposed. Missing numeric fields stay null because they are boxed
 * Integers.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Good extends BaseData {
	@SerializedName("_id")
	@Expose
	private String Id;
	@Expose
	private String gta;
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

	public String getGta() {
		return gta;
	}

	public void setGta(String gta) {
		this.gta = gta;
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

/*
 * Gson-mapped pair of "_id" and gta, both exposed; a reduced form of Good without createtime or
 * version.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gt extends BaseData{
	@SerializedName("_id")
	@Expose
	private String Id;
	@Expose
	private String gta;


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



}
